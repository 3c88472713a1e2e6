/*
 * On respawn, moves the respawn point to coordinates stored in the config under Spawn, keyed by
 * the name of the world the player is in. With no Spawn section or no matching world key, the
 * server's own respawn location is kept.
 */
package joinevent.join.events;

import java.util.Set;

import joinevent.join.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnTeleport implements Listener {

	private main plugin;

	public RespawnTeleport(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void respawn(PlayerRespawnEvent event) {
		FileConfiguration config = plugin.getConfig();
		Player jugador = event.getPlayer();
		// This is the player's world when the event fires, and it is compared with the config keys
		// by exact, case-sensitive name.
		String world = jugador.getWorld().getName();
		if (config.contains("Spawn")) {
			// With false, only the direct children of Spawn are returned, meaning the world names
			// and not their x, y and z entries.
			Set<String> worlds = config.getConfigurationSection("Spawn").getKeys(false);

			for (String key : worlds) {

				if (world.equals(key)) {
					// Values are stored as strings and parsed here, so "64.5" becomes 64.5. A
					// missing entry passes null and throws, and a non-numeric entry throws
					// NumberFormatException.
					double x = Double.valueOf(config.getString("Spawn." + key + ".x"));
					double y = Double.valueOf(config.getString("Spawn." + key + ".y"));
					double z = Double.valueOf(config.getString("Spawn." + key + ".z"));
					float yaw = Float.valueOf(config.getString("Spawn." + key + ".yaw"));
					float pitch = Float.valueOf(config.getString("Spawn." + key + ".pitch"));
					Location l = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
					event.setRespawnLocation(l);
					// Stops at the first matching world, so the rest of the keys are not checked.
					return;
				}

			}
		}
	}

}
