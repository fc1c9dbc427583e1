/*
 * Keeps a shared chat prefix and sends players prefixed messages with & colour codes translated.
 */
package me.zennezo.punishgui.utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {

    public static String PREFIX;

    public static void setup(String prefix) {
        // Adds the separating space here, so messages need no leading space.
        PREFIX = prefix + " ";
    }

    public static void messagePlayer(Player player, String message) {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', PREFIX + message));
    }

}
