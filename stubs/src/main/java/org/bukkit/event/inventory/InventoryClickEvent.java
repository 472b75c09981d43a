// Stand-in for the Bukkit API: a player clicking a slot of an inventory in their open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	final InventoryView view;
	final Inventory clicked;
	final int slot;

	public InventoryClickEvent(Player player, InventoryView view, Inventory clicked, int slot) {
		super(player);
		this.view = view;
		this.clicked = clicked;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return getPlayer();
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return clicked.getItem(slot);
	}
}
