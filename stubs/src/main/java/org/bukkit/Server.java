// Stand-in for the Bukkit 1.8.8 API, which no registry here serves: only what GUIHats calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
