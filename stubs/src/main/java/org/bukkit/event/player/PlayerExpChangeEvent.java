// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: experience a player is about to get.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerExpChangeEvent extends PlayerEvent {

    private int amount;

    public PlayerExpChangeEvent(Player player, int amount) {
        super(player);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
