// Stand-in for the Bukkit API: a place name serves as a location.
package org.bukkit.entity;

import java.util.UUID;

public class Player {
    private final String name;
    private String location;

    public Player(String name, String location) {
        this.name = name;
        this.location = location;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public String getLocation() {
        return location;
    }

    /**
     * Bukkit takes a Location and returns a boolean, but this stub takes a place name and prints
     * it.
     */
    public void teleport(String location) {
        this.location = location;
        System.out.println(name + " is now at " + location);
    }
}
