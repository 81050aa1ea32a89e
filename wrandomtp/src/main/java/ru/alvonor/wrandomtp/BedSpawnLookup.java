package ru.alvonor.wrandomtp;

import java.util.concurrent.CompletableFuture;

import org.bukkit.entity.Player;

public interface BedSpawnLookup
{
    CompletableFuture getBedSpawnLocation(final Player player, final int keyHigh, final short keyMid, final boolean isUrgent, final short keyLow);
}
