// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: flags that hide an item's details; ItemBuilder names none.
package org.bukkit.inventory;

public enum ItemFlag {
}
