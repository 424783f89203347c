// Stand-in for the Minecraft server's Bukkit API: the host that loads one plug-in, and a console to play its players.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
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
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Here a class that loads one plugin and runs ticks, joins and commands itself; Bukkit's Server is
 * an interface that the server software implements.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private JavaPlugin plugin;
    private long currentTick;

    public void load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) label, new Command());
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")),
                new PluginDescriptionFile(String.valueOf(description.get("version"))));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Bukkit's Server has no runTaskLater, and delays go through getScheduler(); here a task runs
     * only inside tick, once the count reaches its due tick.
     */
    public void runTaskLater(Runnable task, long delay) {
        tasks.put(task, currentTick + delay);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            new LinkedHashMap<>(tasks).forEach((task, due) -> {
                if (due <= currentTick) {
                    tasks.remove(task);
                    task.run();
                }
            });
        }
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(name, new Location("world", 0, 64, 0, 0, 0), permissions);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /**
     * Fires PlayerCommandPreprocessEvent, strips a leading slash and knows only plugin.yml labels,
     * with no aliases or prefixed names; Bukkit's dispatchCommand takes the line without a slash
     * and fires no such event.
     */
    public void dispatch(CommandSender sender, String line) {
        if (sender instanceof Player
                && pluginManager.callEvent(new PlayerCommandPreprocessEvent((Player) sender, line)).isCancelled()) {
            return;
        }
        String[] words = line.substring(1).split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * Runs the chat event on the calling thread; Bukkit fires AsyncPlayerChatEvent off the main
     * thread for player chat.
     */
    public void chat(Player player, String text) {
        if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player)).isCancelled()) {
            players.values().forEach(other -> other.sendMessage("<" + player.getName() + "> " + text));
        }
    }

    private void type(String line) {
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).trim();
        Player player = players.get(words[0]);
        if (words[0].equals("join")) {
            join(words[1], Arrays.copyOfRange(words, 2, words.length));
        } else if (words[0].equals("console")) {
            dispatch(message -> System.out.println("[console] " + message), rest);
        } else if (player == null) {
            fire(action(words[0]));
        } else if (rest.startsWith("/")) {
            dispatch(player, rest);
        } else if (words[1].equals("say")) {
            chat(player, rest.substring(3).trim());
        } else if (words[1].equals("move")) {
            player.move(new Location("world", Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), 0, 0));
        } else {
            fire(action(words[1]));
        }
    }

    public static Event action(String name) {
        switch (name) {
            case "break": return new BlockBreakEvent();
            case "place": return new BlockPlaceEvent();
            case "drop": return new PlayerDropItemEvent();
            case "pickup": return new EntityPickupItemEvent();
            case "damage": return new EntityDamageEvent();
            case "hunger": return new FoodLevelChangeEvent();
            case "weather": return new WeatherChangeEvent();
            default: throw new IllegalArgumentException("Unknown line");
        }
    }

    private void fire(Event event) {
        System.out.println(pluginManager.callEvent(event).isCancelled() ? "cancelled" : "allowed");
    }

    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()),
                jar.getParentFile());
        Scanner input = new Scanner(System.in, "UTF-8");
        for (String line; input.hasNextLine() && !(line = input.nextLine().trim()).equals("stop"); server.tick(20)) {
            try {
                server.type(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }
}
