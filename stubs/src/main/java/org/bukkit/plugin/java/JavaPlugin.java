// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin: a plugin's main class, its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;

public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final File file;
    private final ClassLoader classLoader;
    private final Server server;
    private final Logger logger;
    private final File configFile;
    private FileConfiguration newConfig;
    private boolean enabled;

    protected JavaPlugin() {
        JavaPluginLoader.Init init = JavaPluginLoader.PENDING.get();
        if (init == null) {
            throw new IllegalStateException("JavaPlugin requires the stand-in's plugin loader");
        }
        this.description = init.description();
        this.dataFolder = init.dataFolder();
        this.file = init.file();
        this.classLoader = init.loader() != null ? init.loader() : getClass().getClassLoader();
        this.server = init.server();
        this.logger = init.logger();
        this.configFile = new File(dataFolder, "config.yml");
        if (init.loader() instanceof JavaPluginLoader.PluginClassLoader loader) {
            loader.plugin = this;
        }
    }

    /** The plugin whose class loader loaded the class (or, for the stand-in's own plugins, whose class it is). */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        ClassLoader loader = clazz.getClassLoader();
        if (loader instanceof JavaPluginLoader.PluginClassLoader) {
            JavaPlugin plugin = ((JavaPluginLoader.PluginClassLoader) loader).plugin;
            if (plugin == null) {
                throw new IllegalStateException("Cannot get plugin for " + clazz + " from a static initializer");
            }
            return plugin;
        }
        for (Plugin p : Bukkit.getPluginManager().getPlugins()) {
            if (p.getClass() == clazz) {
                return (JavaPlugin) p;
            }
        }
        throw new IllegalArgumentException(clazz + " is not provided by a plugin class loader");
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        JavaPlugin plugin = getProvidingPlugin(clazz);
        if (!clazz.isInstance(plugin)) {
            throw new IllegalArgumentException(clazz + " does not extend " + plugin.getClass());
        }
        return clazz.cast(plugin);
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    protected File getFile() {
        return file;
    }

    protected final ClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    /** Sets the state and calls onEnable or onDisable when it changes (the stand-in's plugin manager calls this). */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }

    /** The plugin.yml command of this plugin with that name or alias, or null. */
    public PluginCommand getCommand(String name) {
        SimplePluginManager pm = (SimplePluginManager) server.getPluginManager();
        PluginCommand command = pm.getCommand(name);
        if (command == null || command.getPlugin() != this) {
            command = pm.getCommand(getName() + ":" + name);
        }
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public FileConfiguration getConfig() {
        if (newConfig == null) {
            reloadConfig();
        }
        return newConfig;
    }

    /** Reads config.yml from the data folder (empty if missing), with the jar's config.yml as defaults. */
    @Override
    public void reloadConfig() {
        newConfig = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
        InputStream defaults = getResource("config.yml");
        if (defaults != null) {
            newConfig.setDefaults(YamlConfiguration.loadConfiguration(
                    new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    @Override
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            saveResource("config.yml", false);
        }
    }

    /** Copies a resource of the plugin jar into the data folder (unless it is there and replace is false). */
    @Override
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) {
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        }
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in "
                    + file);
        }
        File outFile = new File(dataFolder, resourcePath);
        try (InputStream source = in) {
            outFile.getParentFile().mkdirs();
            if (!outFile.exists() || replace) {
                Files.copy(source, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                logger.warning("Could not save " + outFile.getName() + " to " + outFile + " because "
                        + outFile.getName() + " already exists.");
            }
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, e);
        }
    }

    /** A resource of the plugin jar (or directory), or null. */
    @Override
    public InputStream getResource(String filename) {
        URL url = classLoader.getResource(filename);
        try {
            return url == null ? null : JavaPluginLoader.open(url);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return description.getFullName();
    }
}
