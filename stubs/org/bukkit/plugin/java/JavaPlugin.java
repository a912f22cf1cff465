package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for Bukkit's JavaPlugin: its config is plugins/<name>/config.yml, and it runs its own
 * commands unless they are given another executor.
 */
public class JavaPlugin implements CommandExecutor {
	
	private String name;
	private FileConfiguration config;
	
	/** Called by the stand-in server with the name from plugin.yml. */
	public void init(String name) {
		this.name = name;
	}
	
	public void onEnable() {
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	
	public File getDataFolder() {
		return new File("plugins", name);
	}
	
	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}
	
	public void reloadConfig() {
		config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
	}
	
	public void saveConfig() {
		getConfig().save(new File(getDataFolder(), "config.yml"));
	}
	
	/** Copies the bundled config.yml only when there is no config file yet. */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if(!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
	
}
