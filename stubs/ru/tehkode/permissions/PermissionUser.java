package ru.tehkode.permissions;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for PermissionsEx's PermissionUser: the prefix is users.<name>.options.prefix in
 * plugins/PermissionsEx/permissions.yml, empty when there is none.
 */
public class PermissionUser {
	
	private final String prefix;
	
	public PermissionUser(String name) {
		prefix = new FileConfiguration(new File("plugins/PermissionsEx/permissions.yml")).getString("users." + name + ".options.prefix");
	}
	
	public String getPrefix() {
		return prefix == null ? "" : prefix;
	}
	
}
