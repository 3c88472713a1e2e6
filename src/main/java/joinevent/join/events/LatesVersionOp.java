/*
 * Listens for player joins and, when an operator joins while the running version differs from the
 * latest version the plugin holds, sends that player the newer version number and a download page.
 * Every other join, including each non-operator join, instead writes a no-update line to the
 * server console.
 */
package joinevent.join.events;

import joinevent.join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class LatesVersionOp implements Listener {

	private main plugin;

	public LatesVersionOp(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {

		Player player = event.getPlayer();

		// Only operators are told about an available update
		if (!player.isOp() || plugin.getVersion().equals(plugin.getLatestVersion())) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.name + " &c&lNo other update available"));
		} else {
			// The version shown comes from the plugin's LatestVersion field, not from the
			// getLatestVersion call used in the check above.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.name + " &c&lThere is a new version available. " + "&3&l(" + "&b&l" + plugin.LatestVersion
							+ "&3&l)"));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name
					+ " &c&lYou can download it at: https://www.spigotmc.org/resources/joinevents.104583/history"));
		}

	}
}
