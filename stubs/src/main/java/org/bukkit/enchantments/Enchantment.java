// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: the enchantments the plugin names.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_FALL, PROTECTION_FIRE, WATER_WORKER
}
