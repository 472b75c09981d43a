// Stand-in for the Bukkit API: a flat YAML configuration read with SnakeYAML, with defaults behind it.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	final Map<String, Object> values = new HashMap<String, Object>();
	final YamlConfiguration defaults;

	public YamlConfiguration(Reader reader, YamlConfiguration defaults) {
		Map<String, Object> read = new Yaml().load(reader);
		if (read != null) {
			values.putAll(read);
		}
		this.defaults = defaults;
	}

	public String getString(String path) {
		Object value = values.get(path);
		if (value == null) {
			return defaults == null ? null : defaults.getString(path);
		}
		return value.toString();
	}

	/**
	 * The options are the configuration itself: defaults are read through, never copied in.
	 */
	public YamlConfiguration options() {
		return this;
	}

	public boolean copyDefaults() {
		return false;
	}
}
