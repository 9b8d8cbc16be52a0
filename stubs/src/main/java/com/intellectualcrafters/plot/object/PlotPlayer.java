// Stand-in for PlotSquared, which no reachable registry serves: a player as PlotSquared sees it, with the plot it stands on.
package com.intellectualcrafters.plot.object;

import java.util.UUID;

public class PlotPlayer {

    private final UUID uuid;
    private Plot currentPlot;

    public PlotPlayer(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    /** Null outside any plot. */
    public Plot getCurrentPlot() {
        return currentPlot;
    }

    public void setCurrentPlot(Plot currentPlot) {
        this.currentPlot = currentPlot;
    }
}
