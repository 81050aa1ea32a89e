/*
 * Gets a player's bed spawn location and returns a CompletableFuture for it through two
 * dynamically linked call sites. The first site maps the player to a Location, and the second
 * takes that Location, typed as Object, and returns the future. Both sites receive their own site
 * key plus one key packed from the numeric parameters. The sites are linked lazily by the
 * bootstrap method ReflectionTable.a and cached in three CallSiteLinker slots, and a linkage
 * failure is stored and rethrown on later calls.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SyncBedSpawnLookup implements BedSpawnLookup {
    public static int counter;

    /**
     * The key puts keyHigh in bits 32 to 63, keyMid in bits 16 to 31 and keyLow in bits 0 to 15;
     * the shift pairs remove sign extension. For example, keyHigh 1, keyMid -1 and keyLow 2 give
     * 0x00000001FFFF0002.
     */
    @Override
    public CompletableFuture getBedSpawnLocation(Player player, int keyHigh, short keyMid, boolean isUrgent, short keyLow) {
        // the numeric parameters are packed into a single key for the linked call sites
        long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        // The location is fetched first because the second site takes it as its argument.
        Location bedLocation = invokeLocation(player, -7153660050961453093L, key);
        // The future is returned as the site made it, without waiting on it here.
        return invokeFind(bedLocation, -7161902760144134639L, key);
    }

    /**
     * Slot 0, with target type (Object,long,long)CompletableFuture. The first caller links the
     * site, and a LinkageError is cached so later calls rethrow it.
     */
    private static CompletableFuture invokeFind(Object location, long siteKey, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", findType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // The arguments and the cast must match findType exactly, or invokeExact fails with
            // WrongMethodTypeException.
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(location, siteKey, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 1 caches the bootstrap handle used by both sites. Reflective failures become
     * LinkageErrors through failure, so they are cached like link errors.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType findType() {
        Class<?>[] parameters = {Object.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, parameters);
    }

    /**
     * Slot 2, with target type (Player,long,long)Location; this is linked on the first lookup,
     * before slot 0.
     */
    private static Location invokeLocation(Player player, long siteKey, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", locationType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (Location)((CallSite)linked.get()).getTarget().invokeExact(player, siteKey, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType locationType() {
        Class<?>[] parameters = {Player.class, long.class, long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    // caches the linked call sites, or the linkage error, per slot
    private static final class CallSiteLinker {
        /**
         * Three slots: 0 for the future site, 1 for the bootstrap handle and 2 for the location
         * site.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells;
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object object, LinkageError error) {
            this.value = object;
            this.error = error;
        }

        /**
         * Only the first stored entry in a slot survives a race; every caller returns whatever the
         * slot holds afterwards.
         */
        static CallSiteLinker keep(int cell, Object object, LinkageError linkageError) {
            cells.compareAndSet(cell, null, new CallSiteLinker(object, linkageError));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Element 2 of objectArray is the requested MethodType; a linked target with any other
         * type is rejected with WrongMethodTypeException.
         */
        static Object site(MethodHandle methodHandle, Object ... objectArray) {
            try {
                Object object = methodHandle.invokeWithArguments(objectArray);
                if (!(object instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)object).getTarget().type().equals(objectArray[2])) {
                    throw new WrongMethodTypeException();
                }
                return object;
            }
            catch (Error throwable) {
                throw throwable;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Rejects a handle with fewer than two parameters or without Lookup first, then converts
         * the bootstrap result to the class given as element 2.
         */
        static Object constant(MethodHandle methodHandle, Object ... objectArray) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)objectArray[2]).invoke(methodHandle.invokeWithArguments(objectArray));
            }
            catch (Error throwable) {
                throw throwable;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Keeps an existing LinkageError cause; otherwise it chooses the matching error subclass
         * and sets the reflective exception, or its cause, as the cause.
         */
        static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError)reflectiveOperationException.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            linkageError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
        }

        /**
         * Rethrows any throwable without a checked declaration; callers write throw only so the
         * compiler sees the path end.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }

        static {
            cells = new AtomicReferenceArray(3);
        }
    }
}
