// Stand-in for WorldGuard 6's com.sk89q.worldguard.protection.ApplicableRegionSet: the regions at a point.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Iterator;
import java.util.Set;

public interface ApplicableRegionSet extends Iterable<ProtectedRegion> {
    int size();

    /** True if the player is a member of every region in the set (so also when the set is empty). */
    boolean isMemberOfAll(LocalPlayer player);

    Set<ProtectedRegion> getRegions();

    @Override
    default Iterator<ProtectedRegion> iterator() {
        return getRegions().iterator();
    }
}
