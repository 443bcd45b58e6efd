/*
 * Loads messages.yml from the plugin data folder, copying the bundled copy there first when it is
 * missing, and exposes the last-built instance statically.
 */
package fede.guihats;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class messages extends YamlConfiguration {

	private static messages config;

	public messages(){
		File file = new File(Main.instance.getDataFolder(), "messages.yml");
		if (!file.exists()) {
			Main.instance.saveResource("messages.yml", false);
		}
		try {
			load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		config = this;
	}

	/**
	 * Null until a messages object is constructed; each construction replaces it.
	 */
	public static messages getConfig(){
		return config;
	}
}
