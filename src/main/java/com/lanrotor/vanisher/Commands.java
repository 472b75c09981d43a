/*
 * Handles the vanish command for players and the console. With no argument, a player with the use
 * permission toggles their own vanish. An argument of reload reloads the config, and any other
 * argument is taken as the name of an online player whose vanish state is toggled. Every
 * permission name and message comes from the cached config field, which reload replaces. The
 * console takes the same branches without permission checks and prints its replies to standard
 * output.
 */
package com.lanrotor.vanisher;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	/**
	 * Captured when the executor is built and read again after each reload; every permission name
	 * and message below is read from this object.
	 */
	YamlConfiguration config = (YamlConfiguration) Main.getInstance().getConfig();

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (args.length > 0) {
				// Reload is tested first and without regard to case, so reload or RELOAD never
				// reaches the player lookup.
				if (args[0].equalsIgnoreCase("reload")) {
					if (player.hasPermission(config.getString("reload-perms"))) {
						Main.getInstance().reloadConfig();
						// Re-read after reloadConfig so that this reply and later checks use the
						// new values rather than the old object.
						config = (YamlConfiguration) Main.getInstance().getConfig();
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("reload-sucess")));
					} else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',
								config.getString("reload-no-perms")));
					}
				} else {
					if (player.hasPermission(config.getString("use-other-perms"))) {
						// Bukkit looks the name up among online players and returns null when none
						// matches.
						Player target = Bukkit.getPlayer(args[0]);
						if (target != null) {
							if (Checker.isPlayerVanished(target.getUniqueId())) {
								Checker.unvanishPlayer(target.getUniqueId());
								// The %player% placeholder is filled after the colour codes are
								// translated, so the name itself is not colour-translated.
								player.sendMessage(
										ChatColor.translateAlternateColorCodes('&', config.getString("unvanished-other"))
												.replaceAll("%player%", target.getName()));
							} else {
								Checker.vanishPlayer(target.getUniqueId());
								player.sendMessage(
										ChatColor.translateAlternateColorCodes('&', config.getString("vanished-other"))
												.replaceAll("%player%", target.getName()));
							}
						} else {
							// With no player found, the raw argument fills the placeholder.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&',
									config.getString("vanished-other-not-found")).replaceAll("%player%", args[0]));
						}
					} else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',
								config.getString("vanish-no-perms")));
					}
				}
			} else {
				if (player.hasPermission(config.getString("use-perms"))) {
					if (!Checker.isPlayerVanished(player.getUniqueId())) {
						Checker.vanishPlayer(player.getUniqueId());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("vanished")));
						// Creatures within 30 blocks on each axis that already target the player
						// drop that target, since vanishPlayer leaves existing targets alone. This
						// runs only on self-vanish, not in the by-name branch.
						for (Entity entity : player.getNearbyEntities(30, 30, 30)) {
							if (entity instanceof Creature) {
								Creature creature = (Creature) entity;
								// getTarget is null for a creature with no target, so it is
								// checked before equals.
								if (creature.getTarget() != null) {
									if (creature.getTarget().equals(player)) {
										creature.setTarget(null);
									}
								}
							}
						}
						// Each bypass holder is shown every vanished player who is online, not just
						// the one vanished now.
						for (Player bypassable : Bukkit.getOnlinePlayers()) {
							if (bypassable.hasPermission(config.getString("bypass-perms"))) {
								for (UUID uuid : Checker.getVanishedPlayers()) {
									Player vanished = Bukkit.getPlayer(uuid);
									// getPlayer by UUID returns null for someone not online, so
									// listed players who have left are skipped.
									if (vanished != null) {
										bypassable.showPlayer(vanished);
									}
								}
							}
						}
						// In Bukkit, returning false makes the server send the command's usage
						// text from plugin.yml, so handled commands return true.
						return true;
					} else {
						Checker.unvanishPlayer(player.getUniqueId());
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("unvanished")));
					}
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("vanish-no-perms")));
				}
			}
		} else {
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("reload")) {
					// The console reloads without any permission check.
					Main.getInstance().reloadConfig();
					config = (YamlConfiguration) Main.getInstance().getConfig();
					// The reply goes to standard output rather than to a sender.
					System.out.println(
							ChatColor.translateAlternateColorCodes('&', config.getString("reload-sucess")));
				} else {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						if (Checker.isPlayerVanished(target.getUniqueId())) {
							Checker.unvanishPlayer(target.getUniqueId());
							System.out.println(
									ChatColor.translateAlternateColorCodes('&', config.getString("unvanished-other"))
											.replaceAll("%player%", target.getName()));
						} else {
							Checker.vanishPlayer(target.getUniqueId());
							System.out.println(
									ChatColor.translateAlternateColorCodes('&', config.getString("vanished-other"))
											.replaceAll("%player%", target.getName()));
						}
					} else {
						System.out
								.println(ChatColor.translateAlternateColorCodes('&',
										config.getString("vanished-other-not-found")).replaceAll("%player%", args[0]));
					}
				}
			} else {
				// Printed only when the console gives no argument.
				System.out.println(ChatColor.translateAlternateColorCodes('&', config.getString("console-block")));
			}
		}
		return true;
	}
}
