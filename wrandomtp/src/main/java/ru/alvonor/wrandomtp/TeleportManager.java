package ru.alvonor.wrandomtp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

// The teleport manager: owns the searches and each world's centre point.
public class TeleportManager {

    private final List<RandomTeleportPoint> points = new ArrayList<>();

    // Loads the centre points from points.yml in the data folder (through ConfigLoader, with the key parts
    // CooldownStore passes it); a point of a world that is not loaded stays in the file only.
    public TeleportManager() {
        FileConfiguration config = ConfigLoader.loadConfig((char) 0, "points.yml", 0x450cb674, (short) 0xfd93);
        ConfigurationSection section = config.getConfigurationSection("points");
        if (section != null) {
            for (String world : section.getKeys(false)) {
                ConfigurationSection point = section.getConfigurationSection(world);
                World loaded = Bukkit.getWorld(world);
                if (loaded == null) {
                    continue;
                }
                points.add(new RandomTeleportPoint(0L, new Location(loaded, point.getDouble("x"),
                        point.getDouble("y"), point.getDouble("z")), point.getInt("min"), point.getInt("max")));
            }
        }
    }

    public List getPoints(int keyHigh, byte keyMiddle, int keyLow) {
        return points;
    }

    // Writes the points over points.yml as it stands, which keeps the points of worlds that are not loaded.
    public void save(short keyHigh, long keyLow) {
        FileConfiguration config = ConfigLoader.loadConfig((char) 0, "points.yml", 0x450cb674, (short) 0xfd93);
        for (RandomTeleportPoint point : points) {
            Location center = point.getCenter(0, (byte) 0, 0);
            String path = "points." + point.getWorld((char) 0, 0, (char) 0).getName() + ".";
            config.set(path + "x", center.getX());
            config.set(path + "y", center.getY());
            config.set(path + "z", center.getZ());
            config.set(path + "min", point.getMinRadius((char) 0, 0, (short) 0));
            config.set(path + "max", point.getMaxRadius(0, 0, (char) 0));
        }
        ConfigLoader.saveConfig(0x8e4, config, (short) 0xe353, (short) 0xc1d3, "points.yml");
    }

    // A search around a centre for a spot min..max blocks away (with no other player within distance blocks when
    // distance is above 0), one try per period, up to attempts tries.
    public RandomTeleportTask teleport(Player player, char keyHigh, short keyMiddle, int keyLow, Location centre, int min, int max,
            int attempts, int distance, boolean check) {
        LocationCache search = distance > 0
                ? new RandomLocationSearch(this, 0, centre, min, max, check, (short) 0, player, distance, 0)
                : new TeleportSearch(this, centre, 0L, min, (short) 0, max, check, player);
        // these key parts give the task's string look-ups the slots the (char, int, Player, int) constructor gives
        return RandomTeleportTask.fromTarget(search, (byte) 0, player, distance, attempts, 4396798, 11252068);
    }

    // A search for a spot min..max blocks away from a random other player of the player's world; with nobody else
    // there, a search that finds nothing.
    public RandomTeleportTask start(int keyHigh, short keyMiddle, Player player, int min, int max, short keyLow, int attempts,
            int distance, boolean check) {
        List<Player> others = new ArrayList<>();
        for (Player other : Bukkit.getOnlinePlayers()) {
            if (other != player && other.getWorld().equals(player.getWorld())) {
                others.add(other);
            }
        }
        if (others.isEmpty()) {
            return RandomTeleportTask.forPlayer(player);
        }
        return RandomTeleportTask.fromTarget(new NearPlayerSearch(0, this, others, min, max, 0L, check, player),
                (byte) 0, player, distance, attempts, 4396798, 11252068);
    }
}
