/*
 * Handles /setspawn: non-players get the configured only_player message, and players without
 * lobbyutils.setspawn get no_permission. A permitted player's current location is stored under the
 * config key "spawn", saved to disk, and copied into the plugin's in-memory spawn so /spawn and
 * join teleports use it at once.
 */
package com.github.dalvivia.lobbyutils.commands;

import com.github.dalvivia.lobbyutils.EpicLobbyUtils;
import com.github.dalvivia.lobbyutils.configuration.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("messages.only_player")));
            return true;
        } else {
            Player player = (Player) sender;

            if(player.hasPermission("lobbyutils.setspawn")){
                // Set spawn in config
                Config.getConfiguration().getConfig().set("spawn", player.getLocation());
                // Saving here is what lets onEnable reload this Location after a restart; without
                // it only memory would change.
                Config.getConfiguration().saveConfig();
                // Set spawn in memory
                EpicLobbyUtils.getPlugin().setSpawn(player.getLocation());

                // Send message
                player.sendMessage("§a§l(+) §aSpawn location set.");

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("messages.no_permission")));
            }

        }

        // Returning true on every path stops Bukkit from echoing the command's usage text.
        return true;
    }
}
