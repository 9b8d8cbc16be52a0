/*
 * Drives each perk feature end to end: a test starts a server, types joins, commands, menu clicks
 * and game events through run, then checks Players.yml and Config.yml on disk, live perk states,
 * menu items, effects, flight flags and printed output. In the 45-slot menu, slot 2 is
 * NoFallDamage, 6 FastRun, 33 no hunger and 42 KeepInventory; with PlotSquared support slot 42 is
 * PlotFly.
 */
package de.cydavia.perkssystemplugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.EnumSet;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** One test a job of the plugin, as the typed lines play it; slots are those of the 45-slot menu. */
class JobsTest extends ServerTest {

	@Test
	void startMakesTheFilesAndLoadsPlayersAlreadyOnline() throws Exception {
		// Without PlotSquared support no Config.yml is written beforehand, so the plugin creates
		// it itself with PlotSquared: false, along with Players.yml.
		start(false, false);
		assertEquals("PlotSquared: false", new String(Files.readAllBytes(Paths.get("plugins/Perks/Config.yml")), "UTF-8").trim());
		assertTrue(Files.exists(Paths.get("plugins/Perks/Players.yml")));
		run("join Steve perks.*", "cmd Steve perks", "click Steve 6", "click Steve 29", "click Steve 11");
		Player steve = player("Steve");
		Inventory menu = steve.getOpenInventory();
		for(PotionEffectType type : PotionEffectType.values())
			steve.removePotionEffect(type);

		run("reload");

		// Together the three perks clicked cover every PotionEffectType there is, so the reload
		// must put all of them back on the player who is online.
		assertEquals(EnumSet.allOf(PotionEffectType.class), effects(steve));
		// The old menu object is no longer open: the perks command opens a new inventory, and
		// clicks on it are still cancelled.
		assertTrue(run("cmd Steve perks", "click Steve 2").contains("click cancelled"));
		assertNotSame(menu, steve.getOpenInventory());
	}

	@Test
	void plotSquaredSupportWithoutPlotSquaredDisablesThePlugin() throws Exception {
		// Config.yml asks for PlotSquared but the server runs without it, so the plugin ends up
		// disabled and its perks command is gone.
		start(true, false);
		run("join Steve perks.*");
		assertFalse(plugin().isEnabled());
		assertTrue(run("cmd Steve perks").contains("Unknown command"));
		run("stop");

		start(true, true);
		assertTrue(plugin().isEnabled());
	}

	@Test
	void joinWritesTheRecordAndFollowsPermissions() throws Exception {
		start(false, false);
		run("join Steve perks.nofalldamage");
		Player steve = player("Steve");
		// The join writes the record at once under the upper-cased UUID, since this reads the file
		// rather than memory.
		assertEquals("Steve", players().getString(steve.getUniqueId().toString().toUpperCase() + ".Name"));
		// Only the permitted perk is 0 (owned, off); every other perk is -1 (not owned).
		for(PerkTypes perkType : PerkTypes.values())
			assertEquals(perkType == PerkTypes.NoFallDamage ? 0 : -1, stored(steve, perkType));

		// Permissions are read anew at each join: losing perks.nofalldamage drops that perk to -1,
		// and the new node gives FastRun 0.
		run("quit Steve", "join Steve perks.fastrun");
		assertEquals(-1, stored(steve, PerkTypes.NoFallDamage));
		assertEquals(0, stored(steve, PerkTypes.FastRun));

		// FastRun turned on before quitting is stored, and its SPEED effect is given back on the
		// next join.
		run("cmd Steve perks", "click Steve 6", "quit Steve", "join Steve perks.fastrun");
		assertEquals(EnumSet.of(PotionEffectType.SPEED), effects(player("Steve")));
	}

	@Test
	void quitWritesTheStatesForTheNextJoin() throws Exception {
		start(false, false);
		run("join Steve perks.*", "cmd Steve perks", "click Steve 2");
		Player steve = player("Steve");
		// The click changes only the live state; Players.yml still holds 0 until the player quits.
		assertEquals(0, stored(steve, PerkTypes.NoFallDamage));

		// Quitting writes the live state 1, and the next join reads it back into memory.
		run("quit Steve");
		assertEquals(1, stored(steve, PerkTypes.NoFallDamage));
		run("join Steve perks.*");
		assertEquals(1, perkState("Steve", PerkTypes.NoFallDamage));
	}

