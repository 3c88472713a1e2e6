/*
 * On join, sends the configured welcome lines to the player and then tells operators whether an
 * update is available. Both steps run only when Welcome-messages.message-welcome reads "true".
 * Each line gets its & colour codes translated and %player% replaced, and it passes through
 * PlaceholderAPI first when Config.PlaceholderAPI is "true".
 */
package joinevent.join.events;

import java.util.List;

import joinevent.join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinMessages implements Listener {

    private main plugin;

    public JoinMessages(main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void join(PlayerJoinEvent event) {

        final Player jugador = event.getPlayer();
        FileConfiguration config = plugin.getConfig();

        String path = "Welcome-messages.message-welcome";
        // This gate also covers the operator update notice below, so disabling welcome messages
        // silences that notice too.
        if (config.getString(path).equals("true")) {

            String ApiOn = "Config.PlaceholderAPI";
            if(config.getString(ApiOn).equals("true")){

                List<String> message = config.getStringList("Welcome-messages.message-welcome-text");
                 for(int i =0;i<message.size();i++){

                     String text = message.get(i);
                     // Placeholders are resolved before colour translation, so & codes returned by
                     // a placeholder are translated as well.
                     String replaceText = PlaceholderAPI.setPlaceholders(jugador, text);

                     jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',replaceText).replace("%player%",jugador.getName()));
                                   }
                          }
            String ApiOff = "Config.PlaceholderAPI";
                // This is a separate check from the one above. A PlaceholderAPI setting other than
                // "true" or "false" sends no welcome lines, but the update notice below still
                // runs.
                if(config.getString(ApiOff).equals("false")){

                    List<String> message = config.getStringList("Welcome-messages.message-welcome-text");
                    for(int i =0;i<message.size();i++){

                        String text = message.get(i);

                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',text).replace("%player%",jugador.getName()));
                    }
                         }

            // The versions are compared by exact string equality, so any difference between the
            // plugin's version and the latest reported version counts as a new version.
            // Non-operators never see either message.
            if (jugador.isOp() && !plugin.getVersion().equals(plugin.getLatestVersion())) {
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &c&lThere is a new version available. " + "&3&l(" + "&b&l" + plugin.getLatestVersion() + "&3&l)"));
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &c&lYou can download it at: " + "https://www.spigotmc.org/resources/joinevents.104583/history"));

            } else if (jugador.isOp()) {

                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.name + " &c&lNo other update available"));
            }
        }
    }
}
