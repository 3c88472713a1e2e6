/*
 * Shows the configured title and subtitle to a joining player when Title.welcome-title reads
 * "true". PlaceholderAPI resolves both strings first when Config.PlaceholderAPI is "true". In
 * every case the & colour codes are translated and %player% is replaced with the player's name.
 */
package joinevent.join.events;

import joinevent.join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinTitle implements Listener {

    private main plugin;

    public JoinTitle ( main plugin){
        this.plugin = plugin;
    }

    /**
     * HIGHEST priority makes this title step run after the lower-priority join listeners for the
     * same event.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void joinTitle(PlayerJoinEvent event){
        Player jugador = event.getPlayer();
       FileConfiguration config = plugin.getConfig();
        String welcomeTitle = "Title.welcome-title";
        if(config.getString(welcomeTitle).equals("true")){

            String ApiOn = "Config.PlaceholderAPI";
            if(config.getString(ApiOn).equals("true")){

                String Title = "Title.title";
                String SubTitle = "Title.sub-title";
                // Placeholders are resolved before colour translation, so & codes returned by a
                // placeholder are also turned into colours.
                String ReplacedTitle = PlaceholderAPI.setPlaceholders(jugador,config.getString(Title));
                String ReplacedSubTitle = PlaceholderAPI.setPlaceholders(jugador,config.getString(SubTitle));
                jugador.sendTitle(ChatColor.translateAlternateColorCodes('&',ReplacedTitle).replace("%player%",jugador.getName()), ChatColor.translateAlternateColorCodes ('&',ReplacedSubTitle).replace("%player%", jugador.getName()));
            }
        String ApiOff = "Config.PlaceholderAPI";
        // This check is separate from the "true" branch above. A PlaceholderAPI setting of any
        // other text, such as "yes", shows no title at all.
        if(config.getString(ApiOff).equals("false")){

            String Title = "Title.title";
            String SubTitle = "Title.sub-title";
            // The two-argument sendTitle uses the server's default fade-in, stay and fade-out
            // times.
            jugador.sendTitle(ChatColor.translateAlternateColorCodes('&',config.getString(Title)).replace("%player%",jugador.getName()), ChatColor.translateAlternateColorCodes ('&',config.getString(SubTitle)).replace("%player%", jugador.getName()));
        }
        }
    }

}
