// Stand-in for PlotSquared, which no reachable registry serves: a plot with its owners, members (helpers) and trusted players, one object a plot.
package com.intellectualcrafters.plot.object;

import com.plotsquared.bukkit.util.BukkitUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Plot {

    private final HashSet<UUID> owners = new HashSet<>();
    private final HashSet<UUID> members = new HashSet<>();
    private final HashSet<UUID> trusted = new HashSet<>();

    public boolean isOwner(UUID uuid) {
        return owners.contains(uuid);
    }

    public HashSet<UUID> getOwners() {
        return owners;
    }

    public HashSet<UUID> getMembers() {
        return members;
    }

    public HashSet<UUID> getTrusted() {
        return trusted;
    }

    /** The online players whose current plot this is. */
    public List<PlotPlayer> getPlayersInPlot() {
        List<PlotPlayer> players = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            PlotPlayer plotPlayer = BukkitUtil.getPlayer(player);
            if (plotPlayer.getCurrentPlot() == this) players.add(plotPlayer);
        }
        return players;
    }
}
