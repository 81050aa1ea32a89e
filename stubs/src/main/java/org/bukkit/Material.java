// Stand-in for Bukkit's org.bukkit.Material enum: only the blocks the stand-in worlds are made of.
package org.bukkit;

public enum Material {
    AIR, CAVE_AIR, VOID_AIR,
    STONE, GRASS_BLOCK, DIRT, SAND, SANDSTONE, GRAVEL, BEDROCK,
    WATER, LAVA,
    OAK_LOG, OAK_LEAVES, CACTUS,
    NETHERRACK, SOUL_SAND;

    public boolean isAir() {
        return this == AIR || this == CAVE_AIR || this == VOID_AIR;
    }

    public boolean isSolid() {
        return !isAir() && this != WATER && this != LAVA;
    }
}
