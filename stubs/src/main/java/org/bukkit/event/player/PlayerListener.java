// Stand-in for the old Bukkit PlayerListener: each handler does nothing until overridden.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerMove(PlayerMoveEvent event) {
	}

	public void onPlayerQuit(PlayerQuitEvent event) {
	}
}
