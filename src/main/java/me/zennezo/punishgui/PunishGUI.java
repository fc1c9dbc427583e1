/*
 * Plugin entry point. onEnable publishes the static instance, loads the messages and config files,
 * and builds the GUI manager, config handler and command executor. It then registers the four
 * menus, sets the chat prefix, and hooks up the punishgui command and the inventory click
 * listener. Other classes reach these objects through getInstance and the public fields, so they
 * work only between onEnable and onDisable.
 */
package me.zennezo.punishgui;

import me.zennezo.punishgui.cmds.PunishGUICommand;
import me.zennezo.punishgui.guis.GUIManager;
import me.zennezo.punishgui.guis.guis.BansGUI;
import me.zennezo.punishgui.guis.guis.KickGUI;
import me.zennezo.punishgui.guis.guis.MainGUI;
import me.zennezo.punishgui.guis.guis.MuteGUIs;
import me.zennezo.punishgui.listeners.InventoryClick;
import me.zennezo.punishgui.utils.ConfigHandler;
import me.zennezo.punishgui.utils.ConfigManager;
import me.zennezo.punishgui.utils.GUICommandExecutor;
import me.zennezo.punishgui.utils.Utils;

import org.bukkit.plugin.java.JavaPlugin;

public class PunishGUI extends JavaPlugin {
	

	/**
	 * Set in onEnable and cleared in onDisable, so getInstance returns null outside that window.
	 */
	public static PunishGUI instance;
	
	public ConfigManager messages;
	public ConfigManager config;
	public GUIManager guimanager;
	public GUICommandExecutor executor;
	public ConfigHandler confighandler;
	
	@Override
	public void onEnable() {
		// Instance.
		instance = this;
		
		// Configs
		messages = new ConfigManager("messages");
		config = new ConfigManager("config");
		
		// Initializing
		guimanager = new GUIManager(this);
		confighandler = new ConfigHandler(this);
		executor = new GUICommandExecutor(this);
		
		// Register GUIs
		registerGUIs();
		
		// This runs after messages is loaded because the prefix is read from that file.
		Utils.setup(getMessagesConfig().getString("prefix"));
		
		// Commands
		getCommand("punishgui").setExecutor(new PunishGUICommand());
		
		// Listeners.
		getServer().getPluginManager().registerEvents(new InventoryClick(), this);	
	}
	
	@Override
	public void onDisable() {
		// Instance
		instance = null;
	}
	
	public ConfigManager getMessagesConfig() {
		return this.messages;
	}
	
	public ConfigManager getCFG(){
		return this.config;
	}
	
	public static PunishGUI getInstance() {
		return instance;
	}

	public void log(String log) {
		System.out.println("[PunishGUI] " + log);
	}
	
	/**
	 * The registration order fixes the list indexes 0 to 3, and GUIManager uses those indexes to
	 * open the Main, Bans, Mute and Kick menus. Reordering these calls opens the wrong menu.
	 */
	public void registerGUIs() {
		guimanager.registerGUI(new MainGUI());
		guimanager.registerGUI(new BansGUI());
		guimanager.registerGUI(new MuteGUIs());
		guimanager.registerGUI(new KickGUI());
	}
	
}
