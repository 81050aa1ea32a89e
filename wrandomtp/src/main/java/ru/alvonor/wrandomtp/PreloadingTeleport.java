/*
 * Builds an asynchronous teleport from several lazily linked call sites, each bootstrapped through
 * method a of ReflectionTable and cached in its own slot. The caller's key is packed into a long
 * and partly XOR-mixed. The location's block coordinates are turned into chunk coordinates and
 * passed, together with its world, to the site in slot 5, which yields a future. That future is
 * mapped through slot 4 to a function that teleports through slot 8 and boxes the result through
 * slot 7. When the boolean site in slot 0 returns true, the value from slot 9 is read, inverted
 * for a positive keyHigh and written back through slot 10. The returned future is the mapped one.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class PreloadingTeleport implements EntityTeleporter {
    @Override
    public CompletableFuture teleport(int keyHigh, Entity entity, Location location, int keyMiddle, int keyLow, PlayerTeleportEvent.TeleportCause cause) {
        // Same bit layout as the other teleporters: keyHigh on top, then the low 16 bits of
        // keyMiddle, then the low 16 bits of keyLow.
        long packed = (((long)keyHigh << 32) | ((long)keyMiddle << 48 >>> 32) | ((long)keyLow << 48 >>> 48));
        // After the XOR, the top 16 bits become chunkKeyHigh, and the cast to char later keeps
        // exactly those 16 bits. The low 48 bits become chunkKeyLow: shifting left 16 and then
        // unsigned right 16 clears the top 16 bits.
        var mixed = packed ^ 0x70beedd29c62L;
        var chunkKeyHigh = (int) (mixed >>> 48);
        var chunkKeyLow = mixed << 16 >>> 16;
        // This call is made before the chunk request, and its result decides whether the
        // read-invert-write step below runs.
        var flagSet = checkFlag(-5961666602755291805L, packed);
        // An arithmetic right shift by 4 divides by 16 and rounds toward negative infinity. For
        // example, block 31 gives 1, block 16 gives 1, block 0 gives 0 and block -1 gives -1, so
        // negative coordinates fall in the correct 16-block column.
        var chunkX = getBlockX(location, -5938177322575661134L, packed) >> 4;
        var chunkZ = getBlockZ(location, -5945595849126559506L, packed) >> 4;
        // The boolean argument is always true here. The mapping function runs when the chunk
        // future completes, not during this call.
        var future = thenApply(getChunkAtAsyncUrgently(getWorld(location, -5938368641667687701L, packed), chunkX, chunkZ, true, (char) chunkKeyHigh, chunkKeyLow, -5970707268027001190L, packed), chunk -> {
            // The lambda uses its own fixed key instead of the packed caller key for both of its
            // linked calls.
            var lambdaKey = 115224088220853L;
            var teleported = teleportEntity(entity, location, cause, 1486170138862751266L, lambdaKey);
            // Boxing makes the mapped future complete with a Boolean carrying the teleport result.
            return boxBoolean(teleported, 1500419823634943390L, lambdaKey);
        }, -5955941051868340540L, packed);
        // This runs right after the future is set up, so it can happen before the teleport inside
        // the mapping function has run.
        if (flagSet) {
            var flag = readFlag(-5962596835130927346L, packed);
            // The value read from slot 9 is inverted only for a positive keyHigh; a zero or
            // negative keyHigh writes it back unchanged.
            if (keyHigh > 0) {
                flag = !flag;
            }
            writeFlag(flag, -5962596835130927346L, packed);
        }
        return future;
    }

    static private final class SafeTeleportLinkage {
        /**
         * Slot map: 0 is checkFlag, 1 is the bootstrap handle, 2 is getBlockX, 3 is getBlockZ, 4
         * is thenApply, 5 is the chunk request, 6 is getWorld, 7 is boxBoolean, 8 is
         * teleportEntity, 9 is readFlag and 10 is writeFlag. All eleven slots are used, and each
         * is written at most once through store.
         */
        final static AtomicReferenceArray<SafeTeleportLinkage> cells = new AtomicReferenceArray<>(11);
        
        static SafeTeleportLinkage store(int idx, Object v, LinkageError err) { 
            cells.compareAndSet(idx, null, new SafeTeleportLinkage(v, err)); 
            return cells.get(idx); 
        }
        
        final Object value;
        final LinkageError error;
        SafeTeleportLinkage(Object value, LinkageError error) { this.value = value; this.error = error; }
        Object get() { if (error != null) { throw error; } return value; }
        /**
         * args holds the lookup, the site name and the expected MethodType, in that order. The
         * bootstrap's result must be a CallSite whose target type equals args[2], because the
         * invokeExact calls below rely on that exact type.
         */
        static Object bootstrapSite(MethodHandle bootstrap, Object... args) {
            try {
                var linked = bootstrap.invokeWithArguments(args);
    			if (!(linked instanceof CallSite)) {
    				throw new ClassCastException();
    			}
    			if (!((CallSite) linked).getTarget().type().equals(args[2])) {
    				throw new WrongMethodTypeException();
    			} else {
    				return linked;
    			}
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        /**
         * The bootstrap is rejected unless it takes at least two parameters with Lookup first. Its
         * result then goes through an identity handle of type args[2]; invoke adapts the value to
         * that type and fails with ClassCastException, wrapped below, when it does not fit.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
    		try {
    			if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
    				throw new BootstrapMethodError();
    			}
    			var linked = bootstrap.invokeWithArguments(args);
    
    			return MethodHandles.identity((Class<?>) args[2]).invoke(linked);
    		} catch (Error error) {
    			throw error;
    		} catch (Throwable thrown) {
    			throw new BootstrapMethodError(thrown);
    		}
    	}
        static LinkageError toLinkageError(ReflectiveOperationException exc) {
            // A LinkageError cause is returned as it is. Otherwise each instanceof check overrides
            // the IncompatibleClassChangeError default with the matching error, and the original
            // cause, or the exception itself when there is none, is attached.
            if (exc.getCause() instanceof LinkageError) { return (LinkageError) exc.getCause(); }
    		LinkageError err = new IncompatibleClassChangeError(exc.getMessage());
    		if (exc instanceof IllegalAccessException) { err = new IllegalAccessError(exc.getMessage()); }
    		if (exc instanceof NoSuchMethodException) { err = new NoSuchMethodError(exc.getMessage()); }
    		if (exc instanceof NoSuchFieldException) { err = new NoSuchFieldError(exc.getMessage()); }
            err.initCause(exc.getCause() == null ? exc : exc.getCause());
    		return err;
        }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T { throw (T) throwable; }
    }
    private static MethodHandle bootstrapHandle() {
        var site = SafeTeleportLinkage.cells.get(1);
        if (site == null) {
            // Resolves static a(Lookup, String, MethodType) returning CallSite on ReflectionTable.
            // A reflective failure is converted to a LinkageError before caching, so slot 1 only
            // ever holds a handle or an error.
            try { site = SafeTeleportLinkage.store(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null); }
            catch (ReflectiveOperationException exc) { site = SafeTeleportLinkage.store(1, null, SafeTeleportLinkage.toLinkageError(exc)); }
            catch (LinkageError err) { site = SafeTeleportLinkage.store(1, null, err); }
    	}
    	return (MethodHandle) site.get();
    }
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class});
    }
    private static boolean readFlag(long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(9);
        if (site == null) { 
          // readFlag uses the same name and type as checkFlag but links its own site in slot 9, so
          // the two calls are bootstrapped separately.
          try { site = SafeTeleportLinkage.store(9, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "I", checkFlagType()), null); }
          catch (LinkageError err) { site = SafeTeleportLinkage.store(9, null, err); }
        }
        try { return (boolean) ((CallSite) site.get()).getTarget().invokeExact(siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t);}
    }
    private static void writeFlag(boolean value, long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(10);
        if (site == null) { 
          // The target returns void, so the exact invocation below is made as a statement without
          // a cast.
          try { site = SafeTeleportLinkage.store(10, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "\u00A3", writeFlagType()), null); }
          catch (LinkageError err) { site = SafeTeleportLinkage.store(10, null, err); }
        }
        try { ((CallSite) site.get()).getTarget().invokeExact(value, siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t);}
    }
    private static boolean checkFlag(long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(0);
        if (site == null) { 
            try { site = SafeTeleportLinkage.store(0, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "I", checkFlagType()), null); }
            catch (LinkageError err) { site = SafeTeleportLinkage.store(0, null, err); }
        }
        try { return (boolean) ((CallSite) site.get()).getTarget().invokeExact(siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t); }
    }
    private static CompletableFuture thenApply(CompletableFuture future, Function mapper, long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(4);
        if (site == null) {
          try { site = SafeTeleportLinkage.store(4, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "N", thenApplyType()), null); }
          catch (LinkageError err) { site = SafeTeleportLinkage.store(4, null, err); }
        }
        // The Function is passed raw. Its argument is whatever value the chunk future completes
        // with.
        try { return (CompletableFuture) ((CallSite) site.get()).getTarget().invokeExact(future, mapper, siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t); }
    }
    private static int getBlockZ(Location loc, long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(3);
        if (site == null) { 
            // The type is built inline here but is identical to getBlockXType.
            try { site = SafeTeleportLinkage.store(3, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "N", MethodType.methodType(int.class, new Class<?>[]{Location.class, long.class, long.class})), null); }
            catch (LinkageError err) { site = SafeTeleportLinkage.store(3, null, err); }
        }
        try { return (int) ((CallSite) site.get()).getTarget().invokeExact(loc, siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t); }
    }
    private static int getBlockX(Location loc, long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(2);
        if (site == null) {
            try { site = SafeTeleportLinkage.store(2, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "N", getBlockXType()), null); }
            catch (LinkageError err) { site = SafeTeleportLinkage.store(2, null, err); }
        }
        try { return (int) ((CallSite) site.get()).getTarget().invokeExact(loc, siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t);}
    }
    private static CompletableFuture getChunkAtAsyncUrgently(World world, int x, int z, boolean gen, char keyHigh, long keyLow, long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(5);
        if (site == null) { 
            try { site = SafeTeleportLinkage.store(5, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "\u00E1", getChunkAtAsyncUrgentlyType()), null); }
            catch (LinkageError err) { site = SafeTeleportLinkage.store(5, null, err); }
        }
        // The char and the long must keep exactly these static types, since invokeExact does no
        // widening, for example from int to char or long.
        try { return (CompletableFuture) ((CallSite) site.get()).getTarget().invokeExact(world, x, z, gen, keyHigh, keyLow, siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t); }
    }
    private static World getWorld(Location location, long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(6);
        if (site == null) { 
            try { site = SafeTeleportLinkage.store(6, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "N", getWorldType()), null); }
            catch (LinkageError err) { site = SafeTeleportLinkage.store(6, null, err); }
        }
        try { return (World) ((CallSite) site.get()).getTarget().invokeExact(location, siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t); }
    }
    private static Boolean boxBoolean(boolean value, long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(7);
        if (site == null) {
            try { site = SafeTeleportLinkage.store(7, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "\u00E1", boxBooleanType()), null); }
            catch (LinkageError err) { site = SafeTeleportLinkage.store(7, null, err); }
        }
        // The primitive boolean is passed unboxed, and the Boolean comes back from the linked
        // target.
        try { return (Boolean) ((CallSite) site.get()).getTarget().invokeExact(value, siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t); }
    }
    private static boolean teleportEntity(Entity target, Location loc, PlayerTeleportEvent.TeleportCause cause, long siteKey, long packedKey) {
        var site = SafeTeleportLinkage.cells.get(8);
        if (site == null) { 
            try { site = SafeTeleportLinkage.store(8, SafeTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "N", teleportEntityType()), null); }
            catch (LinkageError err) { site = SafeTeleportLinkage.store(8, null, err); }
        }
        // Linking for this slot first happens when the mapping function first runs, which may be
        // on whatever thread completes the chunk future.
        try { return (boolean) ((CallSite) site.get()).getTarget().invokeExact(target, loc, cause, siteKey, packedKey); }
        catch (Throwable t) { throw SafeTeleportLinkage.rethrow(t); }
    }
    private static MethodType boxBooleanType() {
        return MethodType.methodType(Boolean.class, new Class<?>[]{boolean.class, long.class, long.class});
    }
    private static MethodType getWorldType() {
        return MethodType.methodType(World.class, new Class<?>[]{Location.class, long.class, long.class});
    }
    private static MethodType teleportEntityType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{Entity.class, Location.class, TeleportCause.class, long.class, long.class});
    }
    private static MethodType getChunkAtAsyncUrgentlyType() {
        return MethodType.methodType(CompletableFuture.class, new Class<?>[]{World.class, int.class, int.class, boolean.class, char.class, long.class, long.class, long.class});
    }
    private static MethodType checkFlagType() { return MethodType.methodType(boolean.class, new Class<?>[]{long.class, long.class}); }
    private static MethodType writeFlagType() { return MethodType.methodType(void.class, new Class<?>[]{boolean.class, long.class, long.class}); }
    private static MethodType thenApplyType() {
        return MethodType.methodType(CompletableFuture.class, new Class<?>[]{CompletableFuture.class, Function.class, long.class, long.class});
    }
    private static MethodType getBlockXType() { return MethodType.methodType(int.class, new Class<?>[]{Location.class, long.class, long.class}); }
}
