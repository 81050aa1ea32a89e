// Stand-in for CraftBukkit's CraftServer: a Paper 1.15.2 look-alike holding the worlds, players, plugins and ticks.
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_15_R1.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;

public class CraftServer implements Server {
    private final PrintStream out;
    private final Logger logger;
    private final CraftScheduler scheduler;
    private final SimplePluginManager pluginManager;
    private final SimpleServicesManager servicesManager = new SimpleServicesManager();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleSender();

    /** Makes the server (worlds "world" and "world_nether") and installs it as Bukkit's server. */
    public CraftServer(File dir, PrintStream out) {
        this.out = out;
        this.logger = SimplePluginManager.logger("Server", out);
        this.scheduler = new CraftScheduler(out);
        this.pluginManager = new SimplePluginManager(this, new File(dir, "plugins"), out);
        worlds.put("world", new CraftWorld(this, "world", World.Environment.NORMAL));
        worlds.put("world_nether", new CraftWorld(this, "world_nether", World.Environment.NETHER));
        Bukkit.setServer(this);
    }

    public PrintStream out() {
        return out;
    }

    /** A number as "70" or "12.5". */
    public static String fmt(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** "world 12.5 70 -40.5". */
    public static String describe(Location l) {
        return (l.getWorld() == null ? "?" : l.getWorld().getName()) + " " + fmt(l.getX()) + " " + fmt(l.getY()) + " "
                + fmt(l.getZ());
    }

    /** A player comes online at the location. */
    public CraftPlayer join(String name, Location location) {
        if (getPlayerExact(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        CraftPlayer player = new CraftPlayer(this, name, location);
        players.put(name.toLowerCase(Locale.ROOT), player);
        location.getWorld().getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
        out.println("[Server] " + name + " joined at " + describe(location));
        return player;
    }

    public void quit(String name) {
        CraftPlayer player = players.remove(name.toLowerCase(Locale.ROOT));
        if (player != null) {
            player.quit();
            out.println("[Server] " + player.getName() + " left");
        }
    }

    /** Runs n ticks of the scheduler. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            scheduler.tick();
        }
    }

    /** Disables the plugins and uninstalls the server from Bukkit. */
    public void shutdown() {
        pluginManager.disablePlugins();
        if (Bukkit.getServer() == this) {
            Bukkit.setServer(null);
        }
    }

    @Override
    public String getName() {
        return "Paper";
    }

    @Override
    public String getVersion() {
        return "git-Paper-243 (MC: 1.15.2)";
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public SimpleServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    /** Exact name (any case), else the shortest online name starting with it. */
    @Override
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        Player found = null;
        for (CraftPlayer p : players.values()) {
            if (p.getName().toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT))
                    && (found == null || p.getName().length() < found.getName().length())) {
                found = p;
            }
        }
        return found;
    }

    @Override
    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(new ArrayList<>(players.values()));
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Runs "label args..." (a leading "/" is allowed) as the sender; false if no such command. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = (commandLine.startsWith("/") ? commandLine.substring(1) : commandLine).split(" ", -1);
        PluginCommand command = pluginManager.getCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            out.println("[Server] Unhandled exception executing command '" + parts[0] + "' in plugin "
                    + command.getPlugin().getDescription().getFullName());
            t.printStackTrace(out);
            sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
        }
        return true;
    }

    /** The completions for a partly typed command line; null if there is no such command. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] parts = (commandLine.startsWith("/") ? commandLine.substring(1) : commandLine).split(" ", -1);
        PluginCommand command = pluginManager.getCommand(parts[0]);
        return command == null ? null : command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    /** The console: an operator whose messages are printed as "[console] chat: ...". */
    private final class ConsoleSender implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            for (String line : String.valueOf(message).split("\n", -1)) {
                out.println("[console] chat: " + line);
            }
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }
    }
}
