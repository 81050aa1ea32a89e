package ru.alvonor.wrandomtp;

import org.bukkit.Location;
import org.bukkit.World;

// A world's centre point: the centre and the min and max radius around it.
public class RandomTeleportPoint {

    private final Location center;
    private final int minRadius;
    private final int maxRadius;

    public RandomTeleportPoint(long key, Location center, int minRadius, int maxRadius) {
        this.center = center;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
    }

    public World getWorld(char keyHigh, int keyMiddle, char keyLow) {
        return center.getWorld();
    }

    public Location getCenter(int keyHigh, byte keyMiddle, int keyLow) {
        return center;
    }

    public int getMinRadius(char keyHigh, int keyMiddle, short keyLow) {
        return minRadius;
    }

    public int getMaxRadius(int keyHigh, int keyMiddle, char keyLow) {
        return maxRadius;
    }
}
