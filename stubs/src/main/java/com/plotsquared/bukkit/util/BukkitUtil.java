// Stand-in for PlotSquared, which no reachable registry serves: the PlotPlayer of a Bukkit player, the same one each time.
package com.plotsquared.bukkit.util;

import com.intellectualcrafters.plot.object.PlotPlayer;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;

public final class BukkitUtil {

    private static final Map<Player, PlotPlayer> PLAYERS = new WeakHashMap<>();

    private BukkitUtil() {
    }

    public static PlotPlayer getPlayer(Player player) {
        PlotPlayer plotPlayer = PLAYERS.get(player);
        if (plotPlayer == null) {
            plotPlayer = new PlotPlayer(player.getUniqueId());
            PLAYERS.put(player, plotPlayer);
        }
        return plotPlayer;
    }
}
