/*
 * Builds the perk menu inventory for one player, where each perk has a fixed icon slot next to a
 * status item that shows the player's stored state for that perk. The constructor fills the slot
 * array once, so perk states are read when the builder is created, and build() only copies that
 * snapshot into a new chest inventory. Both the layout and the inventory size depend on the
 * PlotSquared flag from the config. When it is set, a plot-flying entry is added and
 * keep-inventory moves to a sixth row.
 */
package de.cydavia.perkssystemplugins.utils.builders;

import de.cydavia.perkssystemplugins.PerksSystemPlugin;
import de.cydavia.perkssystemplugins.utils.clients.PerkPlayer;
import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryPerkBuilder {

    private final PerksSystemPlugin perksSystemPlugin;
    private final PerkPlayer perkPlayer;
    /**
     * Slot-indexed contents computed in the constructor: index i becomes inventory slot i, and
     * indices left unset stay null, which shows as an empty slot.
     */
    private final ItemStack[] inventoryContent;

    public InventoryPerkBuilder(PerksSystemPlugin perksSystemPlugin, PerkPlayer perkPlayer) {
        this.perksSystemPlugin = perksSystemPlugin;
        this.perkPlayer = perkPlayer;
        // Must run after both fields above are assigned, because the content method reads the
        // plugin config and the player's perk states.
        this.inventoryContent = this.getInventoryContent();
    }

    /**
     * Pairs are laid out in two columns per row, with icon then status in columns 1–2 and status
     * then icon in columns 6–7, where slot = row * 9 + column. For example, slot 20 is row 2,
     * column 2, which holds the DoubleXP status next to its icon in slot 19.
     */
    private ItemStack[] getInventoryContent() {
        ItemStack[] itemStacks;
        if(perksSystemPlugin.getConfigFileManager().getPlotSquaredState()){
            // With PlotSquared enabled, a sixth row is needed: PlotFly takes slots 42–43 and
            // KeepInventory moves down to 46–47.
            itemStacks = new ItemStack[53];
            itemStacks[1] = new ItemBuilder(Material.DIAMOND_BOOTS).setDisplayname("§aKein Fallschaden").addEnchantment(Enchantment.PROTECTION_FALL,2).build();
            itemStacks[2] = getStateAsItem(PerkTypes.NoFallDamage);
            itemStacks[6] = getStateAsItem(PerkTypes.FastRun);
            itemStacks[7] = new ItemBuilder(Material.IRON_BOOTS).setDisplayname("§7Fast Run").setLore("§aSchneller laufen").addEnchantment(Enchantment.WATER_WORKER,1).build();
            itemStacks[10] = new ItemBuilder(Material.POTION).setDisplayname("§aNachtsicht").build();
            itemStacks[11] = getStateAsItem(PerkTypes.NightSeeing);
            itemStacks[15] = getStateAsItem(PerkTypes.NoDrown);
            itemStacks[16] = new ItemBuilder(Material.DIAMOND_HELMET).setDisplayname("§cKein ertrinken").addEnchantment(Enchantment.WATER_WORKER,2).build();
            itemStacks[19] = new ItemBuilder(Material.EXP_BOTTLE).setDisplayname("§5Doppelte XP").build();
            itemStacks[20] = getStateAsItem(PerkTypes.DoubleXP);
            itemStacks[24] = getStateAsItem(PerkTypes.KeepXP);
            itemStacks[25] = new ItemBuilder(Material.EXP_BOTTLE).setDisplayname("§bXP nach Tod behalten").build();
            itemStacks[28] = new ItemBuilder(Material.GOLD_PICKAXE).setDisplayname("§cSchneller abbauen").build();
            itemStacks[29] = getStateAsItem(PerkTypes.FastBlockBreaking);
            itemStacks[33] = getStateAsItem(PerkTypes.NoHunger);
            itemStacks[34] = new ItemBuilder(Material.COOKED_BEEF).setDisplayname("§eKein Hunger").build();
            itemStacks[37] = new ItemBuilder(Material.CHAINMAIL_CHESTPLATE).setDisplayname("§3Kein Feuerschaden").addEnchantment(Enchantment.PROTECTION_FIRE, 2).build();
            itemStacks[38] = getStateAsItem(PerkTypes.NoFireDamage);
            itemStacks[42] = getStateAsItem(PerkTypes.PlotFly);
            itemStacks[43] = new ItemBuilder(Material.FEATHER).setDisplayname("§bPlot-Fliegen").build();
            itemStacks[46] = new ItemBuilder(Material.CHEST).setDisplayname("§bInventar nach Tod behalten").build();
            itemStacks[47] = getStateAsItem(PerkTypes.KeepInventory);
        }else{
            // Without PlotSquared, five rows hold nine entries, and KeepInventory takes slots
            // 42–43, where PlotFly sits in the other layout.
            itemStacks = new ItemStack[44];
            itemStacks[1] = new ItemBuilder(Material.DIAMOND_BOOTS).setDisplayname("§aKein Fallschaden").addEnchantment(Enchantment.PROTECTION_FALL,2).build();
            itemStacks[2] = getStateAsItem(PerkTypes.NoFallDamage);
            itemStacks[6] = getStateAsItem(PerkTypes.FastRun);
            itemStacks[7] = new ItemBuilder(Material.IRON_BOOTS).setDisplayname("§7Fast Run").setLore("§aSchneller laufen").addEnchantment(Enchantment.WATER_WORKER,1).build();
            itemStacks[10] = new ItemBuilder(Material.POTION).setDisplayname("§aNachtsicht").build();
            itemStacks[11] = getStateAsItem(PerkTypes.NightSeeing);
            itemStacks[15] = getStateAsItem(PerkTypes.NoDrown);
            itemStacks[16] = new ItemBuilder(Material.DIAMOND_HELMET).setDisplayname("§cKein ertrinken").addEnchantment(Enchantment.WATER_WORKER,2).build();
            itemStacks[19] = new ItemBuilder(Material.EXP_BOTTLE).setDisplayname("§5Doppelte XP").build();
            itemStacks[20] = getStateAsItem(PerkTypes.DoubleXP);
            itemStacks[24] = getStateAsItem(PerkTypes.KeepXP);
            itemStacks[25] = new ItemBuilder(Material.EXP_BOTTLE).setDisplayname("§bXP nach Tod behalten").build();
            itemStacks[28] = new ItemBuilder(Material.GOLD_PICKAXE).setDisplayname("§cSchneller abbauen").build();
            itemStacks[29] = getStateAsItem(PerkTypes.FastBlockBreaking);
            itemStacks[33] = getStateAsItem(PerkTypes.NoHunger);
            itemStacks[34] = new ItemBuilder(Material.COOKED_BEEF).setDisplayname("§eKein Hunger").build();
            itemStacks[37] = new ItemBuilder(Material.CHAINMAIL_CHESTPLATE).setDisplayname("§3Kein Feuerschaden").addEnchantment(Enchantment.PROTECTION_FIRE, 2).build();
            itemStacks[38] = getStateAsItem(PerkTypes.NoFireDamage);
            itemStacks[42] = getStateAsItem(PerkTypes.KeepInventory);
            itemStacks[43] = new ItemBuilder(Material.CHEST).setDisplayname("§bInventar nach Tod behalten").build();
        }
        return itemStacks;
    }
    /**
     * Maps the stored state: 1 gives the enabled item, 0 gives the disabled item, and any other
     * value gives the barrier item. Only the two toggle items carry the PerkType NBT tag holding
     * the enum name, so the barrier cannot be matched to a perk through that tag.
     */
    private ItemStack getStateAsItem(PerkTypes perkType) {
        if (perkPlayer.getPerkState(perkType) == 1) {
            return new ItemBuilder(Material.INK_SACK, 1, (short) 10).setDisplayname("§aAktiviert").setNBTTag("PerkType", perkType.toString()).build();
        } else if (perkPlayer.getPerkState(perkType) == 0) {
            return new ItemBuilder(Material.INK_SACK, 1, (short) 8).setDisplayname("§cDeaktiviert").setNBTTag("PerkType", perkType.toString()).build();

        } else {
            return new ItemBuilder(Material.BARRIER).setDisplayname("§cNicht gekauft").setLore("§eDu kannst Perks im Shop kaufen").build();
        }
    }

    /**
     * Re-reads the PlotSquared flag to choose 54 or 45 slots, matching the six- or five-row
     * layout. The contents were fixed at construction, so a new builder is needed to show changed
     * perk states.
     */
    public final Inventory build() {
        if(perksSystemPlugin.getConfigFileManager().getPlotSquaredState()){
            Inventory inv = Bukkit.createInventory(null, 54, "§aPerks");
            inv.setContents(inventoryContent);
            return inv;
        }else{
            Inventory inv = Bukkit.createInventory(null, 45, "§aPerks");
            inv.setContents(inventoryContent);
            return inv;
        }
    }
}
