// Stand-in for the Bukkit API: the base of a plugin, with its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {

	File dataFolder;
	Map<String, Command> commands;
	YamlConfiguration config;

	/**
	 * Called by the stand-in server before onEnable.
	 */
	public void init(File dataFolder, Map<String, Command> commands) {
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * A new configuration from the data folder's config.yml, with the bundled one as its defaults.
	 */
	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try (Reader bundled = new InputStreamReader(bundledConfig(), StandardCharsets.UTF_8);
				Reader saved = file.exists() ? new FileReader(file, StandardCharsets.UTF_8) : new StringReader("")) {
			config = new YamlConfiguration(saved, new YamlConfiguration(bundled, null));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Copies the bundled config.yml into the data folder when no file is there yet.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream bundled = bundledConfig()) {
				Files.copy(bundled, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	InputStream bundledConfig() {
		return getClass().getClassLoader().getResourceAsStream("config.yml");
	}
}
