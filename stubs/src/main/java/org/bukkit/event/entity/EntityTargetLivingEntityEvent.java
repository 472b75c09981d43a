// Stand-in for the Bukkit API: a mob about to target an entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityTargetLivingEntityEvent extends Event {

	final Entity target;

	public EntityTargetLivingEntityEvent(Entity target) {
		super(null);
		this.target = target;
	}

	public Entity getTarget() {
		return target;
	}
}
