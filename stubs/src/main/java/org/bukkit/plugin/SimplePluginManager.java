// Stand-in for Bukkit's org.bukkit.plugin.SimplePluginManager: loads, enables and disables plugins, keeps their commands.
package org.bukkit.plugin;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class SimplePluginManager implements PluginManager {
    private final Server server;
    private final File pluginsDir;
    private final PrintStream out;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();

    public SimplePluginManager(Server server, File pluginsDir, PrintStream out) {
        this.server = server;
        this.pluginsDir = pluginsDir;
        this.out = out;
    }

    /** A logger that prints "[name] message" (with the level when it is not INFO) to out. */
    public static Logger logger(String name, PrintStream out) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord r) {
                String level = r.getLevel() == Level.INFO ? "" : r.getLevel() + ": ";
                out.println("[" + name + "] " + level + formatter.formatMessage(r));
                if (r.getThrown() != null) {
                    r.getThrown().printStackTrace(out);
                }
            }

            @Override
            public void flush() {
                out.flush();
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    public File getPluginsFolder() {
        return pluginsDir;
    }

    public PrintStream getOut() {
        return out;
    }

    /** Loads a plugin jar (or a directory holding plugin.yml and classes) and calls its onLoad. */
    @Override
    public Plugin loadPlugin(File file) throws Exception {
        return addPlugin(JavaPluginLoader.loadPlugin(file, pluginsDir, server, out));
    }

    /** Adds an already made plugin (the stand-in's own WorldGuard and Vault) and calls its onLoad. */
    public Plugin addPlugin(Plugin plugin) {
        if (plugins.containsKey(plugin.getName())) {
            throw new IllegalArgumentException("Ambiguous plugin name `" + plugin.getName() + "'");
        }
        plugins.put(plugin.getName(), plugin);
        try {
            plugin.onLoad();
        } catch (Throwable t) {
            out.println("[Server] Error initializing " + plugin.getDescription().getFullName());
            t.printStackTrace(out);
        }
        return plugin;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name.replace(' ', '_'));
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return isPluginEnabled(getPlugin(name));
    }

    @Override
    public boolean isPluginEnabled(Plugin plugin) {
        return plugin != null && plugins.containsValue(plugin) && plugin.isEnabled();
    }

    /** Enables every loaded plugin not yet enabled, in load order, unless one it depends on is not enabled. */
    public void enablePlugins() {
        for (Plugin p : getPlugins()) {
            List<String> missing = new ArrayList<>(p.getDescription().getDepend());
            missing.removeIf(this::isPluginEnabled);
            if (!missing.isEmpty()) {
                out.println("[Server] Could not enable " + p.getDescription().getFullName() + ": missing " + missing);
            } else {
                enablePlugin(p);
            }
        }
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        registerCommands(plugin);
        plugin.getDescription().getPermissions().forEach((node, keys) ->
                permissionDefaults.put(node.toLowerCase(Locale.ROOT), String.valueOf(keys.getOrDefault("default", "op"))));
        out.println("[Server] Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable t) {
            out.println("[Server] Error occurred while enabling " + plugin.getDescription().getFullName()
                    + " (Is it up to date?)");
            t.printStackTrace(out);
            disablePlugin(plugin);
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        out.println("[Server] Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable t) {
            out.println("[Server] Error occurred while disabling " + plugin.getDescription().getFullName());
            t.printStackTrace(out);
        }
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
    }

    /** Disables all plugins, last enabled first, and closes their class loaders. */
    @Override
    public void disablePlugins() {
        List<Plugin> all = new ArrayList<>(plugins.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            disablePlugin(all.get(i));
        }
        for (Plugin p : all) {
            JavaPluginLoader.close((JavaPlugin) p);
        }
    }

    private void registerCommands(Plugin plugin) {
        String prefix = plugin.getName().toLowerCase(Locale.ROOT) + ":";
        plugin.getDescription().getCommands().forEach((name, keys) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            List<String> aliases = PluginDescriptionFile.strings(keys.get("aliases"));
            command.setAliases(aliases);
            if (keys.get("usage") != null) {
                command.setUsage(String.valueOf(keys.get("usage")));
            }
            if (keys.get("permission") != null) {
                command.setPermission(String.valueOf(keys.get("permission")));
            }
            if (keys.get("permission-message") != null) {
                command.setPermissionMessage(String.valueOf(keys.get("permission-message")));
            }
            List<String> labels = new ArrayList<>(aliases);
            labels.add(0, name);
            for (String label : labels) {
                commands.putIfAbsent(label.toLowerCase(Locale.ROOT), command);
                commands.put(prefix + label.toLowerCase(Locale.ROOT), command);
            }
        });
    }

    /** The command known by this label (a name, an alias, or "plugin:name"), or null. */
    public PluginCommand getCommand(String label) {
        return commands.get(label.toLowerCase(Locale.ROOT));
    }

    /** Whether a sender without an explicit setting has the permission: plugin.yml's default, else ops only. */
    public boolean permissionDefault(String node, boolean op) {
        String def = permissionDefaults.getOrDefault(node.toLowerCase(Locale.ROOT), "op").toLowerCase(Locale.ROOT);
        switch (def) {
            case "true":
                return true;
            case "false":
                return false;
            case "not op":
            case "notop":
            case "!op":
                return !op;
            default:
                return op;
        }
    }
}
