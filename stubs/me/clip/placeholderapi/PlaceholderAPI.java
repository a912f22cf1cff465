package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI: resolves %player_name% and leaves the rest of the text as it is.
 */
public class PlaceholderAPI {
	
	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.getName());
	}
	
}
