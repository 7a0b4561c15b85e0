// Stand-in for Bukkit's Listener: what the PluginManager registers.
package org.bukkit.event;

public interface Listener {
}
