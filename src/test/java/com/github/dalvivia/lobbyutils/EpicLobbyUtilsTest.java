/*
 * Runs the plugin on Server and checks what players and the console receive. Before each test a
 * new Server loads it from the test class path into a fresh temporary folder. config is the cached
 * FileConfiguration that Config forwards to, so config.set changes settings without saving.
 * Players keep each message, sound, title and teleport in order, and the assertions compare those
 * lists.
 */
package com.github.dalvivia.lobbyutils;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import com.github.dalvivia.lobbyutils.configuration.Config;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EpicLobbyUtilsTest {

    /**
     * Location defines no equals, so assertEquals on these passes only when the very same object
     * comes back.
     */
    static final Location SPAWN = new Location("world", 10, 70, -5, 90, 0), AWAY = new Location("world", 1, 2, 3, 0, 0);

    /**
     * JUnit gives each test a new empty folder, so config.yml starts fresh; the restart in
     * setSpawnIsSavedForPermittedPlayersOnly reuses that folder and reads back the saved spawn.
     */
    @TempDir
    File plugins;
    Server server;
    FileConfiguration config;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        server.load(getClass().getClassLoader(), plugins);
        config = Config.getConfiguration().getConfig();
    }

    /**
     * Fills args into the message at key, then turns & codes into §: &aHi %s with Bob gives §aHi
     * Bob, and a missing key makes String.format throw.
     */
    String text(String key, Object... args) {
        return ChatColor.translateAlternateColorCodes('&', String.format(config.getString(key), args));
    }

    void type(Player player, String... lines) {
        for (String line : lines) {
            server.dispatch(player, line);
        }
    }

    /**
     * Stands the setter on SPAWN before /setspawn, then clears its messages so nothing it got
     * leaks into later assertions.
     */
    void setSpawnAs(String name) {
        Player admin = server.join(name, "lobbyutils.setspawn", "lobbyutils.spawn");
        admin.move(SPAWN);
        server.dispatch(admin, "/setspawn");
        admin.getReceived().clear();
    }

    @Test
    void enableCopiesDefaultConfigAndDisableClearsPlugin() {
        assertEquals("none", config.getString("spawn"));
        assertNull(EpicLobbyUtils.getPlugin().getSpawn());
        server.stop();
        assertNull(EpicLobbyUtils.getPlugin());
    }

    @Test
    void setSpawnIsSavedForPermittedPlayersOnly() throws Exception {
        Player guest = server.join("Guest");
        setSpawnAs("Admin");
        server.dispatch(guest, "/setspawn");
        StringBuilder console = new StringBuilder();
        // A method reference serves as a console sender: it holds every permission through the
        // interface default, and its messages carry no [name] prefix.
        server.dispatch(console::append, "/setspawn");
        assertEquals(asList("[Guest] " + text("messages.no_permission")), guest.getReceived());
        assertEquals(text("messages.only_player"), console.toString());
        server.stop();
        start();
        // Compared by toString, which here reads world 10.0 70.0 -5.0 and leaves out yaw and
        // pitch.
        assertEquals(SPAWN.toString(), EpicLobbyUtils.getPlugin().getSpawn().toString());
    }

    @Test
    void spawnTeleportsBackWithSoundAndOptionalTitle() {
        Player player = server.join("Alex", "lobbyutils.spawn");
        server.dispatch(player, "/spawn");
        setSpawnAs("Setter");
        player.move(AWAY);
        server.dispatch(player, "/spawn");
        config.set("send_title_on_spawn", false);
        server.dispatch(player, "/spawn");
        String back = "Alex teleported to " + SPAWN, sound = "Alex hears ENTITY_ENDERMAN_TELEPORT";
        assertEquals(asList("[Alex] §6§l(!) §6Spawn is not set.", back, sound, "Alex sees title \"§6§lLobby\" \"§eWelcome back\"", back, sound), player.getReceived());
    }

    @Test
    void socialCommandsShowTheirOwnLinks() {
        config.set("social.twitter", "t.example");
        config.set("social.discord", "d.example");
        Player player = server.join("Alex", "lobbyutils.social");
        // Only twitter and discord get links here; the /website reply is expected to be the
        // not-found message.
        type(player, "/twitter", "/discord", "/website");
        assertEquals(asList("[Alex] " + text("messages.twitter", "t.example"), "[Alex] " + text("messages.discord", "d.example"),
                "[Alex] " + text("messages.social_not_found")), player.getReceived());
    }

    @Test
    void joinWelcomesWarnsAndTeleportsToSpawnTwice() {
        Player admin = server.join("Admin", "lobbyutils.specialjoin", "lobbyutils.setspawn");
        assertEquals("[Admin] " + text("messages.specialjoin", "Admin"), admin.getReceived().get(0));
        assertEquals("[Admin] §6§l(!) §6Spawn is not set, use /setspawn to set it.", admin.getReceived().get(1));
        setSpawnAs("Setter");
        Player player = server.join("Alex");
        assertEquals(SPAWN, player.getLocation());
        player.move(AWAY);
        // The second teleport is due at tick 8: after seven ticks the player is still AWAY, and
        // the eighth tick returns it to SPAWN.
        server.tick(7);
        assertEquals(AWAY, player.getLocation());
        server.tick(1);
        assertEquals(SPAWN, player.getLocation());
    }

    @Test
    void protectionsCancelOnlyWhileToggledOn() {
        for (String action : "damage drop pickup break place hunger weather".split(" ")) {
            // weather uses protections.meteorology and the rest use protections.block_<action>, so
            // damage uses protections.block_damage.
            String toggle = "protections." + (action.equals("weather") ? "meteorology" : "block_" + action);
            config.set(toggle, true);
            assertTrue(server.getPluginManager().callEvent(Server.action(action)).isCancelled(), action);
            config.set(toggle, false);
            assertFalse(server.getPluginManager().callEvent(Server.action(action)).isCancelled(), action);
        }
    }

    @Test
    void chatIsCancelledWhileDisabled() {
        Player player = server.join("Alex");
        config.set("protections.disable_chat", true);
        server.chat(player, "hi");
        config.set("protections.disable_chat", false);
        server.chat(player, "hi");
        assertEquals(asList("[Alex] " + text("messages.chat_disabled"), "[Alex] <Alex> hi"), player.getReceived());
    }

    @Test
    void pluginListIsHiddenWhileToggledOn() {
        Player player = server.join("Alex");
        config.set("protections.plugins", true);
        type(player, "/pl", "/bukkit:plugins", "/spawn", "/plot");
        config.set("protections.plugins", false);
        server.dispatch(player, "/pl");
        // /plot is not taken for /pl and ends unknown; with the toggle off, /pl is unknown too, as
        // Server knows only plugin.yml labels.
        String hidden = "[Alex] " + text("messages.plugins"), unknown = "[Alex] Unknown command";
        assertEquals(asList(hidden, hidden, "[Alex] " + text("messages.no_permission"), unknown, unknown), player.getReceived());
    }
}
