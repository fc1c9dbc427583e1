package me.zennezo.punishgui.listeners;

import me.zennezo.punishgui.PunishGUI;
import me.zennezo.punishgui.guis.GUI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClick implements Listener {

	/**
	 * Every registered GUI gets every click; a click outside the window has no current item and
	 * is passed over.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		if(event.getCurrentItem() == null) return;
		// Nothing is filtered here, so each GUI's handleClick also sees clicks meant for other
		// windows and for the player's own inventory.
		for(GUI gui : PunishGUI.getInstance().guimanager.guis) {
			gui.handleClick(event);
		}
	}

}
