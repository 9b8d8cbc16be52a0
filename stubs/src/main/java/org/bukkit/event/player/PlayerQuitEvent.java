// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: a player leaves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
