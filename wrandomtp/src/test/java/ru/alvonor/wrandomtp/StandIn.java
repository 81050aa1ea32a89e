package ru.alvonor.wrandomtp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

import standin.Console;

// The stand-in server run in-process with the plugin as built in target/classes; keeps what it prints.
final class StandIn implements AutoCloseable {

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Console console;

    StandIn(File dir, String... without) {
        console = new Console(dir, Set.of(without), new PrintStream(printed, true))
                .start(List.of(new File("target/classes")));
    }

    // Runs console lines; returns what they printed.
    String run(String... lines) {
        int from = printed.toString().length();
        for (String line : lines) {
            console.line(line);
        }
        return printed.toString().substring(from);
    }

    String printed() {
        return printed.toString();
    }

    Player player(String name) {
        return console.server().getPlayer(name);
    }

    // Calls a public method of the loaded plugin (its classes are the plugin loader's own copies).
    Object call(String name, Object... args) throws Exception {
        Object plugin = console.server().getPluginManager().getPlugin("wRandomTP");
        for (Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(plugin, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Override
    public void close() {
        console.stop();
    }
}
