// Stand-in for PlotSquared, which no reachable registry serves: the plugin named PlotSquared, loaded only when the server stand-in is started with the argument PlotSquared.
package com.plotsquared.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitMain extends JavaPlugin {
}
