// Stand-in for Bukkit's org.bukkit.configuration.MemorySection: a section held in a map, with defaults from the root.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final String path;

    /** A root section. */
    protected MemorySection() {
        this.root = this;
        this.path = "";
    }

    protected MemorySection(MemorySection parent, String key) {
        this.root = parent.root;
        this.path = parent.path.isEmpty() ? key : parent.path + "." + key;
    }

    /** The section default values come from; only a root has one. */
    protected ConfigurationSection getDefaultSection() {
        return null;
    }

    private Object getDefault(String relPath) {
        ConfigurationSection defaults = root.getDefaultSection();
        return defaults == null ? null : defaults.get(path.isEmpty() ? relPath : path + "." + relPath);
    }

    @Override
    public String getName() {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    @Override
    public String getCurrentPath() {
        return path;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        return getValues(deep).keySet();
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> out = new LinkedHashMap<>();
        collect(out, "", deep);
        return out;
    }

    private void collect(Map<String, Object> out, String prefix, boolean deep) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(prefix + e.getKey(), e.getValue());
            if (deep && e.getValue() instanceof MemorySection) {
                ((MemorySection) e.getValue()).collect(out, prefix + e.getKey() + ".", true);
            }
        }
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public boolean isSet(String path) {
        return get(path, null) != null;
    }

    @Override
    public Object get(String path) {
        return get(path, getDefault(path));
    }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) {
            return this;
        }
        MemorySection section = this;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = section.map.get(parts[i]);
            if (!(next instanceof MemorySection)) {
                return def;
            }
            section = (MemorySection) next;
        }
        Object value = section.map.get(parts[parts.length - 1]);
        return value == null ? def : value;
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.lastIndexOf('.');
        MemorySection section = dot < 0 ? this : (MemorySection) sectionFor(path.substring(0, dot), value != null);
        if (section == null) {
            return;
        }
        String key = path.substring(dot + 1);
        if (value == null) {
            section.map.remove(key);
        } else if (value instanceof Map) {
            MemorySection child = new MemorySection(section, key);
            section.map.put(key, child);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                child.set(String.valueOf(e.getKey()), e.getValue());
            }
        } else {
            section.map.put(key, value);
        }
    }

    private ConfigurationSection sectionFor(String path, boolean create) {
        MemorySection section = this;
        for (String part : path.split("\\.")) {
            Object next = section.map.get(part);
            if (!(next instanceof MemorySection)) {
                if (!create) {
                    return null;
                }
                next = new MemorySection(section, part);
                section.map.put(part, next);
            }
            section = (MemorySection) next;
        }
        return section;
    }

    @Override
    public ConfigurationSection createSection(String path) {
        set(path, new LinkedHashMap<>());
        return (ConfigurationSection) get(path, null);
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path, null);
        if (value != null) {
            return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
        }
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override
    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    @Override
    public String getString(String path) {
        Object def = getDefault(path);
        return getString(path, def == null ? null : def.toString());
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path, def);
        return value == null ? def : value.toString();
    }

    /** The value if it is a number, else the default's if that is one, else null. */
    private Number number(String path) {
        return get(path) instanceof Number n ? n : getDefault(path) instanceof Number d ? d : null;
    }

    @Override
    public int getInt(String path) {
        Number n = number(path);
        return n == null ? 0 : n.intValue();
    }

    @Override
    public int getInt(String path, int def) {
        return get(path, def) instanceof Number n ? n.intValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean b ? b : getDefault(path) instanceof Boolean d && d;
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return get(path, def) instanceof Boolean b ? b : def;
    }

    @Override
    public double getDouble(String path) {
        Number n = number(path);
        return n == null ? 0 : n.doubleValue();
    }

    @Override
    public long getLong(String path) {
        Number n = number(path);
        return n == null ? 0 : n.longValue();
    }

    @Override
    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    /** The list's strings, numbers, booleans and chars as strings; an empty list when there is none. */
    @Override
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                    out.add(String.valueOf(o));
                }
            }
        }
        return out;
    }

    /** The section as plain nested maps (for saving). */
    protected Map<String, Object> toPlainMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof MemorySection ? ((MemorySection) v).toPlainMap() : v);
        }
        return out;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + path + "', keys=" + new LinkedHashSet<>(map.keySet()) + "]";
    }
}
