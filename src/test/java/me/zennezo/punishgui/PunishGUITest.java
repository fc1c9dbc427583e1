/*
 * Starts the plug-in against a mocked Bukkit server and drives it the way a moderator would. It
 * dispatches the punishgui command through a real command map, then fires click events through the
 * plug-in manager at slots of whichever menu was opened last. The mocked player stores each
 * inventory it is asked to open in opened. click builds a chest view over that inventory and the
 * 36-slot own inventory, so menus, titles and performed commands can be checked. Server state is
 * static and built once for the class, and the configured reasons are reset after each test.
 */
package me.zennezo.punishgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.logging.Logger;

import me.zennezo.punishgui.utils.ItemBuilder;

import net.minecraft.server.v1_8_R3.DispenserRegistry;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.objenesis.ObjenesisStd;

/**
 * Enables the plug-in as the server does and drives it through its command and click listener.
 */
public class PunishGUITest {

	static Server server;
	static SimpleCommandMap commands;
	static PunishGUI plugin;
	static File folder;

	Player moderator;
	Inventory opened;
	/**
	 * The bottom half of every click view; clickOwn places items here to check that clicks outside
	 * the menu run nothing.
	 */
	Inventory own = new CraftInventoryCustom(null, 36, "own");

	@BeforeClass
	public static void enable() throws Exception {
		DispenserRegistry.c();
		server = mock(Server.class);
		commands = new SimpleCommandMap(server);
		when(server.getLogger()).thenReturn(Logger.getLogger("Minecraft"));
		when(server.getPluginManager()).thenReturn(new SimplePluginManager(server, commands));
		when(server.getItemFactory()).thenReturn(CraftItemFactory.instance());
		// SimplePluginManager.enablePlugin registers the plugin.yml commands in this map, so
		// answering from it lets the plug-in find its own command.
		when(server.getPluginCommand(anyString())).thenAnswer(a -> commands.getCommand(a.getArgument(0)));
		// Real custom inventories, rather than mocks, keep the items and title set on them so the
		// tests can read them back.
		when(server.createInventory(any(), anyInt(), anyString())).thenAnswer(a -> new CraftInventoryCustom(a.getArgument(0), (int) a.getArgument(1), a.getArgument(2)));
		Bukkit.setServer(server);

		folder = Files.createTempDirectory("PunishGUI").toFile();
		// The instance is made without running any constructor; the private init then ties it to
		// the mock server, the bundled plugin.yml and the temporary data folder.
		plugin = new ObjenesisStd().newInstance(PunishGUI.class);
		Method init = JavaPlugin.class.getDeclaredMethod("init", PluginLoader.class, Server.class, PluginDescriptionFile.class, File.class, File.class, ClassLoader.class);
		init.setAccessible(true);
		init.invoke(plugin, new JavaPluginLoader(server), server, new PluginDescriptionFile(PunishGUI.class.getResourceAsStream("/plugin.yml")), folder, null, null);
		// Enabling runs the plug-in's start-up, writing config.yml and messages.yml into folder
		// and registering the command and listener.
		server.getPluginManager().enablePlugin(plugin);
	}

	@Before
	public void join() {
		moderator = mock(Player.class);
		when(moderator.getName()).thenReturn("Mod");
		// Records the menu instead of showing it, so every later click and title check targets the
		// newest menu.
		when(moderator.openInventory(any(Inventory.class))).thenAnswer(a -> {
			opened = a.getArgument(0);
			return null;
		});
	}

	@After
	public void resetReasons() {
		// Clears the reasons section and runs setupConfig again, so values changed by one test do
		// not reach the next.
		plugin.getCFG().set("reasons", null);
		plugin.confighandler.setupConfig();
	}

	private InventoryClickEvent click(int slot) {
		// Captured when the click is built, so a menu the click itself opens does not change this
		// event's view.
		final Inventory top = opened;
		InventoryView view = new InventoryView() {
			public Inventory getTopInventory() { return top; }
			public Inventory getBottomInventory() { return own; }
			public HumanEntity getPlayer() { return moderator; }
			public InventoryType getType() { return InventoryType.CHEST; }
		};
		// A negative slot is treated as a click outside the window, for which the event reports no
		// current item.
		SlotType type = slot < 0 ? SlotType.OUTSIDE : SlotType.CONTAINER;
		InventoryClickEvent event = new InventoryClickEvent(view, type, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
		server.getPluginManager().callEvent(event);
		return event;
	}

	/** Clicks the moderator's first hotbar slot, below the open menu, holding a named item with lore. */
	private void clickOwn(Material type, String name) {
		own.setItem(0, new ItemBuilder(type).name(name).lore("Mine").build());
		// For a chest view the raw slots after the top inventory begin with the 27 main slots and
		// then the hotbar, so a 27-slot menu gives raw 54, which maps to own slot 0.
		click(opened.getSize() + 27);
	}

	private String title() {
		return ChatColor.stripColor(opened.getName());
	}

	/** Opens the main menu on Steve, clicks the button at mainSlot, then the reason at index. */
	private void punish(int mainSlot, int reason) {
		commands.dispatch(moderator, "punishgui Steve");
		click(mainSlot);
		click(28 + reason);
	}

	@Test
	public void enableWritesConfigAndMessages() {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(folder, "config.yml"));
		// Each of the six punishment types needs seven default reasons, and the two timed types
		// need seven default durations as well.
		assertEquals(9, config.getConfigurationSection("commands").getKeys(false).size());
		for (String type : new String[] {"ban", "tempban", "ipban", "mute", "tempmute", "kick"}) {
			for (int i = 0; i < 7; i++) {
				assertEquals("Reason " + i, config.getString("reasons." + type + "." + i));
			}
		}
		for (int i = 0; i < 7; i++) {
			assertEquals("7 Days", config.getString("reasons.tempban.duration." + i));
			assertEquals("7 Days", config.getString("reasons.tempmute.duration." + i));
		}
		assertEquals("&8[&cPunishGUI&8]", YamlConfiguration.loadConfiguration(new File(folder, "messages.yml")).getString("prefix"));
		verify(server, never()).broadcastMessage("MainGUI");
	}

