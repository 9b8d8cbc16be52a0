// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no reachable registry serves: the server's copy of an item, with its NBT tag.
package net.minecraft.server.v1_8_R3;

public class ItemStack {

    private final org.bukkit.inventory.ItemStack bukkitItem;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack bukkitItem, NBTTagCompound tag) {
        this.bukkitItem = bukkitItem;
        this.tag = tag;
    }

    public org.bukkit.inventory.ItemStack getBukkitItem() {
        return bukkitItem;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }
}
