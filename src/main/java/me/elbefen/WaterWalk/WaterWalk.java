/*
 * Lets each player switch on, with the "ww" or "waterwalk" command and the argument "on" or "off",
 * a mode in which water below them turns to ice as they move. Per-player state lives in the static
 * pluginEnabled map, and each active player owns a java.util.Timer in timers that runs
 * WaterWalkTimer every 7 seconds. onEnable hands move and quit events to WaterWalkPlayerListener,
 * which reads the mode through isActive. Turning the mode off thaws the 3x3 area under the player
 * and cancels their timer.
 */
package me.elbefen.WaterWalk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Timer;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
* WaterWalk for Bukkit
*/
public class WaterWalk extends JavaPlugin {
	public static WaterWalk plugin;
	public final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Receives this plugin so the listener can call isActive and togglePluginState and reach
	 * timers.
	 */
	private WaterWalkPlayerListener playerListener = new WaterWalkPlayerListener(this);
	/**
	 * A missing key means inactive; togglePluginState adds or flips the entry and never removes
	 * it.
	 */
	public static HashMap<Player, Boolean> pluginEnabled = new HashMap<Player, Boolean>();
	/**
	 * Holds one Timer per activated player, put on "on" and removed and cancelled on "off" or on
	 * quit.
	 */
	public HashMap<Player, Timer> timers = new HashMap<Player, Timer>();
	
	/**
	 * Shared threshold: food at or below 6 blocks activation, and WaterWalkTimer uses it to switch
	 * the mode off.
	 */
	public final int MIN_FOODLEVEL = 6;
	
	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.log.info(pdfFile.getName() + " " + pdfFile.getVersion() + " is enabled.");
		
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_MOVE, this.playerListener,Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_QUIT, this.playerListener,Event.Priority.Normal, this);
	}
	
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.log.info(pdfFile.getName() + " " + pdfFile.getVersion() + " is disabled.");
		// Cancelling every timer stops further WaterWalkTimer runs once the plugin is disabled.
		for (Timer timer : timers.values()) {
			timer.cancel();
		}
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes Bukkit show the command's usage text.
		if (!(sender instanceof Player) || args.length == 0) {
			return false;
		}
		Player player = (Player) sender;
		
		// The isActive guard makes "on" while already active do nothing except return true.
		if( ((label.equalsIgnoreCase("ww") && (args[0].equalsIgnoreCase("on"))) || 
				(label.equalsIgnoreCase("waterwalk") && (args[0].equalsIgnoreCase("on")))) &&
				(isActive(player) == false) ) {
			
			// Food 6 is refused and food 7 is accepted.
			if(player.getFoodLevel() <= MIN_FOODLEVEL) {
				player.sendMessage(ChatColor.RED + " Your hunger bar is too low!");
			}
			else if(player.getLocation().getY() < 11) {
				player.sendMessage(ChatColor.RED + " You are too deep to activate WaterWalk");
			}
			else {
				togglePluginState(player);
				
				//Timer
				Timer timer = new Timer();
				timers.put(player, timer);
				// The first run comes after 7000 ms, then one every 7000 ms; starting at food 20,
				// the 14th run reaches 6 and ends the mode after about 98 seconds.
				timer.schedule(new WaterWalkTimer(this, player), 7000, 7000);
			}
			
		}
		// This is a separate if: after a successful "on", args[0] is still "on", so this branch
		// cannot also fire.
		if ( ((label.equalsIgnoreCase("ww") && (args[0].equalsIgnoreCase("off"))) || 
				(label.equalsIgnoreCase("waterwalk") && (args[0].equalsIgnoreCase("off")))) &&
				(isActive(player) == true) ) {
				
			//alle Eisblöcke um Spieler entfernen
			removeBlocksOnDeactivate(player);
			
			togglePluginState(player);
			
			//Timer beenden!
			timers.remove(player).cancel();
		}
		
		// Any "on" or "off" counts as handled even when nothing changed; other arguments return
		// false.
		return args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("off"); 
	}
	
	/**
	 * Turns ice back into water only in the 3x3 layer one block below the player's current
	 * position, so ice left elsewhere stays.
	 */
	public void removeBlocksOnDeactivate(Player player) {
		Location origLoc = player.getLocation();
		World world = player.getWorld();
		ArrayList<Location> locWater = new ArrayList<Location>();
		Block block = null;

		locWater.add(new Location(world, origLoc.getX() + 1, origLoc.getY() - 1, origLoc.getZ()));
		locWater.add(new Location(world, origLoc.getX() + 1, origLoc.getY() - 1, origLoc.getZ() + 1));
		locWater.add(new Location(world, origLoc.getX() + 1, origLoc.getY() - 1, origLoc.getZ() - 1));
		locWater.add(new Location(world, origLoc.getX() - 1, origLoc.getY() - 1, origLoc.getZ()));
		locWater.add(new Location(world, origLoc.getX() - 1, origLoc.getY() - 1, origLoc.getZ() + 1));
		locWater.add(new Location(world, origLoc.getX() - 1, origLoc.getY() - 1, origLoc.getZ() - 1));
		locWater.add(new Location(world, origLoc.getX(), origLoc.getY() - 1, origLoc.getZ() + 1));
		locWater.add(new Location(world, origLoc.getX(), origLoc.getY() - 1, origLoc.getZ() - 1));
		locWater.add(new Location(world, origLoc.getX(), origLoc.getY() - 1, origLoc.getZ()));
		
		ListIterator<Location> iter = locWater.listIterator();
		while (iter.hasNext()) {
			Location nextLoc = iter.next();
			block = world.getBlockAt(nextLoc);

			// Every ICE block here becomes WATER, including ice the mode did not create.
			if(block.getType() == Material.ICE) {
				block.setType(Material.WATER);
			}
		}
	}
	
	/**
	 * A player with no entry counts as off, so their first toggle always activates.
	 */
	public void togglePluginState(Player player) {
		if(pluginEnabled.containsKey(player)) {
			
			if(pluginEnabled.get(player)) {
				pluginEnabled.put(player, false);
				player.sendMessage(ChatColor.GOLD + "WaterWalk deactivated");
			}
			else {
				pluginEnabled.put(player, true);
				player.sendMessage(ChatColor.GOLD + "WaterWalk activated");
			}
			
		}
		else {
			pluginEnabled.put(player, true);
			player.sendMessage(ChatColor.GOLD + "WaterWalk activated");
		}	
	}
	
	public Boolean isActive(Player player) {
		if(pluginEnabled.containsKey(player)) {
			return pluginEnabled.get(player);
		}
		else {
			return false;
		}
	}
}
