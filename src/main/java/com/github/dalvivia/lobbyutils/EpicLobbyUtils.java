/*
 * Bukkit plugin entry point that wires everything up in onEnable: it prepares the shared Config
 * first, stores itself in a static field, logs a banner using ANSI colour escapes, loads the saved
 * spawn into memory, then registers the command executors and the protection listener. Commands
 * and the listener reach this instance through getPlugin() and read or replace the in-memory spawn
 * through getSpawn and setSpawn. The static instance exists only between onEnable and onDisable.
 */
package com.github.dalvivia.lobbyutils;

import com.github.dalvivia.lobbyutils.commands.SetSpawnCommand;
import com.github.dalvivia.lobbyutils.commands.SocialCommand;
import com.github.dalvivia.lobbyutils.commands.SpawnCommand;
import com.github.dalvivia.lobbyutils.configuration.Config;
import com.github.dalvivia.lobbyutils.listeners.LobbyProtections;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public final class EpicLobbyUtils extends JavaPlugin {

    /**
     * Set in onEnable and cleared in onDisable, so getPlugin() returns null outside that window;
     * every executor and listener here dereferences it without a check.
     */
    private static EpicLobbyUtils plugin;

    /**
     * Null whenever the config's "spawn" value is not a serialized Location (for example a plain
     * string), because getSerializable returns null for a mismatched type; SpawnCommand checks for
     * this.
     */
    private Location spawn;

    @Override
    public void onEnable() {
        // Setup Config
        Config.getConfiguration().setup(this);
        // Set plugin instance
        plugin = this;
        // Load custom banner
        getLogger().info("\u001B[30;1m-----------------------------\u001B[0m");
        getLogger().info("\u001B[33mEpicLobbyUtils \u001B[34;1mby ExampleDev\u001B[0m");
        getLogger().info("\u001B[33mVersion: \u001B[31;1m" + getDescription().getVersion() + "\u001B[0m");
        getLogger().info("\u001B[30;1m-----------------------------\u001B[0m");
        // Load spawn from config to memory
        spawn = Config.getConfiguration().getConfig().getSerializable("spawn", Location.class);
        // Command setup method
        loadCommands();
        // Listener setup
        getServer().getPluginManager().registerEvents(new LobbyProtections(), this);
    }

    /**
     * Each label must be declared in the plugin descriptor, since getPluginCommand returns null
     * for an undeclared command and setExecutor would then throw during enable.
     */
    private void loadCommands() {
        // Set spawn command
        getServer().getPluginCommand("setspawn").setExecutor(new SetSpawnCommand());
        // Spawn command
        getServer().getPluginCommand("spawn").setExecutor(new SpawnCommand());
        // Social commands
        getServer().getPluginCommand("twitter").setExecutor(new SocialCommand());
        // All social labels share one executor class, which picks its config keys from the label
        // it was invoked with.
        getServer().getPluginCommand("youtube").setExecutor(new SocialCommand());
        getServer().getPluginCommand("twitch").setExecutor(new SocialCommand());
        getServer().getPluginCommand("instagram").setExecutor(new SocialCommand());
        getServer().getPluginCommand("facebook").setExecutor(new SocialCommand());
        getServer().getPluginCommand("discord").setExecutor(new SocialCommand());
        getServer().getPluginCommand("website").setExecutor(new SocialCommand());

    }

    @Override
    public void onDisable() {
        // on disable plugin message
        getLogger().info("\u001B[30;1m-----------------------------\u001B[0m");
        getLogger().info("\u001B[30;1mEpicLobbyUtils by ExampleDev\u001B[0m");
        getLogger().info("\u001B[30;1mPlugin disabled.\u001B[0m");
        getLogger().info("\u001B[30;1m-----------------------------\u001B[0m");
        // Clear plugin instance
        plugin = null;

    }

    /**
     * Static accessor used by the commands and the listener instead of passing the plugin instance
     * around.
     */
    public static EpicLobbyUtils getPlugin() {
        return plugin;
    }

    /**
     * Only updates memory; SetSpawnCommand writes and saves the config itself so the value
     * survives a restart.
     */
    public void setSpawn(Location spawn) {
        this.spawn = spawn;
    }

    public Location getSpawn() {
        return spawn;
    }
}
