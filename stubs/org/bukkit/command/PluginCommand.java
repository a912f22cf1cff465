package org.bukkit.command;

/**
 * Stand-in for Bukkit's PluginCommand: a plugin's command, run by the plugin unless another
 * executor is set.
 */
public class PluginCommand extends Command {
	
	private CommandExecutor executor;
	
	public PluginCommand(String name, CommandExecutor owner) {
		super(name);
		executor = owner;
	}
	
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
	
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
	
}
