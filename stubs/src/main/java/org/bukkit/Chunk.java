// Stand-in for Bukkit's org.bukkit.Chunk interface.
package org.bukkit;

public interface Chunk {
    int getX();

    int getZ();

    World getWorld();
}
