// Stand-in for CraftBukkit's CraftPlayer: a player whose screen is standard output ("[name] chat: ...").
package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import net.minecraft.server.v1_15_R1.EntityPlayer;
import net.minecraft.server.v1_15_R1.PlayerConnection;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final UUID uuid;
    private final EntityPlayer handle;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private Location location;
    private Location bed;
    private int level;
    private boolean op;
    private boolean online = true;

    public CraftPlayer(CraftServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location.clone();
        this.handle = new EntityPlayer(new PlayerConnection(this::show));
    }

    /** Prints one line per text line: "[name] kind: text". */
    public void show(String kind, String text) {
        for (String line : String.valueOf(text).split("\n", -1)) {
            server.out().println("[" + name + "] " + kind + ": " + line);
        }
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public void setPermission(String node, boolean value) {
        permissions.put(node.toLowerCase(), value);
    }

    public void quit() {
        online = false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public void sendMessage(String message) {
        show("chat", message);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        show("title", (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle));
    }

    /** An explicit permission set by the console, else plugin.yml's default for it, else ops only. */
    @Override
    public boolean hasPermission(String permission) {
        Boolean set = permissions.get(permission.toLowerCase());
        return set != null ? set : server.getPluginManager().permissionDefault(permission, op);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
        show("xp level", String.valueOf(level));
    }

    @Override
    public Location getBedSpawnLocation() {
        return bed == null ? null : bed.clone();
    }

    @Override
    public Location getPotentialBedLocation() {
        return getBedSpawnLocation();
    }

    @Override
    public void setBedSpawnLocation(Location location) {
        this.bed = location == null ? null : location.clone();
    }

    @Override
    public boolean teleport(Location destination) {
        return teleport(destination, TeleportCause.PLUGIN);
    }

    @Override
    public boolean teleport(Location destination, TeleportCause cause) {
        if (destination == null || destination.getWorld() == null) {
            throw new IllegalArgumentException("location and its world cannot be null");
        }
        destination.getWorld().getChunkAt(destination.getBlockX() >> 4, destination.getBlockZ() >> 4);
        location = destination.clone();
        server.out().println("[" + name + "] teleported to " + CraftServer.describe(location));
        return true;
    }

    @Override
    public CompletableFuture<Boolean> teleportAsync(Location destination) {
        return teleportAsync(destination, TeleportCause.PLUGIN);
    }

    /** Teleports on the next tick, then completes the future. */
    @Override
    public CompletableFuture<Boolean> teleportAsync(Location destination, TeleportCause cause) {
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        Location target = destination.clone();
        server.getScheduler().runTask(null, () -> future.complete(teleport(target, cause)));
        return future;
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
