/*
 * Contract for teleporting an entity to a location with a cause and three int key parts, with the
 * result given as a CompletableFuture.
 */
package ru.alvonor.wrandomtp;

import java.util.concurrent.CompletableFuture;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerTeleportEvent;

public interface EntityTeleporter {
    public CompletableFuture teleport(int keyHigh, Entity entity, Location location, int keyMiddle, int keyLow, PlayerTeleportEvent.TeleportCause cause);
}
