// Stand-in for Bukkit's org.bukkit.block.Block interface.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    int getX();

    int getY();

    int getZ();

    World getWorld();

    Location getLocation();

    Biome getBiome();

    Block getRelative(int dx, int dy, int dz);

    BlockState getState();

    /** Paper: the state, as a snapshot or not; the stand-in always gives a snapshot. */
    BlockState getState(boolean useSnapshot);
}
