// Stand-in for CraftBukkit 1.8.8 (v1_8_R3), which no reachable registry serves: the meta of every item but AIR. NBT tags beyond name, lore and enchantments are kept in tag.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta, Cloneable {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    NBTTagCompound tag;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    /**
     * Every level is stored here, and ignoreLevelRestriction is not read; CraftBukkit refuses a
     * level outside the enchantment's range unless that flag is set. The result is true only when
     * the stored level changes.
     */
    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return !Integer.valueOf(level).equals(enchantments.put(enchantment, level));
    }

    @Override
    public boolean removeEnchant(Enchantment enchantment) {
        return enchantments.remove(enchantment) != null;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    @Override
    public void removeItemFlags(ItemFlag... itemFlags) {
        flags.removeAll(Arrays.asList(itemFlags));
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void setUnbreakable(boolean unbreakable) {
                CraftMetaItem.this.unbreakable = unbreakable;
            }
        };
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.setLore(lore);
            copy.enchantments = new EnumMap<>(enchantments);
            copy.flags = EnumSet.copyOf(flags);
            copy.tag = tag == null ? null : tag.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
