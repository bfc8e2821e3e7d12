// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;

    public void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public Logger getLogger() {
        // Named after the class, unlike Bukkit's PluginLogger, which prefixes messages with the
        // plugin name.
        return Logger.getLogger(getClass().getSimpleName());
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        if (replace || !file.exists()) {
            dataFolder.mkdirs();
            // A missing resource gives a NullPointerException here, whereas Bukkit throws
            // IllegalArgumentException.
            try (InputStream resource = getClass().getResourceAsStream("/" + name)) {
                Files.write(file.toPath(), resource.readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    // Nothing reads the plugin's own configuration back (no getConfig()), so there is nothing to reload.
    public void reloadConfig() {
    }
}
