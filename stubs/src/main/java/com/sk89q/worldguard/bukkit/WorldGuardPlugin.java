// Stand-in for WorldGuard 6's com.sk89q.worldguard.bukkit.WorldGuardPlugin: the "WorldGuard" plugin and its regions.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final Map<String, RegionManager> managers = new HashMap<>();

    /** The world's region manager (every world has one). */
    public RegionManager getRegionManager(World world) {
        return managers.computeIfAbsent(world.getName(), n -> new RegionManager());
    }

    public LocalPlayer wrapPlayer(Player player) {
        return new LocalPlayer(player.getName());
    }
}
