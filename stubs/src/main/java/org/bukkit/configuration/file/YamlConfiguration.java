// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration, through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    /** A YAML reader and writer (block style, two-space indent) for the stand-in's files. */
    public static Yaml yaml() {
        DumperOptions d = new DumperOptions();
        d.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        d.setIndent(2);
        d.setWidth(4096);
        LoaderOptions l = new LoaderOptions();
        return new Yaml(new SafeConstructor(l), new Representer(d), d, l);
    }

    @Override
    public String saveToString() {
        Map<String, Object> values = toPlainMap();
        return values.isEmpty() ? "" : yaml().dump(values);
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object data;
        try {
            data = yaml().load(contents);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException("Invalid YAML: " + e.getMessage(), e);
        }
        map.clear();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                set(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (data != null) {
            throw new InvalidConfigurationException("Top level is not a Map.", null);
        }
    }

    /** The file's contents; an empty configuration if it is missing (and a logged error if it is bad). */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) {
            return config;
        }
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            log("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException | InvalidConfigurationException e) {
            log("Cannot load configuration from stream: " + e);
        }
        return config;
    }

    private static void log(String message) {
        if (Bukkit.getServer() != null) {
            Bukkit.getLogger().log(Level.SEVERE, message);
        } else {
            System.err.println(message);
        }
    }
}
