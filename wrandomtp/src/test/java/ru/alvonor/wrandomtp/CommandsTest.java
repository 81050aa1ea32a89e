package ru.alvonor.wrandomtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// As a player types them: /rtp setlocation (SetLocationCommand), /rtp random (TeleportSubCommand) and
// /rtp player (TeleportCommand), through the /rtp executor.
class CommandsTest {

    @TempDir
    File dir;

    private StandIn server;

    @AfterEach
    void stop() {
        server.close();
    }

    private String start(String... lines) {
        server = new StandIn(dir);
        return server.run(lines);
    }

    // A safe landing: air at the feet and above, solid dry ground below, the chunks around it loaded.
    private static void assertLandedSafelyInRing(Location centre, int min, int max, Location spot) {
        int dx = Math.abs(spot.getBlockX() - centre.getBlockX());
        int dz = Math.abs(spot.getBlockZ() - centre.getBlockZ());
        assertTrue(dx >= min && dx < max && dz >= min && dz < max, spot + " around " + centre);
        World world = spot.getWorld();
        Material ground = world.getBlockAt(spot.getBlockX(), spot.getBlockY() - 1, spot.getBlockZ()).getType();
        assertTrue(world.getBlockAt(spot.getBlockX(), spot.getBlockY(), spot.getBlockZ()).getType().isAir()
                && world.getBlockAt(spot.getBlockX(), spot.getBlockY() + 1, spot.getBlockZ()).getType().isAir()
                && ground.isSolid() && ground != Material.WATER && ground != Material.LAVA, spot + " on " + ground);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                assertTrue(world.isChunkGenerated((spot.getBlockX() >> 4) + x, (spot.getBlockZ() >> 4) + z));
            }
        }
    }

    @Test
    void setlocationSetsTheCentrePointOfTheWorld() throws Exception {
        String out = start("join Steve", "op Steve", "join Alex", "Steve: /rtp nothing", "Alex: /rtp setlocation 10 20",
                "console rtp setlocation 10 20", "Steve: /rtp setlocation 100 x", "Steve: /rtp setlocation 5");
        assertTrue(out.contains("[Steve] chat: §e/rtp setlocation <min> <max>"), out);
        assertTrue(out.contains("[Steve] chat: §e/rtp random [player]") && out.contains("[Steve] chat: §e/rtp player"));
        assertTrue(out.contains("[Alex] chat: §e/rtp random") && !out.contains("[Alex] chat: §e/rtp setlocation"), out);
        assertTrue(out.contains("[console] chat: §e/rtp random") && !out.contains("[console] chat: §e/rtp setlocation"), out);
        assertTrue(out.contains("[Steve] chat: §cUsage: /rtp setlocation <min> <max> (whole numbers of blocks)"), out);
        Object settings = server.call("getTeleportManager", (char) 0, 0, (short) 0);
        List<?> points = (List<?>) settings.getClass().getMethod("getPoints", int.class, byte.class, int.class)
                .invoke(settings, 0, (byte) 0, 0);
        assertTrue(points.isEmpty());

        out = server.run("Steve: /rtp setlocation 50 60", "Steve: /rtp center 100 300");
        assertTrue(out.contains("[Steve] chat: §aThe centre point of this world is set here."), out);
        assertEquals(1, points.size());
        Object point = points.get(0);
        assertEquals(server.player("Steve").getLocation(), point.getClass()
                .getMethod("getCenter", int.class, byte.class, int.class).invoke(point, 0, (byte) 0, 0));
        assertEquals(100, point.getClass().getMethod("getMinRadius", char.class, int.class, short.class)
                .invoke(point, (char) 0, 0, (short) 0));
        assertEquals(300, point.getClass().getMethod("getMaxRadius", int.class, int.class, char.class)
                .invoke(point, 0, 0, (char) 0));
    }

    @Test
    void randomTeleportsAroundTheCentrePointWhileTitlesAnimate() {
        String out = start("join Steve", "op Steve", "Steve: /rtp random");
        assertTrue(out.contains("[Steve] chat: §cThis world has no centre point yet"), out);
        Player steve = server.player("Steve");
        Location centre = steve.getLocation();
        out = server.run("Steve: /rtp setlocation 100 300", "Steve: /rtp random", "tick 80");
        assertTrue(out.contains("[Steve] title: §eSearching. | ") && out.contains("[Steve] title: §eSearching... | "), out);
        assertTrue(out.contains("[Steve] chat: §aA safe spot was found, teleporting..."), out);
        assertTrue(out.contains("[Steve] teleported to"), out);
        assertLandedSafelyInRing(centre, 100, 300, steve.getLocation());

        // a ring inside a blacklisted region: every try is refused, then the search gives up
        out = server.run("region world banned -400 0 -400 400 255 400");
        Bukkit.getPluginManager().getPlugin("wRandomTP").getConfig().set("banned-regions", List.of("banned"));
        Location before = steve.getLocation();
        out = server.run("Steve: /rtp random", "tick 200");
        assertTrue(out.contains("[Steve] chat: §cNo safe spot was found, try again."), out);
        assertFalse(out.contains("teleported"), out);
        assertEquals(before, steve.getLocation());
    }

    @Test
    void playerTeleportsAroundAnotherPlayer() {
        String out = start("join Steve", "op Steve", "Steve: /rtp setlocation 20 40", "Steve: /rtp player", "tick 40");
        assertTrue(out.contains("[Steve] title: §eSearching"), out);
        assertTrue(out.contains("[Steve] chat: §cNo safe spot was found, try again."), out);
        assertFalse(out.contains("teleported"), out);

        out = server.run("join Alex world 500 90 500", "console rtp player", "console rtp player Steve", "tick 80");
        assertTrue(out.contains("[console] chat: §e/rtp random [player]"), out);
        assertTrue(out.contains("[Steve] chat: §aA safe spot was found, teleporting..."), out);
        assertLandedSafelyInRing(server.player("Alex").getLocation(), 20, 40, server.player("Steve").getLocation());
    }
}
