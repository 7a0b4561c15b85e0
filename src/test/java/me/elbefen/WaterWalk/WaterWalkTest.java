/*
 * Exercises the WaterWalk plug-in through Server the way it loads it: before each test, load()
 * builds it from plugin.yml on the test class path and lays a 5 by 5 sea of STATIONARY_WATER at y
 * 63 around the origin. Tests then type commands, fire move and quit events, or run WaterWalkTimer
 * for a Player standing in column (0, 0). Results are read back from the y 63 layer through at()
 * and from plugin.isActive. WaterWalk.pluginEnabled is static, so its entries can outlive a single
 * test.
 */
package me.elbefen.WaterWalk;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.Before;
import org.junit.Test;

/** The jobs, through the plug-in as the stand-in server loads it; the sea lies at y 63. */
public class WaterWalkTest {
	private final Server server = new Server();
	private World world;
	private WaterWalk plugin;

	@Before
	public void load() throws Exception {
		// The class path's plugin.yml names the main class and the labels; dispatchCommand returns
		// false for any label it does not declare.
		plugin = (WaterWalk) server.load(getClass().getClassLoader());
		sea();
	}

	private void sea() {
		world = new World();
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				// The sea starts as STATIONARY_WATER so that blocks thawed to WATER can be told
				// apart from untouched ones.
				world.setTypeAt(x, 63, z, STATIONARY_WATER);
			}
		}
	}

	private Player player(double y, int food) {
		// x and z of 0.5 put the player in column (0, 0); at y 64 the block below is the sea at y
		// 63.
		Player player = new Player("p", new Location(world, 0.5, y, 0.5));
		player.setFoodLevel(food);
		return player;
	}

	private Player activePlayer() {
		Player player = player(64, 20);
		server.dispatchCommand(player, "/ww on");
		return player;
	}

	private void move(Player player, int dx, int dz) {
		// getLocation hands out a copy, so the player stays put until teleport.
		Location to = player.getLocation();
		to.setX(to.getX() + dx);
		to.setZ(to.getZ() + dz);
		// The event fires before teleport, so the listener sees the old position on the player and
		// the new one in getTo.
		server.getPluginManager().callEvent(new PlayerMoveEvent(player, to));
		player.teleport(to);
	}

	private Material at(int x, int z) {
		return world.getTypeAt(x, 63, z);
	}

	@Test
	public void enableAndDisableLogNameAndVersion() throws Exception {
		List<String> lines = new ArrayList<>();
		Logger log = Logger.getLogger("Minecraft");
		// lines.add returns true, so every record is still logged while its message is collected.
		log.setFilter(record -> lines.add(record.getMessage()));
		// A separate Server and plug-in are used, so disabling them leaves the one from load()
		// untouched.
		new Server().load(getClass().getClassLoader()).onDisable();
		log.setFilter(null);
		assertEquals(List.of("WaterWalk 1.0 is enabled.", "WaterWalk 1.0 is disabled."), lines);
	}

	@Test
	public void onUnderBothLabelsUnlessTooHungryOrTooDeep() {
		for (String label : new String[] { "ww", "waterwalk" }) {
			// y 11 and food 7 are the lowest passing values, since y 10.9 and food 6 fail below.
			Player player = player(11, 7);
			server.dispatchCommand(player, "/" + label + " on");
			assertTrue(plugin.isActive(player));
		}
		Player hungry = player(64, 6), deep = player(10.9, 20), bare = player(64, 20);
		server.dispatchCommand(hungry, "/ww on");
		server.dispatchCommand(deep, "/waterwalk on");
		server.dispatchCommand(bare, "/ww");
		assertFalse(plugin.isActive(hungry) || plugin.isActive(deep) || plugin.isActive(bare));
		int entries = WaterWalk.pluginEnabled.size();
		// A sender that is not a Player must not add an entry to pluginEnabled.
		server.dispatchCommand(message -> {}, "/ww on");
		assertEquals(entries, WaterWalk.pluginEnabled.size());
	}

	@Test
	public void offThawsTheLayerBelowAndTurnsOff() {
		Player player = activePlayer();
		move(player, 0, 0);
		// One move at (0, 0) already turns the corner (1, 1) of the 3 by 3 layer below to ICE.
		assertEquals(ICE, at(1, 1));
		server.dispatchCommand(player, "/waterwalk off");
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				assertEquals(WATER, at(x, z));
			}
		}
		assertFalse(plugin.isActive(player));
	}

	@Test
	public void moveFreezesWaterBelowAndThawsTheTrailingEdge() {
		// A player who never typed on freezes nothing.
		move(player(64, 20), 0, 0);
		assertEquals(STATIONARY_WATER, at(0, 0));
		for (int[] d : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
			sea();
			move(activePlayer(), d[0], d[1]);
			for (int x = -1; x <= 1; x++) {
				for (int z = -1; z <= 1; z++) {
					// For d = (1, 0), column x = -1 is left behind and must be WATER, while
					// columns 0 and 1 must be ICE.
					boolean trailing = (d[0] != 0 && x == -d[0]) || (d[1] != 0 && z == -d[1]);
					assertEquals(trailing ? WATER : ICE, at(x, z));
				}
			}
		}
		sea();
		// Flowing WATER freezes as well, but STONE is left as it is.
		world.setTypeAt(1, 63, 1, WATER);
		world.setTypeAt(1, 63, -1, STONE);
		move(activePlayer(), 0, 0);
		assertEquals(ICE, at(1, 1));
		assertEquals(STONE, at(1, -1));
	}

	@Test
	public void drainTakesAPointAndAtSixTurnsOffAndThaws() throws Exception {
		Player first = activePlayer(), player = activePlayer();
		// The first player is turned off, so its timer must leave its food at 20.
		server.dispatchCommand(first, "/ww off");
		move(player, 0, 0);
		player.setFoodLevel(8);
		// A single run takes food from 8 to 7 and leaves the player on.
		new WaterWalkTimer(plugin, player).run();
		assertEquals(7, player.getFoodLevel());
		assertTrue(plugin.isActive(player));
		Thread.sleep(7500); // the timer that "/ww on" started runs once
		// Dropping to 6 turns the player off and thaws the block below back to WATER.
		assertEquals(6, player.getFoodLevel());
		assertEquals(20, first.getFoodLevel());
		assertFalse(plugin.isActive(player));
		assertEquals(WATER, at(0, 0));
	}

	@Test
	public void quitTurnsAnActivePlayerOff() {
		Player player = activePlayer();
		server.getPluginManager().callEvent(new PlayerQuitEvent(player));
		assertFalse(plugin.isActive(player));
	}
}
