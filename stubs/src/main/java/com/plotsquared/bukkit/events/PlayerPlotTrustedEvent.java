// Stand-in for PlotSquared, which no reachable registry serves: a player was added to or removed from a plot's trusted.
package com.plotsquared.bukkit.events;

import com.intellectualcrafters.plot.object.Plot;

import java.util.UUID;

public class PlayerPlotTrustedEvent extends PlotEvent {

    private final UUID player;

    public PlayerPlotTrustedEvent(UUID player, Plot plot) {
        super(plot);
        this.player = player;
    }

    public UUID getPlayer() {
        return player;
    }
}
