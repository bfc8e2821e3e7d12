// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            configuration.values = new Yaml().load(Files.readString(file.toPath()));
        } catch (IOException e) {
            // A file that cannot be read gives an empty configuration.
        }
        return configuration;
    }
}
