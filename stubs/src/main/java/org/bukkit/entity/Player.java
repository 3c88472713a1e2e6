// Stand-in for Bukkit's Player (not the real API): prints what the player is shown; only operators have permissions.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final PrintStream out;
    private boolean op;
    private Location location;

    public Player(String name, Location location, PrintStream out) {
        this.name = name;
        this.location = location;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * The permission name is ignored; Bukkit checks each permission's default and any permissions
     * granted to the player.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    // the player walks there: nothing is shown
    public void moveTo(Location location) {
        this.location = location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        out.println(name + " at " + location);
        return true;
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    @Override
    public void sendMessage(String message) {
        out.println(name + " <- " + message);
    }

    public void sendTitle(String title, String subtitle) {
        out.println(name + " <- title: " + title + " | " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println(name + " <- sound: " + sound + " " + volume + " " + pitch);
    }

    /**
     * Only prints; unlike Bukkit, nothing is stored.
     */
    public void setAllowFlight(boolean flight) {
        out.println(name + " flight: " + flight);
    }
}
