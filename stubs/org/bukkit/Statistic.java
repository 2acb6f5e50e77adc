// Stand-in for Bukkit's Statistic, holding the one MCbot reads.
package org.bukkit;

public enum Statistic {
    DEATHS
}
