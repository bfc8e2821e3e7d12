/*
 * Logs on enable and disable, and on enable registers the teleport command listener before saving
 * and reloading the default config.
 */
package me.mivavio.tpa;

import org.bukkit.plugin.java.JavaPlugin;

public class Tpa extends JavaPlugin {
    @Override
    public void onEnable() {
        getLogger().info("YourPlugin has been enabled!");
        getServer().getPluginManager().registerEvents(new TeleportListener(this), this);
        saveDefaultConfig();
        reloadConfig();
    }

    @Override
    public void onDisable() {
        getLogger().info("YourPlugin has been disabled!");
    }
}
