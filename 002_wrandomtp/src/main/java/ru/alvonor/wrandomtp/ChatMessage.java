package ru.alvonor.wrandomtp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

// The teleport manager (named Region, RandomTpTask2 and TeleportManager in other files): owns the searches and
// each world's centre point.
public class ChatMessage {

    private final List<RandomTeleportPoint> points = new ArrayList<>();

    // Loads the centre points from points.yml in the data folder (through ConfigLoader, with the key parts
    // RandomTeleport4 passes it).
    public ChatMessage() {
        FileConfiguration config = ConfigLoader.loadConfig((char) 0, "points.yml", 0x450cb674, (short) 0xfd93);
        ConfigurationSection section = config.getConfigurationSection("points");
        if (section != null) {
            for (String world : section.getKeys(false)) {
                ConfigurationSection point = section.getConfigurationSection(world);
                points.add(new RandomTeleportPoint(0L, new Location(Bukkit.getWorld(world), point.getDouble("x"),
                        point.getDouble("y"), point.getDouble("z")), point.getInt("min"), point.getInt("max")));
            }
        }
    }

    public List getPoints(int keyHigh, byte keyMiddle, int keyLow) {
        return points;
    }

    public void save(short keyHigh, long keyLow) {
        FileConfiguration config = new YamlConfiguration();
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
}
