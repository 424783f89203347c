// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.player;

public class PlayerDropItemEvent extends org.bukkit.event.Event {
}
