/*
 * Collects a display name and lore lines on one stack's meta. build() writes the lore and meta
 * back onto the stack and returns that same stack, so it must come after every setName and
 * addLore.
 */
package minomex.smcJoin.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds one menu item: its material and data, display name and lore lines.
 */
public class ItemUtil {
	
	private ItemStack item;
	private ItemMeta meta;
	private List<String> lore = new ArrayList<>();
	
	public ItemUtil(Material material, byte data) {
		item = new ItemStack(material, 1, data);
		meta = item.getItemMeta();
	}
	
	public ItemUtil setName(String name) {
		meta.setDisplayName(name);
		return this;
	}
	
	public ItemUtil addLore(String line) {
		lore.add(line);
		return this;
	}
	
	public ItemStack build() {
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
}
