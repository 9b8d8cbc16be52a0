/*
 * Manages each player's entry in the shared perk map across a connection. Login creates the
 * PerkPlayer, join applies the potion effects of enabled perks, and quit saves the states and
 * drops the entry. Bukkit fires login before join, which is why onJoin can look the entry up.
 */
package de.cydavia.perkssystemplugins.listeners;

import de.cydavia.perkssystemplugins.PerksSystemPlugin;
import de.cydavia.perkssystemplugins.utils.clients.PerkPlayer;
import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ConnectionListener implements Listener {
	
	private final PerksSystemPlugin perksSystemPlugin;
	
	public ConnectionListener(PerksSystemPlugin perksSystemPlugin) {
		this.perksSystemPlugin = perksSystemPlugin;
	}
	
	@EventHandler
	private void onLogin(PlayerLoginEvent e) {
		// The entry exists from login on, before any join or world event for this player.
		perksSystemPlugin.getPerkPlayers().put(e.getPlayer(), new PerkPlayer(perksSystemPlugin, e.getPlayer()));
	}
	
	@EventHandler
	private final void onJoin(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		final PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		
		// These are the same effects with the same durations and amplifiers as in onEnable and the
		// menu toggle, so a perk behaves alike wherever it is applied.
		if(perkPlayer.getPerkState(PerkTypes.FastBlockBreaking) == 1)
			p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 99999, 2));
		
		if(perkPlayer.getPerkState(PerkTypes.FastRun) == 1)
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999, 1));
		
		if(perkPlayer.getPerkState(PerkTypes.NightSeeing) == 1)
			p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 99999, 255));
	}
	
	@EventHandler
	private final void onQuit(PlayerQuitEvent e) {
		final Player p = e.getPlayer();
		final PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		
		// Saves before removing, while the PerkPlayer is still reachable. After removal, lookups
		// for this Player find no entry.
		perkPlayer.setValuesIntoFile();
		perksSystemPlugin.getPerkPlayers().remove(p);
	}
	
}
