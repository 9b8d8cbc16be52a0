// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: a click on a slot of the inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final int slot;
    private final ItemStack currentItem;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
        this.currentItem = inventory.getItem(slot);
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public int getSlot() {
        return slot;
    }
}