	@Test
	void stopWritesTheStatesOfPlayersOnlineForTheNextStart() throws Exception {
		start(false, false);
		run("join Steve perks.*", "cmd Steve perks", "click Steve 2");
		Player steve = player("Steve");

		// Stopping the server writes the states of players still online, and after a new start the
		// menu shows the dye as activated.
		run("stop");
		assertEquals(1, stored(steve, PerkTypes.NoFallDamage));
		start(false, false);
		run("join Steve perks.*", "cmd Steve perks");
		assertDye(menuItem("Steve", 2), 10, "§aAktiviert", PerkTypes.NoFallDamage);
	}

	@Test
	void perksOpensTheMenuForPlayersOnly() throws Exception {
		start(false, false);
		run("join Steve perks.*", "cmd Steve perks");
		Inventory menu = player("Steve").getOpenInventory();
		assertEquals("§aPerks", menu.getTitle());
		assertEquals(45, menu.getSize());
		assertEquals("§aKein Fallschaden", menu.getItem(1).getItemMeta().getDisplayName());
		assertDye(menu.getItem(2), 8, "§cDeaktiviert", PerkTypes.NoFallDamage);
		assertDye(menu.getItem(42), 8, "§cDeaktiviert", PerkTypes.KeepInventory);

		assertTrue(run("cmd console perks").contains("Du musst ein §eSpieler sein"));
	}

	@Test
	void clickingADyeTogglesItsPerk() throws Exception {
		start(false, false);
		// Food is lowered to 5 first, so the later click on no hunger can be seen to fill it back
		// to 20.
		run("join Steve perks.*", "cmd Steve perks", "food Steve 5");
		Player steve = player("Steve");

		// The click is cancelled so the dye stays in the menu, while the perk switches to 1 and
		// the dye is redrawn.
		assertTrue(run("click Steve 6").contains("click cancelled"));
		assertEquals(1, perkState("Steve", PerkTypes.FastRun));
		assertDye(menuItem("Steve", 6), 10, "§aAktiviert", PerkTypes.FastRun);
		assertEquals(EnumSet.of(PotionEffectType.SPEED), effects(steve));
		run("click Steve 33");
		assertEquals(20, steve.getFoodLevel());

		// A second click on the same slot switches the perk back to 0 and takes the effect away.
		run("click Steve 6");
		assertEquals(0, perkState("Steve", PerkTypes.FastRun));
		assertDye(menuItem("Steve", 6), 8, "§cDeaktiviert", PerkTypes.FastRun);
		assertTrue(effects(steve).isEmpty());
	}

	@Test
	void doubleXpDoublesExperience() throws Exception {
		start(false, false);
		run("join Steve perks.*", "cmd Steve perks", "click Steve 20");
		assertTrue(run("exp Steve 7").contains("got 14 experience"));
	}

	@Test
	void noHungerCancelsFoodChanges() throws Exception {
		start(false, false);
		run("join Steve perks.*", "cmd Steve perks", "click Steve 33");
		// With no hunger on, the food change is cancelled and the level stays at 20.
		assertTrue(run("food Steve 5").contains("cancelled"));
		assertEquals(20, player("Steve").getFoodLevel());
	}

	@Test
	void damagePerksCancelOnlyTheirCauses() throws Exception {
		start(false, false);
		run("join Steve perks.*", "cmd Steve perks");
		assertTrue(run("damage Steve fall 3").contains("took 3.0 damage"));
		run("click Steve 2", "click Steve 38", "click Steve 15");

		// Slots 2, 38 and 15 together cancel fall, fire, burning, lava and drowning damage, while
		// an attack still hurts.
		for(String cause : new String[] {"fall", "fire", "fire_tick", "lava", "drowning"})
			assertTrue(run("damage Steve " + cause + " 3").contains("damage cancelled"), cause);
		assertTrue(run("damage Steve entity_attack 3").contains("took 3.0 damage"));
	}

