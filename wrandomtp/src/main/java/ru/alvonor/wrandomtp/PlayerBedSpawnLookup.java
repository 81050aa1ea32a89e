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

public class PlayerBedSpawnLookup implements BedSpawnLookup
{
    public static int counter;
    private static int[] shifts;

    static {
        initShifts();
    }
    
    @Override
    public CompletableFuture getBedSpawnLocation(final Player player, final int keyHigh, final short keyMid, final boolean isUrgent, final short keyLow) {
        // the numeric arguments are packed into the key handed to every call site
        final long key = (long)keyHigh << PlayerBedSpawnLookup.shifts[0] | (long)keyMid << PlayerBedSpawnLookup.shifts[1] >>> PlayerBedSpawnLookup.shifts[0] | (long)keyLow << PlayerBedSpawnLookup.shifts[1] >>> PlayerBedSpawnLookup.shifts[1];
        return invokeFind(invokeGet(player, -7153660050961453093L, key), -7161902760144134639L, key);
    }
    
    private static void initShifts() {
        PlayerBedSpawnLookup.shifts = new int[2];
        PlayerBedSpawnLookup.shifts[0] = 32;
        PlayerBedSpawnLookup.shifts[1] = 48;
    }
    
    private static CompletableFuture invokeFind(final Object location, final long siteKey, final long key) {
        CallSiteCache linked = CallSiteCache.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", findType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(location, siteKey, key);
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
    
    private static MethodType findType() {
        final Class<?>[] parameterTypes = new Class[3];
        parameterTypes[0] = Object.class;
        parameterTypes[1] = Long.TYPE;
        parameterTypes[2] = Long.TYPE;
        return MethodType.methodType(CompletableFuture.class, parameterTypes);
    }
    
    private static Location invokeGet(final Player player, final long siteKey, final long key) {
        CallSiteCache linked = CallSiteCache.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "N", getType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (Location)((CallSite)linked.get()).getTarget().invokeExact(player, siteKey, key);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    private static MethodType getType() {
        final Class<?>[] parameterTypes = new Class[3];
        parameterTypes[0] = Player.class;
        parameterTypes[1] = Long.TYPE;
        parameterTypes[2] = Long.TYPE;
        return MethodType.methodType(Location.class, parameterTypes);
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
                final Object made = methodHandle.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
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
            cells = new AtomicReferenceArray<>(3);
        }
        
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T)t;
        }
    }
}
