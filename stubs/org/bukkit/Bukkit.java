package org.bukkit;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for Bukkit's static server access. The stand-in server (server.Server) sets its fields.
 */
public class Bukkit {
	
	public static PluginManager pluginManager;
	public static Map<String, PluginCommand> commands;
	
	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
	
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
	
	/** Runs "label arg..." as the sender; an unknown label is answered so. */
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
}
