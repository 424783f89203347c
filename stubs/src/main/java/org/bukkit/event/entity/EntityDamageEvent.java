// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.entity;

public class EntityDamageEvent extends org.bukkit.event.Event {
}
