/*
 * Holds one shared instance whose setup must run before getConfig or saveConfig, since both
 * forward to the stored plugin.
 */
package com.github.dalvivia.lobbyutils.configuration;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The one access to config.yml, handed on to the plugin's own.
 */
public class Config {

    private static final Config configuration = new Config();

    private JavaPlugin plugin;

    public static Config getConfiguration() {
        return configuration;
    }

    public void setup(JavaPlugin plugin) {
        this.plugin = plugin;
        // Copies the bundled config.yml out only when no copy exists yet.
        plugin.saveDefaultConfig();
    }

    public FileConfiguration getConfig() {
        return plugin.getConfig();
    }

    public void saveConfig() {
        plugin.saveConfig();
    }
}
