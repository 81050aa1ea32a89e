package ru.alvonor.wrandomtp;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Static config, message and title helpers the call sites name; everything is read from the plugin's config.yml.
final class RandomTpUtils {

    private RandomTpUtils() {
    }

    static List<String> getStringList(String path, int keyHigh, char keyMiddle, short keyLow) {
        return RandomTpPlugin.instance.getConfig().getStringList(path);
    }

    static int getInt(short keyHigh, long keyLow, String path) {
        return RandomTpPlugin.instance.getConfig().getInt(path);
    }

    static boolean getBoolean(short keyHigh, int keyMiddle, short keyLow, String path) {
        return RandomTpPlugin.instance.getConfig().getBoolean(path);
    }

    // The message at a path of config.yml, with its '&' colour codes.
    static String get(char keyHigh, String path, char keyMiddle, int keyLow) {
        return ChatColor.translateAlternateColorCodes('&', RandomTpPlugin.instance.getConfig().getString(path));
    }

    static String get(int keyHigh, int keyMiddle, int keyLow, String path) {
        return get((char) 0, path, (char) 0, 0);
    }

    static void send(long keyHigh, CommandSender sender, String message, short keyLow) {
        sender.sendMessage(message);
    }

    static void sendTitle(Player player, String title, long keyHigh, char keyLow, int fadeIn, int stay, int fadeOut) {
        player.sendTitle(ChatColor.translateAlternateColorCodes('&', title), "", fadeIn, stay, fadeOut);
    }
}
