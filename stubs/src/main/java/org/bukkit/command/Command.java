// Stand-in for Bukkit's Command: what the server hands to onCommand; the plug-in reads nothing from it.
package org.bukkit.command;

public class Command {
}
