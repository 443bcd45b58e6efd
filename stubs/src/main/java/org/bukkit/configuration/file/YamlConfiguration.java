// Stand-in for the Bukkit 1.8.8 API, which no registry here serves: only what GUIHats calls.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/**
	 * Malformed YAML throws SnakeYAML's unchecked exception, not Bukkit's
	 * InvalidConfigurationException.
	 */
	@Override
	public void load(Reader reader) throws IOException {
		setRoot(new Yaml().load(reader));
	}
}
