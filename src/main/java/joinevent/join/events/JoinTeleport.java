/*
 * On join, teleports the player to the spawn stored for the world they join in, if SetSpawn saved
 * one. It sends no message or sound.
 */
package joinevent.join.events;

import joinevent.join.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinTeleport implements Listener {

    private main plugin;

    public JoinTeleport(main plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void TeleportJoin(PlayerJoinEvent event){

        FileConfiguration config = plugin.getConfig();
        Player jugador =  event.getPlayer();
        String world = jugador.getWorld().getName();
        // If there is no Spawn section, or it has no key for the player's world, the player stays
        // where they joined.
        if (config.contains("Spawn")) {

            for (String key : config.getConfigurationSection("Spawn").getKeys(false)) {

                if (world.equals(key)) {

                    // These are the strings written by SetSpawn, parsed back into numbers. For
                    // example, "100.0" becomes 100.0.
                    double x = Double.valueOf(config.getString("Spawn." + key + ".x"));
                    double y = Double.valueOf(config.getString("Spawn." + key + ".y"));
                    double z = Double.valueOf(config.getString("Spawn." + key + ".z"));
                    float yaw = Float.valueOf(config.getString("Spawn." + key + ".yaw"));
                    float pitch = Float.valueOf(config.getString("Spawn." + key + ".pitch"));
                    // The world is looked up by the player's current world name, so a spawn saved
                    // in another world is never used here.
                    Location l = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
                    jugador.teleport(l);
                }
            }
        }
    }
}
