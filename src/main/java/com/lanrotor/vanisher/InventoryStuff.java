/*
 * Keeps each vanished player's inventory contents and armor in two UUID-keyed maps so they can be
 * put back on unvanish. savePlayerInventory stores both arrays and then empties the inventory and
 * armor slots; restorePlayerInventory writes back whatever is stored. Each save overwrites the
 * player's entries, and a restore leaves them in the maps.
 */
package com.lanrotor.vanisher;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryStuff {

	static Map<UUID, ItemStack[]> items = new HashMap<UUID, ItemStack[]>();
	static Map<UUID, ItemStack[]> armor = new HashMap<UUID, ItemStack[]>();

	public static void savePlayerInventory(Player player) {
		ItemStack[] playerItems = player.getInventory().getContents();
		ItemStack[] playerArmor = player.getInventory().getArmorContents();
		items.put(player.getUniqueId(), playerItems);
		armor.put(player.getUniqueId(), playerArmor);
		player.getInventory().clear();
		// Armor slots are emptied here, separately from clear.
		removePlayerArmor(player);
	}

	public static void restorePlayerInventory(Player player) {
		ItemStack[] playerItems = items.get(player.getUniqueId());
		ItemStack[] playerArmor = armor.get(player.getUniqueId());
		// A player with nothing saved keeps the current contents or armor unchanged.
		if (playerItems != null) {
			player.getInventory().setContents(playerItems);
		}
		if (playerArmor != null) {
			player.getInventory().setArmorContents(playerArmor);
		}
	}

	public static void removePlayerArmor(Player player) {
		player.getInventory().setHelmet(null);
		player.getInventory().setChestplate(null);
		player.getInventory().setLeggings(null);
		player.getInventory().setBoots(null);
	}

}
