// Stand-in for Bukkit's org.bukkit.plugin.PluginManager interface.
package org.bukkit.plugin;

import java.io.File;

public interface PluginManager {
    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    boolean isPluginEnabled(String name);

    boolean isPluginEnabled(Plugin plugin);

    Plugin loadPlugin(File file) throws Exception;

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);

    void disablePlugins();
}
