/*
 * Contract for deciding whether a world chunk counts as generated.
 */
package ru.alvonor.wrandomtp;

import org.bukkit.World;

public interface ChunkGeneratedCheck
{
    boolean isChunkGenerated(final byte keyByte, final World world, final int chunkX, final int chunkZ, final int keyMiddle, final int keyLow);
}
