/*
 * Shared harness for the test classes: before each test the plugins folder is deleted, start
 * optionally writes a Config.yml asking for PlotSquared and starts a server, and run feeds typed
 * lines to that server while capturing what is printed and logged. The helpers read a perk state
 * either live from the plugin's map or from Players.yml reloaded from disk on each call, so a test
 * can tell a state in memory from one already saved.
 */
package de.cydavia.perkssystemplugins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.cydavia.perkssystemplugins.utils.builders.ItemBuilder;
import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the server stand-in in-process with the plugin loaded through its plugin.yml, in a working
 * folder whose plugins/ is made anew for each test.
 */
abstract class ServerTest {

	@BeforeEach
	final void freshFolder() throws IOException {
		Path plugins = Paths.get("plugins");
		if(Files.exists(plugins)) {
			try(Stream<Path> paths = Files.walk(plugins)) {
				// Sorting in reverse puts each file before the folder holding it, since
				// File.delete removes only empty folders; failed deletes are ignored.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/** plotSquaredSupport writes Config.yml with PlotSquared: true; plotSquaredLoaded starts the server with PlotSquared. */
	static void start(boolean plotSquaredSupport, boolean plotSquaredLoaded) throws Exception {
		if(plotSquaredSupport) {
			// Written before the server starts so the plugin finds it when it enables; the folder
			// must be made because nothing has created it yet.
			Files.createDirectories(Paths.get("plugins/Perks"));
			Files.write(Paths.get("plugins/Perks/Config.yml"), "PlotSquared: true\n".getBytes("UTF-8"));
		}
		new CraftServer(plotSquaredLoaded).start();
	}

	/** Types the lines into the server and returns what they print and log. */
	static String run(String... lines) {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		Logger log = Logger.getLogger("Minecraft");
		// System.out is already the capturing stream here, so log records land in the same buffer
		// as printed lines.
		Handler handler = new StreamHandler(System.out, new SimpleFormatter());
		log.addHandler(handler);
		try {
			for(String line : lines) {
				Bukkit.getServer().handle(line);
			}
		} finally {
			// StreamHandler buffers, so it must be flushed before removal; the finally restores
			// System.out even when a line throws.
			handler.flush();
			log.removeHandler(handler);
			System.setOut(out);
		}
		// The captured text is echoed to the real console as well as returned.
		System.out.print(printed);
		return printed.toString();
	}

	static Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	static PerksSystemPlugin plugin() {
		return (PerksSystemPlugin) Bukkit.getPluginManager().getPlugin("PerksSystem");
	}

	static int perkState(String name, PerkTypes perkType) {
		return plugin().getPerkPlayers().get(player(name)).getPerkState(perkType);
	}

	/** The player's record in Players.yml, read from the file. */
	static int stored(Player player, PerkTypes perkType) {
		// A missing key reads as 0, the same as an owned but inactive perk.
		return players().getInt(player.getUniqueId().toString().toUpperCase() + "." + perkType);
	}

	static YamlConfiguration players() {
		return YamlConfiguration.loadConfiguration(new File("plugins/Perks/Players.yml"));
	}

	static ItemStack menuItem(String name, int slot) {
		return player(name).getOpenInventory().getItem(slot);
	}

	static void assertDye(ItemStack item, int data, String displayName, PerkTypes perkType) {
		assertEquals(data, item.getData().getData());
		assertEquals(displayName, item.getItemMeta().getDisplayName());
		assertEquals(perkType.toString(), ItemBuilder.getNBTTag(item).getString("PerkType"));
	}

	static Set<PotionEffectType> effects(Player player) {
		Set<PotionEffectType> types = EnumSet.noneOf(PotionEffectType.class);
		for(PotionEffect effect : player.getActivePotionEffects()) {
			types.add(effect.getType());
		}
		return types;
	}
}
