package ru.tehkode.permissions.bukkit;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

/**
 * Stand-in for PermissionsEx: gives a player's PermissionUser.
 */
public class PermissionsEx {
	
	public static PermissionUser getUser(Player player) {
		return new PermissionUser(player.getName());
	}
	
}
