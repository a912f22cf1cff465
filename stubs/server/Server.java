package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: enables the plugin that plugin.yml names, then reads console
 * lines: "join NAME [PERMISSION...]", "chat NAME TEXT", "click NAME SLOT", or a command run by
 * the console, which holds every permission.
 */
public class Server {
	
	private static final CommandSender console = new CommandSender("CONSOLE", null);
	private static final Map<String, Player> players = new HashMap<>();
	
	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			run(line);
		}
	}
	
	@SuppressWarnings("unchecked")
	public static void start() throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init((String) description.get("name"));
		Bukkit.pluginManager = new PluginManager();
		Bukkit.commands = new HashMap<>();
		for(String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			Bukkit.commands.put(name, new PluginCommand(name, plugin));
		}
		players.clear();
		plugin.onEnable();
	}
	
	/** Errors are printed, as a server logs them, and the server goes on. */
	public static void run(String line) {
		String[] words = line.split(" ");
		try {
			if(words[0].equals("join")) {
				// A repeated name just replaces the stored player and fires no quit event, whereas
				// a real server first kicks the player already online under that name.
				Player p = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
				players.put(p.getName(), p);
				// This default join text has no colour code, unlike the server's yellow one.
				PlayerJoinEvent e = new PlayerJoinEvent(p, p.getName() + " joined the game");
				Bukkit.getPluginManager().callEvent(e);
				System.out.println(e.getJoinMessage());
			}else if(words[0].equals("chat")) {
				players.get(words[1]).chat(line.split(" ", 3)[2]);
			}else if(words[0].equals("click")) {
				Player p = players.get(words[1]);
				InventoryClickEvent e = new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(words[2]));
				Bukkit.getPluginManager().callEvent(e);
				if(e.isCancelled()) {
					p.sendMessage("(click cancelled)");
				}
			}else {
				Bukkit.dispatchCommand(console, line);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
