/*
 * Handles the punishgui command: it turns away senders that are not players, answers a bare
 * command with the usage line, and otherwise asks the GUI manager to open the menu for the named
 * target.
 */
package me.zennezo.punishgui.cmds;

import me.zennezo.punishgui.PunishGUI;
import me.zennezo.punishgui.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /punishgui <player> opens the main menu for that player.
 */
public class PunishGUICommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command.");
			// Returning true on every path keeps Bukkit from sending its own usage text.
			return true;
		}
		Player player = (Player) sender;
		if(args.length == 0) {
			Utils.messagePlayer(player, "&cUsage: " + cmd.getUsage());
			return true;
		}
		// Only args[0] is used, and any further arguments are ignored.
		PunishGUI.getInstance().guimanager.openGUI(player, args[0]);
		return true;
	}

}
