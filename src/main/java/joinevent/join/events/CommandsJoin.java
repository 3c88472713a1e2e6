/*
 * On each player join, runs the configured Commands-Join.Console list as the server console,
 * replacing %player% with the joining player's name. When Config.PlaceholderAPI reads "true",
 * PlaceholderAPI resolves placeholders for that player before each command is dispatched;
 * otherwise the raw entries are used.
 */
package joinevent.join.events;

import java.util.List;

import joinevent.join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CommandsJoin implements Listener {

    private main plugin;

    public CommandsJoin(main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void CommandJoin(PlayerJoinEvent event) {

        FileConfiguration config = plugin.getConfig();

        Player player = event.getPlayer();

        List<String> Commands = config.getStringList("Commands-Join.Console");

        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();

        for (int i = 0; i < Commands.size(); i++) {

            String ApiOn = "Config.PlaceholderAPI";
            // The setting is compared as a string, so only the exact text "true" selects the
            // PlaceholderAPI path. Any other value falls to the plain dispatch.
            if(config.getString(ApiOn).equals("true")) {

                   List<String> replaced = PlaceholderAPI.setPlaceholders(player, Commands);

                   // setPlaceholders resolves the whole list for this player, and only entry i of
                   // the result is dispatched, after %player% is replaced.
                   Bukkit.dispatchCommand(console, replaced.get(i).replace("%player%", player.getName()));

                   String ApiOff = "Config.PlaceholderAPI";
                   if(config.getString(ApiOff).equals("false")) {

                       player.sendMessage(ChatColor.translateAlternateColorCodes('&', Commands.get(i).replace("msg %player% ", "").replace("%player%", player.getName())));
                   }
               } else {
                // Without PlaceholderAPI, only %player% is substituted before the console runs the
                // command.
                Bukkit.dispatchCommand(console, Commands.get(i).replace("%player%", player.getName()));
                }

        }
    }
}
