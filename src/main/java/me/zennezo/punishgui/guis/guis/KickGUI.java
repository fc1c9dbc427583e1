/*
 * Builds the kick reason menu for one player and hands a clicked reason to the command executor.
 * It uses the same layout as the ban menu: a 54-slot inventory titled kick <name>, border rows,
 * the player head in slot 13, and seven reasons in slots 28 to 34 read from reasons.kick.0 to
 * reasons.kick.6. No per-player state is kept, and each open rebuilds inv.
 */
package me.zennezo.punishgui.guis.guis;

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

public class KickGUI extends GUI{

	@Override
	public void setup(String punished) {
		inv = null;
		inv = (Bukkit.getServer().createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&ckick " + punished)));
		
		// Glass Panes...
		ItemStack glass = new ItemBuilder(Material.STAINED_GLASS_PANE).name("     ").addGlow().amount(1).build();
		glass.setDurability((short) 14);
		
		for(int i = 0; i < 9; i++) {
			inv.setItem(i, glass);
		}

		for(int i = inv.getSize() - 9; i < this.getInventory().getSize(); i++) {
			inv.setItem(i, glass);
		}
		
		ItemStack skull = new ItemStack(Material.SKULL_ITEM,1,(short) SkullType.PLAYER.ordinal());
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		sm.setOwner(punished);
		sm.setDisplayName(ChatColor.GREEN + punished);
		skull.setItemMeta(sm);
		
		
		inv.setItem(13, skull);
		
		addReasons("kick");
		
	}

	public void addReasons(String reasonType) {
		
		int first = 28;
		for(int i = 0; i < 7; i++) {
			ItemStack reason = new ItemBuilder(Material.ENCHANTED_BOOK).addGlow().lore(ChatColor.GRAY + "Kick Player from Server (Click to execute)").name(ChatColor.translateAlternateColorCodes('&', PunishGUI.getInstance().getCFG().getString("reasons." + reasonType + "." + i))).build();
			inv.setItem(first, reason);
			first++;
		}	
	}

	@Override
	public Inventory getInventory() {
		return inv;
	}

	@Override
	public String getName() {
		return "KickGUI";
	}

	@Override
	public void openInv(String type, String needstoBePunished, Player opener) {
		// The type argument is ignored because the title always starts with kick.
		setup(needstoBePunished);
		opener.openInventory(this.getInventory());
	}

	@Override
	public void handleClick(InventoryClickEvent event) {
		String menuType = ChatColor.stripColor(event.getInventory().getName().split(" ")[0]);
		// The first colour-stripped title word must be kick, which keeps clicks from other menus
		// out.
		if(menuType.equalsIgnoreCase("kick")) {
			handle(event);
		}
		return;
	}
	
	public void handle(InventoryClickEvent event) {
		event.setCancelled(true);
		// The click is cancelled first so that nothing can be moved. Clicks in the clicker's own
		// inventory, at raw slot 54 or higher, go no further.
		if(event.getRawSlot() >= event.getInventory().getSize()) return;
		
		if(!event.getCurrentItem().hasItemMeta()) return;
		if(!event.getCurrentItem().getItemMeta().hasDisplayName()) return;
		if(!event.getCurrentItem().getItemMeta().hasLore()) return;
		
		// Execute the clicked reason
		Player player = (Player) event.getWhoClicked();
		// The executor gets the full coloured title, such as kick Steve, plus the display name of
		// the reason book.
		PunishGUI.getInstance().executor.handleExecute(player, event.getInventory().getName(), event.getCurrentItem().getItemMeta().getDisplayName());
		player.closeInventory();
		return;	
	}

}
