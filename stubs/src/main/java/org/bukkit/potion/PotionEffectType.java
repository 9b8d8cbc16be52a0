// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: the potion effect types the plugin names.
package org.bukkit.potion;

public enum PotionEffectType {
    FAST_DIGGING, SPEED, NIGHT_VISION
}
