// Stand-in for Bukkit's org.bukkit.plugin.SimpleServicesManager: providers by service class.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

public class SimpleServicesManager implements ServicesManager {
    private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    @Override
    public void unregisterAll(Plugin plugin) {
        providers.removeIf(r -> r.getPlugin() == plugin);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        RegisteredServiceProvider<T> best = null;
        for (RegisteredServiceProvider<?> r : providers) {
            if (r.getService() == service && (best == null || r.getPriority().compareTo(best.getPriority()) > 0)) {
                best = (RegisteredServiceProvider<T>) r;
            }
        }
        return best;
    }

    @Override
    public <T> T load(Class<T> service) {
        RegisteredServiceProvider<T> r = getRegistration(service);
        return r == null ? null : r.getProvider();
    }
}
