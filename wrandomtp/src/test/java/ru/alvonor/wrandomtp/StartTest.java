package ru.alvonor.wrandomtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    File dir;

    @Test
    void enablesWithWorldGuardAndVaultHookedThenStops() throws Exception {
        StandIn server = new StandIn(dir);
        server.run("join Steve", "money Steve 120", "group Steve vip");
        Player steve = server.player("Steve");
        assertEquals("vip", server.call("getPlayerGroup", (short) 0, (char) 0, 0, steve));
        assertEquals(120.0, server.call("getBalance", (short) 0, 0L, steve));
        assertTrue(new File(dir, "plugins/wRandomTP/config.yml").isFile());
        server.close();
        assertTrue(server.printed().contains("[Server] Disabling wRandomTP"), server.printed());
    }

    @Test
    void withoutVaultAnswersNoGroupAndNoMoney() throws Exception {
        try (StandIn server = new StandIn(dir, "WorldGuard", "Vault")) {
            server.run("join Steve");
            Player steve = server.player("Steve");
            assertEquals("", server.call("getPlayerGroup", (short) 0, (char) 0, 0, steve));
            assertEquals(0.0, server.call("getBalance", (short) 0, 0L, steve));
        }
    }
}
