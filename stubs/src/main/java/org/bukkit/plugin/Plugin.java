// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    boolean isNaggable();
}
