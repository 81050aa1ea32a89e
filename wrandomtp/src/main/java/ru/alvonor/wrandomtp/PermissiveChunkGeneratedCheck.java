/*
 * Reports every chunk as generated, ignoring the world, the coordinates and all key arguments.
 */
package ru.alvonor.wrandomtp;

import org.bukkit.World;

public class PermissiveChunkGeneratedCheck implements ChunkGeneratedCheck {

    @Override
    public boolean isChunkGenerated(byte keyByte, World world, int chunkX, int chunkZ, int keyMiddle, int keyLow) {
        return true;
    }
}
