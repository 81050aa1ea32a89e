package ru.alvonor.wrandomtp;

import java.util.concurrent.CompletableFuture;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

// The built-in PaperLib's front: picks the environment of the running server (Paper, Spigot or CraftBukkit) once
// and hands each chunk load, chunk check and teleport to it. The key parts the call sites pass are not needed here.
final class PaperLib {

    private static final ServerEnvironment environment;

    // Keys: the CraftBukkit environment gets the one SpigotEnvironment passes (ServerEnvironment then runs with
    // key 0x648F527C2B80); the Paper one gets 0x590AD699DC22, which takes its real version branches and reads the two
    // method names from string slots 0 and 1. The zero key parts below take the real branches of the handlers.
    static {
        if (hasClass("com.destroystokyo.paper.PaperConfig")) {
            environment = new PaperEnvironment((short) 0, (short) 0x590A, 0xD699DC22);
        } else if (hasClass("org.spigotmc.SpigotConfig")) {
            environment = new SpigotEnvironment();
        } else {
            environment = new CraftBukkitEnvironment(0x223F9DFEEEF5L >>> 16, (short) (0x223F9DFEEEF5L << 48 >>> 48));
        }
    }

    private PaperLib() {
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    static CompletableFuture getChunkAtAsync(Location location, long keyHigh, byte keyLow, boolean gen) {
        return environment.getChunkAtAsync((char) 0, 0, location.getWorld(), location.getBlockX() >> 4,
                location.getBlockZ() >> 4, (char) 0, gen);
    }

    static CompletableFuture getChunkAtAsync(Location location, byte keyHigh, int keyMiddle, int keyLow) {
        return getChunkAtAsync(location, 0L, (byte) 0, true);
    }

    static CompletableFuture getChunkAtAsyncUrgently(World world, int x, int z, boolean gen, char keyHigh, long keyLow) {
        return environment.getChunkAtAsyncUrgently(0, world, x, 0, (short) 0, z, gen);
    }

    static boolean isChunkGenerated(int keyHigh, World world, int x, long keyLow, int z) {
        return environment.isChunkGenerated((char) 0, (char) 0, world, x, z, 0);
    }

    static CompletableFuture teleportAsync(char keyHigh, Entity entity, int keyMiddle, short keyLow, Location location) {
        return environment.teleportEntity((char) 0, entity, location, 0, TeleportCause.PLUGIN, (short) 0);
    }
}
