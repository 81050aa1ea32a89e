package ru.alvonor.wrandomtp;

import java.util.List;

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

    static boolean configContains(short keyHigh, int keyMiddle, short keyLow, String path) {
        return RandomTpPlugin.instance.getConfig().getBoolean(path);
    }
}
