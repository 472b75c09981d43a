// Stand-in for the Bukkit API: one entity hitting another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

/**
 * No damage amount or cause is kept, unlike Bukkit's event.
 */
public class EntityDamageByEntityEvent extends Event {

	final Entity damager;
	final Entity entity;

	public EntityDamageByEntityEvent(Entity damager, Entity entity) {
		super(null);
		this.damager = damager;
		this.entity = entity;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}
}
