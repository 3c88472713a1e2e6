/*
 * Bukkit plug-in entry point that, when enabled, prepares config.yml and messages.yml in the data
 * folder, binds four commands to executors and registers nine listeners, handing each this
 * instance so they can read the configuration, the messages and the two version strings. The
 * messages live in one shared FileConfiguration that reloadMessages replaces. Last, updateChecker
 * reads the newest version once from the URL in the configuration and stores it for
 * getLatestVersion, falling back to the running version when that fails.
 */
package joinevent.join;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import joinevent.join.commands.Fly;
import joinevent.join.commands.PrincipalCommand;
import joinevent.join.commands.SetSpawn;
import joinevent.join.commands.Spawn;
import joinevent.join.events.CommandsJoin;
import joinevent.join.events.JoinMessages;
import joinevent.join.events.JoinPlayerCommand;
import joinevent.join.events.JoinSound;
import joinevent.join.events.JoinTeleport;
import joinevent.join.events.JoinTitle;
import joinevent.join.events.LatesVersionOp;
import joinevent.join.events.Messages;
import joinevent.join.events.RespawnTeleport;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    public String name = "&3&l[&b&lJoinEvents&3&l]";

    /**
     * Null until updateChecker runs at the end of onEnable. After that it is either the trimmed
     * first line read from the update URL or, after any failure, a copy of getVersion().
     */
    public String LatestVersion;

    private FileConfiguration messages;

    @Override
    public void onEnable() {

        saveDefaultConfig();
        // Loaded before any executor or listener exists, so getMessages() is not null once they
        // can run.
        reloadMessages();

        // Each name must be declared in plugin.yml; otherwise getCommand gives null and enabling
        // fails here with a NullPointerException.
        getCommand("join").setExecutor(new PrincipalCommand(this));
        getCommand("spawn").setExecutor(new Spawn(this));
        getCommand("setspawn").setExecutor(new SetSpawn(this));
        getCommand("fly").setExecutor(new Fly(this));

        // JoinCommands is not registered: JoinPlayerCommand runs the same Commands-Join.Player list
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new CommandsJoin(this), this);
        pm.registerEvents(new JoinMessages(this), this);
        pm.registerEvents(new JoinPlayerCommand(this), this);
        pm.registerEvents(new JoinSound(this), this);
        pm.registerEvents(new JoinTeleport(this), this);
        pm.registerEvents(new JoinTitle(this), this);
        pm.registerEvents(new LatesVersionOp(this), this);
        pm.registerEvents(new Messages(this), this);
        pm.registerEvents(new RespawnTeleport(this), this);

        // Runs synchronously while enabling; the connect and each read may wait up to 5 s.
        updateChecker();
    }

    public String getVersion() {
        return getDescription().getVersion();
    }

    public String getLatestVersion() {
        return LatestVersion;
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    public void reloadMessages() {
        File file = new File(getDataFolder(), "messages.yml");
        if (!file.exists()) {
            // The bundled copy is written only when the file is absent, so edits in the data
            // folder survive a reload.
            saveResource("messages.yml", false);
        }
        // Each call swaps in a new object; a reference taken earlier from getMessages() keeps the
        // old values.
        messages = YamlConfiguration.loadConfiguration(file);
    }

    // The first line at Config.update-url is the newest published version
    public void updateChecker() {
        try {
            // A missing key gives a null URL string, which, like a malformed one, throws and ends
            // in the catch below.
            URLConnection connection = new URL(getConfig().getString("Config.update-url")).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                // An empty response makes readLine() return null and trim() throw, which also
                // falls back; a first line of "  2.0  " gives "2.0".
                LatestVersion = reader.readLine().trim();
            }
        } catch (Exception e) {
            LatestVersion = getVersion();
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', name + " &c&lCould not check for updates: " + e));
        }
    }
}
