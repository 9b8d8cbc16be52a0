// Stand-in for PlotSquared, which no reachable registry serves: an event of one plot.
package com.plotsquared.bukkit.events;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.event.Event;

public abstract class PlotEvent extends Event {

    private final Plot plot;

    protected PlotEvent(Plot plot) {
        this.plot = plot;
    }

    public Plot getPlot() {
        return plot;
    }
}
