// Stand-in for WorldGuard 6's com.sk89q.worldguard.LocalPlayer: a player as regions see it (by name).
package com.sk89q.worldguard;

import java.util.Locale;

public class LocalPlayer {
    private final String name;

    public LocalPlayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalPlayer && ((LocalPlayer) o).name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        return name.toLowerCase(Locale.ROOT).hashCode();
    }
}
