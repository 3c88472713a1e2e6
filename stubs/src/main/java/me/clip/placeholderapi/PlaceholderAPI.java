// Stand-in for PlaceholderAPI (not the real plug-in): resolves %player_name%; other placeholders stay as they are.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }

    public static List<String> setPlaceholders(Player player, List<String> text) {
        List<String> replaced = new ArrayList<>();
        text.forEach(line -> replaced.add(setPlaceholders(player, line)));
        return replaced;
    }
}
