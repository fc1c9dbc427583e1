/*
 * Builds and handles the ban, ip-ban and temp-ban reason menus. openInv records the menu type
 * under both the target and the opener, and setup reads it back to title the 54-slot inventory and
 * to pick reasons from config. handle passes a clicked reason, together with the title, to the
 * command executor. One instance serves all openers, and each open rebuilds inv.
 */
package me.zennezo.punishgui.guis.guis;

import java.util.HashMap;

import me.zennezo.punishgui.PunishGUI;
import me.zennezo.punishgui.guis.GUI;
import me.zennezo.punishgui.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class BansGUI extends GUI{

	
	/**
	 *  Types:
	 * ban
	 * ipban
	 * tempban
	 */
	
	public HashMap<String, String> type = new HashMap<>();

	@Override
	public void setup(String punished) {
		inv = null;
		// The title is the type followed by the name, for example tempban Steve. handleClick reads
		// the first word, and the executor receives the whole title.
		inv = (Bukkit.getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&c" + type.get(punished) + " " + punished)));
		
		// Glass Panes...
		ItemStack glass = new ItemBuilder(Material.STAINED_GLASS_PANE).name("     ").addGlow().amount(1).build();
		glass.setDurability((short) 14);
		
		for(int i = 0; i < 9; i++) {
			inv.setItem(i, glass);
		}

		// Starts at 54 - 9 = 45 and fills slots 45 to 53 as the bottom border.
		for(int i = inv.getSize() - 9; i < this.getInventory().getSize(); i++) {
			inv.setItem(i, glass);
		}
		
		// The SkullType ordinal is used as the item data value so that the item is a player head.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM,1,(short) SkullType.PLAYER.ordinal());
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		sm.setOwner(punished);
		sm.setDisplayName(ChatColor.GREEN + punished);
		skull.setItemMeta(sm);
		
		
		inv.setItem(13, skull);
		
		// If a name has no type entry, this passes null, and equalsIgnoreCase in addReasons then
		// throws.
		addReasons(type.get(punished));
		
	}

	public void addReasons(String reasonType) {
		
		// Seven reasons fill slots 28 to 34 from config keys reasons.<type>.0 to reasons.<type>.6.
		// Temp-bans also read reasons.tempban.duration.<i> for the lore.
		if(reasonType.equalsIgnoreCase("tempban")) {
			int first = 28;
			for(int i = 0; i < 7; i++) {
				ItemStack reason = new ItemBuilder(Material.ENCHANTED_BOOK).addGlow().lore(ChatColor.GRAY + PunishGUI.getInstance().getCFG().getString("reasons." + reasonType + ".duration." + i) + " Duration (Click to execute)").name(ChatColor.translateAlternateColorCodes('&', PunishGUI.getInstance().getCFG().getString("reasons." + reasonType + "." + i))).build();
				inv.setItem(first, reason);
				first++;
			}			
		} else {
			int first = 28;
			for(int i = 0; i < 7; i++) {
				ItemStack reason = new ItemBuilder(Material.ENCHANTED_BOOK).addGlow().lore(ChatColor.GRAY + "Permanent Duration (Click to execute)").name(ChatColor.translateAlternateColorCodes('&', PunishGUI.getInstance().getCFG().getString("reasons." + reasonType + "." + i))).build();
				inv.setItem(first, reason);
				first++;
			}		
		}
		
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public String getName() {
		return "BansGUI";
	}

	@Override
	public void openInv(String type, String needstoBePunished, Player opener) {
		if(this.type.containsKey(needstoBePunished)) this.type.remove(needstoBePunished);
		if(this.type.containsKey(opener.getName())) this.type.remove(opener.getName());
		this.type.put(needstoBePunished, type);
		this.type.put(opener.getName(), type);
		setup(needstoBePunished);
		opener.openInventory(this.getInventory());
	}

	@Override
	public void handleClick(InventoryClickEvent event) {
		// The title is split on spaces and its first word has its colour stripped, so only the
		// three ban types reach handle.
		String menuType = ChatColor.stripColor(event.getInventory().getName().split(" ")[0]);
		if(menuType.equalsIgnoreCase("tempban")) {
			handle(event);
		}
		if(menuType.equalsIgnoreCase("ban")) {
			handle(event);
		}
		if(menuType.equalsIgnoreCase("ipban")) {
			handle(event);
		}
		return;
	}
	
	public void handle(InventoryClickEvent event) {
		event.setCancelled(true);
		// Raw slots at or above 54 belong to the clicker's own inventory; these clicks stay
		// cancelled but do nothing more.
		if(event.getRawSlot() >= event.getInventory().getSize()) return;
		
		if(!event.getCurrentItem().hasItemMeta()) return;
		if(!event.getCurrentItem().getItemMeta().hasDisplayName()) return;
		// The head has a display name but no lore, so clicks on it stop here, while reason books
		// carry lore and pass on.
		if(!event.getCurrentItem().getItemMeta().hasLore()) return;
		
		// Execute the clicked reason
		Player player = (Player) event.getWhoClicked();
		PunishGUI.getInstance().executor.handleExecute(player, event.getInventory().getName(), event.getCurrentItem().getItemMeta().getDisplayName());
		player.closeInventory();
		return;	
	}

}
