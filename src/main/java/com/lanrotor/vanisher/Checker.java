/*
 * Tracks which players are vanished and carries out vanish and unvanish. vanishPlayer saves and
 * clears the inventory through InventoryStuff, records the game mode and turns off entity
 * collision. It then has VanishItems.createInv rebuild the shared menu items, places them, and
 * hides the player from online players who lack the bypass permission. unvanishPlayer restores the
 * inventory, mode and collision and shows the player to everyone. setItemsSpect and setItemsOther
 * swap between the four mode buckets and the single opener when the mode changes.
 */
package com.lanrotor.vanisher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Checker {

	/**
	 * Shared by every class. A UUID is added on each vanishPlayer call, and callers check
	 * isPlayerVanished first.
	 */
	static ArrayList<UUID> vanishedPlayers = new ArrayList<UUID>();

	/**
	 * Filled by VanishItems.createInv and null until the first vanish. VanishItems matches clicked
	 * items against these with equals.
	 */
	static ItemStack opener = null;
	static ItemStack cr = null;
	static ItemStack sp = null;
	static ItemStack su = null;
	static ItemStack ad = null;

	/**
	 * Keyed by player UUID: the game mode each player had when vanishing, which unvanish restores.
	 */
	static Map<UUID, GameMode> currentPlayerGameMode = new HashMap<UUID, GameMode>();

	public static boolean isPlayerVanished(UUID playerUUID) {
		return (vanishedPlayers.contains(playerUUID));
	}

	@SuppressWarnings("deprecation")
	public static void vanishPlayer(UUID playerUUID) {
		vanishedPlayers.add(playerUUID);
		Player player = Bukkit.getPlayer(playerUUID);
		// Runs before any items are placed, because saving empties the inventory and would
		// otherwise store the menu items too.
		InventoryStuff.savePlayerInventory(player);
		currentPlayerGameMode.put(playerUUID, player.getGameMode());
		player.spigot().setCollidesWithEntities(false);
		// Rebuilds the static item fields from the current config; the setItem and addItem calls
		// below need them set.
		VanishItems.createInv(player);
		// Spectators get the four buckets in fixed slots 22, 30, 31 and 32; any other mode gets
		// only the opener in the first free slot.
		if (player.getGameMode() == GameMode.SPECTATOR) {
			player.getInventory().setItem(22, cr);
			player.getInventory().setItem(30, sp);
			player.getInventory().setItem(31, su);
			player.getInventory().setItem(32, ad);
		} else {
			player.getInventory().addItem(opener);
		}

		for (Player con : Bukkit.getOnlinePlayers()) {
			if (con.hasPermission(Main.getInstance().getConfig().getString("bypass-perms"))) {
				// players with the bypass permission keep seeing the vanished player
			} else {
				con.hidePlayer(player);
			}
		}
	}

	public static void unvanishPlayer(UUID playerUUID) {
		vanishedPlayers.remove(playerUUID);
		Player player = Bukkit.getPlayer(playerUUID);
		InventoryStuff.restorePlayerInventory(player);
		// Restores the mode recorded at vanish time; the map entry is left in place.
		player.setGameMode(currentPlayerGameMode.get(playerUUID));
		player.spigot().setCollidesWithEntities(true);
		player.getInventory().remove(opener);
		for (Player con : Bukkit.getOnlinePlayers()) {
			con.showPlayer(player);
		}
	}

	public static ArrayList<UUID> getVanishedPlayers() {
		return vanishedPlayers;
	}

	public static void setItemsSpect(Player player) {
		if (player.getInventory().contains(opener)) {
			player.getInventory().remove(opener);
		}
		player.getInventory().setItem(22, cr);
		player.getInventory().setItem(30, sp);
		player.getInventory().setItem(31, su);
		player.getInventory().setItem(32, ad);
	}

	/**
	 * Removes the buckets only when all four are present, then adds one opener either way.
	 */
	public static void setItemsOther(Player player) {
		if (player.getInventory().contains(cr)) {
			if (player.getInventory().contains(sp)) {
				if (player.getInventory().contains(su)) {
					if (player.getInventory().contains(ad)) {
						player.getInventory().remove(cr);
						player.getInventory().remove(sp);
						player.getInventory().remove(su);
						player.getInventory().remove(ad);
					}
				}
			}
		}
		player.getInventory().addItem(opener);
	}

}
