/*
 * Resolves a YAML configuration file by name inside a plugin data folder, handles a missing file
 * through resource helpers, and loads it; saveConfig writes a configuration back into that folder.
 * Each platform step except building the File goes through a private helper that links a dynamic
 * call site on first use, through the bootstrap method a on ReflectionTable, and invokes its
 * target with an id constant and a 64-bit key. loadConfig packs its three key arguments into that
 * key and splits a derived key into the parts saveConfig packs back together. Linked sites and
 * linkage errors live in CallSiteCache's shared array, one slot per site, so later calls reuse the
 * first stored outcome.
 */
package ru.alvonor.wrandomtp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigLoader {

    private static JavaPlugin plugin;
    public static boolean flowFlag;
    static {
        // Passes ConfigLoader.class to the site in slot 2 and hands the JavaPlugin it returns to
        // the site in slot 0. Both run during class initialization, so a LinkageError cached for
        // either slot escapes the initializer and leaves the class unusable.
        long key = 14828918522470L;
        storePlugin(getProvidingPlugin(ConfigLoader.class, -4446756781066521574L, key), -4450378172465629031L, key);
    }

    /**
     * Returns the configuration loaded from fileName under the data folder that the linked helpers
     * supply. The three key parameters form the 64-bit key passed to every helper. keyMid also
     * decides, when the file is absent, whether the resource is probed first, and keyHigh guards
     * the final flag update.
     */
    public static FileConfiguration loadConfig(char keyHigh, String fileName, int keyMid, short keyLow) {
        // keyHigh fills bits 48-63, keyMid's 32 bits are shifted into bits 16-47, and keyLow's 16
        // bits land in bits 0-15 after its sign extension is shifted away. For example keyHigh 1,
        // keyMid 2 and keyLow 3 give 0x0001000000020003.
        long key = (long) keyHigh << 48
                | (long) keyMid << 32 >>> 16
                | (long) keyLow << 48 >>> 48;
        // key parts handed on to saveConfig
        long saveKey = key ^ 0x788666CF3C40L;
        // The derived key is split into its high 32 bits, bits 16-31 and bits 0-15, the layout
        // saveConfig reassembles, so the later casts to short keep every bit that saveConfig
        // reads.
        int saveKeyHigh = (int) (saveKey >>> 32);
        int saveKeyMid = (int) (saveKey << 32 >>> 48);
        int saveKeyLow = (int) (saveKey << 48 >>> 48);

        // skip selects the branch below. When it is true the folder helper is not called, and
        // exists keeps the data folder result instead of a result for the file.
        boolean skip = checkFlag(-155118067547028545L, key);
        // Built once here, so the same File object is reused by the existence check, the resource
        // steps, the early return and the final load.
        File file = new File(getDataFolder(getPlugin(-159761514490787988L, key), -158944085151544198L, key), fileName);
        // This first check takes the data folder, not the file, and uses its own sites (slots 7
        // and 8) even though the arguments match the line above.
        boolean exists = fileExists(dataFolderForCheck(pluginForCheck(-159761514490787988L, key), -158944085151544198L, key),
                -161614777983801772L, key);
        File configFile;
        // On every path that reaches the load, the labelled block leaves configFile equal to file,
        // so the variable is definitely assigned before loadConfigYaml reads it.
        resolve: {
            if (!skip) {
                // Only a failed folder check calls the folder helper; its boolean result is not
                // looked at.
                if (!exists) {
                    makeDirs(dataFolderForMkdirs(pluginForMkdirs(-159761514490787988L, key), -158944085151544198L, key),
                            -145633194800043552L, key);
                }
                configFile = file;
                if (skip) {
                    break resolve;
                }
                // From here on exists reports the configuration file itself, so the resource step
                // below runs only when that file check fails.
                exists = configFileExists(configFile, -161614777983801772L, key);
            }
            if (!exists) {
                JavaPlugin owner = pluginForResource(-159761514490787988L, key);
                String resource = fileName;
                // replace starts as skip. A positive keyMid clears it, so the save step gets
                // replace false whenever keyMid is positive and skip otherwise.
                boolean replace = skip;
                // With a positive keyMid and replace false, the resource is first opened through
                // openResource; a null stream ends the method early.
                if (keyMid > 0) {
                    if (!replace) {
                        if (openResource(owner, resource, -163129174645081787L, key) == null) {
                            // Early return: the YAML loaded from file goes, with the three
                            // save-key parts and fileName, to the slot 15 site, whose type mirrors
                            // saveConfig's parameters plus id and key. Its result is returned
                            // without reaching the flag update.
                            return callSaveConfig(saveKeyHigh, loadYaml(file, -145042999053553842L, key),
                                    (short) saveKeyMid, (short) saveKeyLow, fileName, -157152712868600168L, key);
                        }
                        // After a non-null probe the owner is fetched again through its own call
                        // site (slot 17) before the save step.
                        owner = pluginForSaveResource(-159761514490787988L, key);
                        resource = fileName;
                    }
                    replace = false;
                }
                // Reached whenever the file check failed and no early return happened.
                saveResource(owner, resource, replace, -152769620805962616L, key);
            }
            configFile = file;
        }

        // Loaded only after any resource step, so it reads the file as left by those steps.
        YamlConfiguration cfg = loadConfigYaml(configFile, -145042999053553842L, key);
        // When this flag is false, cfg is returned at once without storing anything. When it is
        // true, the two updates below store the inverse of skip: skip false with flag true stores
        // true.
        boolean flag = checkCooldownStoreFlag(-161031461833128051L, key);
        if (keyHigh >= '\0') {
            if (!flag) {
                return cfg;
            }
            flag = skip;
        }
        if (keyHigh >= '\0') {
            flag = !flag;
        }
        // Receives the same id constant as checkFlag, so the value stored here goes to the site
        // paired with the one read at the start.
        setFlag(flag, -155118067547028545L, key);
        return cfg;
    }

    /**
     * Writes cfg to fileName in the data folder and returns the same cfg object whether or not the
     * write succeeded. keyHigh fills bits 32-63, and keyMid and keyLow fill bits 16-31 and 0-15,
     * each masked to 16 bits by its shift pair. Example: keyHigh 1, keyMid 2, keyLow 3 give
     * 0x0000000100020003.
     */
    public static FileConfiguration saveConfig(int keyHigh, FileConfiguration cfg, short keyMid, short keyLow, String fileName) {
        long key = (long) keyHigh << 32
                | (long) keyMid << 48 >>> 32
                | (long) keyLow << 48 >>> 48;

        // An IOException from the write goes to handleIOError instead of propagating; cfg is
        // returned once that target returns.
        try {
            saveYaml(cfg, new File(dataFolderForSave(pluginForSave(-4501328887402153172L, key), -4500457548487610310L, key), fileName),
                    -4470456685823697841L, key);
        } catch (IOException e) {
            handleIOError(e, -4496253709271844068L, key);
        }
        return cfg;
    }

    /**
     * Like every helper below, reads its slot, links on first use by running the bootstrap with
     * this class's lookup, a name and the site type, and caches either the CallSite or the
     * LinkageError. A cached error is rethrown on each later call rather than linking again.
     */
    private static void storePlugin(JavaPlugin value,
                                long id,
                                long key) {
        // Slot indices are fixed per helper and must stay distinct, because keep never replaces an
        // occupied slot and a shared index would hand one site's target to another.
        CallSiteCache linked = CallSiteCache.cells.get(0);
        if (linked == null) {
            try {
                // createSite reports bootstrap failures as BootstrapMethodError, a LinkageError,
                // so they are cached here as well; keep returns whichever entry won the slot.
                linked = CallSiteCache.keep(0, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "\u00a3", storePluginType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(0, null, error);
            }
        }

        // invokeExact needs the call's static type to match the site type exactly. The argument
        // types and the void result here match storePluginType, which createSite already checked
        // against the target.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, id, key);
        } catch (Throwable thrown) {
            // Any throwable from the target, checked or unchecked, is rethrown unchanged through
            // pass.
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Looks up the static method a on ReflectionTable with the shape (Lookup, String, MethodType)
     * returning CallSite and caches it in slot 1, so every helper shares one handle. A missing or
     * inaccessible method is turned by failure into the matching LinkageError and cached, so each
     * later link attempt rethrows it.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache cache;
        if ((cache = CallSiteCache.cells.get(1)) == null) {
            try {
                cache = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cache = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(1, null, error);
            }
        }
        // Throws the cached error, if there is one, each time it is called.
        return (MethodHandle) cache.get();
    }

    /**
     * The standard invokedynamic bootstrap shape; createSite calls the handle with exactly these
     * three arguments.
     */
    private static MethodType bootstrapType() {
        Class<?>[] param = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, param);
    }

    /**
     * Type of the slot 0 site; a target of any other type makes createSite throw, so this must
     * match the call in storePlugin.
     */
    private static MethodType storePluginType() {
        Class<?>[] param = {JavaPlugin.class, long.class, long.class};
        return MethodType.methodType(void.class, param);
    }

    /**
     * Slot 2 uses the same name string as the slot 15 site but a different type; sites are keyed
     * by slot, so equal names never share a link.
     */
    private static JavaPlugin getProvidingPlugin(Class owner,
                                         long id,
                                         long key) {
        CallSiteCache linked = CallSiteCache.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(2, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", providingPluginType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(2, null, error);
            }
        }

        try {
            // The cast gives invokeExact a JavaPlugin return type matching providingPluginType;
            // without it the call's type would return Object and the exact call would throw
            // WrongMethodTypeException.
            return (JavaPlugin) ((CallSite) linked.get()).getTarget().invokeExact(owner, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType providingPluginType() {
        Class<?>[] param = {Class.class, long.class, long.class};
        return MethodType.methodType(JavaPlugin.class, param);
    }

    /**
     * Slot 3. Its name and type match the slot 20 site, but the two are linked separately.
     */
    private static boolean checkFlag(long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(3, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "I", flagType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(3, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Shared by the two boolean query sites, slots 3 and 20.
     */
    private static MethodType flagType() {
        Class<?>[] param = {long.class, long.class};
        return MethodType.methodType(boolean.class, param);
    }

    /**
     * Slot 4; the File it returns is the parent directory of the file in loadConfig. The sites in
     * slots 4, 7, 10 and 23 share this type but each is linked on its own.
     */
    private static File getDataFolder(JavaPlugin owner,
                                      long id,
                                      long key) {
        CallSiteCache linked = CallSiteCache.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(4, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", dataFolderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(4, null, error);
            }
        }

        try {
            return (File) ((CallSite) linked.get()).getTarget().invokeExact(owner, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType dataFolderType() {
        Class<?>[] param = {JavaPlugin.class, long.class, long.class};
        return MethodType.methodType(File.class, param);
    }

    /**
     * Slot 5. The loadConfig sites of this type (slots 5, 8, 11, 13 and 17) all get the same id
     * constant; only slot 24, used by saveConfig, gets a different one.
     */
    private static JavaPlugin getPlugin(long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(5, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "I", pluginType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(5, null, error);
            }
        }

        try {
            return (JavaPlugin) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType pluginType() {
        Class<?>[] param = {long.class, long.class};
        return MethodType.methodType(JavaPlugin.class, param);
    }

    /**
     * Slot 6; fileType is also used by slots 9 and 12, each linked separately.
     */
    private static boolean fileExists(File file,
                                      long id,
                                      long key) {
        CallSiteCache linked = CallSiteCache.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(6, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", fileType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(6, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(file, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType fileType() {
        Class<?>[] param = {File.class, long.class, long.class};
        return MethodType.methodType(boolean.class, param);
    }

    /**
     * Slot 7; called only for the first existence check in loadConfig.
     */
    private static File dataFolderForCheck(JavaPlugin owner,
                                       long id,
                                       long key) {
        CallSiteCache linked = CallSiteCache.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(7, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", dataFolderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(7, null, error);
            }
        }

        try {
            return (File) ((CallSite) linked.get()).getTarget().invokeExact(owner, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 8; supplies the owner for the slot 7 call.
     */
    private static JavaPlugin pluginForCheck(long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(8, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "I", pluginType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(8, null, error);
            }
        }

        try {
            return (JavaPlugin) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 9; loadConfig ignores its boolean result, so a false return does not stop the load.
     */
    private static boolean makeDirs(File file,
                                       long id,
                                       long key) {
        CallSiteCache linked = CallSiteCache.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(9, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", fileType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(9, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(file, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 10; supplies the folder passed to makeDirs.
     */
    private static File dataFolderForMkdirs(JavaPlugin owner,
                                       long id,
                                       long key) {
        CallSiteCache linked = CallSiteCache.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(10, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", dataFolderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(10, null, error);
            }
        }

        try {
            return (File) ((CallSite) linked.get()).getTarget().invokeExact(owner, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 11; supplies the owner for the slot 10 call.
     */
    private static JavaPlugin pluginForMkdirs(long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(11, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "I", pluginType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(11, null, error);
            }
        }

        try {
            return (JavaPlugin) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 12; takes the same id constant as fileExists but has its own slot, and its result
     * replaces exists in loadConfig.
     */
    private static boolean configFileExists(File file,
                                       long id,
                                       long key) {
        CallSiteCache linked = CallSiteCache.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(12, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", fileType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(12, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(file, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 13; supplies the first owner for the resource steps.
     */
    private static JavaPlugin pluginForResource(long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(13, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "I", pluginType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(13, null, error);
            }
        }

        try {
            return (JavaPlugin) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 14; loadConfig uses only whether the returned stream is null.
     */
    private static InputStream openResource(JavaPlugin owner,
                                            String name,
                                            long id,
                                            long key) {
        CallSiteCache linked = CallSiteCache.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(14, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", resourceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(14, null, error);
            }
        }

        try {
            return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(owner, name, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Four-argument shape; the name argument is the fileName given to loadConfig.
     */
    private static MethodType resourceType() {
        Class<?>[] param = {JavaPlugin.class, String.class, long.class, long.class};
        return MethodType.methodType(InputStream.class, param);
    }

    /**
     * Slot 15; reached only from the early-return path in loadConfig.
     */
    private static FileConfiguration callSaveConfig(int keyHigh,
                                                 FileConfiguration cfg,
                                                 short keyMid,
                                                 short keyLow,
                                                 String fileName,
                                                 long id,
                                                 long key) {
        CallSiteCache linked = CallSiteCache.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(15, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", saveConfigType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(15, null, error);
            }
        }

        try {
            // The seven-argument exact call matches saveConfigType; the short casts made by the
            // caller keep the two short positions exact.
            return (FileConfiguration) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, cfg, keyMid, keyLow, fileName, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Parameter order int, FileConfiguration, short, short, String mirrors saveConfig, followed by
     * id and key.
     */
    private static MethodType saveConfigType() {
        Class<?>[] param = {int.class, FileConfiguration.class, short.class, short.class, String.class, long.class, long.class};
        return MethodType.methodType(FileConfiguration.class, param);
    }

    /**
     * Slot 16, used only on the early-return path; loadConfigYaml has the same name string, type
     * and id constant but its own slot 19.
     */
    private static YamlConfiguration loadYaml(File file,
                                              long id,
                                              long key) {
        CallSiteCache linked = CallSiteCache.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(16, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", yamlType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(16, null, error);
            }
        }

        try {
            return (YamlConfiguration) ((CallSite) linked.get()).getTarget().invokeExact(file, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Shared by slots 16 and 19.
     */
    private static MethodType yamlType() {
        Class<?>[] param = {File.class, long.class, long.class};
        return MethodType.methodType(YamlConfiguration.class, param);
    }

    /**
     * Slot 17; fetches the owner again after a non-null resource probe.
     */
    private static JavaPlugin pluginForSaveResource(long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(17, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "I", pluginType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(17, null, error);
            }
        }

        try {
            return (JavaPlugin) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 18; replace arrives as loadConfig computed it, false when keyMid is positive and equal
     * to skip otherwise.
     */
    private static void saveResource(JavaPlugin owner,
                                      String name,
                                      boolean replace,
                                      long id,
                                      long key) {
        CallSiteCache linked = CallSiteCache.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(18, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", saveResourceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(18, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(owner, name, replace, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType saveResourceType() {
        Class<?>[] param = {JavaPlugin.class, String.class, boolean.class, long.class, long.class};
        return MethodType.methodType(void.class, param);
    }

    /**
     * Slot 19; its result is what loadConfig returns on every path except the early one.
     */
    private static YamlConfiguration loadConfigYaml(File file,
                                               long id,
                                               long key) {
        CallSiteCache linked = CallSiteCache.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(19, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", yamlType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(19, null, error);
            }
        }

        try {
            return (YamlConfiguration) ((CallSite) linked.get()).getTarget().invokeExact(file, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 20; its result decides whether loadConfig calls setFlag at all.
     */
    private static boolean checkCooldownStoreFlag(long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(20, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "I", flagType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(20, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 21; its name string matches the slot 0 site, and it takes the same id constant as
     * checkFlag.
     */
    private static void setFlag(boolean value, long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(21, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "\u00a3", flagSetType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(21, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType flagSetType() {
        Class<?>[] param = {boolean.class, long.class, long.class};
        return MethodType.methodType(void.class, param);
    }

    // the linked target may throw IOException, passed on unchecked
    private static void saveYaml(FileConfiguration cfg, File file, long id, long key) throws IOException {
        // Slot 22. The throws clause lets saveConfig's catch block compile, since pass hides the
        // checked type from the compiler.
        CallSiteCache linked = CallSiteCache.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(22, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", saveType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(22, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cfg, file, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType saveType() {
        Class<?>[] param = {FileConfiguration.class, File.class, long.class, long.class};
        return MethodType.methodType(void.class, param);
    }

    /**
     * Slot 23; used only by saveConfig, with the plugin from slot 24 and the save key.
     */
    private static File dataFolderForSave(JavaPlugin owner,
                                       long id,
                                       long key) {
        CallSiteCache linked = CallSiteCache.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(23, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", dataFolderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(23, null, error);
            }
        }

        try {
            return (File) ((CallSite) linked.get()).getTarget().invokeExact(owner, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 24; the only plugin site called with saveConfig's key.
     */
    private static JavaPlugin pluginForSave(long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(24, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "I", pluginType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(24, null, error);
            }
        }

        try {
            return (JavaPlugin) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 25, the highest index, which is why cells holds 26 entries.
     */
    private static void handleIOError(IOException e, long id, long key) {
        CallSiteCache linked = CallSiteCache.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(25, CallSiteCache.createSite(bootstrapHandle(), MethodHandles.lookup(), "N", ioErrorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(25, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(e, id, key);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType ioErrorType() {
        Class<?>[] param = {IOException.class, long.class, long.class};
        return MethodType.methodType(void.class, param);
    }

    // Links each dynamic call site once and keeps the result or the linkage error.
    private static final class CallSiteCache {

        /**
         * Slots 0 and 2 to 25 belong to call sites and slot 1 to the bootstrap handle. No code
         * shown here clears a slot, so an entry, including a cached LinkageError, stays for as
         * long as the class is loaded.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(26);
        /**
         * A CallSite for site slots or a MethodHandle for slot 1; null when error is set.
         */
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null keeps the first entry stored, so threads linking the same slot
         * at once all end up with one site and the other results are dropped. Returning cells.get
         * instead of the new object is what makes that hold.
         */
        static CallSiteCache keep(int idx, Object value, LinkageError error) {
            cells.compareAndSet(
                    idx, null, new CallSiteCache(value, error)
            );
            return cells.get(idx);
        }

        /**
         * A failed slot rethrows the same LinkageError instance on every call.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * parameters holds the lookup, the name and the MethodType in that order, which is why
         * index 2 is compared with the target type. A result that is not a CallSite, or a target
         * of another type, raises an exception that is wrapped in BootstrapMethodError; Errors
         * from the bootstrap pass through unchanged.
         */
        static Object createSite(MethodHandle bootstrap,
                                 Object... parameters) {
            try {
                Object made = bootstrap.invokeWithArguments(parameters);

                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(parameters[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Accepts only a bootstrap with at least two parameters whose first is Lookup, runs it,
         * and passes the result through an identity handle on the Class in parameters[2], which
         * converts the value to that class or throws ClassCastException, wrapped as in createSite.
         */
        static Object constant(MethodHandle bootstrap, Object... parameters) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                Object value = bootstrap.invokeWithArguments(parameters);
                return MethodHandles.identity((Class<?>) parameters[2]).invoke(value);
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Returns a LinkageError already present as the cause. Otherwise it picks
         * IllegalAccessError, NoSuchMethodError or NoSuchFieldError by exception type, defaults to
         * IncompatibleClassChangeError, and sets the cause to e's cause or to e itself. Example: a
         * NoSuchMethodException with no cause becomes a NoSuchMethodError caused by that
         * exception.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();

            LinkageError error = new IncompatibleClassChangeError(e.getMessage());

            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * T is inferred as RuntimeException at each caller and the cast is erased, so the original
         * throwable is thrown unwrapped even when it is checked. The RuntimeException return type
         * lets callers write throw pass(...), which satisfies definite-return checks; the method
         * never returns.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
