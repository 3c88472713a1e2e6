/*
 * On join, makes the player run each command in Commands-Join.Player, with %player% replaced by
 * the player's name.
 */
package joinevent.join.events;

import java.util.List;

import joinevent.join.main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinPlayerCommand implements Listener {

    private main plugin;

    public JoinPlayerCommand(main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void CommandPlayerJoin(PlayerJoinEvent event) {

        FileConfiguration config = plugin.getConfig();

        Player player = event.getPlayer();

        List<String> CommandsPlayer = config.getStringList("Commands-Join.Player");
        for (int i = 0; i < CommandsPlayer.size(); i++) {
            // The command runs as the player, not the console, so it succeeds only when the player
            // has permission for it.
            player.performCommand(CommandsPlayer.get(i).replace("%player%", player.getName()));
        }
    }
}
