/*
 * Keeps the registered menus in a list and opens them by position, so each open method depends on
 * the registration order in PunishGUI.registerGUIs.
 */
package me.zennezo.punishgui.guis;

import java.util.ArrayList;

import me.zennezo.punishgui.PunishGUI;

import org.bukkit.entity.Player;

public class GUIManager {
	
	PunishGUI plugin;
	public GUIManager(PunishGUI plugin) {
		this.plugin = plugin;
	}
	public ArrayList<GUI> guis =new ArrayList<>();
	public void registerGUI(GUI gui) {
		guis.add(gui);
		// Each menu is also registered with the plugin as a Bukkit event listener.
		plugin.getServer().getPluginManager().registerEvents(gui, plugin);
        // Logs each GUI name to the console as it registers.
        plugin.log(gui.getName());
	}
	public void openGUI(Player player, String punished) {
		// Index 0 is MainGUI, whose openInv ignores the type argument.
		GUI gui = guis.get(0);
		gui.openInv("", punished, player);
	}
	
	public void openBansGUI(Player opener, String punished, String type) {
		GUI gui = guis.get(1);
		gui.openInv(type, punished, opener);
	}
	
	public void openMuteGUI(Player opener, String punished, String type) {
		GUI gui = guis.get(2);
		gui.openInv(type, punished, opener);
	}
	
	public void openKickGUI(Player opener, String punished) {
		GUI gui = guis.get(3);
		// The kick menu is always opened with the fixed type kick.
		gui.openInv("kick", punished, opener);
	}
	
	public void openUNPunishmentGUIs(Player opener, String punishment, String type) {}
	
}
