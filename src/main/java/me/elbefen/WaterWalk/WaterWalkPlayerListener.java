/*
 * Responds to move and quit events for players whose mode is active. On each move it freezes water
 * in the 3x3 layer under the player into ice. It then thaws the row of ice on the side they are
 * moving away from, so only the area around them stays frozen. On quit it switches the mode off
 * and cancels the player's timer. Plugin state is reached through the static plugin field that the
 * constructor sets.
 */
package me.elbefen.WaterWalk;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class WaterWalkPlayerListener extends PlayerListener {
	/**
	 * Static, so the last constructed listener's plugin is shared by all instances.
	 */
	public static WaterWalk plugin;
	public final Logger log = Logger.getLogger("Minecraft");
	
	public WaterWalkPlayerListener(WaterWalk instance) {
		plugin = instance;
	}
	
	@Override
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if(!plugin.isActive(player)) {
			return;
		}
		
		// Logs on every move of an active player.
		log.info(event.getEventName());
		
		// Serves as the origin; comparing it with getTo below gives the direction of travel.
		Location origLoc = player.getLocation();
		ArrayList<Block> blocks = new ArrayList<Block>();
		Block block = null;
		
		//Bereich um Spieler in ArrayList speichern
		blocks.add(origLoc.getBlock().getRelative(0, -1, 0));
		blocks.add(origLoc.getBlock().getRelative(0, -1, 1));
		blocks.add(origLoc.getBlock().getRelative(0, -1, -1));
		blocks.add(origLoc.getBlock().getRelative(1, -1, 0));
		blocks.add(origLoc.getBlock().getRelative(1, -1, 1));
		blocks.add(origLoc.getBlock().getRelative(1, -1, -1));
		blocks.add(origLoc.getBlock().getRelative(-1, -1, 0));
		blocks.add(origLoc.getBlock().getRelative(-1, -1, 1));
		blocks.add(origLoc.getBlock().getRelative(-1, -1, -1));
		
		// Both flowing WATER and STATIONARY_WATER freeze; other blocks are left as they are.
		ListIterator<Block> iter = blocks.listIterator();
		while (iter.hasNext()) {
			block = iter.next();
			
			if(block.getType() == Material.WATER || block.getType() == Material.STATIONARY_WATER) {
				block.setType(Material.ICE);
			}
		}
		
		Location to = event.getTo();
		
		ArrayList<Block> undoBlocks = new ArrayList<Block>();
		
		// Moving toward +X, for example from x 10.3 to 10.6, thaws the column at x-1 behind the
		// player; a diagonal move adds two rows, and their shared corner is listed twice but is
		// only changed the first time.
		if(to.getX() > origLoc.getX()) {
			undoBlocks.add(origLoc.getBlock().getRelative(-1, -1, 0));
			undoBlocks.add(origLoc.getBlock().getRelative(-1, -1, 1));
			undoBlocks.add(origLoc.getBlock().getRelative(-1, -1, -1));
		}
		if(to.getX() < origLoc.getX()) {
			undoBlocks.add(origLoc.getBlock().getRelative(1, -1, 0));
			undoBlocks.add(origLoc.getBlock().getRelative(1, -1, 1));
			undoBlocks.add(origLoc.getBlock().getRelative(1, -1, -1));
		}
		if(to.getZ() > origLoc.getZ()) {
			undoBlocks.add(origLoc.getBlock().getRelative(0, -1, -1));
			undoBlocks.add(origLoc.getBlock().getRelative(1, -1, -1));
			undoBlocks.add(origLoc.getBlock().getRelative(-1, -1, -1));
		}
		if(to.getZ() < origLoc.getZ()) {
			undoBlocks.add(origLoc.getBlock().getRelative(0, -1, 1));
			undoBlocks.add(origLoc.getBlock().getRelative(1, -1, 1));
			undoBlocks.add(origLoc.getBlock().getRelative(-1, -1, 1));
		}
		iter = undoBlocks.listIterator();
		
		while (iter.hasNext()) {
			block = iter.next();
			
			// Only ICE reverts, so a block that was never water but was ice becomes water as well.
			if(block.getType() == Material.ICE) {
				block.setType(Material.WATER);
			}
		}
	}
	
	@Override
	public void onPlayerQuit(PlayerQuitEvent event) {
		// An active player always got a timer from onCommand, so remove returns one to cancel; ice
		// under a quitting player is not thawed.
		if(plugin.isActive(event.getPlayer())) {
			plugin.togglePluginState(event.getPlayer());
			plugin.timers.remove(event.getPlayer()).cancel();
		}
	}
}
