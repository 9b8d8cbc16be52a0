// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: a stack of items of a type, with its data value and its meta (none for AIR).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short durability;
    private CraftMetaItem meta;

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public ItemStack(int id, int amount, short durability) {
        this(Material.getMaterial(id), amount, durability);
    }

    public ItemStack(int id) {
        this(id, 1, (short) 0);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    public MaterialData getData() {
        return new MaterialData((byte) durability);
    }

    /** A copy: changes reach the item only through setItemMeta. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta == null ? new CraftMetaItem() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : ((CraftMetaItem) itemMeta).clone();
        return true;
    }
}
