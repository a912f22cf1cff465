/*
 * Checks that the sender is a player, that the one argument is a digit from 1 to 7 and that the
 * sender holds that message's permission, then writes the chosen config key under players.<name>
 * and saves. Every branch returns true, so Bukkit never adds its usage text.
 */
package minomex.smcJoin.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import minomex.smcJoin.Main;

/**
 * /selectmessage N stores the broadcast key of message N under players.<name>, where JoinMessage
 * reads it.
 */
public class SelectMessage implements CommandExecutor {
	
	private static final String[] KEYS = {"one", "two", "three", "four", "five", "six", "seven"};
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.instance.getConfig().getString("error_1"));
			return true;
		}
		if(args.length != 1 || !args[0].matches("[1-7]")) {
			sender.sendMessage(Main.instance.getConfig().getString("help"));
			return true;
		}
		if(!sender.hasPermission("smcjoin.message" + args[0])) {
			sender.sendMessage(Main.instance.getConfig().getString("no_perms"));
			return true;
		}
		// For /selectmessage 3, index 2 gives "three", so players.Steve becomes
		// broadcast.message_three.
		Main.instance.getConfig().set("players." + sender.getName(), "broadcast.message_" + KEYS[Integer.parseInt(args[0]) - 1]);
		Main.instance.saveConfig();
		return true;
	}
	
}
