/*
 * One executor serves all social link commands, choosing config keys from the lowercased label.
 * Players with lobbyutils.social get the link message for that label, or social_not_found when the
 * link is "none"; other senders get only_player or no_permission.
 */
package com.github.dalvivia.lobbyutils.commands;

import com.github.dalvivia.lobbyutils.configuration.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SocialCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("messages.only_player")));
            return true;
        } else {
            Player player = (Player) sender;

            if(player.hasPermission("lobbyutils.social")){
                // Get config
                FileConfiguration config = Config.getConfiguration().getConfig();
                // Get value by command name to check if at config exist
                if(config.getString("social." + label.toLowerCase()).equals("none")){
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.social_not_found")));
                } else {
                    // messages.<label> is a format string whose %s receives the link. For example,
                    // "&9Discord: %s" with "abc" gives "&9Discord: abc". Colour codes are
                    // translated after formatting, so & codes inside the link are converted too.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', String.format(
                            config.getString("messages." + label.toLowerCase()),
                            config.getString("social." + label.toLowerCase())
                    )));
                }

            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getConfiguration().getConfig().getString("messages.no_permission")));
            }

        }

        // Always true, so Bukkit never shows the usage text.
        return true;
    }
}
