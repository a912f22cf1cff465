package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for Bukkit's Player: a player on the stand-in server. What they are shown is printed.
 */
public class Player extends CommandSender {
	
	private Inventory openInventory;
	
	public Player(String name, Set<String> permissions) {
		super(name, permissions);
	}
	
	/** A leading slash runs a command as this player, as a server does. */
	public void chat(String message) {
		if(message.startsWith("/")) {
			Bukkit.dispatchCommand(this, message.substring(1));
		}else {
			System.out.println("<" + getName() + "> " + message);
		}
	}
	
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("(title) " + title + " / " + subtitle);
	}
	
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage("(opens) " + inventory.getName() + ", " + inventory.getSize() + " slots");
		for(int i = 0; i < inventory.getSize(); i++) {
			if(inventory.getItem(i) != null) {
				sendMessage("(slot " + i + ") " + inventory.getItem(i));
			}
		}
	}
	
	public Inventory getOpenInventory() {
		return openInventory;
	}
	
	public void closeInventory() {
		openInventory = null;
		sendMessage("(closes the menu)");
	}
	
}
