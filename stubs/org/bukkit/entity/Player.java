// Stand-in for a Bukkit player: a name, an experience level and a death count.
package org.bukkit.entity;

import org.bukkit.Statistic;

public class Player {

    private final String name;
    private final int level;
    private final int deaths;

    public Player(String name, int level, int deaths) {
        this.name = name;
        this.level = level;
        this.deaths = deaths;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getStatistic(Statistic statistic) {
        return deaths;
    }
}
