// Stand-in for Bukkit's org.bukkit.World interface, with Paper's async chunk methods.
package org.bukkit;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
    String getName();

    Environment getEnvironment();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    /**
     * The air block right above the highest non-air block of the column, as Bukkit answered before 1.15 (from 1.15
     * on it is the highest non-air block itself); the plugin's spot search steps down from an AIR answer to the ground.
     */
    Block getHighestBlockAt(int x, int z);

    int getMaxHeight();

    Chunk getChunkAt(int x, int z);

    boolean isChunkGenerated(int x, int z);

    /** Paper: loads (and, if gen, generates) the chunk; completes on the next tick, with null if not generated. */
    CompletableFuture<Chunk> getChunkAtAsync(int x, int z, boolean gen);

    /** Paper: as above; "urgent" makes no difference here. */
    CompletableFuture<Chunk> getChunkAtAsync(int x, int z, boolean gen, boolean urgent);

    /** Paper's older callback form of the async chunk load (it generates the chunk if needed). */
    default void getChunkAtAsync(int x, int z, ChunkLoadCallback callback) {
        getChunkAtAsync(x, z, true).thenAccept(callback::onLoad);
    }

    /** Paper 1.15.2 (PaperLib checks that World declares it). */
    default CompletableFuture<Chunk> getChunkAtAsyncUrgently(Location location) {
        return getChunkAtAsync(location.getBlockX() >> 4, location.getBlockZ() >> 4, true, true);
    }

    /** The players within x, y, z blocks of the location. */
    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    Location getSpawnLocation();

    interface ChunkLoadCallback {
        void onLoad(Chunk chunk);
    }

    enum Environment {
        NORMAL, NETHER, THE_END
    }
}
