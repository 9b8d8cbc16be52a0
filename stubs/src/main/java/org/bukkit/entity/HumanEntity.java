// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: an entity that can click in an inventory.
package org.bukkit.entity;

public interface HumanEntity extends Entity {
}
