/*
 * Holds a Bukkit BlockState with a snapshot flag, and routes its reads and its construction-time
 * bookkeeping through call sites built on first use. Each private static helper takes its call
 * site from a slot in CallSiteLinkage.cells, creating it by running the bootstrap handle (static
 * method a on ReflectionTable, typed Lookup, String, MethodType to CallSite). It then invokes the
 * site's target with exactly the helper's own signature. Slot 1 caches the bootstrap handle, and
 * slots 0, 2, 3, 4 and 5 cache one call site per helper. A failed link is cached too, so later
 * calls rethrow the same error instead of linking again.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.block.BlockState;

public class BlockStateHolder {

    private final boolean snapshot;
    private final BlockState blockState;

    /**
     * Stores the fields, then calls readCounter with the packed key. Only when that count is
     * nonzero does it read the flow flag, negate it if keyLow is positive, and write it back. The
     * sign test uses the full keyLow argument, not the 48 bits kept in the key.
     */
    public BlockStateHolder(boolean isSnapshot, short keyHigh, BlockState state, long keyLow) {
        // keyHigh goes into the top 16 bits, keyLow fills the lower 48
        long key = ((long)keyHigh << 48) | (keyLow << 16) >>> 16;
        int count = readCounter(-407237664121456209L, key);
        this.snapshot = isSnapshot;
        this.blockState = state;
        if (count != 0) {
            boolean flag = readFlowFlag(-399718379294080963L, key);
            if (keyLow > 0) flag = !flag;
            writeFlowFlag(flag, -399718379294080963L, key);
        }
    }

    /**
     * Never reads the snapshot field here; the answer comes from the target of call site slot 4,
     * which receives this holder, a constant id and the packed key.
     */
    public boolean isSnapshot(int keyHigh, int keyMiddle, byte keyLow) {
        // arguments are packed into one long for the linked call site
        return readSnapshot(this, -7878034528010335129L, (long)keyHigh << 32 | (long)keyMiddle << 40 >>> 32 | (long)keyLow << 56 >>> 56);
    }
    public BlockState getBlockState(int keyHigh, int keyMiddle, short keyLow) {
        // arguments are packed into one long for the linked call site
        return readBlockState(this, -3846291546874675716L, (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48);
    }

    // ─── invokedynamic trampolines ───
    public static int counter;
    /**
     * One cached linkage outcome: a value, or the LinkageError raised while producing it, never
     * consulted again once stored.
     */
    private static final class CallSiteLinkage {
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;
        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet against null means the first thread to finish linking wins. Losers
            // discard their result and return the stored one, so every caller shares one call site
            // per slot.
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }
        Object get() {
            // Rethrows the cached error on every access, so one failed link keeps failing the same
            // way.
            if (error != null) throw error;
            return value;
        }
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object value = bootstrap.invokeWithArguments(arguments);
                if (!(value instanceof CallSite)) throw new ClassCastException();
                // arguments[2] is the MethodType the caller expects; a target of any other type is
                // rejected, because the callers use invokeExact and need an exact type match.
                if (!((CallSite)value).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return value;
            }
            catch (Error error) { throw error; }
            catch (Throwable thrown) { throw new BootstrapMethodError(thrown); }
        }
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            Object value;
            try {
                // Demands at least two parameters with a Lookup first, then coerces the bootstrap
                // result to the class passed as arguments[2].
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                value = MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) { throw error; }
            catch (Throwable thrown) { throw new BootstrapMethodError(thrown); }
            return value;
        }
        /**
         * Turns a reflective failure into the matching LinkageError. The later checks overwrite
         * the earlier ones, so a NoSuchMethodException becomes NoSuchMethodError, and anything
         * unmatched stays IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) return (LinkageError)ex.getCause();
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) error = new IllegalAccessError(ex.getMessage());
            if (ex instanceof NoSuchMethodException) error = new NoSuchMethodError(ex.getMessage());
            if (ex instanceof NoSuchFieldException) error = new NoSuchFieldError(ex.getMessage());
            // Keeps the deepest known cause so the original reflective failure stays visible in
            // the stack trace.
            error.initCause(ex.getCause() == null ? ex : ex.getCause());
            return error;
        }
        /**
         * Rethrows any Throwable, checked or not, through the erased type parameter T. The
         * declared RuntimeException return only lets callers write "throw pass(...)" so that the
         * compiler sees the method end.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T { throw (T)thrown; }
    }
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage bootstrap = CallSiteLinkage.cells.get(1);
        if (bootstrap == null) {
            // The bootstrap lookup is itself cached in slot 1, so a missing or inaccessible method
            // is reported as the same error to every helper.
            try { bootstrap = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null); }
            catch (ReflectiveOperationException ex) { bootstrap = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(ex)); }
            catch (LinkageError error) { bootstrap = CallSiteLinkage.keep(1, null, error); }
        }
        return (MethodHandle)bootstrap.get();
    }
    private static MethodType bootstrapType() {
        Class<?>[] p = { MethodHandles.Lookup.class, String.class, MethodType.class };
        return MethodType.methodType(CallSite.class, p);
    }

    private static MethodType counterGetterType() {
        Class<?>[] p = { long.class, long.class };
        return MethodType.methodType(int.class, p);
    }
    private static int readCounter(long id, long key) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if (linked == null) {
            // Linking errors are stored rather than propagated here; the get call on the next line
            // then throws them, now and on later calls.
            try { linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "I", counterGetterType()), null); }
            catch (LinkageError error) { linked = CallSiteLinkage.keep(0, null, error); }
        }
        // invokeExact needs the cast and argument types to match counterGetterType exactly, which
        // site has already checked.
        try { return (int)((CallSite)linked.get()).getTarget().invokeExact(id, key); }
        catch (Throwable thrown) { throw CallSiteLinkage.pass(thrown); }
    }
    private static MethodType flagGetterType() {
        Class<?>[] p = { long.class, long.class };
        return MethodType.methodType(boolean.class, p);
    }
    private static boolean readFlowFlag(long id, long key) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if (linked == null) {
            try { linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "I", flagGetterType()), null); }
            catch (LinkageError error) { linked = CallSiteLinkage.keep(2, null, error); }
        }
        try { return (boolean)((CallSite)linked.get()).getTarget().invokeExact(id, key); }
        catch (Throwable thrown) { throw CallSiteLinkage.pass(thrown); }
    }
    private static MethodType flagSetterType() {
        Class<?>[] p = { boolean.class, long.class, long.class };
        return MethodType.methodType(void.class, p);
    }
    /**
     * Uses the same linking pattern in slot 3, with a void target that takes the new flag value
     * before the id and key.
     */
    private static void writeFlowFlag(boolean value, long id, long key) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
        if (linked == null) {
            try { linked = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00a3", flagSetterType()), null); }
            catch (LinkageError error) { linked = CallSiteLinkage.keep(3, null, error); }
        }
        try { ((CallSite)linked.get()).getTarget().invokeExact(value, id, key); }
        catch (Throwable thrown) { throw CallSiteLinkage.pass(thrown); }
    }
    private static MethodType snapshotGetterType() {
        Class<?>[] p = { BlockStateHolder.class, long.class, long.class };
        return MethodType.methodType(boolean.class, p);
    }
    /**
     * Slot 4 passes the holder instance as the first target argument, so the target can reach this
     * object's state.
     */
    private static boolean readSnapshot(BlockStateHolder holder, long id, long key) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
        if (linked == null) {
            try { linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", snapshotGetterType()), null); }
            catch (LinkageError error) { linked = CallSiteLinkage.keep(4, null, error); }
        }
        try { return (boolean)((CallSite)linked.get()).getTarget().invokeExact(holder, id, key); }
        catch (Throwable thrown) { throw CallSiteLinkage.pass(thrown); }
    }
    private static MethodType blockStateGetterType() {
        Class<?>[] p = { BlockStateHolder.class, long.class, long.class };
        return MethodType.methodType(BlockState.class, p);
    }
    /**
     * Slot 5 works like readSnapshot but returns the BlockState that the target produces for this
     * holder.
     */
    private static BlockState readBlockState(BlockStateHolder holder, long id, long key) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
        if (linked == null) {
            try { linked = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", blockStateGetterType()), null); }
            catch (LinkageError error) { linked = CallSiteLinkage.keep(5, null, error); }
        }
        try { return (BlockState)((CallSite)linked.get()).getTarget().invokeExact(holder, id, key); }
        catch (Throwable thrown) { throw CallSiteLinkage.pass(thrown); }
    }
}
