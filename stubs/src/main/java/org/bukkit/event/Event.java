// Stand-in for the old Bukkit Event: each event has a type, by which listeners are registered.
package org.bukkit.event;

public abstract class Event {
	public enum Type { PLAYER_MOVE, PLAYER_QUIT }

	public enum Priority { Normal }

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}
}
