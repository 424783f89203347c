/*
 * Handles /spawn for players with lobbyutils.spawn: it teleports them to the plugin's in-memory
 * spawn, plays the sound named by teleport_sound, and shows the spawn title when
 * send_title_on_spawn is true. teleport_sound must exactly match a Sound enum constant name,
 * because Sound.valueOf throws for any other string.
 */
package com.github.dalvivia.lobbyutils.commands;

import com.github.dalvivia.lobbyutils.EpicLobbyUtils;
import com.github.dalvivia.lobbyutils.configuration.Config;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("messages.only_player")));
            return true;
        } else {
            Player player = (Player) sender;

            if(player.hasPermission("lobbyutils.spawn")){
                // Checked before teleporting because the spawn stays null until a Location is
                // loaded at enable or set with /setspawn.
                if(EpicLobbyUtils.getPlugin().getSpawn() == null){
                    player.sendMessage("§6§l(!) §6Spawn is not set.");
                    return true;
                }
                // Teleport player to spawn
                player.teleport(EpicLobbyUtils.getPlugin().getSpawn());
                // Play sound
                player.playSound(player.getLocation(), Sound.valueOf(Config.getConfiguration().getConfig().getString("teleport_sound")), 1, 1);
                // Send title
                if(Config.getConfiguration().getConfig().getBoolean("send_title_on_spawn")){
                    // Title timings are in ticks: 10 fade-in, 70 on screen, 10 fade-out, which is
                    // 0.5 s, 3.5 s and 0.5 s at 20 ticks per second.
                    player.sendTitle(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("spawn_title")),
                            ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("spawn_subtitle")),
                            10, 70, 10);
                }

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("messages.no_permission")));
            }

        }

        // Always true, including the denied and non-player paths, so no usage text is shown.
        return true;
    }
}
