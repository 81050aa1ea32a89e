// Stand-in for WorldGuard 6's com.sk89q.worldguard.protection.managers.RegionManager: one world's regions.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.bukkit.Location;

public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId(), region);
    }

    public void removeRegion(String id) {
        regions.remove(id.toLowerCase(Locale.ROOT));
    }

    public ProtectedRegion getRegion(String id) {
        return regions.get(id.toLowerCase(Locale.ROOT));
    }

    public Map<String, ProtectedRegion> getRegions() {
        return Collections.unmodifiableMap(regions);
    }

    public int size() {
        return regions.size();
    }

    /** The regions holding the location's block. */
    public ApplicableRegionSet getApplicableRegions(Location location) {
        Set<ProtectedRegion> found = new LinkedHashSet<>();
        for (ProtectedRegion r : regions.values()) {
            if (r.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ())) {
                found.add(r);
            }
        }
        return new ApplicableRegionSet() {
            @Override
            public int size() {
                return found.size();
            }

            @Override
            public boolean isMemberOfAll(LocalPlayer player) {
                return found.stream().allMatch(r -> r.isMember(player));
            }

            @Override
            public Set<ProtectedRegion> getRegions() {
                return Collections.unmodifiableSet(found);
            }
        };
    }
}
