// Stand-in for Bukkit's org.bukkit.event.player.PlayerTeleportEvent: only its TeleportCause enum is used.
package org.bukkit.event.player;

public class PlayerTeleportEvent {
    private PlayerTeleportEvent() {
    }

    public enum TeleportCause {
        ENDER_PEARL, COMMAND, PLUGIN, NETHER_PORTAL, END_PORTAL, SPECTATE, END_GATEWAY, CHORUS_FRUIT, UNKNOWN
    }
}