	@Test
	public void commandOpensMainMenuOrSendsUsage() {
		commands.dispatch(moderator, "punishgui Steve");
		assertEquals("Punish Steve", title());
		assertEquals(27, opened.getSize());
		String[] buttons = {"Ban", "TempBan", "Ipban", "TempMute", "Mute", "Kick", "Unban", "UnMute", "UnBanIp"};
		for (int i = 0; i < 9; i++) {
			assertEquals(buttons[i], ChatColor.stripColor(opened.getItem(9 + i).getItemMeta().getDisplayName()));
		}
		// Slot 0 of the main menu holds glass, and clicking it must be cancelled.
		assertTrue("a click on the glass is cancelled", click(0).isCancelled());

		commands.dispatch(moderator, "punishgui");
		// The usage line carries the messages.yml prefix, with the colour codes translated.
		verify(moderator).sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cPunishGUI&8] &cUsage: /punishgui <player>"));

		ConsoleCommandSender console = mock(ConsoleCommandSender.class);
		commands.dispatch(console, "punishgui Steve");
		verify(console).sendMessage("Only players can use this command.");
	}

	@Test
	public void banMenusRunTheReasonsCommand() {
		punish(9, 0);
		assertEquals("ban Steve", title());
		verify(moderator).performCommand("ban Steve Reason 0");
		// A clicked item in the player's own inventory must not be taken as a reason, which is
		// checked below.
		clickOwn(Material.ENCHANTED_BOOK, "Mine");
		punish(11, 6);
		assertEquals("ipban Steve", title());
		verify(moderator).performCommand("ipban Steve Reason 6");
		punish(10, 3);
		assertEquals("tempban Steve", title());
		for (int i = 0; i < 7; i++) {
			assertEquals("Reason " + i, opened.getItem(28 + i).getItemMeta().getDisplayName());
		}
		// The default "7 Days" duration is shortened to 7d and placed before the reason.
		verify(moderator).performCommand("tempban Steve 7d Reason 3");
		verify(moderator, never()).performCommand(contains("Mine"));
	}

	@Test
	public void muteAndKickMenusRunTheReasonsCommand() {
		punish(13, 1);
		assertEquals("mute Steve", title());
		verify(moderator).performCommand("mute Steve Reason 1");
		clickOwn(Material.ENCHANTED_BOOK, "Mine");
		punish(12, 2);
		assertEquals("tempmute Steve", title());
		// The tempmute menu runs mute with a duration and not a tempmute command.
		verify(moderator).performCommand("mute Steve 7d Reason 2");
		punish(14, 5);
		assertEquals("kick Steve", title());
		verify(moderator).performCommand("kick Steve Reason 5");
		clickOwn(Material.ENCHANTED_BOOK, "Mine");
		verify(moderator, never()).performCommand(contains("Mine"));
		// Slot -999 is OUTSIDE, so the listener returns before any GUI handles it and the event
		// stays uncancelled.
		assertFalse("a click outside the window is passed over", click(-999).isCancelled());
	}

	@Test
	public void unpunishButtonsRunAndBroadcastAtOnce() {
		commands.dispatch(moderator, "punishgui Steve");
		// A same-named item below the menu must not trigger the unban button.
		clickOwn(Material.FEATHER, "Unban");
		verify(moderator, never()).performCommand("unban Steve");
		// Slots 15, 16 and 17 act at once, with no reason menu, and the main menu stays open
		// afterwards.
		click(15);
		click(16);
		click(17);
		for (String command : new String[] {"unban Steve", "unmute Steve", "unbanip Steve"}) {
			verify(moderator).performCommand(command);
			verify(server).broadcastMessage(command);
		}
		assertEquals("Punish Steve", title());
	}

	@Test
	public void durationComesFromTheClickedReasonsOwnIndexAndType() {
		plugin.getCFG().set("reasons.tempban.3", "&cAdvertising");
		plugin.getCFG().set("reasons.tempban.duration.3", "2 months");
		// Tempban reason 4 is set as a decoy, so the command must use index 3's own text and its
		// duration, 2 months giving 2mo.
		plugin.getCFG().set("reasons.tempban.4", "Swearing");
		plugin.getCFG().set("reasons.tempmute.2", "Swearing");
		plugin.getCFG().set("reasons.tempmute.duration.2", "45 seconds");
		punish(10, 3);
		// The &c in the reason text reaches the command translated into a red colour code.
		verify(moderator).performCommand("tempban Steve 2mo " + ChatColor.RED + "Advertising");
		punish(12, 2);
		verify(moderator).performCommand("mute Steve 45s Swearing");
	}

	@Test
	public void getFormatShortensEachUnit() {
		String[][] cases = {{"30 seconds", "30s"}, {"1 second", "1s"}, {"30 minutes", "30m"}, {"5 min", "5m"},
				{"2 hours", "2h"}, {"1 hour", "1h"}, {"7 Days", "7d"}, {"1 day", "1d"}, {"1 week", "1w"},
				{"3 weeks", "3w"}, {"1 month", "1mo"}, {"2 months", "2mo"}, {"1 year", "1y"}, {"2 years", "2y"},
				{"2 fortnights", "1d"}, {"many days", "1d"}};
		for (String[] c : cases) {
			// The input is the failure message, so a failing case names itself.
			assertEquals(c[0], c[1], plugin.executor.getFormat(c[0]));
		}
	}

}
