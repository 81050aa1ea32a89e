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

public class SyncEntityTeleporter implements EntityTeleporter {
    public static boolean flag;
    private static int[] shifts;

    static {
        initShifts();
    }

    @Override
    public CompletableFuture teleport(final int keyHigh, final Entity entity, final Location location, final int keyMiddle, final int keyLow, final PlayerTeleportEvent.TeleportCause cause) {
        // the int arguments are packed into the key handed to every call site
        final long key = (long)keyHigh << SyncEntityTeleporter.shifts[0] | (long)keyMiddle << SyncEntityTeleporter.shifts[1] >>> SyncEntityTeleporter.shifts[0] | (long)keyLow << SyncEntityTeleporter.shifts[1] >>> SyncEntityTeleporter.shifts[1];
        return toFuture(boxBoolean(teleportEntity(entity, location, cause, -5964305157870995577L, key), -5947029488216591301L, key), -5957985566177677350L, key);
    }
    
    private static void initShifts() {
        SyncEntityTeleporter.shifts = new int[2];
        SyncEntityTeleporter.shifts[0] = 32;
        SyncEntityTeleporter.shifts[1] = 48;
    }
    
    private static CompletableFuture toFuture(final Object argument, final long siteKey, final long key) {
        CallSiteCache linked = CallSiteCache.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", toFutureType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(argument, siteKey, key);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked = CallSiteCache.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException ex) {
                linked = CallSiteCache.keep(1, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError error) {
                linked = CallSiteCache.keep(1, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }
    
    private static MethodType bootstrapType() {
        final Class<?>[] parameterTypes = new Class[3];
        parameterTypes[0] = MethodHandles.Lookup.class;
        parameterTypes[1] = String.class;
        parameterTypes[2] = MethodType.class;
        return MethodType.methodType(CallSite.class, parameterTypes);
    }
    
    private static MethodType toFutureType() {
        final Class<?>[] parameterTypes = new Class[3];
        parameterTypes[0] = Object.class;
        parameterTypes[1] = Long.TYPE;
        parameterTypes[2] = Long.TYPE;
        return MethodType.methodType(CompletableFuture.class, parameterTypes);
    }
    
    private static Boolean boxBoolean(final boolean argument, final long siteKey, final long key) {
        CallSiteCache linked = CallSiteCache.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", boxBooleanType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (Boolean)((CallSite)linked.get()).getTarget().invokeExact(argument, siteKey, key);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    private static MethodType boxBooleanType() {
        final Class<?>[] parameterTypes = new Class[3];
        parameterTypes[0] = Boolean.TYPE;
        parameterTypes[1] = Long.TYPE;
        parameterTypes[2] = Long.TYPE;
        return MethodType.methodType(Boolean.class, parameterTypes);
    }
    
    private static boolean teleportEntity(final Entity entity, final Location location, final PlayerTeleportEvent.TeleportCause teleportCause, final long siteKey, final long key) {
        CallSiteCache linked = CallSiteCache.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "N", teleportEntityType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteCache.keep(3, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(entity, location, teleportCause, siteKey, key);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    private static MethodType teleportEntityType() {
        final Class<?>[] parameterTypes = new Class[5];
        parameterTypes[0] = Entity.class;
        parameterTypes[1] = Location.class;
        parameterTypes[2] = PlayerTeleportEvent.TeleportCause.class;
        parameterTypes[3] = Long.TYPE;
        parameterTypes[4] = Long.TYPE;
        return MethodType.methodType(Boolean.TYPE, parameterTypes);
    }
    
    // Lazily links the dynamic call sites and their bootstrap handle, caching either the result or the linkage error.
    private static final class CallSiteCache
    {
        static final AtomicReferenceArray<CallSiteCache> cells;
        final Object value;
        final LinkageError error;
        
        CallSiteCache(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        static CallSiteCache keep(final int cell, final Object value, final LinkageError linkageError) {
            CallSiteCache.cells.compareAndSet(cell, null, new CallSiteCache(value, linkageError));
            return CallSiteCache.cells.get(cell);
        }
        
        Object get() throws LinkageError {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        static Object site(final MethodHandle methodHandle, final Object... arguments) {
            try {
                final Object candidate = methodHandle.invokeWithArguments(arguments);
                if (!(candidate instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)candidate).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return candidate;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        static Object constant(final MethodHandle methodHandle, final Object... arguments) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)arguments[2]).invoke(methodHandle.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        static LinkageError failure(final ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(ex.getMessage());
            }
            linkageError.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return linkageError;
        }
        
        static {
            cells = new AtomicReferenceArray<>(4);
        }
        
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T)t;
        }
    }
}
