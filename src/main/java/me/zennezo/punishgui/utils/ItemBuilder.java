/*
 * Builds an ItemStack by chaining: name, lore and glow edit the held meta, and amount edits the
 * stack itself. build must come last, because meta edits reach the item only when build sets the
 * meta on it.
 */
package me.zennezo.punishgui.utils;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	private ItemStack item;
	private ItemMeta meta;

	public ItemBuilder(Material material) {
		item = new ItemStack(material);
		meta = item.getItemMeta();
	}

	/**
	 * Translates & colour codes.
	 */
	public ItemBuilder name(String name) {
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		return this;
	}

	public ItemBuilder lore(String lore) {
		// Replaces any earlier lore with a list of exactly this one line.
		meta.setLore(Arrays.asList(lore));
		return this;
	}

	/**
	 * A hidden enchantment: the item glows without an enchantment line.
	 */
	public ItemBuilder addGlow() {
		meta.addEnchant(Enchantment.DURABILITY, 1, true);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		return this;
	}

	public ItemBuilder amount(int amount) {
		item.setAmount(amount);
		return this;
	}

	public ItemStack build() {
		item.setItemMeta(meta);
		return item;
	}

}
