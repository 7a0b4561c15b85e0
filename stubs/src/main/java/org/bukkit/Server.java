// Stand-in for a Minecraft server: it loads a plug-in, dispatches typed commands to it and fires events.
// Its main is a console start for one player on a sea; see README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, JavaPlugin> commands = new HashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Reads plugin.yml from the loader, creates its main class, takes its commands and enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description);
		for (String label : description.getCommands()) {
			commands.put(label, plugin);
		}
		plugin.onEnable();
		return plugin;
	}

	/** Hands a line such as "/ww on" to the plug-in that declares its label; false when none does. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").trim().split("\\s+");
		JavaPlugin plugin = commands.get(words[0]);
		return plugin != null && plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Loads the plug-in jar args[0] and runs the lines of standard input for one player. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		World world = new World();
		for (int x = -30; x <= 30; x++) {
			for (int z = -30; z <= 30; z++) {
				world.setTypeAt(x, 63, z, z == 2 ? Material.WATER : x == 1 && z == -1 ? Material.STONE : Material.STATIONARY_WATER);
			}
		}
		Player player = new Player("Steve", new Location(world, 0.5, 64, 0.5));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			Location loc = player.getLocation();
			switch (words[0]) {
				case "move" -> {
					Location to = new Location(world, loc.getX() + Double.parseDouble(words[1]),
							loc.getY() + Double.parseDouble(words[2]), loc.getZ() + Double.parseDouble(words[3]));
					server.getPluginManager().callEvent(new PlayerMoveEvent(player, to));
					player.teleport(to);
				}
				case "food" -> player.setFoodLevel(Integer.parseInt(words[1]));
				case "wait" -> Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
				case "quit" -> server.getPluginManager().callEvent(new PlayerQuitEvent(player));
				default -> server.dispatchCommand(player, line);
			}
			loc = player.getLocation();
			System.out.println("food " + player.getFoodLevel() + " at " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
			for (int dz = -2; dz <= 2; dz++) {
				StringBuilder row = new StringBuilder();
				for (int dx = -2; dx <= 2; dx++) {
					row.append(" #~=*".charAt(loc.getBlock().getRelative(dx, -1, dz).getType().ordinal()));
				}
				System.out.println(row);
			}
		}
		plugin.onDisable();
		System.exit(0);
	}
}
