// Stand-in for CraftBukkit 1.8.8 (v1_8_R3), which no reachable registry serves: copies between Bukkit and server item stacks, NBT tags included.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack item) {
        CraftMetaItem meta = (CraftMetaItem) item.getItemMeta();
        return new net.minecraft.server.v1_8_R3.ItemStack(item, meta == null ? null : meta.tag);
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack nmsItem) {
        ItemStack item = nmsItem.getBukkitItem();
        ItemStack copy = new ItemStack(item.getType(), item.getAmount(), item.getDurability());
        CraftMetaItem meta = (CraftMetaItem) item.getItemMeta();
        if (meta != null) {
            meta.tag = nmsItem.hasTag() ? nmsItem.getTag().copy() : null;
            copy.setItemMeta(meta);
        }
        return copy;
    }
}
