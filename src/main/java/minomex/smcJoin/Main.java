/*
 * Plugin entry point: on enable it stores itself in the static instance that GUI reads the config
 * through, writes the default config, registers listeners and the selectmessage executor, and
 * handles the selectjoin and smcjoin commands.
 */
package minomex.smcJoin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import minomex.smcJoin.commands.SelectMessage;
import minomex.smcJoin.events.JoinMessage;

public class Main extends JavaPlugin{
	
	public static Main instance;
	
	@Override
	public void onEnable() {
		// Set first, because the listeners and executor registered below reach the config through
		// this field.
		instance = this;
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(new GUI(), this);
		Bukkit.getPluginManager().registerEvents(new JoinMessage(), this);
		Bukkit.getPluginCommand("selectmessage").setExecutor(new SelectMessage());
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("selectjoin")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(instance.getConfig().getString("error_1"));
				return true;
			}
			Player p = (Player)sender;
			GUI.openGUI(p);
		}
		if(cmd.getName().equalsIgnoreCase("smcjoin")) {
			if(args.length == 0) {
				sender.sendMessage(instance.getConfig().getString("help"));
			}else if(args.length == 1){
				if(args[0].equalsIgnoreCase("reload")) {
					if(sender.hasPermission("smcjoin.reload")) {
						// Sent before reloadConfig, so the confirmation text comes from the config
						// as it was before the reload.
						sender.sendMessage(instance.getConfig().getString("reloaded"));
						reloadConfig();
					}else {
						sender.sendMessage(instance.getConfig().getString("no_perms"));
					}
				}
			}else {
				sender.sendMessage(instance.getConfig().getString("help"));
			}
		}
		return true;
		
	}


}
