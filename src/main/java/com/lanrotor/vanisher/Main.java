/*
 * Plugin entry point. On enable it stores the instance that getInstance returns and writes the
 * default config file when none exists. It then registers Commands as the vanish executor and the
 * two listener classes, and prints status lines. getInstance returns null until onEnable has run,
 * so the other classes read config only after that.
 */
package com.lanrotor.vanisher;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;

	@Override
	public void onEnable() {
		// Set first, because building Commands reads the config through getInstance.
		instance = this;
		this.getConfig().options().copyDefaults();
		saveDefaultConfig();

		getCommand("vanish").setExecutor(new Commands());
		getServer().getPluginManager().registerEvents(new Listeners(), this);
		getServer().getPluginManager().registerEvents(new VanishItems(), this);

		System.out.println(
				ChatColor.translateAlternateColorCodes('&', "&6&lVanisher &a&lACTIVATED"));
		System.out
				.println(ChatColor.translateAlternateColorCodes('&', "&d&lVersion: &b&l1.1.1"));
		System.out.println(ChatColor.translateAlternateColorCodes('&', "&4&lAuthor: &b&lMoonfish"));
	}

	@Override
	public void onDisable() {
		System.out.println(
				ChatColor.translateAlternateColorCodes('&', "&6&lVanisher &4&lDESACTIVATED"));
		System.out
				.println(ChatColor.translateAlternateColorCodes('&', "&d&lVersion: &b&l1.1.1"));
		System.out.println(ChatColor.translateAlternateColorCodes('&', "&c&lAuthor: &b&lMoonfish"));
	}

	public static Main getInstance() {
		return instance;
	}

}
