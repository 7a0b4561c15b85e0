// Stand-in for Bukkit's World: the blocks by position, AIR where none was set; safe to change from any thread.
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Material> blocks = new ConcurrentHashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Block getBlockAt(Location loc) {
		return getBlockAt((int) Math.floor(loc.getX()), (int) Math.floor(loc.getY()), (int) Math.floor(loc.getZ()));
	}

	public Material getTypeAt(int x, int y, int z) {
		return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
	}

	public void setTypeAt(int x, int y, int z, Material type) {
		blocks.put(List.of(x, y, z), type);
	}
}
