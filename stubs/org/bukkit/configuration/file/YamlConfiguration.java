// Stand-in for Bukkit's YamlConfiguration: a missing file loads empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration conf = new YamlConfiguration();
		// Malformed YAML throws; Bukkit logs it instead.
		try {conf.root = new Yaml().load(Files.readString(file.toPath()));} catch(IOException e) {}
		return conf;
	}
}
