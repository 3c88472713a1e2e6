/*
 * Teleports the sending player to the spawn stored for their current world, plays a configured
 * sound and confirms with a message. If no spawn is stored for that world, the player gets the
 * undefined-spawn message instead. The coordinates are read from the Spawn.<world> strings that
 * SetSpawn writes and are parsed back into numbers.
 */
package joinevent.join.commands;

import joinevent.join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {

    private main plugin;

    public Spawn(main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {

        if (!(sender instanceof Player)) {

            FileConfiguration messages = plugin.getMessages();
            String No = "Console.No-execute-console";
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(No)));
            // Returning false makes Bukkit add the command's usage text after the console message.
            return false;
        }


        FileConfiguration config = plugin.getConfig();
        FileConfiguration messages = plugin.getMessages();
        Player jugador = ((Player) sender);
        String world = jugador.getWorld().getName();
        String NoSucefully;

        if (config.contains("Spawn")) {

            // The stored world names are compared with the player's world by exact, case-sensitive
            // string equality. The first match teleports and returns.
            for (String key : config.getConfigurationSection("Spawn").getKeys(false)) {

                if (world.equals(key)) {

                    // The stored strings are parsed back into numbers. For example, "64.5" becomes
                    // 64.5 and a yaw of "-90.0" becomes -90.0f.
                    double x = Double.valueOf(config.getString("Spawn." + key + ".x"));
                    double y = Double.valueOf(config.getString("Spawn." + key + ".y"));
                    double z = Double.valueOf(config.getString("Spawn." + key + ".z"));
                    float yaw = Float.valueOf(config.getString("Spawn." + key + ".yaw"));
                    float pitch = Float.valueOf(config.getString("Spawn." + key + ".pitch"));
                    // Sound format: NAME;volume;pitch
                    String sounds = config.getString("Sounds.sound-command-spawn");
                    // A value such as NAME;1.0;1.5 splits into index 0 as the Sound enum name, 1.0
                    // as the volume and 1.5 as the pitch.
                    String[] separados = sounds.split(";");
                    try {
                        float volumen = Float.valueOf(separados[1]);
                        float Pitch = Float.valueOf(separados[2]);
                        Sound sound = Sound.valueOf(separados[0]);
                        jugador.playSound(jugador.getLocation(), sound, volumen, Pitch);

                    } catch (IllegalArgumentException e) {

                        // This catches both unknown sound names and unparsable volume or pitch
                        // numbers, since NumberFormatException is an IllegalArgumentException.
                        // Both are logged with the same message, and the teleport below still
                        // happens.
                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &c&lThe Sound: " + separados[0] + " &c&lDoes not exist."));
                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &c&lRemember that in 1.9 onwards all Minecraft sounds have been changed."));
                    }
                    // The world is looked up by the player's own world name, which equals the
                    // matched key, so the destination is always in the world the player stands in.
                    Location l = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
                    jugador.teleport(l);
                    String Teleport = "Spawn-messages.Teleport-Spawn";
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(Teleport)));
                    return true;
                }

            }
            // Reached when a Spawn section exists but holds no entry for the player's world.
            NoSucefully = "Spawn-messages.Undefined-Spawn";
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(NoSucefully)));
            return true;
        }
        NoSucefully = "Spawn-messages.Undefined-Spawn";
        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(NoSucefully)));
        return true;
    }
}
