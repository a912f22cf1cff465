package ru.tehkode.permissions;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for PermissionsEx's PermissionUser: the prefix is users.<name>.options.prefix in
 * plugins/PermissionsEx/permissions.yml, empty when there is none.
 */
public class PermissionUser {
	
	private final String name;
	
	public PermissionUser(String name) {
		this.name = name;
	}
	
	public String getPrefix() {
		String prefix = new FileConfiguration(new File("plugins/PermissionsEx/permissions.yml")).getString("users." + name + ".options.prefix");
		return prefix == null ? "" : prefix;
	}
	
}
