// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: a player logs in, before the join.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

    public PlayerLoginEvent(Player player) {
        super(player);
    }
}
