// Stand-in for Bukkit's Sound (not the real API): only the sounds that config.yml names.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP,
    ENTITY_ENDERMAN_TELEPORT
}
