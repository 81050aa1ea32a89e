package ru.alvonor.wrandomtp;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

// Static config, message and title helpers the call sites name; everything is read from the plugin's config.yml.
final class RandomTpUtils {

    private RandomTpUtils() {
    }

    static List<String> getStringList(String path, int keyHigh, char keyMiddle, short keyLow) {
        return RandomTpPlugin.instance.getConfig().getStringList(path);
    }

    // The message at a path of config.yml, with its '&' colour codes.
    static String get(int keyHigh, int keyMiddle, int keyLow, String path) {
        return ChatColor.translateAlternateColorCodes('&', RandomTpPlugin.instance.getConfig().getString(path));
    }

    static void send(long keyHigh, CommandSender sender, String message, short keyLow) {
        sender.sendMessage(message);
    }

    static int getInt(short keyHigh, long keyLow, String path) {
        return RandomTpPlugin.instance.getConfig().getInt(path);
    }

    static boolean configContains(short keyHigh, int keyMiddle, short keyLow, String path) {
        return RandomTpPlugin.instance.getConfig().getBoolean(path);
    }
}
