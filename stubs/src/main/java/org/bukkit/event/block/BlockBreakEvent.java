// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.block;

public class BlockBreakEvent extends org.bukkit.event.Event {
}
