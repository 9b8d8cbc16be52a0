/*
 * Cancels some kinds of damage and keeps levels or items on death, according to the player's perk
 * states in the shared map. Only events whose entity is a player are handled.
 */
package de.cydavia.perkssystemplugins.listeners;

import de.cydavia.perkssystemplugins.PerksSystemPlugin;
import de.cydavia.perkssystemplugins.utils.clients.PerkPlayer;
import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerHealthListener implements Listener {
	
	private final PerksSystemPlugin perksSystemPlugin;
	
	public PlayerHealthListener(PerksSystemPlugin perksSystemPlugin) {
		this.perksSystemPlugin = perksSystemPlugin;
	}
	
	@EventHandler
	private final void onDamage(EntityDamageEvent e) {
		if(e.getEntity() instanceof Player) {
			final Player p = (Player) e.getEntity();
			final PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
			
			// The checks are independent. Fall damage, fire, lava and burning (fire tick), and
			// drowning are each blocked by their own perk.
			if(perkPlayer.getPerkState(PerkTypes.NoFallDamage) == 1)
				if(e.getCause() == EntityDamageEvent.DamageCause.FALL)
					e.setCancelled(true);
			
			if(perkPlayer.getPerkState(PerkTypes.NoFireDamage) == 1)
				if(e.getCause() == EntityDamageEvent.DamageCause.FIRE
				|| e.getCause() == EntityDamageEvent.DamageCause.LAVA
				|| e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK)
					e.setCancelled(true);
			
			if(perkPlayer.getPerkState(PerkTypes.NoDrown) == 1)
				if(e.getCause() == EntityDamageEvent.DamageCause.DROWNING)
					e.setCancelled(true);
		}
	}
	
	@EventHandler
	private final void onDeath(PlayerDeathEvent e) {
		final Player p = e.getEntity();
		final PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		// setKeepLevel keeps experience levels, and setKeepInventory keeps the items instead of
		// dropping them.
		if(perkPlayer.getPerkState(PerkTypes.KeepXP) == 1)
			e.setKeepLevel(true);
		if(perkPlayer.getPerkState(PerkTypes.KeepInventory) == 1)
			e.setKeepInventory(true);
	}
	
}
