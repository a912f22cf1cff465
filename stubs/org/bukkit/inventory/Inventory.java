package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's Inventory: titled slots, an empty slot being null.
 */
public class Inventory {
	
	private final ItemStack[] items;
	private final String name;
	
	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public int getSize() {
		return items.length;
	}
	
	public ItemStack getItem(int slot) {
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
	
	/** Looks only at the stacks that are there, so AIR is never found. */
	public boolean contains(Material material) {
		for(ItemStack item : items) {
			if(item != null && item.getType() == material) {
				return true;
			}
		}
		return false;
	}
	
}
