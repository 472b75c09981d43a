// Stand-in for the Bukkit/Spigot server: loads the plugin that plugin.yml names, gives it its commands
// and events, and runs the console lines that STAND-IN.md lists, read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final List<Entity> entities = new ArrayList<Entity>();
	final Map<String, Command> commands = new LinkedHashMap<String, Command>();
	final PluginManager pluginManager = new PluginManager();
	int zombies = 0;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		run(new File("."), new BufferedReader(new InputStreamReader(System.in)).lines().iterator());
	}

	/**
	 * Starts the plugin with its data folder under the working folder, types each console line,
	 * and stops the plugin at the end of input.
	 */
	@SuppressWarnings("unchecked")
	public static void run(File folder, Iterator<String> console) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, String>> listed = (Map<String, Map<String, String>>) description.get("commands");
		// Only usage is read for each command; the aliases and permission that Bukkit also reads
		// from plugin.yml are ignored.
		listed.forEach((name, command) -> server.commands.put(name, new Command(command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), server.commands);
		plugin.onEnable();
		while (console.hasNext()) {
			String line = console.next().trim();
			if (!line.isEmpty()) {
				server.type(line.split(" +"));
			}
		}
		plugin.onDisable();
	}

	void type(String[] words) throws ReflectiveOperationException {
		Player player = words.length > 1 ? Bukkit.getPlayer(words[0]) : null;
		Event event;
		Runnable effect = () -> {
		};
		switch (player == null ? words[0] : words[1]) {
			case "join":
				Player joined = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				players.put(words[1].toLowerCase(), joined);
				entities.add(joined);
				pluginManager.callEvent(new PlayerJoinEvent(joined));
				return;
			case "quit":
				// No PlayerQuitEvent is fired here, unlike a real server, so the plugin never
				// hears that the player left.
				entities.remove(players.remove(words[1].toLowerCase()));
				return;
			case "look":
				Player looked = Bukkit.getPlayer(words[1]);
				String hidden = "";
				for (Player seen : players.values()) {
					hidden += looked.canSee(seen) ? "" : " " + seen.getName();
				}
				String armor = "";
				for (ItemStack piece : looked.getInventory().getArmorContents()) {
					armor += piece == null ? "" : " " + piece;
				}
				System.out.println(looked.getName() + " " + looked.getGameMode()
						+ (looked.spigot().getCollidesWithEntities() ? " collides" : " does not collide") + ", items:"
						+ looked.getInventory() + ", armour:" + armor + ", cannot see:" + hidden);
				return;
			case "wear":
				player.getInventory().setHelmet(new ItemStack(Material.getMaterial(words[2]), 1));
				return;
			case "close":
				player.closeInventory();
				return;
			case "zombie":
				Creature zombie = new Creature(EntityType.ZOMBIE, "zombie " + ++zombies);
				Player target = Bukkit.getPlayer(words[1]);
				entities.add(zombie);
				event = new EntityTargetLivingEntityEvent(target);
				effect = () -> zombie.setTarget(target);
				break;
			case "pickup":
				event = new PlayerPickupItemEvent(player);
				effect = () -> player.getInventory().addItem(new ItemStack(Material.getMaterial(words[2]), 1));
				break;
			case "drop":
				event = new PlayerDropItemEvent(player);
				effect = () -> player.getInventory().setItem(Integer.parseInt(words[2]), null);
				break;
			case "hit":
				// Nothing is damaged even when the event is not cancelled, unlike a real server,
				// which applies the damage.
				event = new EntityDamageByEntityEvent(player, Bukkit.getPlayer(words[2]));
				break;
			case "use":
				event = new PlayerInteractEvent(player, player.getInventory().getItem(Integer.parseInt(words[2])));
				break;
			case "click":
				InventoryView view = player.getOpenInventory();
				event = new InventoryClickEvent(player, view,
						words[2].equals("menu") ? view.getTopInventory() : view.getBottomInventory(),
						Integer.parseInt(words[3]));
				break;
			default:
				CommandSender sender = player == null ? System.out::println : player;
				String[] typed = player == null ? words : Arrays.copyOfRange(words, 1, words.length);
				String label = typed[0].replaceFirst("^/", "").toLowerCase();
				String[] args = Arrays.copyOfRange(typed, 1, typed.length);
				// /gamemode is handled here with no permission check, while a real server requires
				// the minecraft.command.gamemode permission.
				if (player != null && label.equals("gamemode")) {
					player.setGameMode(GameMode.valueOf(args[0].toUpperCase()));
				} else if (commands.containsKey(label)) {
					commands.get(label).execute(sender, label, args);
				} else {
					sender.sendMessage("Unknown command");
				}
				return;
		}
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			effect.run();
		}
		System.out.println(String.join(" ", words) + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
	}
}
