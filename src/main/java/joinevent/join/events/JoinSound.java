/*
 * Plays a configured sound to a player on joining when Sounds.welcome-sound reads "true".
 * Sounds.sound holds the sound's Sound enum name, volume and pitch separated by semicolons.
 */
package joinevent.join.events;

import joinevent.join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinSound implements Listener {

    private main plugin;

    public JoinSound(main plugin){
        this.plugin = plugin;
    }

    /**
     * HIGHEST priority makes this listener run after the lower-priority join listeners for the
     * same event.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void joinSound(PlayerJoinEvent event) {

        FileConfiguration config = plugin.getConfig();

        String path = "Sounds.welcome-sound";
        if (config.getString(path).equals("true")) {

            // Sound format: NAME;volume;pitch
            String sounds = config.getString("Sounds.sound");
            // For example, NAME;1.0;0.5 yields the sound NAME at volume 1.0 and pitch 0.5. The
            // sound plays at the player's location, so only that player hears it.
            String[] separados = sounds.split(";");
            try {
                float volumen = Float.valueOf(separados[1]);
                float pitch = Float.valueOf(separados[2]);
                Sound sound = Sound.valueOf(separados[0]);
                Player player = event.getPlayer();
                player.playSound(player.getLocation(), sound, volumen, pitch);

            } catch(IllegalArgumentException e) {

                // This is reached for an unknown sound name and also for a volume or pitch that
                // fails to parse, because NumberFormatException is an IllegalArgumentException.
                // Either way the same "does not exist" text is logged and the join continues.
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.name +" &c&lThe Sound: "+ separados[0]+" &c&lDoes not exist."));
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.name +" &c&lRemember that in 1.9 onwards all Minecraft sounds have been changed."));
            }
        }
    }
}
