// Stand-in for a Bukkit 1.8.8 server, which no registry here serves; not a Minecraft server. It loads one
// plugin as a server does, takes typed lines, and prints what the console and each player receive.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;

public class StandInServer implements Server {
	private final PrintStream out;
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public StandInServer(PrintStream out) {
		this.out = out;
	}

	/** java -jar bukkit-stand-in-1.8.8.jar PLUGIN.jar */
	public static void main(String[] args) throws Exception {
		new StandInServer(new PrintStream(System.out, true, "UTF-8")).run(new File(args[0]),
				new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Loads the plugin (a jar, or a folder of classes), its data folder beside it under plugin.yml's name; enables it, runs the lines until stop, disables it. */
	public void run(File pluginFile, BufferedReader lines) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader());
		YamlConfiguration description = new YamlConfiguration();
		description.load(new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		Bukkit.setServer(this);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginFile.getAbsoluteFile().getParentFile(), description.getString("name")));
		plugin.onEnable();
		for (String line; (line = lines.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("join") && words.length == 2) {
					pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
				} else if (words[0].equals("perm") && words.length == 3) {
					player(words[1]).permissions.add(words[2]);
				} else if (words[0].equals("click") && words.length == 3) {
					player(words[1]).click(Integer.parseInt(words[2]));
				} else if (words.length >= 2 && words[1].startsWith("/")) {
					String label = words[1].substring(1);
					if (commands != null && commands.containsKey(label)) {
						plugin.onCommand(player(words[0]), new Command(label) {
						}, label, Arrays.copyOfRange(words, 2, words.length));
					} else {
						player(words[0]).sendMessage("Unknown command. Type \"/help\" for help.");
					}
				} else if (!line.trim().isEmpty()) {
					out.println("Lines: join NAME | perm NAME NODE | NAME /COMMAND ARGS | click NAME SLOT | stop");
				}
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
		}
		plugin.onDisable();
	}

	private StandInPlayer player(String name) {
		return players.computeIfAbsent(name, StandInPlayer::new);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		}
		// The owner argument is dropped; Bukkit keeps it as the inventory's holder.
		return new StandInInventory(null, size, title);
	}

	private static String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		return item.getType() + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
				+ (meta.getLore() == null ? "" : " " + meta.getLore());
	}

	/** A menu, or a player's own inventory: 40 slots, the armour at 36 to 39, the helmet at 39. */
	private static class StandInInventory implements PlayerInventory {
		private final StandInPlayer holder;
		private final ItemStack[] items;
		private final String name;

		StandInInventory(StandInPlayer holder, int size, String name) {
			this.holder = holder;
			this.items = new ItemStack[size];
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}

		public void setHelmet(ItemStack helmet) {
			setItem(39, helmet);
			holder.tell("helmet: " + describe(helmet));
		}
	}

	private class StandInPlayer implements Player {
		private final String name;
		private final Set<String> permissions = new HashSet<String>();
		private final StandInInventory inventory = new StandInInventory(this, 40, "container.inventory");
		private StandInInventory open;

		StandInPlayer(String name) {
			this.name = name;
		}

		void tell(String what) {
			out.println("[" + name + "] " + what);
		}

		/** A click on a slot of the open inventory, or of the player's own when none is open; an empty slot holds AIR, and a click outside the window (-999) no item. */
		void click(int slot) {
			StandInInventory clicked = open != null ? open : inventory;
			ItemStack item = slot == -999 ? null : clicked.items[slot] != null ? clicked.items[slot] : new ItemStack(Material.AIR);
			InventoryClickEvent event = new InventoryClickEvent(this, clicked, item);
			pluginManager.callEvent(event);
			tell("click on slot " + slot + (event.isCancelled() ? ": cancelled" : ": went through"));
		}

		public void sendMessage(String message) {
			tell("message: " + message);
		}

		/**
		 * Only nodes added by a perm line count; unlike Bukkit, there is no op status or
		 * permission default here.
		 */
		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public Location getLocation() {
			return new Location();
		}

		/**
		 * Location, volume and pitch are ignored; only the sound's name is printed.
		 */
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			tell("sound: " + sound);
		}

		/**
		 * Empty: Bukkit resends the inventory to the client, which has no counterpart here.
		 */
		public void updateInventory() {
		}

		public PlayerInventory getInventory() {
			return inventory;
		}

		/**
		 * No InventoryOpenEvent is fired and the menu being replaced gets no close, unlike Bukkit.
		 */
		public void openInventory(Inventory menu) {
			open = (StandInInventory) menu;
			tell("opens \"" + open.name + "\" (" + open.items.length + " slots)");
			for (int slot = 0; slot < open.items.length; slot++) {
				if (open.items[slot] != null) {
					tell("  slot " + slot + ": " + describe(open.items[slot]));
				}
			}
		}

		/**
		 * No InventoryCloseEvent reaches listeners here, unlike Bukkit.
		 */
		public void closeInventory() {
			open = null;
			tell("closes the inventory");
		}
	}
}
