// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Prints and keeps each message, sound, title and teleport it gets.
 */
public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;
    private final List<String> received = new ArrayList<>();
    private Location location;

    public Player(String name, Location location, String... permissions) {
        this.name = name;
        this.location = location;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName() {
        return name;
    }

    /**
     * Only the names given at creation count; Bukkit also grants permissions through defaults and
     * operator status.
     */
    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public Location getLocation() {
        return location;
    }

    public void move(Location location) {
        this.location = location;
    }

    /**
     * Returns nothing and records a line; Bukkit's teleport returns whether it succeeded.
     */
    public void teleport(Location location) {
        this.location = Objects.requireNonNull(location, "location");
        receive(name + " teleported to " + location);
    }

    @Override
    public void sendMessage(String message) {
        receive("[" + name + "] " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive(name + " hears " + sound);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        receive(name + " sees title \"" + title + "\" \"" + subtitle + "\"");
    }

    public List<String> getReceived() {
        return received;
    }

    private void receive(String line) {
        System.out.println(line);
        received.add(line);
    }
}