	@Test
	void keepXpAndKeepInventoryOnDeath() throws Exception {
		start(false, false);
		run("join Steve perks.*", "cmd Steve perks");
		// Slots 24 and 42 switch the death event's keep-level and keep-inventory flags from false
		// to true.
		assertTrue(run("die Steve").contains("keep level: false, keep inventory: false"));
		run("click Steve 24", "click Steve 42");
		assertTrue(run("die Steve").contains("keep level: true, keep inventory: true"));
	}

	@Test
	void plotFlyOnEnteringLeavingAndDeletingAPlot() throws Exception {
		start(true, true);
		run("join Steve perks.*", "plot 1 owner Steve", "cmd Steve perks", "click Steve 42");
		Player steve = player("Steve");

		// Entering the plot Steve owns, with PlotFly on, lets him fly and sets him flying; leaving
		// takes both away, and so does deleting the plot while he stands on it.
		run("enter Steve 1");
		assertTrue(steve.getAllowFlight() && steve.isFlying());
		run("leave Steve");
		assertFalse(steve.getAllowFlight() || steve.isFlying());
		run("enter Steve 1", "delete 1");
		assertFalse(steve.getAllowFlight() || steve.isFlying());
	}

	@Test
	void plotFlyFollowsHelperAndTrustedRights() throws Exception {
		start(true, true);
		run("join Alex", "join Steve perks.*", "plot 1 owner Alex", "cmd Steve perks", "click Steve 42", "enter Steve 1");
		Player steve = player("Steve");
		assertFalse(steve.isFlying());

		run("helper 1 Steve add");
		assertTrue(steve.getAllowFlight() && steve.isFlying());
		run("helper 1 Steve remove");
		assertFalse(steve.getAllowFlight() || steve.isFlying());
		run("trust 1 Steve add");
		assertTrue(steve.getAllowFlight() && steve.isFlying());
		run("trust 1 Steve remove");
		assertFalse(steve.getAllowFlight() || steve.isFlying());
		// Carl never joined, so adding him as helper or trusted must not make the listener fail.
		assertFalse(run("helper 1 Carl add", "trust 1 Carl add").contains("Could not pass event"));
	}

	@Test
	void setOwnerHandsPlotFlyToTheNewOwner() throws Exception {
		start(true, true);
		// All four stand on plot 1, which Steve owns; Bob may set the owner of plots he doesn't
		// own, Carl may not, and Alex joined without any permission.
		run("join Alex", "join Bob perks.plotfly plots.admin.command.setowner", "join Carl perks.plotfly", "join Steve perks.plotfly", "plot 1 owner Steve",
				"cmd Bob perks", "click Bob 42", "cmd Carl perks", "click Carl 42", "cmd Steve perks", "click Steve 42",
				"enter Alex 1", "enter Bob 1", "enter Carl 1", "enter Steve 1");
		Player alex = player("Alex"), bob = player("Bob"), steve = player("Steve");

		// Without a name, or from a non-owner without the right to set the owner, nothing changes.
		assertFalse(run("cmd Steve plot setowner", "cmd Carl p setowner Alex").contains("Could not pass event"));
		assertTrue(steve.isFlying());
		assertFalse(alex.getAllowFlight());

		// Command and player name are matched in any letter case: Steve hands the plot to Alex and
		// loses flight, and Alex is set flying.
		run("cmd Steve P SETOWNER alex");
		assertFalse(steve.isFlying());
		assertTrue(alex.getAllowFlight() && alex.isFlying());

		alex.setFlying(false);
		alex.setAllowFlight(false);
		// Bob, not the owner but holding the setowner right, uses the p2 alias; the handover
		// grants flight only to the new owner, Alex, whose flags were just reset.
		run("enter Steve 1", "cmd Bob p2 setowner Alex");
		assertFalse(steve.isFlying() || bob.isFlying() || bob.getAllowFlight());
		assertTrue(alex.getAllowFlight() && alex.isFlying());
	}
}
