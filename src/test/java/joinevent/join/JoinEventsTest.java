/*
 * JUnit tests that run the compiled plug-in inside the stub Server and check exactly what it
 * prints to players, to the console and as broadcasts. start builds a fresh server folder under
 * the temporary directory, points Config.update-url at a local file, applies config edits and
 * loads the plug-in. It must come first, because run and edit use the server and data folder it
 * sets. run feeds console lines and returns, then clears, everything printed since the previous
 * call; edit rewrites a data-folder file between runs, and the change takes effect after a join
 * reload line.
 */
package joinevent.join;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test runs the built plug-in (target/classes) on the stand-in server, as the README starts it.
class JoinEventsTest {

    /**
     * main's name with each &-code turned into §, plus the " &c&l" that main writes before its
     * notices.
     */
    private static final String PREFIX = "§3§l[§b§lJoinEvents§3§l] §c§l";

    @TempDir
    Path dir;

    /**
     * One buffer for every server a test starts; the PrintStream flushes on each println, so
     * nothing is lost before run reads it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private Path data;

    // Config.update-url reads `latest` (nothing there when null); each pair of edits is replaced in config.yml
    private void start(String latest, String... edits) throws Exception {
        // A new folder for each call, so a second start in one test begins without the earlier
        // config.yml or messages.yml.
        Path folder = Files.createTempDirectory(dir, "server");
        data = Files.createDirectories(folder.resolve("plugins/JoinEvents"));
        Path version = folder.resolve("latest.txt");
        // With null no file is written, so opening the file: URI fails and the plug-in falls back
        // to its own version.
        if (latest != null) {
            Files.writeString(version, latest);
        }
        // The regex's . stops at the line end, so only that value is replaced, by the file: URI of
        // latest.txt.
        Files.writeString(data.resolve("config.yml"), Files.readString(Path.of("target/classes/config.yml"))
                .replaceFirst("update-url: .*", "update-url: " + version.toUri()));
        // Edits come in from/to pairs (an odd count throws) and are applied before loading, so
        // onEnable already sees them.
        for (int i = 0; i < edits.length; i += 2) {
            edit("config.yml", edits[i], edits[i + 1]);
        }
        server = new Server(folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
        // The compiled classes folder must hold plugin.yml, so the project has to be built before
        // these tests run.
        server.load(new File("target/classes"));
    }

    private void edit(String file, String from, String to) throws IOException {
        Path path = data.resolve(file);
        // Replaces every occurrence; text that is not found leaves the file unchanged without any
        // error.
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    // what was printed since the last run, these lines included
    private String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    private static void assertShown(String printed, String... lines) {
        for (String line : lines) {
            // Whole-line equality, not a substring match.
            assertTrue(printed.lines().anyMatch(line::equals), line + " is not in:\n" + printed);
        }
    }

    @Test
    void joinCommandShowsHelpOrNoPermissionAndReloads() throws Exception {
        start("1.0");
        run("join Steve op", "join Alex");
        String printed = run("Steve /join", "Alex /join", "Steve /join foo");
        // Only Steve's replies starting §b§l/ are counted; the error for /join foo starts with §c
        // and is not.
        assertEquals(4, printed.lines().filter(line -> line.startsWith("Steve <- §b§l/")).count());
        assertShown(printed, "Alex <- §cYou do not have permission to do that",
                "Steve <- §cThat command does not exist, type /join for help");

        edit("messages.yml", "That command does not exist", "No such command");
        // The reload line runs first, so /join foo already gets the edited text. The last line
        // shows that the console may reload too.
        assertShown(run("Steve /join reload", "Steve /join foo", "/join reload"), "Steve <- §aJoinEvents reloaded",
                "Steve <- §cNo such command, type /join for help", "[console] §aJoinEvents reloaded");
    }

    @Test
    void setSpawnIsSavedPerWorldAndSpawnReturnsThere() throws Exception {
        start("1.0");
        assertShown(run("join Steve op", "Steve /spawn"), "Steve <- §cThis world has no spawn");
        assertShown(run("move Steve world 100 70 -20", "Steve /setspawn"), "Steve <- §aSpawn set in world");
        // The spawn is kept per world under Spawn.<world>, and the z value reads back as "-20.0",
        // not "-20".
        assertEquals("-20.0", YamlConfiguration.loadConfiguration(data.resolve("config.yml").toFile()).getString("Spawn.world.z"));

        // Exact output: the sound, then the teleport, then the message, and nothing else.
        assertEquals("Steve <- sound: ENTITY_ENDERMAN_TELEPORT 1.0 1.0\nSteve at world 100.0 70.0 -20.0 0.0 0.0\n"
                + "Steve <- §aTeleported to the spawn\n", run("move Steve world 1 2 3", "Steve /spawn"));
        // The nether has no saved spawn, and the console, not being a player, is refused.
        assertShown(run("move Steve nether 5 60 5", "Steve /spawn", "/spawn"), "Steve <- §cThis world has no spawn",
                "[console] §cOnly players can use this command");
    }

    @Test
    void flyTurnsFlightOnThenOff() throws Exception {
        start("1.0");
        run("join Steve op");
        assertEquals("Steve flight: true\nSteve <- §aFlight enabled\nSteve flight: false\nSteve <- §cFlight disabled\n",
                run("Steve /fly", "Steve /fly"));
    }

    @Test
    void joinGreetsTeleportsAndRunsTheCommandLists() throws Exception {
        // Two from/to pairs that fill the empty Console and Player command lists.
        start("1.0", "Console: []", "Console: ['msg %player% hi']", "Player: []", "Player: ['hello %player%']");
        run("join Steve op", "move Steve world 100 70 -20", "Steve /setspawn");
        // The unknown-command replies show that each list ran with %player% replaced, the first as
        // the console and the second as Alex.
        assertShown(run("join Alex"), "[broadcast] §8[§a+§8] §7Alex", "Alex <- §3§lWelcome §b§lAlex §3§lto the server!",
                "Alex <- title: §b§lWelcome | §3Alex", "Alex <- sound: ENTITY_PLAYER_LEVELUP 1.0 1.0",
                "Alex at world 100.0 70.0 -20.0 0.0 0.0", "[console] Unknown command: /msg Alex hi",
                "Alex <- Unknown command: /hello Alex");

        // With PlaceholderAPI on, the stub resolves only %player_name%, so getting the same output
        // shows the texts went through it.
        edit("config.yml", "PlaceholderAPI: false", "PlaceholderAPI: true");
        edit("config.yml", "Welcome &b&l%player%", "Welcome &b&l%player_name%");
        edit("config.yml", "msg %player% hi", "msg %player_name% hi");
        // Reloaded before Alex joins again; the server reuses the Alex player made by the first
        // join.
        assertShown(run("/join reload", "join Alex"), "Alex <- §3§lWelcome §b§lAlex §3§lto the server!",
                "[console] Unknown command: /msg Alex hi");
    }

    @Test
    void quitBroadcastsTheQuitMessage() throws Exception {
        start("1.0");
        run("join Alex");
        // The whole output is just the plug-in's message, so the server's default left-the-game
        // line is not broadcast.
        assertEquals("[broadcast] §8[§c-§8] §7Alex\n", run("quit Alex"));
    }

    @Test
    void respawnIsAtTheWorldsSpawn() throws Exception {
        start("1.0");
        run("join Steve op", "move Steve world 100 70 -20", "Steve /setspawn", "move Steve world 1 2 3");
        assertEquals("Steve at world 100.0 70.0 -20.0 0.0 0.0\n", run("respawn Steve"));
    }

    @Test
    void onlyOperatorsAreToldOfANewerVersion() throws Exception {
        start("2.0");
        assertShown(run("join Steve op"), "Steve <- " + PREFIX + "There is a new version available. §3§l(§b§l2.0§3§l)");
        assertFalse(run("join Alex").contains("new version"));

        // A second server in the same test; constructing it makes Bukkit's static calls reach it
        // instead of the first.
        start("1.0");
        assertFalse(run("join Steve op").contains("new version"));

        start(null);
        String printed = run("join Steve op");
        // The failure is printed while start loads the plug-in, before any line runs, so it comes
        // first in the next run's output.
        assertTrue(printed.startsWith("[console] " + PREFIX + "Could not check for updates"), printed);
        assertFalse(printed.contains("new version"));
    }

    @Test
    void aMissingSoundIsReportedAndTheTitleCanBeTurnedOff() throws Exception {
        // NO_SUCH_SOUND is not a Sound constant, so the join sound fails and is reported, and the
        // welcome title is switched off.
        start("1.0", "sound: ENTITY_PLAYER_LEVELUP", "sound: NO_SUCH_SOUND", "welcome-title: true", "welcome-title: false");
        String printed = run("join Alex");
        assertShown(printed, "[console] " + PREFIX + "The Sound: NO_SUCH_SOUND §c§lDoes not exist.",
                "[console] " + PREFIX + "Remember that in 1.9 onwards all Minecraft sounds have been changed.",
                "Alex <- §3§lWelcome §b§lAlex §3§lto the server!", "[broadcast] §8[§a+§8] §7Alex");
        assertFalse(printed.contains("title:"));
    }
}
