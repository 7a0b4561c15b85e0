// Stand-in for the old Bukkit PluginManager: listeners registered by event type, and events handed to them.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Ignores priority and plugin and calls listeners in registration order, whereas old Bukkit orders
 * them by priority.
 */
public class PluginManager {
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
			if (event instanceof PlayerMoveEvent move) {
				((PlayerListener) listener).onPlayerMove(move);
			} else if (event instanceof PlayerQuitEvent quit) {
				((PlayerListener) listener).onPlayerQuit(quit);
			}
		}
	}
}
