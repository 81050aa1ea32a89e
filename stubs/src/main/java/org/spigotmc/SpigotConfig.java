// Stand-in for Spigot's org.spigotmc.SpigotConfig: only here so that PaperLib finds a Spigot-based server.
package org.spigotmc;

public final class SpigotConfig {
    private SpigotConfig() {
    }
}
