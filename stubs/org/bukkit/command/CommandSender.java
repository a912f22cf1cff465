package org.bukkit.command;

import java.util.Set;

/**
 * Stand-in for Bukkit's CommandSender: prints what it is sent. Without a permission set it holds
 * every permission, as the console does.
 */
public class CommandSender {
	
	private final String name;
	private final Set<String> permissions;
	
	public CommandSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}
	
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
	
}
