// Stand-in for the Bukkit API: what a player has open, a menu (top) above their own inventory (bottom).
package org.bukkit.inventory;

public class InventoryView {

	final Inventory top;
	final Inventory bottom;

	public InventoryView(Inventory top, Inventory bottom) {
		this.top = top;
		this.bottom = bottom;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return bottom;
	}

	public String getTitle() {
		return top.title;
	}
}
