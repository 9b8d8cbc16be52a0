// Stand-in for PlotSquared, which no reachable registry serves: a plot is deleted, while the players still stand on it.
package com.plotsquared.bukkit.events;

import com.intellectualcrafters.plot.object.Plot;

public class PlotDeleteEvent extends PlotEvent {

    public PlotDeleteEvent(Plot plot) {
        super(plot);
    }
}
