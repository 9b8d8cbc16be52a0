// Stand-in for PlotSquared, which no reachable registry serves: a player enters a plot.
package com.plotsquared.bukkit.events;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerEnterPlotEvent extends PlayerEvent {

    private final Plot plot;

    public PlayerEnterPlotEvent(Player player, Plot plot) {
        super(player);
        this.plot = plot;
    }

    public Plot getPlot() {
        return plot;
    }
}
