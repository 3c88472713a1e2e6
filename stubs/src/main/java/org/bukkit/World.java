// Stand-in for Bukkit's World (not the real API): a name and a spawn at 0 64 0.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0, 0, 0);
    }
}
