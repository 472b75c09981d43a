// Stand-in for the Bukkit API: the few item types that the plugin and the console use.
package org.bukkit;

public enum Material {
	BUCKET, WATER_BUCKET, LAVA_BUCKET, MILK_BUCKET, COMPASS, STONE, DIRT, IRON_HELMET;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
