/*
 * Packs the three int key parts into one long and forwards each teleport request to a single call
 * site that is linked lazily through the static bootstrap method a of ReflectionTable. The nested
 * holder caches both the bootstrap handle and the linked site in atomic slots, so later calls
 * reuse the first stored result. A linking failure is cached the same way and thrown again on each
 * call.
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
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class AsyncTeleport implements EntityTeleporter {
	@Override
	public CompletableFuture teleport(int keyHigh, Entity entity, Location location, int keyMiddle, int keyLow, PlayerTeleportEvent.TeleportCause cause) {
		// Packing puts keyHigh in bits 63–32, the low 16 bits of keyMiddle in bits 31–16 and the
		// low 16 bits of keyLow in bits 15–0, shifting out any higher bits of the last two.
		// Example: keyHigh 1, keyMiddle 0x12345 and keyLow 0xABCDE give 0x000000012345BCDE.
		return teleportEntity(entity, location, cause, -5959183461239548592L, (((long)keyHigh << 32) | ((long)keyMiddle << 48 >>> 32) | ((long)keyLow << 48 >>> 48)));
	}
	static private final class PlainTeleportLinkage {
        /**
         * Slot 0 holds the teleport call site and slot 1 holds the bootstrap method handle.
         */
        final static AtomicReferenceArray<PlainTeleportLinkage> cells = new AtomicReferenceArray<>(2);
        
        static PlainTeleportLinkage store(int idx, Object v, LinkageError err) { 
            // Only the first value stored in a slot survives. A thread that loses the race gets
            // the winner's entry back, so every caller shares one linkage result.
            cells.compareAndSet(idx, null, new PlainTeleportLinkage(v, err)); 
            return cells.get(idx); 
        }
        
        final Object value;
        final LinkageError error;
        
        PlainTeleportLinkage(Object value, LinkageError error) { this.value = value; this.error = error; }
        /**
         * A cached failure is thrown again on every access, so a slot that failed to link stays
         * failed for as long as the class is loaded.
         */
        Object get() { if (error != null) { throw error; } return value; }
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
	private static CompletableFuture teleportEntity(Entity entity, Location location, PlayerTeleportEvent.TeleportCause cause, long siteKey, long packedKey) {
	    var site = PlainTeleportLinkage.cells.get(0);
	    if (site == null) {
	        try { site = PlainTeleportLinkage.store(0, PlainTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "N", teleportEntityType()), null); }
	        catch (LinkageError err) { site = PlainTeleportLinkage.store(0, null, err); }
	    }
	    // invokeExact needs the static argument types and the CompletableFuture cast to match
	    // teleportEntityType exactly. Otherwise it throws WrongMethodTypeException, which rethrow
	    // passes through unchanged.
	    try { return (CompletableFuture) ((CallSite) site.get()).getTarget().invokeExact(entity, location, cause, siteKey, packedKey); }
	    catch (Throwable t) { throw PlainTeleportLinkage.rethrow(t);}
	}
	private static MethodHandle bootstrapHandle() {
        var site = PlainTeleportLinkage.cells.get(1);
        if (site == null) {
            try { site = PlainTeleportLinkage.store(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null); }
            catch (ReflectiveOperationException exc) { site = PlainTeleportLinkage.store(1, null, PlainTeleportLinkage.toLinkageError(exc)); }
            catch (LinkageError err) { site = PlainTeleportLinkage.store(1, null, err); }
    	}
    	return (MethodHandle) site.get();
    }
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class});
    }
	private static MethodType teleportEntityType() {
		return MethodType.methodType(CompletableFuture.class, new Class<?>[]{Entity.class, Location.class, TeleportCause.class, long.class, long.class});
	}
}
