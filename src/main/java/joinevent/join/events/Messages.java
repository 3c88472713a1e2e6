/*
 * Replaces the server's join and quit broadcasts with texts read from the plugin config on every
 * event. Each text has %player% swapped for the player's name and its & colour codes translated.
 */
package joinevent.join.events;

import joinevent.join.main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Messages implements Listener {

	private main plugin;

	public Messages(main plugin) {
		this.plugin = plugin;
	}

	/**
	 * HIGHEST priority runs after lower-priority listeners, so this quit message overrides any
	 * they set.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void exitMessages(PlayerQuitEvent event) {
		FileConfiguration config = plugin.getConfig();
		Player jugador = event.getPlayer();
		String prefix = "Welcome-messages.message-exit";
		// If the config key is absent, getString returns null and replace throws, so the quit
		// message is left unchanged.
		String exit = ChatColor.translateAlternateColorCodes('&',
				config.getString(prefix).replace("%player%", jugador.getName()));
		event.setQuitMessage(exit);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void joinMessages(PlayerJoinEvent event) {
		FileConfiguration config = plugin.getConfig();
		Player jugador = event.getPlayer();
		String prefix = "Welcome-messages.message-join";
		// For a player named Steve and a configured "&e%player% joined", this gives "Steve joined"
		// in yellow.
		String join = ChatColor.translateAlternateColorCodes('&',
				config.getString(prefix).replace("%player%", jugador.getName()));
		event.setJoinMessage(join);

	}

}
