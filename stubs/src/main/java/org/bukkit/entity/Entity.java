// Stand-in for the Bukkit API: an entity on the stand-in server, which has no positions.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class Entity {

	final EntityType type;
	final String name;

	public Entity(EntityType type, String name) {
		this.type = type;
		this.name = name;
	}

	public EntityType getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	/**
	 * Every other entity, as the stand-in has no positions.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>(Bukkit.getServer().getEntities());
		nearby.remove(this);
		return nearby;
	}
}
