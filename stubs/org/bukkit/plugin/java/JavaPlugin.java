// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {

    public abstract void onEnable();

    public abstract void onDisable();

    public Logger getLogger() {
        // Gives a plain JDK logger named by class, whereas Bukkit's per-plugin logger prefixes
        // messages with the plugin name.
        return Logger.getLogger(getClass().getName());
    }

    public Server getServer() {
        return Bukkit.getServer();
    }
}
