package me.elbefen.WaterWalk;

import java.util.TimerTask;

import org.bukkit.entity.Player;

public class WaterWalkTimer extends TimerTask {
	public static WaterWalk plugin;
	private Player player;
	
	public WaterWalkTimer(WaterWalk instance, Player player) {
		plugin = instance; 
		this.player = player;
	}
	
	/**
	 * Takes one food point per run. At or below MIN_FOODLEVEL (e.g. 7 to 6) it deactivates, thaws
	 * the ice and stops its timer.
	 */
	public void run() {
		player.setFoodLevel(player.getFoodLevel() - 1);
		if (player.getFoodLevel() <= plugin.MIN_FOODLEVEL) {
			plugin.togglePluginState(player);
			
			//alle Eisblöcke um Spieler entfernen
			plugin.removeBlocksOnDeactivate(player);
			
			plugin.timers.get(player).cancel();
		}
	}
}
