// Stand-in server's console runner: starts the stand-in host with plugins and reads commands (from stdin or a test).
package standin;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;
import net.milkbowl.vault.Vault;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Command line: java -jar stand-in-server.jar [--dir DIR] [--without WorldGuard,Vault] plugin.jar...
 * In a test: Console.run(dir, plugins, without, in, out), or
 * Console c = new Console(dir, without, out).start(plugins); c.line("join Steve"); ...; c.stop();
 * One server at a time: start() installs a fresh server as Bukkit's, stop() clears it.
 */
public final class Console {
    private final File dir;
    private final Set<String> without;
    private final PrintStream out;
    private CraftServer server;

    public Console(File dir, Set<String> without, PrintStream out) {
        this.dir = dir;
        this.without = without;
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(".");
        Set<String> without = new HashSet<>();
        List<File> plugins = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--dir") && i + 1 < args.length) {
                dir = new File(args[++i]);
            } else if (args[i].equals("--without") && i + 1 < args.length) {
                without.addAll(Arrays.asList(args[++i].split(",")));
            } else {
                plugins.add(new File(args[i]));
            }
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        run(dir, plugins, without, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), out);
    }

    /** Starts the server with the plugins, runs the lines of in until "stop" or their end, then stops. */
    public static void run(File dir, List<File> plugins, Set<String> without, BufferedReader in, PrintStream out)
            throws IOException {
        Console console = new Console(dir, without, out).start(plugins);
        try {
            for (String line; (line = in.readLine()) != null && console.line(line);) {
                // each line is run by the loop condition
            }
        } finally {
            console.stop();
        }
    }

    public CraftServer server() {
        return server;
    }

    /** Makes a fresh server, enables the stand-in WorldGuard and Vault (unless left out), then the plugins. */
    public Console start(List<File> plugins) {
        stop();
        server = new CraftServer(dir, out);
        standIn(WorldGuardPlugin.class, "WorldGuard", "6.2");
        standIn(Vault.class, "Vault", "1.7.3");
        for (File file : plugins) {
            try {
                server.getPluginManager().loadPlugin(file);
            } catch (Exception | LinkageError e) {
                out.println("[Server] Could not load '" + file + "': " + e);
                e.printStackTrace(out);
            }
        }
        server.getPluginManager().enablePlugins();
        out.println("[Server] Done");
        return this;
    }

    private void standIn(Class<? extends JavaPlugin> type, String name, String version) {
        if (!without.contains(name)) {
            try {
                server.getPluginManager().addPlugin(JavaPluginLoader.create(type,
                        new PluginDescriptionFile(name, version, type.getName()),
                        server.getPluginManager().getPluginsFolder(), server, out));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Disables the plugins and clears Bukkit's server. */
    public void stop() {
        if (server != null) {
            server.shutdown();
            out.println("[Server] Stopped");
            server = null;
        }
        out.flush();
    }

    /** Runs one console line; false after "stop". A bad line is reported, not thrown. */
    public boolean line(String line) {
        String text = line.trim();
        String[] w = text.split("\\s+");
        try {
            switch (w[0]) {
                case "", "#" -> { }
                case "stop" -> {
                    stop();
                    return false;
                }
                case "tick" -> server.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                case "join" -> {
                    World world = world(w.length > 2 ? w[2] : "world");
                    server.join(w[1], w.length > 5 ? new Location(world, num(w[3]), num(w[4]), num(w[5]))
                            : world.getSpawnLocation());
                }
                case "quit" -> server.quit(w[1]);
                case "console" -> server.dispatchCommand(server.getConsoleSender(), text.substring(7).trim());
                case "tab" -> out.println("[tab] " + server.tabComplete(w[1].equals("console")
                        ? server.getConsoleSender() : player(w[1]), text.substring(text.indexOf('/'))));
                case "region" -> region(w);
                case "money" -> {
                    vault().setBalance(w[1], num(w[2]));
                    out.println("[Vault] " + w[1] + " balance " + vault().getBalance(w[1]));
                }
                case "group" -> {
                    vault().setGroup(w[1], w[2]);
                    out.println("[Vault] " + w[1] + " group " + w[2]);
                }
                case "xp" -> player(w[1]).setLevel(Integer.parseInt(w[2]));
                case "op" -> {
                    player(w[1]).setOp(true);
                    out.println("[Server] Made " + w[1] + " a server operator");
                }
                case "perm" -> {
                    boolean value = w.length < 4 || Boolean.parseBoolean(w[3]);
                    player(w[1]).setPermission(w[2], value);
                    out.println("[Server] " + w[1] + " permission " + w[2] + " = " + value);
                }
                case "bed" -> {
                    player(w[1]).setBedSpawnLocation(new Location(world(w[2]), num(w[3]), num(w[4]), num(w[5])));
                    out.println("[Server] " + w[1] + " bed at " + String.join(" ", Arrays.asList(w).subList(2, 6)));
                }
                case "where" -> where(player(w[1]));
                case "probe" -> probe((CraftWorld) world(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                default -> typed(text);
            }
        } catch (RuntimeException e) {
            out.println("[Server] Bad line '" + text + "': " + e);
        }
        return true;
    }

    /** "Steve: /cmd args" runs a command as Steve; "Steve: hello" is chat. */
    private void typed(String text) {
        int colon = text.indexOf(':');
        if (colon < 1 || text.substring(0, colon).contains(" ") || text.startsWith("#")) {
            if (!text.startsWith("#")) {
                out.println("[Server] Unknown console line: " + text);
            }
            return;
        }
        CraftPlayer player = player(text.substring(0, colon));
        String said = text.substring(colon + 1).trim();
        if (said.startsWith("/")) {
            server.dispatchCommand(player, said.substring(1));
        } else {
            out.println("[chat] <" + player.getName() + "> " + said);
        }
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }

    private World world(String name) {
        World world = server.getWorld(name);
        if (world == null) {
            throw new IllegalArgumentException("no world " + name);
        }
        return world;
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = (CraftPlayer) server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Vault vault() {
        if (!(server.getPluginManager().getPlugin("Vault") instanceof Vault vault)) {
            throw new IllegalStateException("Vault is not loaded");
        }
        return vault;
    }

    /** region world id x1 y1 z1 x2 y2 z2 [members...] */
    private void region(String[] w) {
        if (!(server.getPluginManager().getPlugin("WorldGuard") instanceof WorldGuardPlugin wg)) {
            throw new IllegalStateException("WorldGuard is not loaded");
        }
        int[] c = new int[6];
        for (int i = 0; i < 6; i++) {
            c[i] = Integer.parseInt(w[3 + i]);
        }
        ProtectedRegion region = new ProtectedRegion(w[2], c[0], c[1], c[2], c[3], c[4], c[5],
                Arrays.asList(w).subList(9, w.length));
        wg.getRegionManager(world(w[1])).addRegion(region);
        out.println("[WorldGuard] " + w[1] + ": " + region);
    }

    /** "[where] Steve: world 12.5 70 -40.5, feet AIR, ground GRASS_BLOCK, biome PLAINS". */
    private void where(CraftPlayer p) {
        Location l = p.getLocation();
        CraftWorld world = (CraftWorld) l.getWorld();
        int x = l.getBlockX();
        int y = l.getBlockY();
        int z = l.getBlockZ();
        out.println("[where] " + p.getName() + ": " + CraftServer.describe(l) + ", feet " + world.typeAt(x, y, z)
                + ", ground " + world.typeAt(x, y - 1, z) + ", biome " + world.biomeAt(x, z));
    }

    /** "[probe] world 10 20: biome PLAINS, highest 66 GRASS_BLOCK, floors 67 on GRASS_BLOCK" (air over non-air). */
    private void probe(CraftWorld world, int x, int z) {
        int top = world.getHighestBlockYAt(x, z);
        StringJoiner floors = new StringJoiner(", ");
        for (int y = 1; y < world.getMaxHeight(); y++) {
            if (world.typeAt(x, y, z).isAir() && !world.typeAt(x, y - 1, z).isAir()) {
                floors.add(y + " on " + world.typeAt(x, y - 1, z));
            }
        }
        out.println("[probe] " + world.getName() + " " + x + " " + z + ": biome " + world.biomeAt(x, z) + ", highest "
                + top + " " + world.typeAt(x, top, z) + ", floors " + floors);
    }
}
