/*
 * Event handlers that keep vanished players out of play. Players who join are hidden from vanished
 * players unless they hold the bypass permission, and vanished players cannot pick up or drop
 * items. Hits between two players are cancelled when either is vanished, and creatures cannot
 * newly target a vanished player. Every handler reads Checker's vanished list, so the list is the
 * only state the handlers share.
 */
package com.lanrotor.vanisher;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Listeners implements Listener {

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// A joining player gets hidden from every vanished player unless they hold the bypass
		// permission, in which case they are shown; vanished players who have left are skipped.
		for (UUID uuid : Checker.getVanishedPlayers()) {
			Player vanishedPlayer = Bukkit.getPlayer(uuid);
			Player joinedPlayer = e.getPlayer();
			if (Checker.getVanishedPlayers().isEmpty()) {
				return;
			} 
			if (vanishedPlayer == null) {
				continue;
			}
				if (!joinedPlayer.hasPermission(Main.getInstance().getConfig().getString("bypass-perms"))) {
					joinedPlayer.hidePlayer(vanishedPlayer);
				} else {
					joinedPlayer.showPlayer(vanishedPlayer);
				}
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		// The inventory of a vanished player holds the menu items, so pickups are cancelled to
		// keep other items out of it.
		Player player = e.getPlayer();
		if (Checker.isPlayerVanished(player.getUniqueId())) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Dropping is cancelled, so the menu items cannot be thrown out.
		Player player = e.getPlayer();
		if (Checker.isPlayerVanished(player.getUniqueId())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		if (e.getEntityType().equals(EntityType.PLAYER)) {
			// Only a damager whose type is player is checked; any other damager, such as a mob,
			// passes through.
			if (e.getDamager().getType().equals(EntityType.PLAYER)) {
				// The casts rely on the EntityType checks above.
				Player player = (Player) e.getDamager();
				if (Checker.isPlayerVanished(player.getUniqueId())) {
					e.setCancelled(true);
					return;
				} else {
					Player player2 = (Player) e.getEntity();
					if (Checker.isPlayerVanished(player2.getUniqueId())) {
						e.setCancelled(true);
						return;
					}
				}
			}
		}
	}

	@EventHandler
	public void onTarget(EntityTargetLivingEntityEvent e) {
		if (e.getTarget() instanceof Player) {
			Player player = (Player) e.getTarget();
			if (!e.getTarget().equals(player)) {
				return;
			}
			// Cancelling stops a new target from being set; targets that already exist are cleared
			// in Commands on self-vanish.
			if (Checker.isPlayerVanished(player.getUniqueId())) {
				e.setCancelled(true);
			}
		}
	}

}
