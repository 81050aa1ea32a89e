package ru.alvonor.wrandomtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Cooldowns (CooldownStore) and centre points (TeleportManager) are saved on stop and loaded by a fresh start.
class RestartTest {

    @TempDir
    File dir;

    @Test
    void cooldownsSurviveRestartAndExpire() throws Exception {
        StandIn server = new StandIn(dir);
        server.run("join Steve");
        Object cooldowns = server.call("getCooldowns", (short) 0, 0L);
        call(cooldowns, "setCooldown", server.player("Steve"), "rtp", 1L, 3600);
        call(cooldowns, "setCooldown", server.player("Steve"), "near", 1L, 1);
        long set = System.currentTimeMillis();
        server.close();

        try (StandIn restarted = new StandIn(dir)) {
            restarted.run("join Steve");
            Player steve = restarted.player("Steve");
            Object loaded = restarted.call("getCooldowns", (short) 0, 0L);
            assertEquals(true, call(loaded, "isOnCooldown", 0L, steve, 1, "rtp"));
            int remaining = (int) call(loaded, "getRemainingSeconds", (char) 0, steve, 0, "rtp", 0);
            assertTrue(remaining > 3590 && remaining <= 3600, "remaining " + remaining);
            Thread.sleep(Math.max(0, set + 1100 - System.currentTimeMillis()));
            assertTrue((int) call(loaded, "getRemainingSeconds", (char) 0, steve, 0, "near", 0) <= 0);
            assertEquals(false, call(loaded, "isOnCooldown", 0L, steve, 1, "near"));
            assertEquals(false, call(loaded, "isOnCooldown", 0L, steve, 1, "other"));
        }
    }

    @Test
    void centrePointSurvivesRestart() throws Exception {
        StandIn server = new StandIn(dir);
        server.run("join Steve world 100 70 -50");
        Player steve = server.player("Steve");
        Object settings = server.call("getTeleportManager", (char) 0, 0, (short) 0);
        Class<?> pointClass = settings.getClass().getClassLoader().loadClass("ru.alvonor.wrandomtp.RandomTeleportPoint");
        Object point = pointClass.getConstructor(long.class, Location.class, int.class, int.class)
                .newInstance(0L, steve.getLocation(), 50, 300);
        ((List<Object>) call(settings, "getPoints", 0, (byte) 0, 0)).add(point);
        server.close();

        try (StandIn restarted = new StandIn(dir)) {
            Object loaded = restarted.call("getTeleportManager", (char) 0, 0, (short) 0);
            List<?> points = (List<?>) call(loaded, "getPoints", 0, (byte) 0, 0);
            assertEquals(1, points.size());
            Object centre = points.get(0);
            assertEquals("world", ((World) call(centre, "getWorld", (char) 0, 0, (char) 0)).getName());
            Location location = (Location) call(centre, "getCenter", 0, (byte) 0, 0);
            assertEquals(100.0, location.getX());
            assertEquals(70.0, location.getY());
            assertEquals(-50.0, location.getZ());
            assertEquals(50, call(centre, "getMinRadius", (char) 0, 0, (short) 0));
            assertEquals(300, call(centre, "getMaxRadius", 0, 0, (char) 0));
        }
    }

    @Test
    void pointOfAWorldNotLoadedIsKeptAndSkipped() throws Exception {
        File points = new File(dir, "plugins/wRandomTP/points.yml");
        points.getParentFile().mkdirs();
        Files.writeString(points.toPath(), "points:\n  gone: {x: 1.0, y: 70.0, z: 1.0, min: 10, max: 20}\n"
                + "  world: {x: 0.5, y: 71.0, z: 0.5, min: 100, max: 300}\n");
        try (StandIn server = new StandIn(dir)) {
            String out = server.run("join Steve", "Steve: /rtp random", "tick 60");
            assertTrue(out.contains("[Steve] teleported to world"), out);
        }
        String saved = Files.readString(points.toPath());
        assertTrue(saved.contains("gone:") && saved.contains("max: 20") && saved.contains("max: 300"), saved);
    }

    // Calls a public method of a plugin object (its class is the plugin loader's own copy).
    private static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
