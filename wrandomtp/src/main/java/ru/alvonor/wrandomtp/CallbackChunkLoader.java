package ru.alvonor.wrandomtp;

import java.util.concurrent.CompletableFuture;

import org.bukkit.World;

// Chunk loading on Paper 1.9-1.12: Paper's callback form of the async chunk load; an ungenerated chunk gives null
// unless it may be generated.
public class CallbackChunkLoader implements ChunkLoader {
    @Override
    public CompletableFuture getChunkAtAsync(int keyHigh, World world, char keyMiddle, int x, int z, boolean gen, boolean isUrgent, int keyLow) {
        CompletableFuture future = new CompletableFuture();
        if (!gen && !PaperLib.isChunkGenerated(0, world, x, 0L, z)) {
            future.complete(null);
        } else {
            world.getChunkAtAsync(x, z, future::complete);
        }
        return future;
    }
}
