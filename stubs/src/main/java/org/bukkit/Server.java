// Stand-in for the Minecraft server (not the real one): loads one plug-in, then plays console lines
// (see README.md) and prints one line for each thing a player or the console is shown.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private JavaPlugin plugin;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.console = new ConsoleCommandSender(out);
        // Bukkit's own setServer refuses a second server; here each new Server silently replaces
        // the last one, which the tests rely on when they start twice.
        Bukkit.server = this;
    }

    // java -jar server.jar PLUGIN.jar: the server's folder is ./server
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("server"), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.line(line);
            } catch (RuntimeException e) {
                server.console.sendMessage(e.toString());
            }
        }
        server.plugin.onDisable();
    }

    // reads plugin.yml from the jar (or folder), makes its main class and enables it
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name.toString(), new PluginCommand(name.toString())));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new PluginDescriptionFile(String.valueOf(description.get("version"))),
                new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    // one console line: join NAME [op], move NAME WORLD X Y Z, NAME /COMMAND, /COMMAND, respawn NAME, quit NAME
    public void line(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> {
                Player player = players.computeIfAbsent(words[1], name -> new Player(name, world("world").getSpawnLocation(), out));
                player.setOp(words.length > 2 && words[2].equals("op"));
                PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + player.getName() + " joined the game");
                pluginManager.callEvent(event);
                broadcast(event.getJoinMessage());
            }
            case "move" -> player(words[1]).moveTo(new Location(world(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0));
            case "respawn" -> {
                Player player = player(words[1]);
                PlayerRespawnEvent event = new PlayerRespawnEvent(player, player.getWorld().getSpawnLocation());
                pluginManager.callEvent(event);
                player.teleport(event.getRespawnLocation());
            }
            case "quit" -> {
                PlayerQuitEvent event = new PlayerQuitEvent(player(words[1]), "\u00a7e" + words[1] + " left the game");
                pluginManager.callEvent(event);
                broadcast(event.getQuitMessage());
            }
            default -> {
                if (line.startsWith("/")) {
                    dispatchCommand(console, line.substring(1));
                } else if (words.length > 1 && words[1].startsWith("/")) {
                    player(words[0]).performCommand(line.substring(line.indexOf('/') + 1));
                } else if (!line.isBlank()) {
                    console.sendMessage("Unknown line: " + line);
                }
            }
        }
    }

    // the executor of the command named by the first word runs; it returning false shows the usage, as on a real server
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: /" + commandLine);
            return false;
        }
        try {
            if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                // Always "/name"; Bukkit shows the usage text from plugin.yml with <command>
                // replaced by the label, and "/name" only when none is given.
                sender.sendMessage("/" + command.getName());
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            console.sendMessage(e.toString());
        }
        return true;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Only worlds made by join or move lines exist, so "world" is null before the first join,
     * whereas a real server loads its default worlds at start.
     */
    public World getWorld(String name) {
        return worlds.get(name);
    }

    private World world(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    private Player player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException(name + " has not joined");
        }
        return players.get(name);
    }

    private void broadcast(String message) {
        if (message != null) {
            out.println("[broadcast] " + message);
        }
    }
}
