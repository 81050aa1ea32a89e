/*
 * Performs a teleport immediately and wraps its outcome in a CompletableFuture. All three steps go
 * through call sites linked lazily via the static bootstrap method a of ReflectionTable. The
 * teleport site returns a boolean, the boxing site turns it into a Boolean, and a third site
 * builds the returned future from that object. Each site and the bootstrap handle are cached in a
 * four-slot atomic array, and linking failures are cached and thrown again on later calls.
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

public class SyncTeleport implements EntityTeleporter {
	public static boolean enabled;

	@Override
	public CompletableFuture teleport(int keyHigh, Entity entity, Location location, int keyMiddle, int keyLow, PlayerTeleportEvent.TeleportCause cause) {
		// Packs the key as the other teleporters do: keyHigh in the upper 32 bits, then the low 16
		// bits of keyMiddle, then the low 16 bits of keyLow.
		long packed = (((long)keyHigh << 32) | ((long)keyMiddle << 48 >>> 32) | ((long)keyLow << 48 >>> 48));
		// The teleport site is invoked and has returned before the future is created, so any
		// exception from it propagates out of teleport instead of completing the future
		// exceptionally.
		var boxed = boxBoolean(teleportEntity(entity, location, cause, -5964305157870995577L, packed), -5947029488216591301L, packed);
		// The Boolean is passed through an Object parameter because toFutureType declares Object,
		// and invokeExact requires that static type.
		return toFuture(boxed, -5957985566177677350L, packed);
	}
	
	static private final class DeferredTeleportLinkage {
        /**
         * Slot 0 is toFuture, slot 1 is the bootstrap handle, slot 2 is boxBoolean and slot 3 is
         * teleportEntity.
         */
        final static AtomicReferenceArray<DeferredTeleportLinkage> cells = new AtomicReferenceArray<>(4);
        static DeferredTeleportLinkage store(int idx, Object v, LinkageError err) { 
            cells.compareAndSet(idx, null, new DeferredTeleportLinkage(v, err)); 
            return cells.get(idx); 
        }
        final Object value;
        final LinkageError error;
        DeferredTeleportLinkage(Object value, LinkageError error) { this.value = value; this.error = error; }
        /**
         * A stored error is thrown on every get, so a failed slot is never linked again.
         */
        Object get() { if (error != null) throw error; return value; }
        static Object bootstrapSite(MethodHandle bootstrap, Object... args) {
            try {
                var linked = bootstrap.invokeWithArguments(args);
    			if (!(linked instanceof CallSite)) {
    				throw new ClassCastException();
    			}
    			// A type mismatch is checked here at link time so that the invokeExact calls never
    			// meet a target of a different type.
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
            // An existing LinkageError cause wins. Otherwise each later instanceof check replaces
            // the IncompatibleClassChangeError default, for example NoSuchMethodException becomes
            // NoSuchMethodError.
            if (exc.getCause() instanceof LinkageError) return (LinkageError) exc.getCause();
    		LinkageError err = new IncompatibleClassChangeError(exc.getMessage());
    		if (exc instanceof IllegalAccessException) err = new IllegalAccessError(exc.getMessage());
    		if (exc instanceof NoSuchMethodException) err = new NoSuchMethodError(exc.getMessage());
    		if (exc instanceof NoSuchFieldException) err = new NoSuchFieldError(exc.getMessage());
            // The cause chain skips the reflective wrapper when it has a cause of its own.
            err.initCause(exc.getCause() == null ? exc : exc.getCause());
    		return err;
        }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T { throw (T) throwable; }
    }
	private static MethodHandle bootstrapHandle() {
        var site = DeferredTeleportLinkage.cells.get(1);
        if (site == null) {
            // The lookup is made from this class, so the resolved method must be accessible to
            // SyncTeleport.
            try { site = DeferredTeleportLinkage.store(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null); }
            catch (ReflectiveOperationException exc) { site = DeferredTeleportLinkage.store(1, null, DeferredTeleportLinkage.toLinkageError(exc)); }
            catch (LinkageError err) { site = DeferredTeleportLinkage.store(1, null, err); }
        }
    	return (MethodHandle) site.get();
    }
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class});
    }
	private static MethodType teleportEntityType() {
		return MethodType.methodType(boolean.class, new Class<?>[]{Entity.class, Location.class, TeleportCause.class, long.class, long.class});
	}
	private static MethodType boxBooleanType() {
        return MethodType.methodType(Boolean.class, new Class<?>[]{boolean.class, long.class, long.class});
    }
    private static MethodType toFutureType() {
        return MethodType.methodType(CompletableFuture.class, new Class<?>[]{Object.class, long.class, long.class});
    }
	private static CompletableFuture toFuture(Object boxed, long siteKey, long packedKey)  {
        var site = DeferredTeleportLinkage.cells.get(0);
        if (site == null) { 
        	// The name argument is the only thing that differs between this link request and
        	// boxBoolean's besides the MethodType.
        	try { site = DeferredTeleportLinkage.store(0, DeferredTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "\u00E1", toFutureType()), null); }
            catch (LinkageError err) { site = DeferredTeleportLinkage.store(0, null, err); }
        }
        try { return (CompletableFuture) ((CallSite) site.get()).getTarget().invokeExact(boxed, siteKey, packedKey); }
        catch (Throwable throwable) { throw DeferredTeleportLinkage.rethrow(throwable); }
    }
    private static Boolean boxBoolean(boolean value, long siteKey, long packedKey) {
        var site = DeferredTeleportLinkage.cells.get(2);
        if (site == null) { 
        	try { site = DeferredTeleportLinkage.store(2, DeferredTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "\u00E1", boxBooleanType()), null); }
            catch (LinkageError err) { site = DeferredTeleportLinkage.store(2, null, err); }
        }
        try { return (Boolean) ((CallSite) site.get()).getTarget().invokeExact(value, siteKey, packedKey); } 
        catch (Throwable throwable) { throw DeferredTeleportLinkage.rethrow(throwable); }
    }
	private static boolean teleportEntity(Entity entity, Location location, PlayerTeleportEvent.TeleportCause cause, long siteKey, long packedKey) {
		var site = DeferredTeleportLinkage.cells.get(3);
		if (site == null) { 
			try { site = DeferredTeleportLinkage.store(3, DeferredTeleportLinkage.bootstrapSite(bootstrapHandle(), MethodHandles.lookup(), "N", teleportEntityType()), null); }
			catch (LinkageError err) { site = DeferredTeleportLinkage.store(3, null, err); }
		}
		// A linking error cached in slot 3 surfaces here on every teleport, before the boxing and
		// future sites are ever touched.
		try { return (boolean) ((CallSite) site.get()).getTarget().invokeExact(entity, location, cause, siteKey, packedKey); }
		catch (Throwable throwable) { throw DeferredTeleportLinkage.rethrow(throwable);}
	}
}
