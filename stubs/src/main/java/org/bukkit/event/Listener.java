// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
