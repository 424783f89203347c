// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.weather;

public class WeatherChangeEvent extends org.bukkit.event.Event {
}
