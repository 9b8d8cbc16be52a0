// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: an inventory with a title and a number of slots.
package org.bukkit.inventory;

public class Inventory {

    private final String title;
    private final ItemStack[] contents;

    public Inventory(int size, String title) {
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    /** Fills the first slots; more items than slots are refused. */
    public void setContents(ItemStack[] items) {
        if (items.length > contents.length) throw new IllegalArgumentException("Invalid inventory size; expected " + contents.length + " or less");
        System.arraycopy(items, 0, contents, 0, items.length);
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }
}
