// Stand-in for the Bukkit 1.8.8 API, which no registry here serves: only what GUIHats calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/** Asks that saving write the defaults into the file too; the stand-in never saves a configuration, so nothing is kept. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
