package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for Bukkit's ItemStack: a material with its data and meta.
 */
public class ItemStack {
	
	private final Material type;
	private final short damage;
	private ItemMeta meta = new ItemMeta();
	
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
	}
	
	public Material getType() {
		return type;
	}
	
	/**
	 * Gives the stack's own meta, where Bukkit gives a copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}
	
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
	
	@Override
	public String toString() {
		return type + ":" + damage + " " + meta;
	}
	
}
