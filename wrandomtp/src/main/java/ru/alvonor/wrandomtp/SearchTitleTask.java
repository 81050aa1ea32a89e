/*
 * A repeating Bukkit task that, on each run, takes the entry at the current index of a list of
 * strings and passes it with its player to a linked call, then moves the index forward and wraps
 * it to the start. The fields and every Bukkit call are reached through call sites linked lazily
 * via the bootstrap method "a" on ReflectionTable. Each linked call site is cached in its own slot
 * of CallSiteLink.cells. Every linked call carries an extra pair of longs (an id and a key).
 * schedule packs three ints into one key, derives further keys from it by XOR, and splits them
 * back into smaller pieces to pass to the constructor and to the plugin lookup. When the player
 * reads as null, or the checked flag is set, run hands the task to the call at cell 18 instead of
 * sending anything.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Instances are created only by the private constructor, which in this class is called only from
 * schedule.
 */
public class SearchTitleTask
extends BukkitRunnable {
    private Player player;
    /**
     * Index into pages of the entry sent on the next run; run resets it to 0 once the next value
     * would reach the list size.
     */
    private int pageIndex;
    private List pages;
    /**
     * Shift widths (32, 48, 16) and small literals (0, 10, 1) used throughout; the static block
     * fills them before any other static code of the class can read them.
     */
    private static int[] constants;

    static {
        SearchTitleTask.initConstants();
    }

    /**
     * Rebuilds a 64-bit key from three ints, derives the instance and task keys from it, and
     * schedules a new task with delay 0 and period 1 on the plugin obtained through getInstance.
     */
    public static BukkitTask schedule(Player player, List pages, int keyHigh, int keyMid, int keyLow) {
        // Bits 63..32 come from keyHigh, bits 31..16 from the low 16 bits of keyMid, and bits
        // 15..0 from the low 16 bits of keyLow. For example, keyHigh=1, keyMid=2, keyLow=3 gives
        // 0x0000000100020003; any higher bits of keyMid and keyLow are dropped by the shifts.
        long key = (long)keyHigh << constants[0] | (long)keyMid << constants[1] >>> constants[0] | (long)keyLow << constants[1] >>> constants[1];
        long instanceKey = key ^ 0x44d524c76345L;
        int instanceHigh = (int)(instanceKey >>> constants[0]);
        int instanceMid = (int)(instanceKey << constants[0] >>> constants[1]);
        int instanceLow = (int)(instanceKey << constants[1] >>> constants[1]);
        long taskKey = key ^ 0x59e92d9b7663L;
        int taskHigh = (int)(taskKey >>> constants[0]);
        // Keeps the low 32 bits of taskKey as a long. The constructor joins it back with taskHigh
        // to recover taskKey exactly.
        long taskLow = taskKey << constants[0] >>> constants[0];
        // The arguments 0L and 1L fill the delay and period slots of runTaskTimer's call type,
        // ahead of its own id and key.
        return SearchTitleTask.runTaskTimer(new SearchTitleTask(player, taskHigh, pages, taskLow), SearchTitleTask.getInstance(instanceHigh, (short)instanceMid, instanceLow, 6209015584144223141L, key), 0L, 1L, 6197756180806285362L, key);
    }

    /**
     * Reassembles the key split in schedule, then stores the initial index, the player and the
     * list, each through its own linked call.
     */
    private SearchTitleTask(Player player, int keyHigh, List pages, long keyLow) {
        super();
        long key = (long)keyHigh << constants[0] | keyLow << constants[0] >>> constants[0];
        // The index starts at constants[2], which is 0, so the first run uses the first list
        // entry.
        SearchTitleTask.initPageIndex(this, constants[2], 2326204674336621971L, key);
        SearchTitleTask.setPlayer(this, player, 2320745955723677440L, key);
        SearchTitleTask.setPages(this, pages, 2315278357948154438L, key);
    }

    /**
     * One run, once per period: either sends the current entry and advances the index, or ends in
     * the call at cell 18.
     */
    public void run() {
        // This fixed key goes with every linked call made in this method, each paired with its own
        // id.
        long key = 61562871899848L;
        long titleKey = key ^ 0x21eab7650f83L;
        // titleHigh keeps bits 63..16 of titleKey and titleLow keeps bits 15..0. For example,
        // 0x123456789ABC splits into 0x12345678 and 0x9ABC; the low part then goes in as a char.
        long titleHigh = titleKey >>> constants[3];
        int titleLow = (int)(titleKey << constants[1] >>> constants[1]);
        // Converts the linked boolean to 0 or 1 so it can be tested with isZero.
        int flag = SearchTitleTask.checkFlag(7386940706186451172L, key) ? 1 : 0;
        SearchTitleTask task = this;
        if (SearchTitleTask.isZero(flag)) {
            if (SearchTitleTask.isNotNull(SearchTitleTask.getPlayer(task, 7414879793427827154L, key))) {
                // Fetches the entry at the current index, casts it to String, and passes it with
                // titleHigh, titleLow and the three int arguments 0, 10 and 0. If the element is
                // not a String, the cast throws ClassCastException.
                SearchTitleTask.sendTitle(SearchTitleTask.getPlayerAgain(this, 7414879793427827154L, key), (String)SearchTitleTask.listGet(SearchTitleTask.getPages(this, 7418421041989354644L, key), SearchTitleTask.getPageIndex(this, 7393315299096347457L, key), 7415005564822754477L, key), titleHigh, (char)titleLow, constants[2], constants[4], constants[2], 7395878189416133680L, key);
                // Looks ahead one position; it is compared against the list size read just below,
                // taken from a fresh read of the pages field.
                int nextIndex = SearchTitleTask.getPageIndexAgain(this, 7393315299096347457L, key) + constants[5];
                int count = SearchTitleTask.size(SearchTitleTask.getPagesAgain(this, 7418421041989354644L, key), 7416877326332503421L, key);
                int newIndex;
                if (SearchTitleTask.isZero(flag)) {
                    // Wraps to 0 when the next index would run past the end. For example, with 3
                    // entries and index 2, the next index is 3, and 3 >= 3 stores 0; with index 1
                    // it stores 2.
                    if (SearchTitleTask.isAtLeast(nextIndex, count)) {
                        // wrap around to the first page
                        newIndex = constants[2];
                        "".length();
                        if (((0x9f ^ 0xc5) & ~(0xa ^ 0x50)) == -" ".length()) {
                            return;
                        }
                    } else {
                        // Rereads the index and adds 1 to get the value stored.
                        nextIndex = SearchTitleTask.getPageIndexThird(this, 7393315299096347457L, key);
                        count = constants[5];
                        newIndex = nextIndex + count;
                    }
                } else {
                    newIndex = nextIndex + count;
                }
                // The updated index is written back through its own link cell, so the next tick
                // sends the following entry.
                SearchTitleTask.setPageIndex(this, newIndex, 7393315299096347457L, key);
                return;
            }
            task = this;
        }
        // Reached when the flag is set or the player is null. The task is passed to the linked
        // call at cell 18.
        SearchTitleTask.finish(task, 7398233205838490499L, key);
    }

    /**
     * Fills the six-slot table used by every shift and literal in this class.
     */
    private static void initConstants() {
        constants = new int[6];
        SearchTitleTask.constants[0] = 32;
        SearchTitleTask.constants[1] = 48;
        SearchTitleTask.constants[2] = 0;
        SearchTitleTask.constants[3] = 16;
        SearchTitleTask.constants[4] = 10;
        SearchTitleTask.constants[5] = 1;
    }

    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Calls the linked target for cell 0 (name "N", call type from scheduleType) and returns its
     * BukkitTask. Linking happens on first use and is then reused.
     */
    private static BukkitTask runTaskTimer(SearchTitleTask task, Plugin plugin, long delay, long period, long id, long key) {
        // An empty slot means the site is not yet linked. Two threads may both link it, but keep
        // stores only the first result.
        CallSiteLink link = CallSiteLink.cells.get(0);
        if (link == null) {
            try {
                link = CallSiteLink.keep(0, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "N", SearchTitleTask.scheduleType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(0, null, linkError);
            }
        }
        try {
            // invokeExact requires the call's static types to match scheduleType exactly, which
            // the cast to BukkitTask and the argument types provide; any mismatch throws
            // WrongMethodTypeException.
            return (BukkitTask)((CallSite)link.get()).getTarget().invokeExact(task, plugin, delay, period, id, key);
        }
        catch (Throwable thrown) {
            // Rethrows whatever the target threw, checked exceptions included, unchanged.
            throw CallSiteLink.pass(thrown);
        }
    }

    /**
     * Looks up the static method "a" on ReflectionTable once and caches it in cell 1. Every linked
     * call site in this class is produced by invoking this handle.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLink link = CallSiteLink.cells.get(1);
        if (link == null) {
            try {
                link = CallSiteLink.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", SearchTitleTask.bootstrapType()), null);
            }
            catch (ReflectiveOperationException reflectError) {
                // Reflective lookup failures are turned into the matching LinkageError, so they
                // are cached and rethrown just like linking failures.
                link = CallSiteLink.keep(1, null, CallSiteLink.failure(reflectError));
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(1, null, linkError);
            }
        }
        return (MethodHandle)link.get();
    }

    /**
     * The standard bootstrap shape: (Lookup, String, MethodType) returning CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] params = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, params);
    }

    /**
     * (SearchTitleTask, Plugin, long, long, long, long) returning BukkitTask, matching the
     * arguments runTaskTimer passes.
     */
    private static MethodType scheduleType() {
        Class<?>[] params = new Class[]{SearchTitleTask.class, Plugin.class, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BukkitTask.class, params);
    }

    private static RandomTpPlugin getInstance(int keyHigh, short keyMid, int keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(2);
        if (link == null) {
            try {
                link = CallSiteLink.keep(2, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "\u00e1", SearchTitleTask.getInstanceType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(2, null, linkError);
            }
        }
        try {
            return (RandomTpPlugin)((CallSite)link.get()).getTarget().invokeExact(keyHigh, keyMid, keyLow, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType getInstanceType() {
        Class<?>[] params = new Class[]{Integer.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(RandomTpPlugin.class, params);
    }

    /**
     * Stores the initial index through cell 3 (name "G"); it shares voidIntType with setPageIndex
     * but is linked in its own slot.
     */
    private static void initPageIndex(SearchTitleTask task, int pageIndex, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(3);
        if (link == null) {
            try {
                link = CallSiteLink.keep(3, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "G", SearchTitleTask.voidIntType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(3, null, linkError);
            }
        }
        try {
            ((CallSite)link.get()).getTarget().invokeExact(task, pageIndex, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType voidIntType() {
        Class<?>[] params = new Class[]{SearchTitleTask.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Stores the player through cell 4 (name "G"); the constructor calls this after the index is
     * stored and before the list.
     */
    private static void setPlayer(SearchTitleTask task, Player player, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(4);
        if (link == null) {
            try {
                link = CallSiteLink.keep(4, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "G", SearchTitleTask.voidPlayerType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(4, null, linkError);
            }
        }
        try {
            ((CallSite)link.get()).getTarget().invokeExact(task, player, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType voidPlayerType() {
        Class<?>[] params = new Class[]{SearchTitleTask.class, Player.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Stores the list through cell 5 (name "G"); the constructor calls this last.
     */
    private static void setPages(SearchTitleTask task, List pages, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(5);
        if (link == null) {
            try {
                link = CallSiteLink.keep(5, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "G", SearchTitleTask.voidListType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(5, null, linkError);
            }
        }
        try {
            ((CallSite)link.get()).getTarget().invokeExact(task, pages, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType voidListType() {
        Class<?>[] params = new Class[]{SearchTitleTask.class, List.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Evaluates a linked boolean through cell 6 (name "I") that takes only an id and a key; run
     * treats true as the signal to skip sending.
     */
    private static boolean checkFlag(long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(6);
        if (link == null) {
            try {
                link = CallSiteLink.keep(6, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "I", SearchTitleTask.longPairBoolType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(6, null, linkError);
            }
        }
        try {
            return (boolean)((CallSite)link.get()).getTarget().invokeExact(id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType longPairBoolType() {
        Class<?>[] params = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, params);
    }

    private static Player getPlayer(SearchTitleTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(7);
        if (link == null) {
            try {
                link = CallSiteLink.keep(7, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "\u00c2", SearchTitleTask.playerGetType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(7, null, linkError);
            }
        }
        try {
            return (Player)((CallSite)link.get()).getTarget().invokeExact(task, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType playerGetType() {
        Class<?>[] params = new Class[]{SearchTitleTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Player.class, params);
    }

    private static void sendTitle(Player player, String title, long keyHigh, char keyLow, int fadeIn, int stay, int fadeOut, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(8);
        if (link == null) {
            try {
                link = CallSiteLink.keep(8, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "\u00e1", SearchTitleTask.sendTitleType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(8, null, linkError);
            }
        }
        try {
            ((CallSite)link.get()).getTarget().invokeExact(player, title, keyHigh, keyLow, fadeIn, stay, fadeOut, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType sendTitleType() {
        Class<?>[] params = new Class[]{Player.class, String.class, Long.TYPE, Character.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Same call type as getPlayer but linked in cell 9; this supplies the player actually sent the
     * entry.
     */
    private static Player getPlayerAgain(SearchTitleTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(9);
        if (link == null) {
            try {
                link = CallSiteLink.keep(9, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "\u00c2", SearchTitleTask.playerGetType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(9, null, linkError);
            }
        }
        try {
            return (Player)((CallSite)link.get()).getTarget().invokeExact(task, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    /**
     * Reads the element at index through cell 10 (name "N"). The result comes back as Object and
     * is cast by the caller.
     */
    private static Object listGet(List list, int index, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(10);
        if (link == null) {
            try {
                link = CallSiteLink.keep(10, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "N", SearchTitleTask.listGetType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(10, null, linkError);
            }
        }
        try {
            return (Object)((CallSite)link.get()).getTarget().invokeExact(list, index, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType listGetType() {
        Class<?>[] params = new Class[]{List.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Object.class, params);
    }

    private static List getPages(SearchTitleTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(11);
        if (link == null) {
            try {
                link = CallSiteLink.keep(11, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "\u00c2", SearchTitleTask.pagesGetType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(11, null, linkError);
            }
        }
        try {
            return (List)((CallSite)link.get()).getTarget().invokeExact(task, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType pagesGetType() {
        Class<?>[] params = new Class[]{SearchTitleTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, params);
    }

    /**
     * Reads the current index through cell 12 for the element lookup.
     */
    private static int getPageIndex(SearchTitleTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(12);
        if (link == null) {
            try {
                link = CallSiteLink.keep(12, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "\u00c2", SearchTitleTask.pageIndexGetType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(12, null, linkError);
            }
        }
        try {
            return (int)((CallSite)link.get()).getTarget().invokeExact(task, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType pageIndexGetType() {
        Class<?>[] params = new Class[]{SearchTitleTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, params);
    }

    /**
     * Reads the index again through cell 13 to compute the next position.
     */
    private static int getPageIndexAgain(SearchTitleTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(13);
        if (link == null) {
            try {
                link = CallSiteLink.keep(13, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "\u00c2", SearchTitleTask.pageIndexGetType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(13, null, linkError);
            }
        }
        try {
            return (int)((CallSite)link.get()).getTarget().invokeExact(task, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    /**
     * Reads the list size through cell 14 (name "N"); run compares the next index against it.
     */
    private static int size(List list, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(14);
        if (link == null) {
            try {
                link = CallSiteLink.keep(14, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "N", SearchTitleTask.sizeOfType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(14, null, linkError);
            }
        }
        try {
            return (int)((CallSite)link.get()).getTarget().invokeExact(list, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType sizeOfType() {
        Class<?>[] params = new Class[]{List.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, params);
    }

    /**
     * Reads the list through cell 15; its result feeds only size.
     */
    private static List getPagesAgain(SearchTitleTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(15);
        if (link == null) {
            try {
                link = CallSiteLink.keep(15, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "\u00c2", SearchTitleTask.pagesGetType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(15, null, linkError);
            }
        }
        try {
            return (List)((CallSite)link.get()).getTarget().invokeExact(task, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    /**
     * Reads the index a third time through cell 16, in the non-wrapping branch.
     */
    private static int getPageIndexThird(SearchTitleTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(16);
        if (link == null) {
            try {
                link = CallSiteLink.keep(16, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "\u00c2", SearchTitleTask.pageIndexGetType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(16, null, linkError);
            }
        }
        try {
            return (int)((CallSite)link.get()).getTarget().invokeExact(task, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    /**
     * Writes the advanced or wrapped index through cell 17 (name "G").
     */
    private static void setPageIndex(SearchTitleTask task, int pageIndex, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(17);
        if (link == null) {
            try {
                link = CallSiteLink.keep(17, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "G", SearchTitleTask.voidIntType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(17, null, linkError);
            }
        }
        try {
            ((CallSite)link.get()).getTarget().invokeExact(task, pageIndex, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    /**
     * Passes the task to the linked target at cell 18 (name "N") when run does not send.
     */
    private static void finish(SearchTitleTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(18);
        if (link == null) {
            try {
                link = CallSiteLink.keep(18, CallSiteLink.site(SearchTitleTask.bootstrapHandle(), MethodHandles.lookup(), "N", SearchTitleTask.finishType()), null);
            }
            catch (LinkageError linkError) {
                link = CallSiteLink.keep(18, null, linkError);
            }
        }
        try {
            ((CallSite)link.get()).getTarget().invokeExact(task, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLink.pass(thrown);
        }
    }

    private static MethodType finishType() {
        Class<?>[] params = new Class[]{SearchTitleTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Per-slot result of linking: either a resolved object or the LinkageError raised while
     * linking it, never both in practice.
     */
    private static final class CallSiteLink {
        /**
         * Nineteen slots, one per linked call path (indexes 0 to 18); a slot stays null until its
         * first use.
         */
        static final AtomicReferenceArray<CallSiteLink> cells;
        /**
         * Holds a CallSite for most slots, but a MethodHandle for slot 1.
         */
        final Object callSite;
        final LinkageError error;

        CallSiteLink(Object object, LinkageError linkageError) {
            this.callSite = object;
            this.error = linkageError;
        }

        /**
         * Publishes the first result for a slot. compareAndSet fails if another thread got there
         * first, and reading the slot back makes every caller use the stored winner.
         */
        static CallSiteLink keep(int cellIndex, Object callSite, LinkageError error) {
            cells.compareAndSet(cellIndex, null, new CallSiteLink(callSite, error));
            return cells.get(cellIndex);
        }

        /**
         * Replays a stored link failure on every access, so a slot that failed once stays failed.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.callSite;
        }

        /**
         * Runs the bootstrap with (lookup, name, type) and returns its CallSite. args[2] is the
         * requested MethodType, and the target must have exactly that type.
         */
        static Object site(MethodHandle factory, Object ... args) {
            try {
                Object callSite = factory.invokeWithArguments(args);
                if (!(callSite instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Comparing against the requested type rejects a bootstrap that returns a site of
                // a different shape; the resulting WrongMethodTypeException is wrapped below.
                if (!((CallSite)callSite).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return callSite;
            }
            catch (Error err) {
                throw err;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Invokes a bootstrap whose first parameter must be Lookup and which takes at least two
         * parameters. The result is passed through an identity handle for the class in args[2],
         * which converts it to that type.
         */
        static Object constant(MethodHandle factory, Object ... args) {
            try {
                if (factory.type().parameterCount() < 2 || factory.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)args[2]).invoke(factory.invokeWithArguments(args));
            }
            catch (Error err) {
                throw err;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective lookup failure to a LinkageError. An existing LinkageError cause is
         * returned as is; otherwise the result is IllegalAccessError, NoSuchMethodError or
         * NoSuchFieldError by exception type, defaulting to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError)cause.getCause();
            }
            LinkageError failure = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                failure = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                failure = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                failure = new NoSuchFieldError(cause.getMessage());
            }
            // The new error's cause is the underlying cause when there is one, else the reflective
            // exception itself.
            failure.initCause(cause.getCause() == null ? cause : cause.getCause());
            return failure;
        }

        /**
         * Throws any Throwable unchecked through an erased type cast and never returns. The
         * RuntimeException return type lets callers write "throw pass(t)" so the compiler treats
         * the path as ending.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T)throwable;
        }

        static {
            // The size must cover the highest slot used, 18.
            cells = new AtomicReferenceArray<>(19);
        }
    }

}
