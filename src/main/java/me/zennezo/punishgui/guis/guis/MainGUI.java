/*
 * Builds the first punishment menu for a named player and routes its clicks. setup makes a 27-slot
 * inventory titled Punish <name>, borders the top and bottom rows, and puts nine action buttons in
 * the middle row. handleClick reads the target back from the title, then chooses by the item's
 * material and name. Anvils open the ban menu, paper opens the mute menu, the axe opens the kick
 * menu, and feathers call the executor to remove a punishment directly.
 */
package me.zennezo.punishgui.guis.guis;

import me.zennezo.punishgui.PunishGUI;
import me.zennezo.punishgui.guis.GUI;
import me.zennezo.punishgui.utils.ItemBuilder;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MainGUI extends GUI {

	@Override
	public void setup(String punished) {
		
		inv = null;
		
		// When a button is clicked, the name after Punish is parsed back out as the second word of
		// the title.
		inv = Bukkit.getServer().createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', "&4Punish " + punished));
		
		// Glass Panes...
		ItemStack glass = new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").addGlow().amount(1).build();
		glass.setDurability((short) 14);
		
		for(int i = 0; i < 9; i++) {
			inv.setItem(i, glass);
		}

		// With 27 slots this covers slots 18 to 26, which leaves slots 9 to 17 for the buttons.
		for(int i = inv.getSize() - 9; i < this.getInventory().getSize(); i++) {
			inv.setItem(i, glass);
		}
				
		// Items
		populateInventory(punished);
	}

	public void populateInventory(String punished) {
		
		// Every button is given both a name and a lore, and handleClick requires both before
		// acting.
		ItemStack ban = new ItemBuilder(Material.ANVIL).name("&cBan").lore(ChatColor.translateAlternateColorCodes('&', "&cClick to ban &e" + punished + "&c!")).addGlow().build();
		
		ItemStack tempban = new ItemBuilder(Material.ANVIL).name("&cTempBan").lore(ChatColor.translateAlternateColorCodes('&', "&cClick to temp-ban &e" + punished + "&c!")).addGlow().build();
		
		ItemStack mute = new ItemBuilder(Material.PAPER).name("&cMute").lore(ChatColor.translateAlternateColorCodes('&', "&cClick to mute &e" + punished + "&c!")).addGlow().build();
		
		ItemStack tempmute = new ItemBuilder(Material.PAPER).name("&cTempMute").lore(ChatColor.translateAlternateColorCodes('&', "&cClick to temp-mute &e" + punished + "&c!")).addGlow().build();
		
		ItemStack kick = new ItemBuilder(Material.DIAMOND_AXE).name("&cKick").lore(ChatColor.translateAlternateColorCodes('&', "&cClick to kick &e" + punished + "&c!")).addGlow().build();
		
		ItemStack unban = new ItemBuilder(Material.FEATHER).name("&cUnban").lore(ChatColor.translateAlternateColorCodes('&', "&cClick to unban &e" + punished + "&c!")).addGlow().build();
		
		ItemStack unmute = new ItemBuilder(Material.FEATHER).name("&cUnMute").lore(ChatColor.translateAlternateColorCodes('&', "&cClick to unmute &e" + punished + "&c!")).addGlow().build();

		ItemStack unbanip = new ItemBuilder(Material.FEATHER).name("&cUnBanIp").lore(ChatColor.translateAlternateColorCodes('&', "&cClick to unbanip &e" + punished + "&c!")).addGlow().build();
		
		ItemStack ipban = new ItemBuilder(Material.ANVIL).name("&cIpban").lore(ChatColor.translateAlternateColorCodes('&', "&cClick to ipban &e" + punished + "&c!")).addGlow().build();
		
		getInventory().setItem(9, ban);
		getInventory().setItem(10, tempban);
		getInventory().setItem(11, ipban);
		getInventory().setItem(12, tempmute);
		getInventory().setItem(13, mute);
		getInventory().setItem(14, kick);
		getInventory().setItem(15, unban);
		getInventory().setItem(16, unmute);
		getInventory().setItem(17, unbanip);
		
	}
	
	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public String getName() {
		return "MainGUI";
	}

	@Override
	public void openInv(String type, String needstoBePunished, Player opener) {
		setup(needstoBePunished);
		opener.openInventory(this.getInventory());		
	}

	@Override
	public void handleClick(InventoryClickEvent event) {
		Player opener = (Player) event.getWhoClicked();
		String menuType = ChatColor.stripColor(event.getInventory().getName().split(" ")[0]);
		// Only titles whose first colour-stripped word is punish, in any letter case, are handled
		// here.
		if(!menuType.equalsIgnoreCase("punish")) {
			return;
		}
		
		// Cancelled before the item checks so nothing, glass included, can be taken out.
		event.setCancelled(true);
		// Raw slots of 27 or more belong to the clicker's inventory and do nothing.
		if(event.getRawSlot() >= event.getInventory().getSize()) return;
		
		if(!event.getCurrentItem().hasItemMeta()) return;
		if(!event.getCurrentItem().getItemMeta().hasDisplayName()) return;
		if(!event.getCurrentItem().getItemMeta().hasLore()) return;
		
		// For the title Punish Steve, word 1 gives Steve, because the name follows the first
		// space.
		String punished = org.bukkit.ChatColor.stripColor(event.getInventory().getName().split(" ")[1]);
		String name = org.bukkit.ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName());

		
		// The material picks the menu family and the lower-cased name picks the type, so Ban and
		// Ipban are both anvils but open the ban menu with ban or ipban. These type strings become
		// the first title word that the ban and mute menus check.
		if(event.getCurrentItem().getType() == Material.ANVIL) {
			switch(name.toLowerCase()) {
			case "tempban":
				opener.closeInventory();
				PunishGUI.getInstance().guimanager.openBansGUI(opener,punished,"tempban");
				break;
			case "ban":
				opener.closeInventory();
				PunishGUI.getInstance().guimanager.openBansGUI(opener,punished,"ban");
				break;
			case "ipban":
				opener.closeInventory();
				PunishGUI.getInstance().guimanager.openBansGUI(opener,punished,"ipban");
				break;
			}
		}
		if(event.getCurrentItem().getType() == Material.PAPER) {
			switch(name.toLowerCase()) {
			case "tempmute":
				opener.closeInventory();
				PunishGUI.getInstance().guimanager.openMuteGUI(opener,punished,"tempmute");
				break;
			case "mute":
				opener.closeInventory();
				PunishGUI.getInstance().guimanager.openMuteGUI(opener,punished,"mute");
				break;
			}
		}
		// Any diamond axe opens the kick menu without its name being checked.
		if(event.getCurrentItem().getType() == Material.DIAMOND_AXE) {
			opener.closeInventory();
			PunishGUI.getInstance().guimanager.openKickGUI(opener, punished);
			return;
		}
		// Feathers act at once through the executor and leave this menu open.
		if(event.getCurrentItem().getType() == Material.FEATHER) {
			switch(name.toLowerCase()) {
			case "unbanip":
				PunishGUI.getInstance().executor.removePunishment(opener, punished, "unbanip");
				break;
			case "unmute":
				PunishGUI.getInstance().executor.removePunishment(opener, punished, "unmute");
				break;
			case "unban":
				PunishGUI.getInstance().executor.removePunishment(opener, punished, "unban");
				break;
			}		
		}
		
		
	}

}
