// Stand-in for Bukkit's org.bukkit.block.Biome enum: the biomes the stand-in worlds use.
package org.bukkit.block;

public enum Biome {
    PLAINS, FOREST, DESERT, MOUNTAINS, BEACH, OCEAN, NETHER
}
