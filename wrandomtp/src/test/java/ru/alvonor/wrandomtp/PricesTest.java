package ru.alvonor.wrandomtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// As a player types /rtp random: the sub-command's cooldown (CooldownStore), the XP-level price
// (LevelPrice) and Vault money (getBalance before the search, withdraw after the teleport).
class PricesTest {

    @TempDir
    File dir;

    private StandIn server;

    @AfterEach
    void stop() {
        server.close();
    }

    private FileConfiguration start() {
        server = new StandIn(dir);
        server.run("join Steve", "op Steve", "Steve: /rtp setlocation 100 300");
        return Bukkit.getPluginManager().getPlugin("wRandomTP").getConfig();
    }

    @Test
    void secondTeleportInsideTheCooldownIsRefusedWithTheTimeLeft() throws Exception {
        start().set("cooldown", 2);
        String out = server.run("Steve: /rtp random", "tick 100");
        assertTrue(out.contains("[Steve] teleported to"), out);
        long landed = System.currentTimeMillis();
        out = server.run("Steve: /rtp random", "tick 100");
        assertTrue(out.contains("[Steve] chat: §cYou can teleport again in 1 seconds."), out);
        assertFalse(out.contains("teleported") || out.contains("title:"), out);
        // the cooldown is the sub-command's own: another one still runs
        assertTrue(server.run("Steve: /rtp player", "tick 100").contains("[Steve] chat: §cNo safe spot was found"));

        Thread.sleep(Math.max(0, landed + 2100 - System.currentTimeMillis()));
        assertTrue(server.run("Steve: /rtp random", "tick 100").contains("[Steve] teleported to"));
    }

    @Test
    void playerWithoutTheLevelsOrTheMoneyIsRefusedAndOneWithThemPaysOnceAfterLanding() {
        FileConfiguration config = start();
        config.set("price.levels.enabled", true);
        config.set("price.money.enabled", true);
        String out = server.run("xp Steve 4", "money Steve 150", "Steve: /rtp random", "tick 100");
        assertTrue(out.contains("[Steve] chat: §cYou need more XP levels for a random teleport."), out);
        out = server.run("xp Steve 7", "money Steve 99", "Steve: /rtp random", "tick 100");
        assertTrue(out.contains("[Steve] chat: §cYou need more money for a random teleport."), out);
        assertFalse(out.contains("teleported") || out.contains("withdrew"), out);
        assertEquals(7, server.player("Steve").getLevel());

        out = server.run("money Steve 150", "Steve: /rtp random", "tick 100");
        assertTrue(out.indexOf("[Steve] teleported to") < out.indexOf("[Steve] xp level: 2"), out);
        assertTrue(out.indexOf("[Steve] teleported to") < out.indexOf("[Vault] withdrew 100.00 from Steve, balance 50.00"), out);
        assertEquals(out.indexOf("withdrew"), out.lastIndexOf("withdrew"), out);
        assertEquals(2, server.player("Steve").getLevel());
    }
}
