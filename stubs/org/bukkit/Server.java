// Stand-in for a Minecraft server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final List<Player> players = new ArrayList<>();

    public List<Player> getOnlinePlayers() {
        return players;
    }

    /**
     * Each argument is name:level:deaths, and a missing field or non-number throws before the
     * plugin is created.
     */
    public static JavaPlugin start(String... players) throws Exception {
        Bukkit.server = new Server();
        for (String player : players) {
            String[] fields = player.split(":");
            Bukkit.server.players.add(new Player(fields[0], Integer.parseInt(fields[1]), Integer.parseInt(fields[2])));
        }
        Properties pluginYml = new Properties();
        // plugin.yml is read as Java properties, so only a flat "main: class" line is understood,
        // unlike Bukkit, which parses it as YAML.
        pluginYml.load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(pluginYml.getProperty("main"))
                .getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = start(args);
        // Runs until any byte or end of input arrives on stdin, then disables the plugin.
        System.in.read();
        plugin.onDisable();
        System.exit(0);
    }
}
