package org.bukkit;

/**
 * Stand-in for Bukkit's Material: the 1.12 materials that the plugin and its config use.
 */
public enum Material {
	AIR, COMPASS, EMERALD, SKULL_ITEM, STAINED_GLASS_PANE
}
