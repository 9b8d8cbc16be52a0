/*
 * Opens the perk menu for a player who runs the Perks command. The inventory is built from that
 * player's PerkPlayer entry in the plugin's shared map; console and other non-player senders get a
 * message instead.
 */
package de.cydavia.perkssystemplugins.commands;

import de.cydavia.perkssystemplugins.PerksSystemPlugin;
import de.cydavia.perkssystemplugins.utils.builders.InventoryPerkBuilder;
import de.cydavia.perkssystemplugins.utils.clients.PerkPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PerksCommand implements CommandExecutor {
	
	private final PerksSystemPlugin perksSystemPlugin;
	
	public PerksCommand(PerksSystemPlugin perksSystemPlugin) {
		this.perksSystemPlugin = perksSystemPlugin;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String lable, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			
			// Relies on the entry created at login or on enable for this Player object.
			PerkPlayer perkPlayer = perksSystemPlugin.getPerkPlayers().get(p);
			p.openInventory(new InventoryPerkBuilder(perksSystemPlugin, perkPlayer).build());
		} else {
			cs.sendMessage("§8[§ePerks§8] §7Du musst ein §eSpieler sein §7um diesen §eComamnd ausführen §7zu können§8!");
		}
		// Returns true in every case, so Bukkit never shows the usage text, even to non-player
		// senders.
		return true;
	}

}
