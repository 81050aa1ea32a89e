// Stand-in for Bukkit's org.bukkit.plugin.PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> depend;
    private final List<String> softDepend;
    private final Map<String, Map<String, Object>> commands;
    private final Map<String, Map<String, Object>> permissions;

    public PluginDescriptionFile(String name, String version, String main) {
        this(Map.of("name", name, "version", version, "main", main));
    }

    /** From the parsed plugin.yml; name, version and main are required. */
    public PluginDescriptionFile(Map<?, ?> yml) {
        this.name = required(yml, "name");
        this.version = required(yml, "version");
        this.main = required(yml, "main");
        this.depend = strings(yml.get("depend"));
        this.softDepend = strings(yml.get("softdepend"));
        this.commands = sections(yml.get("commands"));
        this.permissions = sections(yml.get("permissions"));
    }

    private static String required(Map<?, ?> yml, String key) {
        Object value = yml.get(key);
        if (value == null) {
            throw new IllegalArgumentException("plugin.yml has no '" + key + "'");
        }
        return String.valueOf(value);
    }

    /** A list, or a single value, as a list of strings. */
    public static List<String> strings(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                out.add(String.valueOf(o));
            }
        } else if (value != null) {
            out.add(String.valueOf(value));
        }
        return out;
    }

    private static Map<String, Map<String, Object>> sections(Object value) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Map<String, Object> inner = new LinkedHashMap<>();
                if (e.getValue() instanceof Map) {
                    ((Map<?, ?>) e.getValue()).forEach((k, v) -> inner.put(String.valueOf(k), v));
                }
                out.put(String.valueOf(e.getKey()), inner);
            }
        }
        return out;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    public List<String> getDepend() {
        return Collections.unmodifiableList(depend);
    }

    public List<String> getSoftDepend() {
        return Collections.unmodifiableList(softDepend);
    }

    /** Command name -> its keys (aliases, usage, permission, description, permission-message). */
    public Map<String, Map<String, Object>> getCommands() {
        return Collections.unmodifiableMap(commands);
    }

    /** Permission node -> its keys (default: true, false, op, not op). */
    public Map<String, Map<String, Object>> getPermissions() {
        return Collections.unmodifiableMap(permissions);
    }
}
