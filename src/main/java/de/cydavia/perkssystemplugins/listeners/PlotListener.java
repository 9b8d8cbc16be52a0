/*
 * Turns flight on and off from PlotSquared events for players whose PlotFly perk is on. Entering a
 * plot as owner, member or trusted player grants flight, and leaving it takes flight away.
 * Deleting the plot grounds every such player standing on it. When a player is added to or removed
 * from a plot's helpers or trusted list, flight follows the new state while they stand there.
 */
package de.cydavia.perkssystemplugins.listeners;

import com.intellectualcrafters.plot.object.Plot;
import com.intellectualcrafters.plot.object.PlotPlayer;
import com.plotsquared.bukkit.events.PlayerEnterPlotEvent;
import com.plotsquared.bukkit.events.PlayerLeavePlotEvent;
import com.plotsquared.bukkit.events.PlayerPlotHelperEvent;
import com.plotsquared.bukkit.events.PlayerPlotTrustedEvent;
import com.plotsquared.bukkit.events.PlotDeleteEvent;
import com.plotsquared.bukkit.util.BukkitUtil;

import de.cydavia.perkssystemplugins.PerksSystemPlugin;
import de.cydavia.perkssystemplugins.utils.clients.PerkPlayer;
import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlotListener implements Listener {
	
	private final PerksSystemPlugin perksSystemPlugin;
	
	public PlotListener(PerksSystemPlugin perksSystemPlugin) {
		this.perksSystemPlugin = perksSystemPlugin;
	}
	
	@EventHandler	
	private void onPlayerEnterPlot(PlayerEnterPlotEvent e) {
		Player p = e.getPlayer();
		PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		Plot plot = e.getPlot();
		
		if(perkPlayer.getPerkState(PerkTypes.PlotFly) == 1) {
			// Any one of the three roles is enough.
			if(plot.isOwner(p.getUniqueId()) || plot.getMembers().contains(p.getUniqueId()) || plot.getTrusted().contains(p.getUniqueId())) {
				p.setAllowFlight(true);
				p.setFlying(true);
			}
		}
	}
	
	@EventHandler	
	private void onPlayerLeavePlot(PlayerLeavePlotEvent e) {
		Player p = e.getPlayer();
		// Skips players without an entry, such as one already removed by the quit handler.
		if(!perksSystemPlugin.getPerkPlayers().containsKey(p))
			return;
		PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		Plot plot = e.getPlot();
		
		if(perkPlayer.getPerkState(PerkTypes.PlotFly) == 1) {
			if(plot.isOwner(p.getUniqueId()) || plot.getMembers().contains(p.getUniqueId()) || plot.getTrusted().contains(p.getUniqueId())) {
				p.setFlying(false);
				p.setAllowFlight(false);
			}
		}
	}
	
	@EventHandler	
	private void onPlotClear(PlotDeleteEvent e) {
		Plot plot = e.getPlot();
		
		// Each player on the deleted plot with a role loses flight. The roles are read from the
		// plot object the event carries.
		for(PlotPlayer plotPlayer : plot.getPlayersInPlot()) {
			Player p = Bukkit.getPlayer(plotPlayer.getUUID());
			PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
			
			if(perkPlayer.getPerkState(PerkTypes.PlotFly) == 1) {
				if(plot.isOwner(p.getUniqueId()) || plot.getMembers().contains(p.getUniqueId()) || plot.getTrusted().contains(p.getUniqueId())) {
					p.setFlying(false);
					p.setAllowFlight(false);
				}
			}
		}
	}
	
	@EventHandler
	private void onPlayerPlotHelperEvent(PlayerPlotHelperEvent e) {
		// The event carries a UUID; a player who is offline is skipped. The plot's current member
		// set decides whether flight is granted or removed, and only while the player stands on
		// that plot.
		Player p = Bukkit.getPlayer(e.getPlayer());
		if(p == null)
			return;
		PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		Plot plot = e.getPlot();
		
		if(perkPlayer.getPerkState(PerkTypes.PlotFly) == 1) {
			if(plot.getMembers().contains(e.getPlayer())) {
				// BukkitUtil.getPlayer turns the Bukkit player into the PlotPlayer form that
				// getPlayersInPlot holds.
				if(plot.getPlayersInPlot().contains(BukkitUtil.getPlayer(p))) {
					p.setAllowFlight(true);
					p.setFlying(true);
				}
			} else {
				if(plot.getPlayersInPlot().contains(BukkitUtil.getPlayer(p))) {
					p.setFlying(false);
					p.setAllowFlight(false);
				}
			}
		}
	}
	
	@EventHandler
	private void onPlayerPlotTrustEvent(PlayerPlotTrustedEvent e) {
		Player p = Bukkit.getPlayer(e.getPlayer());
		if(p == null)
			return;
		PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		Plot plot = e.getPlot();
		
		if(perkPlayer.getPerkState(PerkTypes.PlotFly) == 1) {
			// Mirrors the helper handler, but reads the trusted list.
			if(plot.getTrusted().contains(e.getPlayer())) {
				if(plot.getPlayersInPlot().contains(BukkitUtil.getPlayer(p))) {
					p.setAllowFlight(true);
					p.setFlying(true);
				}
			} else {
				if(plot.getPlayersInPlot().contains(BukkitUtil.getPlayer(p))) {
					p.setFlying(false);
					p.setAllowFlight(false);
				}
			}
		}
	}
	
}
