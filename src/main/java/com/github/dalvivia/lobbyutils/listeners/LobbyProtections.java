/*
 * Listener registered in onEnable that cancels lobby events according to boolean toggles under
 * "protections.*". Toggles are read from the config on every event rather than cached, and a
 * missing key reads as false, which leaves that protection off. onJoin additionally greets
 * permitted players, warns spawn setters while the spawn is still "none", and teleports players to
 * the spawn with sound and title.
 */
package com.github.dalvivia.lobbyutils.listeners;

import com.github.dalvivia.lobbyutils.EpicLobbyUtils;
import com.github.dalvivia.lobbyutils.configuration.Config;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class LobbyProtections implements Listener {

    /**
     * EntityDamageEvent fires for every entity, so mobs and other entities are protected as well
     * as players.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent e){
        if(Config.getConfiguration().getConfig().getBoolean("protections.block_damage")){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        if(Config.getConfiguration().getConfig().getBoolean("protections.block_drop")){
            e.setCancelled(true);
        }
    }

    /**
     * Fires for any living entity picking up an item, not only players.
     */
    @EventHandler
    public void onPickup(EntityPickupItemEvent e){
        if(Config.getConfiguration().getConfig().getBoolean("protections.block_pickup")){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        if(Config.getConfiguration().getConfig().getBoolean("protections.block_break")){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        if(Config.getConfiguration().getConfig().getBoolean("protections.block_place")){
            e.setCancelled(true);
        }
    }

    /**
     * Cancelling means nobody receives the message; only the sender is told, via
     * messages.chat_disabled.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        if(Config.getConfiguration().getConfig().getBoolean("protections.disable_chat")){
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("messages.chat_disabled")));
        }
    }

    @EventHandler
    public void onPlugins(PlayerCommandPreprocessEvent e){

        // Leaves commands untouched when this toggle is off.
        if (!Config.getConfiguration().getConfig().getBoolean("protections.plugins")) {
            return;
        }
        // Check the incoming command is /plugins, /pl, /bukkit:plugins or /bukkit:pl
        String label = e.getMessage().split(" ")[0];
        // Compares only the first space-separated token, exactly and case-sensitively; for
        // example, "/pl list" yields "/pl" and is blocked.
        if(label.equals("/plugins") ||
                label.equals("/pl") ||
                label.equals("/bukkit:plugins") ||
                label.equals("/bukkit:pl")){
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("messages.plugins")));
        }

    }

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e){
        // Cancelling weather changes keeps the world's current weather.
        if(Config.getConfiguration().getConfig().getBoolean("protections.meteorology")){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        // messages.specialjoin is formatted with the player's name in its %s, so "&6Welcome %s"
        // becomes "&6Welcome Player1"; only the joining player sees it.
        if(e.getPlayer().hasPermission("lobbyutils.specialjoin")){
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', String.format(Config.getConfiguration().getConfig().getString("messages.specialjoin"), e.getPlayer().getName())));
        }
        // Warning message if spawn is not set
        if(e.getPlayer().hasPermission("lobbyutils.setspawn") && (Config.getConfiguration().getConfig().isString("spawn") && Config.getConfiguration().getConfig().getString("spawn").equalsIgnoreCase("none"))) {
            // Reached only when the player holds lobbyutils.setspawn and "spawn" is still the
            // string "none". Players without that permission fall through to the else branch,
            // where getSerializable returns null for that string and the method returns.
            e.getPlayer().sendMessage("§6§l(!) §6Spawn is not set, use /setspawn to set it.");
        } else {
            // Teleport to spawn if it is set
            if(Config.getConfiguration().getConfig().getSerializable("spawn", Location.class) == null) {
                // No Location is stored, so there is nowhere to teleport.
                return;
            } else {
                // Teleport player to spawn
                e.getPlayer().teleport(EpicLobbyUtils.getPlugin().getSpawn());
                // Teleport player to spawn with delay
                new BukkitRunnable() {
                    // Repeats the teleport 8 ticks (0.4 s) after the immediate one, using the
                    // in-memory spawn that SetSpawnCommand keeps in step with the config.
                    @Override
                    public void run() {
                        e.getPlayer().teleport(EpicLobbyUtils.getPlugin().getSpawn());
                    }
                }.runTaskLater(EpicLobbyUtils.getPlugin(), 8L);
                // Play sound
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.valueOf(Config.getConfiguration().getConfig().getString("teleport_sound")), 1, 1);
                // Send title
                if(Config.getConfiguration().getConfig().getBoolean("send_title_on_spawn")){
                    // Uses the same tick timings as SpawnCommand: 10, 70 and 10.
                    e.getPlayer().sendTitle(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("spawn_title")),
                            ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("spawn_subtitle")),
                            10, 70, 10);
                }
            }
        }
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent e){
        // Cancelling keeps the food level where it is.
        if(Config.getConfiguration().getConfig().getBoolean("protections.block_hunger")){
            e.setCancelled(true);
        }
    }

}
