package ru.alvonor.wrandomtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The searches the manager builds propose safe spots (ring, ground, blacklists, regions, nether from below).
class SafeSpotTest {

    @TempDir
    File dir;

    private StandIn server;

    @AfterEach
    void stop() {
        server.close();
    }

    private Player start(String... lines) {
        server = new StandIn(dir);
        server.run(lines);
        return server.player("Steve");
    }

    // A search as the manager builds it, owned by the plugin's manager (null in args); the key parts only reach
    // LocationCache's constructor.
    private Object search(String type, Object... args) throws Exception {
        ClassLoader loader = Bukkit.getPluginManager().getPlugin("wRandomTP").getClass().getClassLoader();
        Constructor<?> constructor = Class.forName("ru.alvonor.wrandomtp." + type, true, loader)
                .getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                args[i] = server.call("getTeleportManager", (char) 0, 0, (short) 0);
            }
        }
        return constructor.newInstance(args);
    }

    // One attempt, with the key parts RandomTeleportTask.run passes.
    private static Location find(Object search) throws Exception {
        return (Location) search.getClass().getSuperclass().getMethod("findLocation", int.class, int.class)
                .invoke(search, 0x30a2, 0xab1cbfe0);
    }

    // What count attempts propose (an attempt refused by a region check proposes nothing).
    private static List<Location> spots(Object search, int count) throws Exception {
        List<Location> spots = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Location spot = find(search);
            if (spot != null) {
                spots.add(spot);
            }
        }
        return spots;
    }

    private static void config(String path, Object value) {
        Bukkit.getPluginManager().getPlugin("wRandomTP").getConfig().set(path, value);
    }

    private static Material type(Location spot, int dy) {
        return spot.getWorld().getBlockAt(spot.getBlockX(), spot.getBlockY() + dy, spot.getBlockZ()).getType();
    }

    private static boolean floor(World world, int x, int y, int z) {
        Material ground = world.getBlockAt(x, y - 1, z).getType();
        return world.getBlockAt(x, y, z).getType().isAir() && world.getBlockAt(x, y + 1, z).getType() == Material.AIR
                && ground.isSolid() && ground != Material.BEDROCK;
    }

    private static void assertSafeInRing(Location centre, int min, int max, Location spot) {
        int dx = Math.abs(spot.getBlockX() - centre.getBlockX());
        int dz = Math.abs(spot.getBlockZ() - centre.getBlockZ());
        assertTrue(dx >= min && dx < max && dz >= min && dz < max, spot + " around " + centre);
        assertEquals(centre.getWorld(), spot.getWorld());
        assertEquals(0.5, spot.getX() - spot.getBlockX());
        assertTrue(floor(spot.getWorld(), spot.getBlockX(), spot.getBlockY(), spot.getBlockZ()),
                spot + ": " + type(spot, -1) + " " + type(spot, 0) + " " + type(spot, 1));
    }

    private static boolean in(Location spot, int x1, int z1, int x2, int z2) {
        return spot.getBlockX() >= x1 && spot.getBlockX() <= x2 && spot.getBlockZ() >= z1 && spot.getBlockZ() <= z2;
    }

    @Test
    void searchesProposeSpotsInTheRingOnSolidGroundWithAirAbove() throws Exception {
        Player steve = start("join Steve");
        Location centre = steve.getLocation();
        for (Object search : List.of(search("TeleportSearch", null, centre, 0L, 20, (short) 0, 60, true, steve),
                search("SpotSearch", null, centre, 0L, 20, (short) 0, 60, true, steve))) {
            for (Location spot : spots(search, 40)) {
                assertSafeInRing(centre, 20, 60, spot);
                assertFalse(List.of(Material.WATER, Material.LAVA, Material.CACTUS).contains(type(spot, -1)));
            }
        }
    }

    @Test
    void blacklistedBiomesAndBlocksAreNeverLandedOn() throws Exception {
        Player steve = start("join Steve");
        config("biome-blacklist", List.of("plains", "Forest"));
        config("block-blacklist", List.of("WATER", "LAVA", "sand"));
        Object search = search("TeleportSearch", null, steve.getLocation(), 0L, 20, (short) 0, 60, false, steve);
        for (Location spot : spots(search, 40)) {
            assertSafeInRing(steve.getLocation(), 20, 60, spot);
            assertEquals(Biome.MOUNTAINS, spot.getBlock().getBiome(), spot.toString());
        }
    }

    @Test
    void netherIsScannedFromTheBottomUp() throws Exception {
        Player steve = start("join Steve world_nether");
        Location centre = steve.getLocation();
        Object search = search("TeleportSearch", null, centre, 0L, 20, (short) 0, 60, false, steve);
        for (Location spot : spots(search, 20)) {
            assertSafeInRing(centre, 20, 60, spot);
            for (int y = 1; y < spot.getBlockY(); y++) {
                assertFalse(floor(spot.getWorld(), spot.getBlockX(), y, spot.getBlockZ()), spot + " over a floor at " + y);
            }
        }
        config("block-blacklist", List.of("LAVA", "BEDROCK", "NETHERRACK"));
        for (Location spot : spots(search, 10)) {
            assertEquals(Material.SOUL_SAND, type(spot, -1), spot.toString());
        }
    }

    @Test
    void regionsBlacklistedOrOfThePlayerAreRefusedWhenChecked() throws Exception {
        Player steve = start("join Steve", "region world spawn 0 0 0 100 255 100",
                "region world home -100 0 -100 -1 255 100 Steve", "region world alien 0 0 -100 100 255 -1 Alex");
        config("banned-regions", List.of("spawn"));
        Location centre = steve.getLocation();
        List<Location> checked = spots(search("TeleportSearch", null, centre, 0L, 20, (short) 0, 60, true, steve), 60);
        assertTrue(checked.stream().noneMatch(spot -> in(spot, 0, 0, 100, 100) || in(spot, -100, -100, -1, 100)));
        assertTrue(checked.stream().anyMatch(spot -> in(spot, 0, -100, 100, -1)), "a foreign region is allowed");
        List<Location> unchecked = spots(search("NearPlayerSearch", 0, null, List.of(steve), 20, 60, 0L,
                false, steve), 60);
        assertTrue(unchecked.stream().noneMatch(spot -> in(spot, 0, 0, 100, 100)));
        assertTrue(unchecked.stream().anyMatch(spot -> in(spot, -100, -100, -1, 100)), "own region without the check");
    }

    @Test
    void withoutWorldGuardNoRegionIsChecked() throws Exception {
        server = new StandIn(dir, "WorldGuard");
        server.run("join Steve");
        Player steve = server.player("Steve");
        config("banned-regions", List.of("spawn"));
        Object search = search("TeleportSearch", null, steve.getLocation(), 0L, 20, (short) 0, 60, true, steve);
        assertSafeInRing(steve.getLocation(), 20, 60, find(search));
    }

    @Test
    void randomLocationSearchRefusesSpotsNearOtherPlayers() throws Exception {
        Player steve = start("join Steve");
        Location centre = steve.getLocation();
        Object search = search("RandomLocationSearch", null, 0, centre, 20, 60, true, (short) 0, steve, 1000, 0);
        assertSafeInRing(centre, 20, 60, find(search));
        server.run("join Alex world 300 90 300");
        for (int i = 0; i < 5; i++) {
            assertNull(find(search));
        }
        Object near = search("RandomLocationSearch", null, 0, centre, 20, 60, true, (short) 0, steve, 100, 0);
        assertNotNull(find(near));
    }

    @Test
    void randomPlayerSearchStaysAroundTheTargetItPicked() throws Exception {
        Player steve = start("join Steve", "join Alex world 300 90 300", "join Bob world -300 90 -300");
        Object search = search("NearPlayerSearch", 0, null,
                List.of(server.player("Alex"), server.player("Bob")), 10, 30, 0L, true, steve);
        Location first = find(search);
        Player target = first.getX() > 0 ? server.player("Alex") : server.player("Bob");
        assertSafeInRing(target.getLocation(), 10, 30, first);
        for (Location spot : spots(search, 20)) {
            assertSafeInRing(target.getLocation(), 10, 30, spot);
        }
    }
}
