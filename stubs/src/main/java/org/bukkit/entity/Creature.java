// Stand-in for the Bukkit API: a mob that targets another entity, printing each change of target.
package org.bukkit.entity;

public class Creature extends Entity {

	Entity target;

	public Creature(EntityType type, String name) {
		super(type, name);
	}

	public Entity getTarget() {
		return target;
	}

	public void setTarget(Entity target) {
		if (target != this.target) {
			this.target = target;
			System.out.println(name + " targets " + (target == null ? "nobody" : target.getName()));
		}
	}
}
