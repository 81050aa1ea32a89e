package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class RandomTeleportTask extends BukkitRunnable {

    // Lazily bootstrapped call sites, one slot each; a failed link is cached as its error.
    private static final class CallSiteLink {
        private static final AtomicReferenceArray<CallSiteLink> cells = new AtomicReferenceArray(51);

        private final Object value;
        private final LinkageError error;

        private CallSiteLink(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        private static CallSiteLink keep(int slot, Object object, LinkageError linkageError) {
            cells.compareAndSet(slot, null, new CallSiteLink(object, linkageError));
            return cells.get(slot);
        }

        private Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        private static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite site)) throw new ClassCastException();
                if (!site.getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        private static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        private static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        private static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    private int taskTicks;

    private static Location locateAt(LocationCache sky, int center, int radius, long key2, long key3) {
        CallSiteLink link = CallSiteLink.cells.get(27);
        if (link == null) {
            try {
                link = CallSiteLink.keep(27, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", locateAtType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(27, null, linkageError);
            }
        }
        try {
            return (Location) (((CallSite) link.get()).getTarget()).invokeExact(sky, center, radius, key2, key3);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType locateAtType() {
        Class[] classes = {LocationCache.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(Location.class, classes);
    }

    private static LocationCache cacheFor(RandomTeleportTask task, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(28);
        if (link == null) {
            try {
                link = CallSiteLink.keep(28, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", cacheForType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(28, null, linkageError);
            }
        }
        try {
            return (LocationCache) (((CallSite) link.get()).getTarget()).invokeExact(task, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType cacheForType() {
        Class[] classes = {RandomTeleportTask.class, long.class, long.class};
        return MethodType.methodType(LocationCache.class, classes);
    }

    private static void tick(RandomTeleportTask task, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(29);
        if (link == null) {
            try {
                link = CallSiteLink.keep(29, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", tickType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(29, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(task, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType tickType() {
        Class[] classes = {RandomTeleportTask.class, long.class, long.class};
        return MethodType.methodType(void.class, classes);
    }

    private static CompletableFuture chainFuture(CompletableFuture completableFuture, Consumer consumer, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(30);
        if (link == null) {
            try {
                link = CallSiteLink.keep(30, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", chainFutureType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(30, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(completableFuture, consumer, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType chainFutureType() {
        Class[] classes = {CompletableFuture.class, Consumer.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static CompletableFuture teleportAsync(Location location, byte adAdId, int count, int delay, long dirId, long configId) {
        CallSiteLink link = CallSiteLink.cells.get(31);
        if (link == null) {
            try {
                link = CallSiteLink.keep(31, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", teleportAsyncType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(31, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(location, adAdId, count, delay, dirId, configId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType teleportAsyncType() {
        Class[] classes = {Location.class, byte.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static void reset(RandomTeleportTask task, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(32);
        if (link == null) {
            try {
                link = CallSiteLink.keep(32, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", tickType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(32, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(task, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static void notify(long messageId, CommandSender commandSender, String reason, short configId, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(33);
        if (link == null) {
            try {
                link = CallSiteLink.keep(33, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", notifyType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(33, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(messageId, commandSender, reason, configId, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType notifyType() {
        Class[] classes = {long.class, CommandSender.class, String.class, short.class, long.class, long.class};
        return MethodType.methodType(void.class, classes);
    }

    private static Player playerOf(RandomTeleportTask task, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(34);
        if (link == null) {
            try {
                link = CallSiteLink.keep(34, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", playerSiteType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(34, null, linkageError);
            }
        }
        try {
            return (Player) (((CallSite) link.get()).getTarget()).invokeExact(task, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static String formatText(char msgId, String feature, char adAdId, int count, long dirId, long adAdId2) {
        CallSiteLink link = CallSiteLink.cells.get(35);
        if (link == null) {
            try {
                link = CallSiteLink.keep(35, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", formatType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(35, null, linkageError);
            }
        }
        try {
            return (String) (((CallSite) link.get()).getTarget()).invokeExact(msgId, feature, adAdId, count, dirId, adAdId2);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType formatType() {
        Class[] classes = {char.class, String.class, char.class, int.class, long.class, long.class};
        return MethodType.methodType(String.class, classes);
    }

    private static void announce(long messageId, CommandSender commandSender, String reason, short configId, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(36);
        if (link == null) {
            try {
                link = CallSiteLink.keep(36, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", notifyType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(36, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(messageId, commandSender, reason, configId, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static Player findPlayer(RandomTeleportTask task, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(37);
        if (link == null) {
            try {
                link = CallSiteLink.keep(37, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", playerSiteType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(37, null, linkageError);
            }
        }
        try {
            return (Player) (((CallSite) link.get()).getTarget()).invokeExact(task, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static String formatName(char msgId, String feature, char adAdId, int count, long dirId, long adAdId2) {
        CallSiteLink link = CallSiteLink.cells.get(38);
        if (link == null) {
            try {
                link = CallSiteLink.keep(38, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", formatType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(38, null, linkageError);
            }
        }
        try {
            return (String) (((CallSite) link.get()).getTarget()).invokeExact(msgId, feature, adAdId, count, dirId, adAdId2);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static List collectSpots(char holder, Location sourceLocation, int radius, int minRadius, long configId, long flags) {
        CallSiteLink link = CallSiteLink.cells.get(39);
        if (link == null) {
            try {
                link = CallSiteLink.keep(39, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", collectSpotsType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(39, null, linkageError);
            }
        }
        try {
            return (List) (((CallSite) link.get()).getTarget()).invokeExact(holder, sourceLocation, radius, minRadius, configId, flags);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType collectSpotsType() {
        Class[] classes = {char.class, Location.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(List.class, classes);
    }

    private static CompletableFuture thenRunLater(CompletableFuture completableFuture, Runnable runnable, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(40);
        if (link == null) {
            try {
                link = CallSiteLink.keep(40, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", thenRunType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(40, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(completableFuture, runnable, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType thenRunType() {
        Class[] classes = {CompletableFuture.class, Runnable.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static CompletableFuture allOf(CompletableFuture[] batch, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(41);
        if (link == null) {
            try {
                link = CallSiteLink.keep(41, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", allOfType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(41, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(batch, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType allOfType() {
        Class[] classes = {CompletableFuture[].class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static Object[] toArray(List list, Object[] objects, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(42);
        if (link == null) {
            try {
                link = CallSiteLink.keep(42, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", toArrayType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(42, null, linkageError);
            }
        }
        try {
            return (Object[]) (((CallSite) link.get()).getTarget()).invokeExact(list, objects, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType toArrayType() {
        Class[] classes = {List.class, Object[].class, long.class, long.class};
        return MethodType.methodType(Object[].class, classes);
    }

    private static int sizeOf(List activeSpots, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(43);
        if (link == null) {
            try {
                link = CallSiteLink.keep(43, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", sizeOfType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(43, null, linkageError);
            }
        }
        try {
            return (int) (((CallSite) link.get()).getTarget()).invokeExact(activeSpots, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType sizeOfType() {
        Class[] classes = {List.class, long.class, long.class};
        return MethodType.methodType(int.class, classes);
    }

    private static CompletableFuture thenRunAsync(CompletableFuture completableFuture, Runnable runnable, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(44);
        if (link == null) {
            try {
                link = CallSiteLink.keep(44, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", thenRunType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(44, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(completableFuture, runnable, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static CompletableFuture spawnTeleport(char marker, Entity entity, int count, short configId, Location location, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(45);
        if (link == null) {
            try {
                link = CallSiteLink.keep(45, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", spawnTeleportType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(45, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(marker, entity, count, configId, location, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType spawnTeleportType() {
        Class[] classes = {char.class, Entity.class, int.class, short.class, Location.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static Player findOnlinePlayer(RandomTeleportTask task, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(46);
        if (link == null) {
            try {
                link = CallSiteLink.keep(46, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", playerSiteType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(46, null, linkageError);
            }
        }
        try {
            return (Player) (((CallSite) link.get()).getTarget()).invokeExact(task, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static void forEachEntry(List list, Consumer consumer, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(47);
        if (link == null) {
            try {
                link = CallSiteLink.keep(47, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", forEachEntryType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(47, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(list, consumer, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType forEachEntryType() {
        Class[] classes = {List.class, Consumer.class, long.class, long.class};
        return MethodType.methodType(void.class, classes);
    }

    private static List listFor(RandomTeleportTask task, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(48);
        if (link == null) {
            try {
                link = CallSiteLink.keep(48, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", listSiteType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(48, null, linkageError);
            }
        }
        try {
            return (List) (((CallSite) link.get()).getTarget()).invokeExact(task, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static void acceptValue(Consumer consumer, Object object, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(49);
        if (link == null) {
            try {
                link = CallSiteLink.keep(49, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "N", acceptValueType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(49, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(consumer, object, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType acceptValueType() {
        Class[] classes = {Consumer.class, Object.class, long.class, long.class};
        return MethodType.methodType(void.class, classes);
    }

    private static Player lookupPlayer(RandomTeleportTask task, long dirId, long adAdId) {
        CallSiteLink link = CallSiteLink.cells.get(50);
        if (link == null) {
            try {
                link = CallSiteLink.keep(50, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", playerSiteType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(50, null, linkageError);
            }
        }
        try {
            return (Player) (((CallSite) link.get()).getTarget()).invokeExact(task, dirId, adAdId);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }
}
