package me.zennezo.punishgui.utils;

import java.io.File;
import java.io.IOException;

import me.zennezo.punishgui.PunishGUI;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file, "<name>.yml" in the plugin's data folder, read when created and written by save.
 */
public class ConfigManager {

	private File file;
	private YamlConfiguration config;

	public ConfigManager(String name) {
		file = new File(PunishGUI.getInstance().getDataFolder(), name + ".yml");
		// A missing file loads as an empty configuration, not an error; the file is written only
		// on save.
		config = YamlConfiguration.loadConfiguration(file);
	}

	public String getString(String path) {
		return config.getString(path);
	}

	public boolean contains(String path) {
		return config.contains(path);
	}

	public void set(String path, Object value) {
		config.set(path, value);
	}

	/**
	 * Also makes the data folder when it is absent.
	 */
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed save is only logged, so the changes stay in memory and are not on disk.
			PunishGUI.getInstance().log("Could not save " + file.getName() + ": " + e.getMessage());
		}
	}

}
