// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: declared for ItemBuilder's firework setters, which no job calls.
package org.bukkit;

public final class FireworkEffect {
}
