/*
 * Applies perks to experience, hunger and one plot command. DoubleXP doubles gained experience,
 * and NoHunger cancels every food level change. For PlotSquared's setowner command under the plot,
 * plot, p and p2 aliases, flight is moved to the new owner. All three handlers read the sender's
 * state from the shared perk map.
 */
package de.cydavia.perkssystemplugins.listeners;

import com.intellectualcrafters.plot.object.Plot;
import com.plotsquared.bukkit.util.BukkitUtil;

import de.cydavia.perkssystemplugins.PerksSystemPlugin;
import de.cydavia.perkssystemplugins.utils.clients.PerkPlayer;
import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;

public class OtherEventsListener implements Listener {
	
	private final PerksSystemPlugin perksSystemPlugin;
	
	public OtherEventsListener(PerksSystemPlugin perksSystemPlugin) {
		this.perksSystemPlugin = perksSystemPlugin;
	}
	
	@EventHandler
	private final void handlePlayerExp(PlayerExpChangeEvent e) {
		final Player p = e.getPlayer();
		final PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		
		// Doubles the orb's amount, so an orb worth 7 gives 14.
		if(perkPlayer.getPerkState(PerkTypes.DoubleXP) == 1)
			e.setAmount(e.getAmount() * 2);
	}
	
	@EventHandler
	private final void onPlayerFoodChange(FoodLevelChangeEvent e) {
		if(e.getEntity() instanceof Player) {
			final Player p = (Player) e.getEntity();
			final PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
			
			// Cancelling freezes the food bar, blocking rises as well as drops.
			if(perkPlayer.getPerkState(PerkTypes.NoHunger) == 1)
				e.setCancelled(true);
		}
	}
	
	@EventHandler
	private void handlePlayerCommands(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		// Matching is done on the upper-cased message, so "/p setowner Alex" matches. The event is
		// never cancelled, so PlotSquared still runs the command itself.
		if(e.getMessage().toUpperCase().startsWith("/PLOT SETOWNER") || e.getMessage().toUpperCase().startsWith("/P SETOWNER") || e.getMessage().toUpperCase().startsWith("/P2 SETOWNER")) {
			// Uses the plot the sender is standing on, not one named in the command.
			Plot plot = BukkitUtil.getPlayer(p).getCurrentPlot();
			// Nothing happens outside a plot, without a name or when no online player matches it.
			if(plot == null || e.getMessage().toUpperCase().split("SETOWNER ").length < 2 || Bukkit.getPlayer(e.getMessage().toUpperCase().split("SETOWNER ")[1]) == null)
				return;
			// The name is the whole rest of the message, upper-cased, so "/p setowner alex" gives
			// "ALEX". Bukkit.getPlayer(String) matches names ignoring case.
			Player target = Bukkit.getPlayer(e.getMessage().toUpperCase().split("SETOWNER ")[1]);
			// Prints the parsed name to standard output.
			System.out.println(e.getMessage().toUpperCase().split("SETOWNER ")[1]);
			// Both branches depend on the sender's PlotFly state. A non-owner sender, who needs
			// PlotSquared's right to set the owner of another's plot, takes flight from owners
			// standing on the plot and gives it to the target. An owner sender passes flight to the
			// target.
			if(!plot.getOwners().contains(p.getUniqueId())) {
				if(perkPlayer.getPerkState(PerkTypes.PlotFly) == 1 && p.hasPermission("plots.admin.command.setowner")) {
					for(UUID uuid : plot.getOwners()) {
						// Owners lose flight only if they are online and PlotSquared puts them on
						// this same plot object.
						if(Bukkit.getPlayer(uuid) != null && BukkitUtil.getPlayer(Bukkit.getPlayer(uuid)).getCurrentPlot() == plot) {
							Bukkit.getPlayer(uuid).setFlying(false);
							Bukkit.getPlayer(uuid).setAllowFlight(false);
						}
					}
					target.setAllowFlight(true);
					target.setFlying(true);
					// The sender keeps their own flight.
					return;
				}
			} else {
				if(plot.getOwners().contains(p.getUniqueId()) && perkPlayer.getPerkState(PerkTypes.PlotFly) == 1) {
					p.setFlying(false);
					p.setAllowFlight(false);
					target.setAllowFlight(true);
					target.setFlying(true);
				}
			}
		}
	}
	
}
