// Stand-in for WorldGuard 6's com.sk89q.worldguard.protection.regions.ProtectedRegion: a cuboid with members.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.LocalPlayer;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class ProtectedRegion {
    private final String id;
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;
    private final Set<String> members = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    /** A cuboid from one corner block to the other (inclusive, either order); ids are kept in lower case. */
    public ProtectedRegion(String id, int x1, int y1, int z1, int x2, int y2, int z2, Collection<String> members) {
        this.id = id.toLowerCase(Locale.ROOT);
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
        this.members.addAll(members);
    }

    public String getId() {
        return id;
    }

    public Set<String> getMembers() {
        return Collections.unmodifiableSet(members);
    }

    public boolean isMember(LocalPlayer player) {
        return members.contains(player.getName());
    }

    public boolean contains(int x, int y, int z) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }

    @Override
    public String toString() {
        return "ProtectedRegion{" + id + " (" + minX + " " + minY + " " + minZ + ")-(" + maxX + " " + maxY + " " + maxZ
                + ") members=" + members + "}";
    }
}
