/*
 * Handles the plugin's main command. A first argument of reload re-reads the config and the
 * messages. Any other first argument is reported as an unknown command. With no arguments, a
 * player holding the JoinEvent permission gets a help list of /join reload, /spawn, /setspawn and
 * /fly, while the console is told the command does not exist. Console senders skip every
 * permission check, and every path returns true, so Bukkit never shows usage text.
 */
package joinevent.join.commands;

import joinevent.join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PrincipalCommand implements CommandExecutor {

    private main plugin;

    public PrincipalCommand(main plugin) {

        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {

        if (!(sender instanceof Player)) {

            // On the console path, a first argument other than reload returns without any message.
            // Only an empty argument list prints the not-exist text.
            if (args.length > 0) {

                if (args[0].equalsIgnoreCase("reload")) {

                    FileConfiguration messages = plugin.getMessages();
                    String reload = "Messages-Commands.reload-sucefully";
                    // The success message is sent before reloadConfig and reloadMessages run, so
                    // its text comes from the messages as loaded before the reload.
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(reload)));
                    plugin.reloadConfig();
                    plugin.reloadMessages();
                    return true;
                }
                return true;
            }
            FileConfiguration messages = plugin.getMessages();
            String NotExist = "Messages-Commands.command-not-exist";
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(NotExist)));
            return true;
        }

        if (args.length > 0) {

            if (args[0].equalsIgnoreCase("reload")) {

                FileConfiguration messages = plugin.getMessages();

                Player player = ((Player) sender);

                // Reloading needs JoinEvent.reload, a separate node from the JoinEvent permission
                // that gates the help list below.
                if (!player.hasPermission("JoinEvent.reload")) {

                    String NotPermission = "Permissions.not-permission";
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(NotPermission)));
                    return true;
                }

                String reload = "Messages-Commands.reload-sucefully";
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(reload)));
                plugin.reloadConfig();
                plugin.reloadMessages();
                return true;
            }
            // Any subcommand other than reload reaches this point without a permission check and
            // is reported as not existing.
            Player player = ((Player) sender);

            FileConfiguration messages = plugin.getMessages();

            String NotExist = "Messages-Commands.command-not-exist";
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(NotExist)));
            return true;
        }
        Player player = ((Player) sender);
        // With no arguments, the help list needs the JoinEvent permission; without it, the player
        // gets the not-permission message instead.
        if (!player.hasPermission("JoinEvent")) {

            FileConfiguration messages = plugin.getMessages();
            String NotPermission = "Permissions.not-permission";
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(NotPermission)));
            return true;
        }
        FileConfiguration messages = plugin.getMessages();
        String reloadHelp = "Help.reload";
        String spawnHelp = "Help.spawn";
        String setSpawnHelp = "Help.set-spawn";
        String fly = "Help.fly";
        // Each help line joins a fixed, colour-coded command label with its description from the
        // Help section. The & codes in both parts are translated in one pass.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join reload &3&l- " + messages.getString(reloadHelp)));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/spawn &3&l- " + messages.getString(spawnHelp)));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/setspawn &3&l- " + messages.getString(setSpawnHelp)));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/fly &3&l- " + messages.getString(fly)));
        return true;
    }
}
