// Stand-in for Bukkit's org.bukkit.entity.Entity interface, with Paper's teleportAsync.
package org.bukkit.entity;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public interface Entity extends CommandSender {
    Location getLocation();

    World getWorld();

    UUID getUniqueId();

    boolean teleport(Location location);

    boolean teleport(Location location, TeleportCause cause);

    /** Paper: loads the destination chunk, then teleports; the stand-in completes on the next tick. */
    CompletableFuture<Boolean> teleportAsync(Location location);

    CompletableFuture<Boolean> teleportAsync(Location location, TeleportCause cause);
}
