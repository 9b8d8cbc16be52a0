/*
 * Lets players toggle personal perks on a Bukkit server and keeps each online player's perk state
 * in one shared map. On enable it creates the data folder and the file managers, and it can stop
 * itself when PlotSquared support is configured but that plugin is unusable. It then registers the
 * listeners and the Perks command and loads players who are already online. The listeners and the
 * command all reach the map and file managers through this class's getters. On disable the state
 * of online players is written back to their files.
 */
package de.cydavia.perkssystemplugins;

import com.google.common.collect.Maps;

import de.cydavia.perkssystemplugins.commands.PerksCommand;
import de.cydavia.perkssystemplugins.listeners.ConnectionListener;
import de.cydavia.perkssystemplugins.listeners.OtherEventsListener;
import de.cydavia.perkssystemplugins.listeners.PlayerHealthListener;
import de.cydavia.perkssystemplugins.listeners.PlotListener;
import de.cydavia.perkssystemplugins.listeners.WorldInteractListener;
import de.cydavia.perkssystemplugins.utils.clients.PerkPlayer;
import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;
import de.cydavia.perkssystemplugins.utils.files.ConfigFileManager;
import de.cydavia.perkssystemplugins.utils.files.PlayerFileManager;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PerksSystemPlugin extends JavaPlugin {
	
	private ConfigFileManager configFileManager;
	private PlayerFileManager playerFileManager;
	private Map<Player, PerkPlayer> perkPlayers;
	
	public void onEnable() {
		Logger.getLogger("PerksSystem").info("[PerksSystem] Plugin wird geladen...");
		
		// The relative path resolves against the server's working directory. The folder is created
		// before the file managers exist in init.
		File file = new File("plugins/Perks");
		if(!file.exists()) {
			file.mkdir();
		}
		
		// Must run before the PlotSquared check, which reads configFileManager.
		init();
		
		if(configFileManager.getPlotSquaredState()) {
			if(Bukkit.getPluginManager().getPlugin("PlotSquared") == null || Bukkit.getPluginManager().getPlugin("PlotSquared").isNaggable()) {
				Logger.getLogger("PerksSystem").info("[PerksSystem] PlotSquared ist nicht auf dem Server, weshalb das Plugin nicht aktiviert werden kann!");
				Bukkit.getPluginManager().disablePlugin(this);
				// Returning here skips listeners, the command and player loading, so perkPlayers
				// stays empty.
				return;
			}
		}
		
		registerListeners();
		registerCommands();
		
		// Players already online when the plugin enables get no login event, so entries are made
		// here. The order is put, then loadValues, then the effects, which need the loaded states.
		for(Player player : Bukkit.getOnlinePlayers()) {
			PerkPlayer perkPlayer = new PerkPlayer(this, player);
			perkPlayers.put(player, perkPlayer);
			
			perkPlayer.loadValues();
			
			// Durations are in ticks: 99999 ticks at 20 per second is about 83 minutes. Amplifier
			// 2 is level III, and 1 is level II.
			if(perkPlayer.getPerkState(PerkTypes.FastBlockBreaking) == 1)
				player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 99999, 2));
			
			if(perkPlayer.getPerkState(PerkTypes.FastRun) == 1)
				player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999, 1));
			
			if(perkPlayer.getPerkState(PerkTypes.NightSeeing) == 1)
				player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 99999, 255));
		}
		
		Logger.getLogger("PerksSystem").info("[PerksSystem] Plugin wurde geladen!");
	}
	
	public void onDisable() {
		Logger.getLogger("PerksSystem").info("[PerksSystem] Plugin wird gestoppt...");
		
		// Values are saved for online players unless onEnable disabled the plugin for a missing or
		// naggable PlotSquared, when they have no map entries.
		if(!configFileManager.getPlotSquaredState() || Bukkit.getPluginManager().getPlugin("PlotSquared") != null && !Bukkit.getPluginManager().getPlugin("PlotSquared").isNaggable()) {
			for(Player player : Bukkit.getOnlinePlayers()) {
				// Writes each player's perk states through their PerkPlayer.
				perkPlayers.get(player).setValuesIntoFile();
			}
		}
		
		Logger.getLogger("PerksSystem").info("[PerksSystem] Plugin wurde gestoppt!");
	}
	
	private final void init() {
		configFileManager = new ConfigFileManager();
		playerFileManager = new PlayerFileManager();
		// A concurrent map keyed by the Bukkit Player object. Entries are added here on enable and
		// on login, and removed on quit.
		perkPlayers = Maps.newConcurrentMap();
	}
	
	private final void registerListeners() {
		final PluginManager pluginManager = Bukkit.getPluginManager();
		
		pluginManager.registerEvents(new ConnectionListener(this), this);
		pluginManager.registerEvents(new OtherEventsListener(this), this);
		pluginManager.registerEvents(new PlayerHealthListener(this), this);
		pluginManager.registerEvents(new PlotListener(this), this);
		pluginManager.registerEvents(new WorldInteractListener(this), this);
	}
	
	private final void registerCommands() {
		// getCommand finds "Perks" only if the plugin descriptor declares that command.
		getCommand("Perks").setExecutor(new PerksCommand(this));
	}
	
	public ConfigFileManager getConfigFileManager() {
		return configFileManager;
	}
	
	public PlayerFileManager getPlayerFileManager() {
		return playerFileManager;
	}
	
	/**
	 * Returns the live map itself, so listeners that put or remove entries change the plugin's
	 * state.
	 */
	public Map<Player, PerkPlayer> getPerkPlayers() {
		return perkPlayers;
	}
	
}
