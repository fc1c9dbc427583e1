/*
 * Base type for each punishment menu: setup fills the shared inv field for one player name,
 * openInv shows it, and handleClick reacts to clicks. Being a Listener lets GUIManager register
 * it.
 */
package me.zennezo.punishgui.guis;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public abstract class GUI implements Listener {

	public abstract void setup(String punished);
	public abstract Inventory getInventory();
	public abstract String getName();
	public abstract void openInv(String type, String needstoBePunished, Player opener);
	public abstract void handleClick(InventoryClickEvent e);
	
	public Inventory inv;
	
}
