/*
 * Turns menu clicks into commands run as the clicking player. handleExecute splits the stripped
 * inventory title into type and target, reads the commands.<type> template, and fills {player} and
 * {reason}. For tempmute and tempban it also looks up the reason's index with getReasonNumber,
 * reads that reason's duration, and converts it with getFormat into a short token for {time}.
 * removePunishment fills the unmute, unban and unbanip templates, runs them, and broadcasts the
 * command text.
 */
package me.zennezo.punishgui.utils;

import me.zennezo.punishgui.PunishGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GUICommandExecutor {

    PunishGUI plugin;

    public GUICommandExecutor(PunishGUI plugin) {
        this.plugin = plugin;
    }

    /**
     * Any type other than the three cases does nothing.
     */
    public void removePunishment(Player executor, String needsToBeRemoved, String type) {
        switch (type) {
            case "unmute":
                String unmute = plugin.getCFG().getString("commands.unmute").replace("{player}", needsToBeRemoved);
                executor.performCommand(unmute);
                // Sends the filled command text to every online player.
                Bukkit.broadcastMessage(unmute);
                break;
            case "unban":
                String unban = plugin.getCFG().getString("commands.unban").replace("{player}", needsToBeRemoved);
                executor.performCommand(unban);
                Bukkit.broadcastMessage(unban);
                break;
            case "unbanip":
                String unbanip = plugin.getCFG().getString("commands.unbanip").replace("{player}", needsToBeRemoved);
                executor.performCommand(unbanip);
                Bukkit.broadcastMessage(unbanip);
                break;
        }
    }

    /**
     * Matches the colour-stripped display name against the seven reasons of the clicked type,
     * ignoring case; no match gives index 0.
     */
    public int getReasonNumber(String type, String reason) {
        for (int i = 0; i < 7; i++) {
            // Translating & codes and then stripping colour lets a config value "&cSpam" and a
            // clicked name in red "spam" both compare as "spam".
            String col = ChatColor.translateAlternateColorCodes('&', plugin.getCFG().getString("reasons." + type + "." + i));
            String clean = ChatColor.stripColor(col);
            if (clean.equalsIgnoreCase(ChatColor.stripColor(reason))) {
                return i;
            }
        }
        return 0;
    }

    public void handleExecute(Player executor, String inventoryName, String reason) {
        // A stripped title "tempmute Steve" gives executionType "tempmute" and playername "Steve",
        // the order the menus build titles in.
        String[] name = ChatColor.stripColor(inventoryName).split(" ");
        String executionType = name[0].toLowerCase();
        String playername = name[1];
        if (executionType.equalsIgnoreCase("tempmute")) {
            // With the defaults, a click on "Reason 2" finds index 2, reads "7 Days", converts it
            // to "7d", and turns "mute {player} {time} {reason}" into "mute Steve 7d Reason 2".
            String tempmute = PunishGUI.getInstance().getCFG().getString("commands." + executionType.toLowerCase()).replace("{player}", playername).replace("{reason}", ChatColor.translateAlternateColorCodes('&', reason)).replace("{time}", getFormat(PunishGUI.getInstance().getCFG().getString("reasons." + executionType + ".duration." + getReasonNumber(executionType, reason))));
            executor.performCommand(tempmute);
            return;
        }
        if (executionType.equalsIgnoreCase("tempban")) {
            String tempban = PunishGUI.getInstance().getCFG().getString("commands." + executionType.toLowerCase()).replace("{player}", playername).replace("{reason}", ChatColor.translateAlternateColorCodes('&', reason)).replace("{time}", getFormat(PunishGUI.getInstance().getCFG().getString("reasons." + executionType + ".duration." + getReasonNumber(executionType, reason))));
            executor.performCommand(tempban);
            return;
        }
        // Other types have no duration, so a {time} left in their template stays as literal text.
        String command = PunishGUI.getInstance().getCFG().getString("commands." + executionType.toLowerCase()).replace("{player}", playername).replace("{reason}", ChatColor.translateAlternateColorCodes('&', reason));
        executor.performCommand(command);
    }

    /**
     * True only for text Integer.parseInt accepts: "7" passes, while "7.5", an empty string or a
     * value beyond int range does not.
     */
    public boolean isNumber(String arg) {
        try {
            Integer.parseInt(arg);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Expects "<number> <unit>" with units matched case-insensitively in singular or plural, e.g.
     * "3 Weeks" gives "3w" and "2 months" gives "2mo"; a non-numeric first word or an unknown unit
     * falls back to "1d".
     */
    public String getFormat(String duration) {
        if (!isNumber(duration.split(" ")[0])) {
            return "1d";
        }
        int i = Integer.parseInt(duration.split(" ")[0]);
        String type = duration.split(" ")[1].toLowerCase();
        if (type.equalsIgnoreCase("seconds")) {
            return "" + i + "s";
        }
        if (type.equalsIgnoreCase("second")) {
            return "" + i + "s";
        }
        if (type.equalsIgnoreCase("minutes")) {
            return "" + i + "m";
        }
        if (type.equalsIgnoreCase("minute")) {
            return "" + i + "m";
        }
        // "min" is the only abbreviated unit accepted.
        if (type.equalsIgnoreCase("min")) {
            return "" + i + "m";
        }
        if (type.equalsIgnoreCase("hours")) {
            return "" + i + "h";
        }
        if (type.equalsIgnoreCase("hour")) {
            return "" + i + "h";
        }
        if (type.equalsIgnoreCase("days")) {
            return "" + i + "d";
        }
        if (type.equalsIgnoreCase("day")) {
            return "" + i + "d";
        }
        if (type.equalsIgnoreCase("week")) {
            return "" + i + "w";
        }
        if (type.equalsIgnoreCase("weeks")) {
            return "" + i + "w";
        }
        if (type.equalsIgnoreCase("month")) {
            return "" + i + "mo";
        }
        if (type.equalsIgnoreCase("months")) {
            return "" + i + "mo";
        }
        if (type.equalsIgnoreCase("year")) {
            return "" + i + "y";
        }
        if (type.equalsIgnoreCase("years")) {
            return "" + i + "y";
        }
        return "1d";
    }

}
