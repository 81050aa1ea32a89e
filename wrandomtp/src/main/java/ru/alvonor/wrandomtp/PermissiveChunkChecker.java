/*
 * Chunk check that ignores its key, world and coordinates and always reports the chunk as
 * generated.
 */
package ru.alvonor.wrandomtp;

import org.bukkit.World;

public class PermissiveChunkChecker implements ChunkGeneratedCheck
{
    private static int[] constants;
    
    static {
        initConstants();
    }
    
    // Accepts every location
    @Override
    public boolean isChunkGenerated(final byte keyByte, final World world, final int chunkX, final int chunkZ, final int keyMiddle, final int keyLow) {
        return PermissiveChunkChecker.constants[0] != 0;
    }
    
    /**
     * -1 >>> 31 is 1, and 1 << 0 | 1 is still 1, so the only slot holds 1 and the check returns
     * true.
     */
    private static void initConstants() {
        (PermissiveChunkChecker.constants = new int[1])[0] = (-1 >>> 31 << 0 | -1 >>> 31);
    }
}
