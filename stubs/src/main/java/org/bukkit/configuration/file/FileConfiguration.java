// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    protected Object values;

    public String getString(String path, String def) {
        Object value = values;
        for (String key : path.split("\\.")) {
            // Numeric YAML keys never match here; Bukkit stringifies them.
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? def : value.toString();
    }
}
