// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: whatever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
