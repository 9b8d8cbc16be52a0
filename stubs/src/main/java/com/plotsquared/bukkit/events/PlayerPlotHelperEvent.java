// Stand-in for PlotSquared, which no reachable registry serves: a player was added to or removed from a plot's members (helpers).
package com.plotsquared.bukkit.events;

import com.intellectualcrafters.plot.object.Plot;

import java.util.UUID;

public class PlayerPlotHelperEvent extends PlotEvent {

    private final UUID player;

    public PlayerPlotHelperEvent(UUID player, Plot plot) {
        super(plot);
        this.player = player;
    }

    public UUID getPlayer() {
        return player;
    }
}
