/*
 * Saves the sender's current position as the spawn point of their world, under Spawn.<world name>.
 * Running it again in the same world overwrites that entry. Spawn and JoinTeleport read these keys
 * back, and each value is written as the string form of a number.
 */
package joinevent.join.commands;

import joinevent.join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {

    private main plugin;

    public SetSpawn(main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {

        if (!(sender instanceof Player)) {

            FileConfiguration messages = plugin.getMessages();

            String No = "Console.No-execute-console";
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(No)));
            // Returning false here makes Bukkit also show the command's usage text after the
            // console message.
            return false;
        }

        Player jugador = ((Player) sender);

        // Without JoinEvent.SetSpawn, nothing is saved and no message is sent.
        if (jugador.hasPermission("JoinEvent.SetSpawn")) {

            FileConfiguration config = plugin.getConfig();
            FileConfiguration messages = plugin.getMessages();
            Location l = jugador.getLocation();

            // Coordinates are stored as strings, one spawn per world
            config.set("Spawn." + l.getWorld().getName() + ".x", l.getX() + "");
            config.set("Spawn." + l.getWorld().getName() + ".y", l.getY() + "");
            config.set("Spawn." + l.getWorld().getName() + ".z", l.getZ() + "");
            config.set("Spawn." + l.getWorld().getName() + ".yaw", l.getYaw() + "");
            config.set("Spawn." + l.getWorld().getName() + ".pitch", l.getPitch() + "");
            // Writes the config to disk so the spawn survives restarts; the keys set above are
            // otherwise only in memory.
            plugin.saveConfig();
            String sucefully = "Spawn-messages.Sucefully-setspawn";
            // %world% is replaced after colour translation, so the world name is inserted
            // literally. For example, a message "Spawn set in %world%" sent in world_nether reads
            // "Spawn set in world_nether".
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    messages.getString(sucefully)).replace("%world%", l.getWorld().getName()));
        }
        return true;
    }
}
