// Stand-in for Bukkit's org.bukkit.entity.Player interface.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
    @Override
    String getName();

    int getLevel();

    void setLevel(int level);

    @Override
    Location getBedSpawnLocation();

    void setBedSpawnLocation(Location location);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
