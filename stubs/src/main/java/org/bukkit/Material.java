// Stand-in for Bukkit's Material: the kinds of block that the plug-in and the stand-in world use.
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, STATIONARY_WATER, ICE
}
