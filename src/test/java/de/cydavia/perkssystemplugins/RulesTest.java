/*
 * Each test starts a server through ServerTest, types lines into it and compares live perk states,
 * Players.yml records and open menu items against what permissions, PlotSquared support and plot
 * rights should give.
 */
package de.cydavia.perkssystemplugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cydavia.perkssystemplugins.utils.enums.PerkTypes;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: permissions, the two menu layouts, clicks that change nothing, PlotFly clicks. */
class RulesTest extends ServerTest {

	@Test
	void permissionsDecideEachPerkAtJoin() throws Exception {
		start(false, false);
		run("join Steve perks.*");
		Player steve = player("Steve");
		for(PerkTypes perkType : PerkTypes.values())
			assertEquals(0, stored(steve, perkType));
		run("cmd Steve perks", "click Steve 2", "quit Steve");

		// The node typed as perks.FastRun still grants FastRun, while NoFallDamage, on at quit,
		// drops to -1 and its slot shows a barrier.
		run("join Steve perks.FastRun", "cmd Steve perks");
		assertEquals(-1, stored(steve, PerkTypes.NoFallDamage));
		assertEquals(0, perkState("Steve", PerkTypes.FastRun));
		ItemStack barrier = menuItem("Steve", 2);
		assertEquals(Material.BARRIER, barrier.getType());
		assertEquals("§cNicht gekauft", barrier.getItemMeta().getDisplayName());
	}

	@Test
	void menuWithPlotSquaredSupportHasPlotFlyInASixthRow() throws Exception {
		start(true, true);
		run("join Steve perks.*", "cmd Steve perks");
		Inventory menu = player("Steve").getOpenInventory();
		// With PlotSquared support the menu gains a sixth row: PlotFly takes slot 42 beside its
		// feather, and KeepInventory moves to 47.
		assertEquals(54, menu.getSize());
		assertDye(menu.getItem(42), 8, "§cDeaktiviert", PerkTypes.PlotFly);
		assertEquals(Material.FEATHER, menu.getItem(43).getType());
		assertEquals(Material.CHEST, menu.getItem(46).getType());
		assertDye(menu.getItem(47), 8, "§cDeaktiviert", PerkTypes.KeepInventory);
	}

	@Test
	void barriersAndIconsChangeNothing() throws Exception {
		start(false, false);
		run("join Steve perks.fastrun", "cmd Steve perks");
		ItemStack barrier = menuItem("Steve", 2);
		ItemStack icon = menuItem("Steve", 7);

		// Both clicks are cancelled and the very same item objects stay in place, so nothing was
		// redrawn and no state changed.
		assertTrue(run("click Steve 2", "click Steve 7").contains("click cancelled"));
		assertSame(barrier, menuItem("Steve", 2));
		assertSame(icon, menuItem("Steve", 7));
		assertEquals(-1, perkState("Steve", PerkTypes.NoFallDamage));
		assertEquals(0, perkState("Steve", PerkTypes.FastRun));
	}

	@Test
	void plotFlyClickFliesOnlyWithPlotRights() throws Exception {
		start(true, true);
		// Alex owns plot 1 but stands on plot 2, where Steve is a member; both turn PlotFly on.
		run("join Alex perks.*", "join Steve perks.*", "plot 1 owner Alex", "plot 2 member Steve",
				"enter Alex 2", "enter Steve 2", "cmd Alex perks", "cmd Steve perks", "click Alex 42", "click Steve 42");
		Player alex = player("Alex"), steve = player("Steve");
		// Alex's perk is on, yet without rights on the plot he stands on he gets no flight.
		assertEquals(1, perkState("Alex", PerkTypes.PlotFly));
		assertFalse(alex.getAllowFlight());
		assertTrue(steve.getAllowFlight() && steve.isFlying());

		run("click Steve 42");
		assertFalse(steve.getAllowFlight() || steve.isFlying());
	}
}
