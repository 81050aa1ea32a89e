// Stand-in for Bukkit's org.bukkit.entity.HumanEntity interface.
package org.bukkit.entity;

import org.bukkit.Location;

public interface HumanEntity extends Entity {
    /** Paper: the bed location, without checking that the bed is still there. */
    Location getPotentialBedLocation();
}
