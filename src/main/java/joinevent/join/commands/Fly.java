/*
 * Toggles flight for a player who holds the join.fly permission, tracking who has it enabled in an
 * in-memory list. Each new state is reported with a colour-translated message from the messages
 * configuration.
 */
package joinevent.join.commands;

import java.util.ArrayList;

import joinevent.join.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

    /**
     * Holds the players whose flight this executor turned on. Membership decides whether the next
     * call disables or enables flight. The list lives only in this instance, so it starts empty
     * and does not see flight granted by other means.
     */
    private ArrayList<Player> list_fly = new ArrayList<>();

    private main plugin;

    public Fly(main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {

        if (sender instanceof Player) {
            Player player = (Player) sender;

            FileConfiguration messages = plugin.getMessages();

            // Players without the permission and non-player senders get no reply. The method still
            // returns true, so Bukkit prints no usage text.
            if (player.hasPermission("join.fly")) {
                if (list_fly.contains(player)) {

                    list_fly.remove(player);
                    player.setAllowFlight(false);

                    String messageOff = "Fly.fly-disable";

                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(messageOff)));

                } else if (!list_fly.contains(player)) {
                    list_fly.add(player);
                    player.setAllowFlight(true);
                    String messageOn = "Fly.fly-enable";
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',messages.getString(messageOn)));
                }
            }
        }
        return true;
    }
}
