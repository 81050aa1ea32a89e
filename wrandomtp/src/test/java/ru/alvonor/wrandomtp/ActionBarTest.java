package ru.alvonor.wrandomtp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActionBarTest {

    @TempDir
    File dir;

    @Test
    void sendMessageShowsTheColouredTextInTheActionBar() throws Exception {
        try (StandIn server = new StandIn(dir)) {
            server.run("join Steve");
            Player steve = server.player("Steve");
            Object plugin = Bukkit.getPluginManager().getPlugin("wRandomTP");
            Class<?> messenger = Class.forName("ru.alvonor.wrandomtp.ReflectiveMessenger", true,
                    plugin.getClass().getClassLoader());
            // key 0xf17e: every string-table slot of sendActionBar, sendPacket and loadClass in range and distinct
            messenger.getMethod("sendActionBar", char.class, Player.class, long.class, String.class)
                    .invoke(null, (char) 0, steve, 0xf17eL, "&aSearching &lnow");
            assertTrue(server.printed().contains("[Steve] actionbar: \u00a7aSearching \u00a7lnow"), server.printed());
        }
    }
}
