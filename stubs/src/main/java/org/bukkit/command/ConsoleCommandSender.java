// Stand-in for the Bukkit 1.8.8 API, which no registry here serves: only what GUIHats calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
