/*
 * Handles the /tpa, /tpaaccept and /tpadeny commands by intercepting chat commands before the
 * server runs them, with pending requests held only in memory. A /tpa records the request and
 * notifies both players; accepting moves the requester to the target, while denying discards the
 * request. Player-facing text comes from this listener's own copy of config.yml, loaded once in
 * the constructor.
 */
package me.mivavio.tpa;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;

public class TeleportListener implements Listener {
    private final Plugin plugin;
    /**
     * Keyed by target UUID with the sender UUID as value, so each target holds at most one pending
     * request and a newer /tpa to the same target replaces the older sender.
     */
    private final Map<UUID, UUID> teleportRequests;
    private FileConfiguration config;

    public TeleportListener(Plugin plugin) {
        this.plugin = plugin;
        this.teleportRequests = new HashMap<>();
        loadConfig();
    }

    /**
     * Copies the bundled config.yml into the data folder only when it is absent, so an edited file
     * is never overwritten, then reads that file into a configuration object separate from the
     * plugin's getConfig().
     */
    private void loadConfig() {
        File configFile = new File(plugin.getDataFolder(), "config.yml");
        if (!configFile.exists()) {
            plugin.saveResource("config.yml", false);
        }
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent event) {
    }

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Splitting on single spaces makes "/tpa name" two tokens; "/tpa" alone, "/tpa a b" or a
        // doubled space gives another count and falls to the usage message.
        String[] args = event.getMessage().split(" ");

        if (args[0].equalsIgnoreCase("/tpa")) {
            if (args.length == 2) {
                String targetPlayerName = args[1];
                Player targetPlayer = plugin.getServer().getPlayer(targetPlayerName);
                if (targetPlayer != null) {
                    sendTeleportRequest(player, targetPlayer);
                } else {
                    player.sendMessage(getMessage("playerNotFound").replace("%target%", targetPlayerName));
                }
                // Cancelling stops the server from dispatching the command any further.
                event.setCancelled(true);
            } else {
                player.sendMessage("Usage: /tpa <player>");
                event.setCancelled(true);
            }
        } else if (args[0].equalsIgnoreCase("/tpaaccept")) {
            // Accept and deny ignore anything typed after the command word.
            acceptTeleportRequest(player);
            event.setCancelled(true);
        } else if (args[0].equalsIgnoreCase("/tpadeny")) {
            denyTeleportRequest(player);
            event.setCancelled(true);
        }
    }

    private void sendTeleportRequest(Player sender, Player target) {
        teleportRequests.put(target.getUniqueId(), sender.getUniqueId());
        sender.sendMessage(getMessage("teleportRequestSent").replace("%target%", target.getName()));
        target.sendMessage(getMessage("teleportRequestReceived").replace("%sender%", sender.getName()));
    }

    private void acceptTeleportRequest(Player player) {
        UUID playerId = player.getUniqueId();
        // The requester is the one moved, to the accepting player's current location.
        if (teleportRequests.containsKey(playerId)) {
            UUID senderId = teleportRequests.get(playerId);
            Player sender = plugin.getServer().getPlayer(senderId);
            if (sender != null) {
                sender.teleport(player.getLocation());
                player.sendMessage(getMessage("teleportRequestAccepted").replace("%sender%", sender.getName()));
                teleportRequests.remove(playerId);
            } else {
                player.sendMessage("The player who sent the teleport request is no longer online.");
            }
        } else {
            player.sendMessage(getMessage("noPendingRequest"));
        }
    }

    private void denyTeleportRequest(Player player) {
        UUID playerId = player.getUniqueId();
        if (teleportRequests.containsKey(playerId)) {
            UUID senderId = teleportRequests.get(playerId);
            Player sender = plugin.getServer().getPlayer(senderId);
            if (sender != null) {
                player.sendMessage(getMessage("teleportRequestDenied").replace("%sender%", sender.getName()));
                sender.sendMessage(player.getName() + " has denied your teleport request.");
            }
            // Denial drops the entry even when the requester is offline, in which case nobody is
            // messaged.
            teleportRequests.remove(playerId);
        } else {
            player.sendMessage(getMessage("noPendingRequest"));
        }
    }

    private String getMessage(String key) {
        // A missing key yields fixed fallback text instead of null, so callers' replace calls
        // cannot fail on it.
        return config.getString("messages." + key, "&cMessage not found in config.yml");
    }
}
