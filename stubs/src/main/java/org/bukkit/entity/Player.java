// Stand-in for the Bukkit/Spigot API: an online player, printing what changes for them.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

	final UUID uuid = UUID.randomUUID();
	final Collection<String> permissions;
	final Set<Player> hidden = new HashSet<Player>();
	final PlayerInventory inventory = new PlayerInventory();
	GameMode gameMode = GameMode.SURVIVAL;
	boolean collides = true;
	InventoryView openView;

	public Player(String name, Collection<String> permissions) {
		super(EntityType.PLAYER, name);
		this.permissions = permissions;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	/**
	 * Only the names typed after join count here; a real server also grants operators and
	 * permission defaults.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		if (mode != gameMode) {
			gameMode = mode;
			System.out.println(name + " is now in " + mode);
		}
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public void hidePlayer(Player player) {
		if (player != this && hidden.add(player)) {
			System.out.println(name + " can no longer see " + player.getName());
		}
	}

	public void showPlayer(Player player) {
		if (hidden.remove(Objects.requireNonNull(player, "player"))) {
			System.out.println(name + " can see " + player.getName() + " again");
		}
	}

	public void openInventory(Inventory menu) {
		openView = new InventoryView(menu, inventory);
		System.out.println(name + " opened " + openView.getTitle() + ":" + menu);
	}

	/**
	 * The open menu, or the player's own crafting view when none is open.
	 */
	public InventoryView getOpenInventory() {
		return openView != null ? openView : new InventoryView(new Inventory(5, "Crafting"), inventory);
	}

	public void closeInventory() {
		// No InventoryCloseEvent is fired, unlike Bukkit, which fires one when it closes a
		// player's inventory.
		openView = null;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public boolean getCollidesWithEntities() {
			return collides;
		}

		public void setCollidesWithEntities(boolean collides) {
			Player.this.collides = collides;
		}
	}
}
