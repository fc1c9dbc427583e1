/*
 * Seeds default configuration when the handler is constructed. It writes a chat prefix to the
 * messages config, and command templates plus reason names and durations to the main config. Each
 * group is written and saved only when its top-level key is absent, so values already there are
 * kept.
 */
package me.zennezo.punishgui.utils;

import me.zennezo.punishgui.PunishGUI;

public class ConfigHandler {
	
	PunishGUI plugin;
	
	public ConfigHandler(PunishGUI plugin) {
		// The plugin must be stored before the setup calls, which read and save its configs.
		this.plugin = plugin;
		setupMessagesConfig();
		setupConfig();
	}
	
	public void setupMessagesConfig() {
		if (!plugin.getMessagesConfig().contains("prefix")) {
			plugin.getMessagesConfig().set("prefix", "&8[&cPunishGUI&8]");
			plugin.getMessagesConfig().save();
		}
	}

	public void setupConfig() {
		// Templates hold {player}, {reason} and {time} placeholders that GUICommandExecutor fills;
		// the un-commands take only {player}.
		if (!plugin.getCFG().contains("commands")) {
			plugin.getCFG().set("commands.ban", "ban {player} {reason}");
			plugin.getCFG().set("commands.tempban", "tempban {player} {time} {reason}");
			plugin.getCFG().set("commands.ipban", "ipban {player} {reason}");
			plugin.getCFG().set("commands.mute", "mute {player} {reason}");
			plugin.getCFG().set("commands.tempmute", "mute {player} {time} {reason}");
			plugin.getCFG().set("commands.kick", "kick {player} {reason}");
			plugin.getCFG().set("commands.unmute", "unmute {player}");
			plugin.getCFG().set("commands.unban", "unban {player}");
			plugin.getCFG().set("commands.unbanip", "unbanip {player}");
		}
		if (!plugin.getCFG().contains("reasons")) {
			// Seven reasons per type, indices 0 to 6, matching the seven menu books and the loop
			// in getReasonNumber.
			for (int i = 0; i < 7; i++) {
				plugin.getCFG().set("reasons.tempban." + i, "Reason " + i);
				plugin.getCFG().set("reasons.tempmute." + i, "Reason " + i);
				plugin.getCFG().set("reasons.ban." + i, "Reason " + i);
				plugin.getCFG().set("reasons.mute." + i, "Reason " + i);
				plugin.getCFG().set("reasons.ipban." + i, "Reason " + i);
				plugin.getCFG().set("reasons.kick." + i, "Reason " + i);
				plugin.getCFG().save();
			}
			// Durations exist only for the two temporary types and use the "<number> <unit>" form
			// getFormat parses, e.g. "7 Days" becomes "7d".
			for (int i = 0; i < 7; i++) {
				plugin.getCFG().set("reasons.tempmute.duration." + i, "7 Days");
				plugin.getCFG().set("reasons.tempban.duration." + i, "7 Days");
				plugin.getCFG().save();
			}
		}
	}

}
