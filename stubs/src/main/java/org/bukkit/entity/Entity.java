// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: any entity.
package org.bukkit.entity;

public interface Entity {
}
