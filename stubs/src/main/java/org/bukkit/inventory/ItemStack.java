// Stand-in for the Bukkit API: a stack of items, equal to another of the same type, amount and display name.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	final Material type;
	final int amount;
	String displayName;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && type == ((ItemStack) other).type && amount == ((ItemStack) other).amount
				&& Objects.equals(displayName, ((ItemStack) other).displayName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, displayName);
	}

	@Override
	public String toString() {
		return type + " \"" + Objects.toString(displayName, "") + "\"";
	}
}
