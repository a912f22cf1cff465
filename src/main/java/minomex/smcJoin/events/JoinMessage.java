package minomex.smcJoin.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

import minomex.smcJoin.Main;

/**
 * Announces a player with the broadcast message chosen through /selectmessage. Without a choice
 * the server's own join message stays.
 */
public class JoinMessage implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String key = Main.instance.getConfig().getString("players." + p.getName());
		if(key != null) {
			e.setJoinMessage(Main.instance.getConfig().getString(key).replace("%player%", PermissionsEx.getUser(p).getPrefix() + p.getName()));
		}
	}
	
}
