// Stand-in for Bukkit's org.bukkit.plugin.ServicesManager interface.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    void unregisterAll(Plugin plugin);

    /** The highest-priority registration of the service, or null. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);

    <T> T load(Class<T> service);
}
