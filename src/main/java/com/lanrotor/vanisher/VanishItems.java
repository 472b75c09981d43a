/*
 * Builds the vanish menu and acts on its use. createInv makes a nine-slot inventory titled from
 * config and builds the opener and four named buckets for creative, spectator, survival and
 * adventure. It stores them in Checker's static fields and puts the buckets in slots 0 to 3.
 * onClickItem opens the menu when a vanished player uses the opener, or switches mode when they
 * use a bucket. onClick handles clicks inside the menu by slot and clicks on buckets in the
 * player's own inventory by equality. The menu and items are static and rebuilt on each vanish, so
 * every vanished player shares the latest build.
 */
package com.lanrotor.vanisher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VanishItems implements Listener {

	/**
	 * One menu for all vanished players, replaced on each createInv call.
	 */
	static Inventory inv = null;

	public static void createInv(Player player) {
		inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&',
				Main.getInstance().getConfig().getString("vanish-inventory-name")));

		// Material.getMaterial returns null for an unknown name, so vanish-item must name a valid
		// material.
		ItemStack item = new ItemStack(
				Material.getMaterial(Main.getInstance().getConfig().getString("vanish-item")), 1);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				Main.getInstance().getConfig().getString("vanish-item-name")));
		item.setItemMeta(itemMeta);
		Checker.opener = item;

		ItemStack creative = new ItemStack(Material.LAVA_BUCKET, 1);
		ItemMeta creativeMeta = creative.getItemMeta();
		creativeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				Main.getInstance().getConfig().getString("vanish-creative")));
		creative.setItemMeta(creativeMeta);

		ItemStack spectator = new ItemStack(Material.WATER_BUCKET, 1);
		ItemMeta spectatorMeta = spectator.getItemMeta();
		spectatorMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				Main.getInstance().getConfig().getString("vanish-spectator")));
		spectator.setItemMeta(spectatorMeta);

		ItemStack survival = new ItemStack(Material.MILK_BUCKET, 1);
		ItemMeta survivalMeta = survival.getItemMeta();
		survivalMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				Main.getInstance().getConfig().getString("vanish-survival")));
		survival.setItemMeta(survivalMeta);

		ItemStack adventure = new ItemStack(Material.BUCKET, 1);
		ItemMeta adventureMeta = adventure.getItemMeta();
		adventureMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				Main.getInstance().getConfig().getString("vanish-adventure")));
		adventure.setItemMeta(adventureMeta);

		Checker.cr = creative;
		Checker.sp = spectator;
		Checker.su = survival;
		Checker.ad = adventure;
		inv.setItem(0, creative);
		inv.setItem(1, spectator);
		inv.setItem(2, survival);
		inv.setItem(3, adventure);
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		if (!Checker.isPlayerVanished(player.getUniqueId())) {
			return;
		}
		// The menu is recognised only by its title, compared after colour translation, so any
		// inventory whose title equals the configured name is treated as the menu.
		if (e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&',
				Main.getInstance().getConfig().getString("vanish-inventory-name")))) {
			// Only clicks in the menu itself are cancelled and read by slot; clicks in the
			// player's own inventory below it do nothing here.
			if (e.getClickedInventory() == e.getView().getTopInventory()) {
				e.setCancelled(true);
				// Slots 0 to 3 follow the order createInv filled them; other slots do nothing.
				// Only the spectator case rearranges the player's items.
				switch (e.getSlot()) {
					case 0:
						player.setGameMode(GameMode.CREATIVE);
						break;
					case 1:
						player.setGameMode(GameMode.SPECTATOR);
						Checker.setItemsSpect(player);
						break;
					case 2:
						player.setGameMode(GameMode.SURVIVAL);
						break;
					case 3:
						player.setGameMode(GameMode.ADVENTURE);
						break;
				}
			}
		} else {
			// Outside the menu, clicking a bucket in the player's own inventory switches mode.
			// ItemStack.equals compares type, amount and meta, so renamed or stacked copies do not
			// match.
			if (e.getClickedInventory() == e.getWhoClicked().getInventory()) {
				if (e.getCurrentItem() == null) {
					return;
				}
				if (e.getCurrentItem().equals(Checker.cr)) {
					player.setGameMode(GameMode.CREATIVE);
					// Leaving spectator this way removes the four buckets and gives back the
					// opener.
					Checker.setItemsOther(player);
					// Cancelled so the clicked bucket stays in its slot.
					e.setCancelled(true);
				} else if (e.getCurrentItem().equals(Checker.sp)) {
					player.setGameMode(GameMode.SPECTATOR);
					Checker.setItemsSpect(player);
					e.setCancelled(true);
				} else if (e.getCurrentItem().equals(Checker.su)) {
					player.setGameMode(GameMode.SURVIVAL);
					Checker.setItemsOther(player);
					e.setCancelled(true);
				} else if (e.getCurrentItem().equals(Checker.ad)) {
					player.setGameMode(GameMode.ADVENTURE);
					Checker.setItemsOther(player);
					e.setCancelled(true);
				} else {
					return;
				}
			}
		}
	}

	@EventHandler
	public void onClickItem(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		if (!Checker.isPlayerVanished(player.getUniqueId())) {
			return;
		}
		if (e.hasItem() == true) {
			// The opener opens the shared menu. A bucket switches mode directly without
			// rearranging items, unlike the same choice made in onClick.
			if (e.getItem().equals(Checker.opener)) {
				player.openInventory(inv);
			} else
				if (e.getItem().equals(Checker.cr)) {
					player.setGameMode(GameMode.CREATIVE);
				} else
					if (e.getItem().equals(Checker.sp)) {
						player.setGameMode(GameMode.SPECTATOR);
					} else
						if (e.getItem().equals(Checker.su)) {
							player.setGameMode(GameMode.SURVIVAL);
						} else
							if (e.getItem().equals(Checker.ad)) {
								player.setGameMode(GameMode.ADVENTURE);
							}
		} else return;
	}
}
