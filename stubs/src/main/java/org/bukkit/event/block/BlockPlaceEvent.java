// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.block;

public class BlockPlaceEvent extends org.bukkit.event.Event {
}
