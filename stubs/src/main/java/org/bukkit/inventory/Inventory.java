// Stand-in for the Bukkit API: a titled inventory of numbered slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	final ItemStack[] items;
	final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		System.arraycopy(contents, 0, items, 0, items.length);
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/**
	 * Puts the item into the first empty slot.
	 */
	public void addItem(ItemStack item) {
		int slot = Arrays.asList(items).indexOf(null);
		if (slot >= 0) {
			items[slot] = item;
		}
	}

	/**
	 * Takes every stack equal to the item.
	 */
	public void remove(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			if (item.equals(items[slot])) {
				items[slot] = null;
			}
		}
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(items).contains(item);
	}

	/**
	 * The filled slots, each as " SLOT=MATERIAL "name"".
	 */
	@Override
	public String toString() {
		String text = "";
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text += " " + slot + "=" + items[slot];
			}
		}
		return text;
	}
}
