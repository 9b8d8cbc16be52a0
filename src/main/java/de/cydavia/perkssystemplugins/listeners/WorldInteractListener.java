/*
 * Handles clicks in the perk menu. The click is cancelled, and each dye item toggles its perk
 * through the item's PerkType tag and its data value. The new state goes into PerkPlayer, the
 * clicked slot is replaced with the opposite item, and the perk's effect or flight is applied or
 * removed at once. PlotFly grants flight only when the player stands on a plot where they are
 * owner, trusted or member.
 */
package de.cydavia.perkssystemplugins.listeners;

import com.intellectualcrafters.plot.object.Plot;
import com.plotsquared.bukkit.util.BukkitUtil;

import de.cydavia.perkssystemplugins.PerksSystemPlugin;
import de.cydavia.perkssystemplugins.utils.builders.ItemBuilder;
import de.cydavia.perkssystemplugins.utils.clients.PerkPlayer;
import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WorldInteractListener implements Listener {
	
	private final PerksSystemPlugin perksSystemPlugin;
	
	public WorldInteractListener(PerksSystemPlugin perksSystemPlugin) {
		this.perksSystemPlugin = perksSystemPlugin;
	}
	
	@EventHandler
	private final void onInventoryClick(InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		final PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
		
		try {
			// Clicks in other inventories are left alone. The title check ignores case.
			if(!e.getInventory().getTitle().equalsIgnoreCase("§aPerks"))
				return;
			
			// Cancelling stops items being moved into or out of the menu.
			e.setCancelled(true);
			
			if(e.getCurrentItem().getType() != Material.INK_SACK)
				return;
			
			// The tag must hold an exact PerkTypes constant name, or valueOf throws
			// IllegalArgumentException, which the catch below does not handle.
			final PerkTypes perkType = PerkTypes.valueOf(ItemBuilder.getNBTTag(e.getCurrentItem()).getString("PerkType"));
			// Data value 10 marks an active item and 8 an inactive one, matching the names set
			// below, so each click swaps one for the other.
			if(e.getCurrentItem().getData().getData() == 10) {
				/* Deactivate Perk */
				perkPlayer.changePerkState(perkType, 0);
				// The new item keeps the same PerkType tag, so the next click on it toggles back.
				e.getInventory().setItem(e.getSlot(), new ItemBuilder(Material.INK_SACK, 1, (short) 8).setDisplayname("§cDeaktiviert").setNBTTag("PerkType", perkType.toString()).build());
				
				if(perkType == PerkTypes.FastBlockBreaking)
					p.removePotionEffect(PotionEffectType.FAST_DIGGING);
				else if(perkType == PerkTypes.FastRun)
					p.removePotionEffect(PotionEffectType.SPEED);
				else if(perkType == PerkTypes.NightSeeing)
					p.removePotionEffect(PotionEffectType.NIGHT_VISION);
				else if(perkType == PerkTypes.PlotFly) {
					p.setFlying(false);
					p.setAllowFlight(false);
				}
				
				// Sends the changed menu to the client.
				p.updateInventory();
			} else if(e.getCurrentItem().getData().getData() == 8) {
				/* Activate Perk */
				perkPlayer.changePerkState(perkType, 1);
				e.getInventory().setItem(e.getSlot(), new ItemBuilder(Material.INK_SACK, 1, (short) 10).setDisplayname("§aAktiviert").setNBTTag("PerkType", perkType.toString()).build());
				
				if(perkType == PerkTypes.FastBlockBreaking)
					p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 99999, 2));
				else if(perkType == PerkTypes.FastRun)
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999, 1));
				else if(perkType == PerkTypes.NightSeeing)
					p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 99999, 255));
				else if(perkType == PerkTypes.NoHunger)
					p.setFoodLevel(20);
				else if(perkType == PerkTypes.PlotFly) {
					// Outside a plot with none of the three roles, only the stored state changes.
					Plot plot = BukkitUtil.getPlayer(p).getCurrentPlot();
					if(plot.getOwners().contains(p.getUniqueId())) {
						p.setAllowFlight(true);
						p.setFlying(true);
					} else if(plot.getTrusted().contains(p.getUniqueId())) {
						p.setAllowFlight(true);
						p.setFlying(true);
					} else if(plot.getMembers().contains(p.getUniqueId())) {
						p.setAllowFlight(true);
						p.setFlying(true);
					}
				}
				
				// As above, the changed menu is sent to the client.
				p.updateInventory();
			}
		} catch(NullPointerException ex) {}
	}
	
}
