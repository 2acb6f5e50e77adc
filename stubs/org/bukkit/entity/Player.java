// Stand-in for a Bukkit player.
package org.bukkit.entity;

import org.bukkit.Statistic;

public record Player(String name, int level, int deaths) {

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The argument is ignored and the death count returned, unlike Bukkit, which returns the
     * requested statistic.
     */
    public int getStatistic(Statistic statistic) {
        return deaths;
    }
}
