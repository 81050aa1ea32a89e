// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPluginLoader and PluginClassLoader: makes JavaPlugins.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;

public final class JavaPluginLoader {
    /** What the JavaPlugin being constructed on this thread is made of. */
    static final ThreadLocal<Init> PENDING = new ThreadLocal<>();

    record Init(PluginDescriptionFile description, File dataFolder, File file, ClassLoader loader, Server server,
            Logger logger) {
    }

    private JavaPluginLoader() {
    }

    /** Loads the plugin in a jar or directory: reads plugin.yml, loads its main class in a new class loader. */
    public static JavaPlugin loadPlugin(File file, File pluginsDir, Server server, PrintStream out) throws Exception {
        if (!file.exists()) {
            throw new FileNotFoundException(file + " does not exist");
        }
        PluginClassLoader loader = new PluginClassLoader(file.toURI().toURL(), JavaPluginLoader.class.getClassLoader());
        try {
            URL yml = loader.findResource("plugin.yml");
            if (yml == null) {
                throw new FileNotFoundException(file + " does not contain plugin.yml");
            }
            PluginDescriptionFile description;
            try (InputStream in = open(yml)) {
                description = new PluginDescriptionFile((Map<?, ?>) YamlConfiguration.yaml().load(in));
            }
            Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader)
                    .asSubclass(JavaPlugin.class);
            return create(main, description, new File(pluginsDir, description.getName()), file, loader, server, out);
        } catch (Exception | Error e) {
            loader.close();
            throw e;
        }
    }

    /** Makes a plugin whose class is already on the class path (the stand-in's WorldGuard and Vault). */
    public static <T extends JavaPlugin> T create(Class<T> type, PluginDescriptionFile description, File pluginsDir,
            Server server, PrintStream out) throws ReflectiveOperationException {
        return create(type, description, new File(pluginsDir, description.getName()), null, null, server, out);
    }

    private static <T extends JavaPlugin> T create(Class<T> type, PluginDescriptionFile description, File dataFolder,
            File file, ClassLoader loader, Server server, PrintStream out) throws ReflectiveOperationException {
        Logger logger = SimplePluginManager.logger(description.getName(), out);
        PENDING.set(new Init(description, dataFolder, file, loader, server, logger));
        try {
            return type.getDeclaredConstructor().newInstance();
        } finally {
            PENDING.remove();
        }
    }

    static InputStream open(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setUseCaches(false);
        return connection.getInputStream();
    }

    /** Closes the plugin's class loader, if it has its own. */
    public static void close(JavaPlugin plugin) {
        if (plugin.getClassLoader() instanceof PluginClassLoader) {
            try {
                ((PluginClassLoader) plugin.getClassLoader()).close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    /** Loads the plugin's own classes itself (fresh statics each time), everything else from the host. */
    static final class PluginClassLoader extends URLClassLoader {
        JavaPlugin plugin;

        PluginClassLoader(URL url, ClassLoader parent) {
            super(new URL[] {url}, parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                if (c == null && findResource(name.replace('.', '/') + ".class") != null) {
                    c = findClass(name);
                }
                if (c == null) {
                    return super.loadClass(name, resolve);
                }
                if (resolve) {
                    resolveClass(c);
                }
                return c;
            }
        }

        @Override
        public URL getResource(String name) {
            return findResource(name);
        }
    }
}
