// Stand-in for the Bukkit API: the kinds of entity on the stand-in server.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE
}
