package ru.alvonor.wrandomtp;

import java.util.concurrent.CompletableFuture;

import org.bukkit.Location;
import org.bukkit.entity.Player;

// Paper's bed-spawn look-up: loads the chunk of the player's bed off the main thread, then reads the bed spawn.
public class AsyncBedSpawnLookup implements BedSpawnLookup {
    @Override
    public CompletableFuture getBedSpawnLocation(Player player, int keyHigh, short keyMid, boolean isUrgent, short keyLow) {
        Location bed = player.getPotentialBedLocation();
        if (bed == null || bed.getWorld() == null) {
            return CompletableFuture.completedFuture(null);
        }
        CompletableFuture chunk = isUrgent
                ? PaperLib.getChunkAtAsyncUrgently(bed.getWorld(), bed.getBlockX() >> 4, bed.getBlockZ() >> 4, false, (char) 0, 0L)
                : PaperLib.getChunkAtAsync(bed, 0L, (byte) 0, false);
        return chunk.thenApply(loaded -> player.getBedSpawnLocation());
    }
}
