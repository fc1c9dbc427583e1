/*
 * Builds and serves a six-row chest menu for muting a player. openInv records the chosen menu type
 * for both the target and the opener. setup then draws the inventory, titled with that type and
 * the target's name, and addReasons fills one row with seven reason books read from the config.
 * handleClick reads the type back from the first word of the title. handle passes the clicked
 * book's name and the title to the shared executor, then closes the menu.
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

public class MuteGUIs extends GUI {
    /**
     * Maps player names to the menu type; setup reads the target's entry to pick the title and
     * reason set, so openInv must fill it before setup runs.
     */
    public HashMap<String, String> type = new HashMap<>();

    @Override
    public void setup(String punished) {
        inv = null;
        // The title is the type, a space, then the target's name, and handleClick and the executor
        // split the stripped title on spaces and rely on this order, e.g. "tempmute Steve" gives
        // type "tempmute" and name "Steve"; 9 * 6 is six rows, 54 slots.
        inv = Bukkit.getServer().createInventory(null, 9 * 6, ChatColor.translateAlternateColorCodes('&', "&c" + this.type.get(punished) + " " + punished));
        ItemStack glass = new ItemBuilder(Material.STAINED_GLASS_PANE).name("     ").addGlow().amount(1).build();
        glass.setDurability((short) 14);
        for (int i = 0; i < 9; i++) {
            inv.setItem(i, glass);
        }
        // With 54 slots this covers slots 45 to 53, the bottom row.
        for (int i = inv.getSize() - 9; i < getInventory().getSize(); i++) {
            inv.setItem(i, glass);
        }
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta sm = (SkullMeta) skull.getItemMeta();
        sm.setOwner(punished);
        sm.setDisplayName(ChatColor.GREEN + punished);
        skull.setItemMeta(sm);
        // Slot 13 is the middle of the second row, just under the top border.
        inv.setItem(13, skull);
        addReasons(this.type.get(punished));
    }

    /**
     * Lays seven books into slots 28 to 34, the inner seven columns of the fourth row, named from
     * reasons.<type>.0 to .6 with & codes translated; only tempmute shows each reason's own
     * duration from reasons.tempmute.duration.<i>, every other type reads "Permanent".
     */
    public void addReasons(String reasonType) {
        if (reasonType.equalsIgnoreCase("tempmute")) {
            int first = 28;
            for (int i = 0; i < 7; i++) {
                ItemStack reason = new ItemBuilder(Material.ENCHANTED_BOOK).addGlow().lore(ChatColor.GRAY + PunishGUI.getInstance().getCFG().getString("reasons." + reasonType + ".duration." + i) + " Duration (Click to execute)").name(ChatColor.translateAlternateColorCodes('&', PunishGUI.getInstance().getCFG().getString("reasons." + reasonType + "." + i))).build();
                inv.setItem(first, reason);
                first++;
            }
        }
        else {
            int first = 28;
            for (int i = 0; i < 7; i++) {
                ItemStack reason = new ItemBuilder(Material.ENCHANTED_BOOK).addGlow().lore(ChatColor.GRAY + "Permanent Duration (Click to execute)").name(ChatColor.translateAlternateColorCodes('&', PunishGUI.getInstance().getCFG().getString("reasons." + reasonType + "." + i))).build();
                inv.setItem(first, reason);
                first++;
            }
        }
    }

    @Override
    public Inventory getInventory() {
        return this.inv;
    }

    @Override
    public String getName() {
        return "MuteGUIs";
    }

    @Override
    public void openInv(String type, String needstoBePunished, Player opener) {
        // Entries under both the target's and the opener's name end up holding the new type.
        if (this.type.containsKey(needstoBePunished)) {
            this.type.remove(needstoBePunished);
        }
        if (this.type.containsKey(opener.getName())) {
            this.type.remove(opener.getName());
        }
        this.type.put(needstoBePunished, type);
        this.type.put(opener.getName(), type);
        // setup replaces inv, so getInventory on the next line returns the menu just built.
        setup(needstoBePunished);
        opener.openInventory(getInventory());
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        // Strips colour from the first space-separated word of the title, so a title shown as red
        // "tempmute Steve" yields "tempmute"; only "tempmute" and "mute" reach handle.
        String menuType = ChatColor.stripColor(event.getInventory().getName().split(" ")[0]);
        if (menuType.equalsIgnoreCase("tempmute")) {
            handle(event);
        }
        if (menuType.equalsIgnoreCase("mute")) {
            handle(event);
        }
    }

    public void handle(InventoryClickEvent event) {
        // Cancelled before any check, so items cannot be taken even when the click is then
        // ignored.
        event.setCancelled(true);
        // Raw slots at or past the top inventory's size belong to the player's own inventory below
        // it.
        if (event.getRawSlot() >= event.getInventory().getSize()) {
            return;
        }
        if (event.getCurrentItem() == null) {
            return;
        }
        if (!event.getCurrentItem().hasItemMeta()) {
            return;
        }
        if (!event.getCurrentItem().getItemMeta().hasDisplayName()) {
            return;
        }
        // Only the reason books carry both a display name and lore; the border panes and the skull
        // have no lore and stop here.
        if (!event.getCurrentItem().getItemMeta().hasLore()) {
            return;
        }
        Player player = (Player) event.getWhoClicked();
        PunishGUI.getInstance().executor.handleExecute(player, event.getInventory().getName(), event.getCurrentItem().getItemMeta().getDisplayName());
        player.closeInventory();
    }
}
