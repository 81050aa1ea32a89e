package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class RandomTeleportTask extends BukkitRunnable {

    private int teleports;

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isBelow(int i, int i1) {
        return i < i1;
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean differs(int i, int i1) {
        return i != i1;
    }


    private static void dispatch(List list, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(0);
        if (link == null) {
            try {
                link = CallSiteLink.keep(0, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "\u00a3", dispatchType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(0, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(list, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    // Lazily resolves the bootstrap method shared by every call site in this class.
    private static MethodHandle resolveBootstrap() {
        CallSiteLink link = CallSiteLink.cells.get(1);
        if (link == null) {
            try {
                link = CallSiteLink.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class,
                        "a", bootstrapType()), null);
            } catch (ReflectiveOperationException err) {
                link = CallSiteLink.keep(1, null, CallSiteLink.failure(err));
            } catch (LinkageError err) {
                link = CallSiteLink.keep(1, null, err);
            }
        }
        return (MethodHandle) link.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] classes = {MethodHandles.Lookup.class, String.class,
                MethodType.class};
        return MethodType.methodType(CallSite.class, classes);
    }

    private static MethodType dispatchType() {
        Class<?>[] classes = {List.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static List collect(long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(2);
        if (link == null) {
            try {
                link = CallSiteLink.keep(2, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "I", collectType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(2, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType collectType() {
        Class<?>[] classes = {Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, classes);
    }

    private static void scheduleList(RandomTeleportTask owner, List list, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(3);
        if (link == null) {
            try {
                link = CallSiteLink.keep(3, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", scheduleListType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(3, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, list, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType scheduleListType() {
        Class<?>[] classes = {RandomTeleportTask.class, List.class, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static void rescheduleList(RandomTeleportTask owner, List list, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(4);
        if (link == null) {
            try {
                link = CallSiteLink.keep(4, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", scheduleListType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(4, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, list, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static void scheduleIndexed(RandomTeleportTask owner, int index, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(5);
        if (link == null) {
            try {
                link = CallSiteLink.keep(5, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", scheduleIndexedType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(5, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, index, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType scheduleIndexedType() {
        Class<?>[] classes = {RandomTeleportTask.class, Integer.TYPE, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static void scheduleLocation(RandomTeleportTask owner, LocationCache location, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(6);
        if (link == null) {
            try {
                link = CallSiteLink.keep(6, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", scheduleLocationType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(6, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, location, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType scheduleLocationType() {
        Class<?>[] classes = {RandomTeleportTask.class, LocationCache.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static void schedulePlayer(RandomTeleportTask owner, Player player, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(7);
        if (link == null) {
            try {
                link = CallSiteLink.keep(7, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", schedulePlayerType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(7, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, player, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType schedulePlayerType() {
        Class<?>[] classes = {RandomTeleportTask.class, Player.class, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static boolean containsEntry(List list, Object entry, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(8);
        if (link == null) {
            try {
                link = CallSiteLink.keep(8, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "N", containsEntryType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(8, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (boolean) target.invokeExact(list, entry, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType containsEntryType() {
        Class<?>[] classes = {List.class, Object.class, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, classes);
    }

    private static List loadRecords(long first, byte flag, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(9);
        if (link == null) {
            try {
                link = CallSiteLink.keep(9, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "\u00e1", loadRecordsType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(9, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(first, flag, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType loadRecordsType() {
        Class<?>[] classes = {Long.TYPE, Byte.TYPE,
                Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, classes);
    }

    private static void cancelTask(RandomTeleportTask owner, BukkitTask task, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(10);
        if (link == null) {
            try {
                link = CallSiteLink.keep(10, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", cancelTaskType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(10, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, task, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType cancelTaskType() {
        Class<?>[] classes = {RandomTeleportTask.class, BukkitTask.class, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static BukkitTask startTeleport(Player player, List list, int index, int attempt, int max, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(11);
        if (link == null) {
            try {
                link = CallSiteLink.keep(11, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "\u00e1", startTeleportType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(11, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (BukkitTask) target.invokeExact(player, list, index, attempt, max, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType startTeleportType() {
        Class<?>[] classes = {Player.class, List.class, Integer.TYPE,
                Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BukkitTask.class, classes);
    }

    private static List buildList(String value, int limit, char flag, short type, long delay, long period) {
        CallSiteLink link = CallSiteLink.cells.get(12);
        if (link == null) {
            try {
                link = CallSiteLink.keep(12, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "\u00e1", buildListType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(12, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(value, limit, flag, type, delay, period);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType buildListType() {
        Class<?>[] classes = {String.class, Integer.TYPE, Character.TYPE, Short.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, classes);
    }

    private static BukkitTask startTask(RandomTeleportTask owner, Plugin plugin, long delay, long period, long value, long period_) {
        CallSiteLink link = CallSiteLink.cells.get(13);
        if (link == null) {
            try {
                link = CallSiteLink.keep(13, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "N", startTaskType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(13, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (BukkitTask) target.invokeExact(owner, plugin, delay, period, value, period_);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType startTaskType() {
        Class<?>[] classes = {RandomTeleportTask.class, Plugin.class, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BukkitTask.class, classes);
    }

    private static RandomTpPlugin pluginFor(int number, short code, int index, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(14);
        if (link == null) {
            try {
                link = CallSiteLink.keep(14, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", pluginForType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(14, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (RandomTpPlugin) target.invokeExact(number, code, index, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType pluginForType() {
        Class<?>[] classes = {Integer.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(RandomTpPlugin.class, classes);
    }

    private static int computeValue(short code, long value, String text, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(15);
        if (link == null) {
            try {
                link = CallSiteLink.keep(15, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", computeValueType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(15, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (int) target.invokeExact(code, value, text, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType computeValueType() {
        Class<?>[] classes = {Short.TYPE, Long.TYPE, String.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, classes);
    }

    private static void stopTask(BukkitTask task, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(16);
        if (link == null) {
            try {
                link = CallSiteLink.keep(16, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", stopTaskType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(16, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(task, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType stopTaskType() {
        Class<?>[] classes = {BukkitTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static BukkitTask createTask(RandomTeleportTask owner, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(17);
        if (link == null) {
            try {
                link = CallSiteLink.keep(17, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", createTaskType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(17, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (BukkitTask) target.invokeExact(owner, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType createTaskType() {
        Class<?>[] classes = {RandomTeleportTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BukkitTask.class, classes);
    }

    private static boolean hasEntry(List list, Object entry, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(18);
        if (link == null) {
            try {
                link = CallSiteLink.keep(18, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", containsEntryType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(18, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (boolean) target.invokeExact(list, entry, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static List readRecords(long value, byte flag, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(19);
        if (link == null) {
            try {
                link = CallSiteLink.keep(19, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", loadRecordsType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(19, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(value, flag, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static Player findPlayer(RandomTeleportTask owner, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(20);
        if (link == null) {
            try {
                link = CallSiteLink.keep(20, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", findPlayerType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(20, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (Player) target.invokeExact(owner, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType findPlayerType() {
        Class<?>[] classes = {RandomTeleportTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Player.class, classes);
    }

    private static boolean hasMatch(List list, Object entry, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(21);
        if (link == null) {
            try {
                link = CallSiteLink.keep(21, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", containsEntryType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(21, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (boolean) target.invokeExact(list, entry, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static List fetchList(RandomTeleportTask owner, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(22);
        if (link == null) {
            try {
                link = CallSiteLink.keep(22, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", fetchListType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(22, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(owner, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType fetchListType() {
        Class<?>[] classes = {RandomTeleportTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, classes);
    }

    private static int computeIndex(long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(23);
        if (link == null) {
            try {
                link = CallSiteLink.keep(23, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "I", computeIndexType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(23, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (int) target.invokeExact(first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType computeIndexType() {
        Class<?>[] classes = {Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, classes);
    }

    private static int computeOffset(RandomTeleportTask owner, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(24);
        if (link == null) {
            try {
                link = CallSiteLink.keep(24, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", computeOffsetType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(24, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (int) target.invokeExact(owner, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType computeOffsetType() {
        Class<?>[] classes = {RandomTeleportTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, classes);
    }

    private static void applyIndex(RandomTeleportTask owner, int index, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(25);
        if (link == null) {
            try {
                link = CallSiteLink.keep(25, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "G", scheduleIndexedType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(25, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, index, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static int readOffset(RandomTeleportTask owner, long first, long second) {
        CallSiteLink link = CallSiteLink.cells.get(26);
        if (link == null) {
            try {
                link = CallSiteLink.keep(26, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", computeOffsetType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(26, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (int) target.invokeExact(owner, first, second);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }
}
