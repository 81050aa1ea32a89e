/*
 * Abstract base for teleport effects whose enabled flag is read and written through dynamically
 * linked call sites instead of direct field access. The constructor, isEnabled and setEnabled each
 * hand the instance, a fixed long id and a packed long key to a static helper. Each helper links
 * its call site lazily by calling the static method a of ReflectionTable as a bootstrap. It caches
 * the site, or the linkage error, in one slot of CallSiteLinker.cells, then invokes the site's
 * target with invokeExact.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.entity.Player;

public abstract class TeleportEffect
{
    private boolean enabled;
    public static boolean flowFlag;
    private static int[] shifts;
    
    static {
        // Runs at class initialization, before any constructor or isEnabled call, so shifts is
        // filled before any key is packed.
        initShifts();
    }
    
    /**
     * The flag is not assigned here directly; it goes to the call site in slot 0 together with the
     * packed key.
     */
    public TeleportEffect(final boolean enabled, final int keyHigh, final int keyMiddle, final byte keyLow) {
        // The key parts are packed into one 64-bit argument
        final long key = (long) keyHigh << TeleportEffect.shifts[0] | (long) keyMiddle << TeleportEffect.shifts[1] >>> TeleportEffect.shifts[0] | (long) keyLow << TeleportEffect.shifts[2] >>> TeleportEffect.shifts[2];
        applyFlagInit(this, enabled, -7092997776635132122L, key);
    }
    
    /**
     * The key is packed with shifts[0] and shifts[3]; the returned boolean comes entirely from the
     * slot-2 call site.
     */
    public boolean isEnabled(final int keyHigh, final short keyMiddle, final short keyLow) {
        return checkEnabled(this, -7790776200017606313L, (long) keyHigh << TeleportEffect.shifts[0] | (long) keyMiddle << TeleportEffect.shifts[3] >>> TeleportEffect.shifts[0] | (long) keyLow << TeleportEffect.shifts[3] >>> TeleportEffect.shifts[3]);
    }
    
    public abstract boolean canApply(final short keyHigh, final short keyMiddle, final int keyLow, final Player player);
    
    public abstract void applyEffect(final int keyHigh, final int keyMiddle, final short keyLow, final Player player);
    
    public abstract String describe(final int keyHigh, final short keyMiddle, final short keyLow);
    
    /**
     * Unlike the other entry points, the key arrives already packed and is passed on unchanged to
     * the slot-3 call site.
     */
    public void setEnabled(final long key, final boolean enabled) {
        applyFlag(this, enabled, -7161896985874004435L, key);
    }
    
    /**
     * The XOR expressions are evaluated once here, and the four results are the shift amounts used
     * when packing keys.
     */
    private static void initShifts() {
        (TeleportEffect.shifts = new int[4])[0] = (0x4B ^ 0x6B);
        TeleportEffect.shifts[1] = (0x5E ^ 0x76);
        TeleportEffect.shifts[2] = (0xF8 ^ 0x8B ^ (0x89 ^ 0xC2));
        TeleportEffect.shifts[3] = (0x2C ^ 0xB ^ (0x40 ^ 0x57));
    }
    
    /**
     * Uses slot 0; if linking throws a LinkageError, that error is cached, so every later call
     * rethrows it without trying to link again.
     */
    private static void applyFlagInit(final TeleportEffect teleportEffect, final boolean flag, final long id, final long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // site checks that the target's type equals setFlagType, which the exact
                // invocation below relies on.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "G", setFlagType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        // invokeExact requires the static argument types to match (TeleportEffect, boolean, long,
        // long)void exactly, or it throws WrongMethodTypeException.
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(teleportEffect, flag, id, key);
        }
        catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged, even a checked one; the throw
            // keyword only lets the block end in a throw.
            throw CallSiteLinker.pass(thrown);
        }
    }
    
    /**
     * Slot 1 caches the single bootstrap handle that all three linking helpers share, so
     * ReflectionTable.a is looked up once.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                // A reflective failure is converted to a LinkageError so that it fits the cached
                // error field.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }
    
    private static MethodType bootstrapType() {
        final Class<?>[] parameterArray = { MethodHandles.Lookup.class, String.class, MethodType.class };
        return MethodType.methodType(CallSite.class, parameterArray);
    }
    
    private static MethodType setFlagType() {
        final Class<?>[] parameterArray = { TeleportEffect.class, Boolean.TYPE, Long.TYPE, Long.TYPE };
        return MethodType.methodType(Void.TYPE, parameterArray);
    }
    
    /**
     * Same pattern as applyFlagInit, but for slot 2, the name "Â" and a (TeleportEffect, long,
     * long)boolean type.
     */
    private static boolean checkEnabled(final TeleportEffect teleportEffect, final long id, final long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "Â", checkEnabledType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(teleportEffect, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }
    
    private static MethodType checkEnabledType() {
        final Class<?>[] parameterArray = { TeleportEffect.class, Long.TYPE, Long.TYPE };
        return MethodType.methodType(Boolean.TYPE, parameterArray);
    }
    
    /**
     * Links the same name and type as slot 0, but caches the result separately in slot 3.
     */
    private static void applyFlag(final TeleportEffect teleportEffect, final boolean flag, final long id, final long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "G", setFlagType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(teleportEffect, flag, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }
    
    // Holds each linked call site, or the error from linking it, once per slot
    private static final class CallSiteLinker
    {
        /**
         * Four slots, each index fixed to one helper: 0 constructor, 1 bootstrap handle, 2 enabled
         * check, 3 setEnabled.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells;
        final Object value;
        final LinkageError error;
        
        CallSiteLinker(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        /**
         * compareAndSet stores only into an empty slot; when two threads race, the loser's object
         * is dropped and both get the winner back, so all callers share one site or error.
         */
        static CallSiteLinker keep(final int cell, final Object value, final LinkageError error) {
            CallSiteLinker.cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return CallSiteLinker.cells.get(cell);
        }
        
        /**
         * Returns the linked value, or rethrows the cached linkage error on every call.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        /**
         * arguments are lookup, name and requested type, so arguments[2] is the MethodType the
         * target must have.
         */
        static Object site(final MethodHandle bootstrap, final Object... arguments) {
            try {
                final Object made = bootstrap.invokeWithArguments(arguments);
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
        
        static Object constant(final MethodHandle bootstrap, final Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Example: a NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause
         * is that exception; a cause that is already a LinkageError is returned as it stands.
         */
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
        
        /**
         * The unchecked cast to T lets a checked throwable escape without a throws clause; the
         * declared return type lets callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T) t;
        }
        
        static {
            // All four slots start null, which the helpers take as not yet linked.
            cells = new AtomicReferenceArray<CallSiteLinker>(4);
        }
    }
}
