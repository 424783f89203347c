// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Compares by identity and prints no yaw or pitch; Bukkit's Location has value equality, and its
 * toString includes both.
 */
public class Location {

    private final String world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(String world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("world", world);
        map.put("x", x);
        map.put("y", y);
        map.put("z", z);
        map.put("yaw", yaw);
        map.put("pitch", pitch);
        return map;
    }

    public static Location deserialize(Map<?, ?> map) {
        return new Location((String) map.get("world"), number(map, "x"), number(map, "y"), number(map, "z"),
                (float) number(map, "yaw"), (float) number(map, "pitch"));
    }

    private static double number(Map<?, ?> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    @Override
    public String toString() {
        return world + " " + x + " " + y + " " + z;
    }
}
