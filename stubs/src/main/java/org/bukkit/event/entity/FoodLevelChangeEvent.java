// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.entity;

public class FoodLevelChangeEvent extends org.bukkit.event.Event {
}
