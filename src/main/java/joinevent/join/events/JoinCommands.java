/*
 * On join, makes the player run each command in Commands-Join.Player.
 */
package joinevent.join.events;

import java.util.List;

import joinevent.join.main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinCommands implements Listener {

    private main plugin;

    public JoinCommands(main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void CommandPlayerJoin(PlayerJoinEvent event) {

        Player jugador = event.getPlayer();
        FileConfiguration config = plugin.getConfig();

        List<String> commands = config.getStringList("Commands-Join.Player");
        for (int i = 0; i < commands.size(); i++) {

            // performCommand runs the entry as the player, under the player's own permissions.
            // Entries are used literally, with no %player% substitution.
            jugador.performCommand(commands.get(i));
        }
    }
}
