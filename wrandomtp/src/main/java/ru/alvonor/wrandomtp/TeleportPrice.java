/*
 * Abstract base for teleport prices, holding an enabled flag and leaving charging, payment checks
 * and descriptions to subclasses. The constructor, isEnabled and setEnabled do not touch the field
 * themselves: each packs its key arguments into a long and forwards, with a fixed long constant,
 * to a call site linked on first use. Linking calls a bootstrap method found as static "a" on
 * ReflectionTable, and each linked site, the bootstrap handle, or the error from linking them, is
 * cached in one slot of a shared AtomicReferenceArray. A slot is filled once and then reused, so a
 * failed link is rethrown on every later call rather than retried.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.entity.Player;

public abstract class TeleportPrice {

    private boolean enabled;

    public TeleportPrice(boolean enabled, int keyHigh, int keyMiddle, byte keyLow) {
        // arguments are packed into one long for the linked call site
        long key = (long)keyHigh << 32 | (long)keyMiddle << 40 >>> 32 | (long)keyLow << 56 >>> 56;
        // The enabled argument is handed to the linked call site, not written to the field here.
        linkInitEnabled(this, enabled, -7092997776635132122L, key);
    }

    public boolean isEnabled(int keyHigh, short keyMiddle, short keyLow) {
        // Shifting left by 48 and then unsigned right masks each short to 16 bits, so a negative
        // short cannot spill into higher bits: keyHigh 2, keyMiddle -1, keyLow 4 give
        // 0x00000002FFFF0004.
        return linkIsEnabled(this, -7790776200017606313L, (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48);
    }

    public void setEnabled(long key, boolean enabled) {
        // The caller's key goes through unchanged, with no packing, unlike the constructor and
        // isEnabled.
        linkSetEnabled(this, enabled, -7161896985874004435L, key);
    }

    public abstract void charge(int keyHigh, int keyMiddle, short keyLow, Player player);
    public abstract boolean canPay(short keyHigh, short keyMiddle, int keyLow, Player player);
    public abstract String getDescription(int keyHigh, short keyMiddle, short keyLow);

    // ─── invokedynamic trampolines ───
    private static final class CallSiteLinkage {
        /**
         * Slot 0 holds the constructor's site, slot 1 the bootstrap handle, slot 2 the isEnabled
         * site and slot 3 the setEnabled site.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;
        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        /**
         * compareAndSet only stores into an empty slot and the slot is read back afterwards, so
         * when threads race, all of them use the first linkage stored and the others' results are
         * dropped.
         */
        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }
        /**
         * Rethrows the stored LinkageError on each call, which is how a failed link stays failed.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }
        /**
         * arguments must be lookup, name and MethodType in that order. The result must be a
         * CallSite whose target type equals the requested type, which is what makes the later
         * invokeExact calls legal. Errors pass through unchanged, and any other throwable is
         * wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object value = bootstrap.invokeWithArguments(arguments);
                if (!(value instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite)value).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return value;
            }
            catch (Error error) { throw error; }
            catch (Throwable thrown) { throw new BootstrapMethodError(thrown); }
        }
        /**
         * The bootstrap must take at least two parameters, with Lookup first. Its result is passed
         * through an identity handle for the class in arguments[2], so a value that does not
         * convert to that class throws, and the throw is wrapped as BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            Object value;
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                value = MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) { throw error; }
            catch (Throwable thrown) { throw new BootstrapMethodError(thrown); }
            return value;
        }
        /**
         * A LinkageError cause is returned as is. Otherwise the exception type picks the error:
         * NoSuchMethodException becomes NoSuchMethodError, and a type with no match becomes
         * IncompatibleClassChangeError, keeping the message and chaining the cause, or the
         * exception itself when it has none.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) return (LinkageError)exception.getCause();
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T { throw (T)thrown; }
    }
    /**
     * Looks up the bootstrap once and stores it in slot 1, or stores the error from the lookup
     * there.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage bootstrap = CallSiteLinkage.cells.get(1);
        if (bootstrap == null) {
            try { bootstrap = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null); }
            catch (ReflectiveOperationException exception) { bootstrap = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(exception)); }
            catch (LinkageError error) { bootstrap = CallSiteLinkage.keep(1, null, error); }
        }
        return (MethodHandle)bootstrap.get();
    }
    private static MethodType bootstrapType() {
        Class<?>[] p = { MethodHandles.Lookup.class, String.class, MethodType.class };
        return MethodType.methodType(CallSite.class, p);
    }

    /**
     * Shared by the constructor and setEnabled sites: instance, boolean, constant and key,
     * returning void.
     */
    private static MethodType setEnabledType() {
        Class<?>[] p = { TeleportPrice.class, boolean.class, long.class, long.class };
        return MethodType.methodType(void.class, p);
    }
    private static void linkInitEnabled(TeleportPrice arg0, boolean arg1, long arg2, long arg3) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if (linked == null) {
            // Same name and type as the setEnabled site, but kept in slot 0, so this call site is
            // bootstrapped apart from slot 3.
            try { linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "G", setEnabledType()), null); }
            catch (LinkageError error) { linked = CallSiteLinkage.keep(0, null, error); }
        }
        // invokeExact needs the static argument types to match setEnabledType exactly, which holds
        // here because site checked the target type.
        try { ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3); }
        catch (Throwable thrown) { throw CallSiteLinkage.pass(thrown); }
    }
    private static MethodType isEnabledType() {
        Class<?>[] p = { TeleportPrice.class, long.class, long.class };
        return MethodType.methodType(boolean.class, p);
    }
    private static boolean linkIsEnabled(TeleportPrice arg0, long arg1, long arg2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if (linked == null) {
            // Bootstrapped with a name and a type different from the setEnabled sites.
            try { linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", isEnabledType()), null); }
            catch (LinkageError error) { linked = CallSiteLinkage.keep(2, null, error); }
        }
        // The boolean cast gives invokeExact the boolean return type that isEnabledType declares.
        try { return (boolean)((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1, arg2); }
        catch (Throwable thrown) { throw CallSiteLinkage.pass(thrown); }
    }

    /**
     * Links into slot 3 on first use, separate from the constructor's slot 0.
     */
    private static void linkSetEnabled(TeleportPrice arg0, boolean arg1, long arg2, long arg3) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
        if (linked == null) {
            try { linked = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "G", setEnabledType()), null); }
            catch (LinkageError error) { linked = CallSiteLinkage.keep(3, null, error); }
        }
        try { ((CallSite)linked.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3); }
        catch (Throwable thrown) { throw CallSiteLinkage.pass(thrown); }
    }
    public static boolean flowFlag = false;
}
