/*
 * Builds a BlockStateHolder for a block from a two-part key, passing useSnapshot both to the state
 * lookup and into the holder. createRecord joins the key parts and XOR-decodes the result into a
 * short high part and a long low part, reads an int counter, resolves the BlockState and builds
 * the holder. If a flag read afterwards is set, it writes the counter back plus one. The counter
 * read, state lookup, flag read and counter write each go through their own call site, linked
 * lazily via the bootstrap on ReflectionTable and cached, along with any linking error, in the
 * nested holder's slots.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class OptionalSnapshotBlockRecorder implements BlockRecordFactory
{
    /**
     * shifts[0] places keyHigh above the low part; shifts[1] is the number of top bits cleared
     * both from keyLow and from the decoded low part.
     */
    private static int[] shifts;
    
    static {
        initShifts();
    }
    
    @Override
    public BlockStateHolder createRecord(final char keyHigh, final long keyLow, final Block block, final boolean useSnapshot) {
        // Both key parts are joined into one 64-bit key, then decoded with a fixed mask
        final long packedKey = (long) keyHigh << OptionalSnapshotBlockRecorder.shifts[0] | keyLow << OptionalSnapshotBlockRecorder.shifts[1] >>> OptionalSnapshotBlockRecorder.shifts[1];
        // XOR with a fixed mask is its own inverse, so XOR-ing decoded with the same mask gives
        // back packedKey.
        final long decoded = packedKey ^ 0x3C660D280D89L;
        // The decoded bits at and above shifts[0] form the high part; the (short) cast below keeps
        // only their lowest 16 bits.
        final int high = (int) (decoded >>> OptionalSnapshotBlockRecorder.shifts[0]);
        // Clearing the top shifts[1] bits leaves the low part, the same width that was kept from
        // keyLow.
        final long low = decoded << OptionalSnapshotBlockRecorder.shifts[1] >>> OptionalSnapshotBlockRecorder.shifts[1];
        // The counter is read only once, here; if the flag below is set, the value written back is
        // this read plus one, whatever the state lookup in between did.
        int counter = readCounter(-589954068390513626L, packedKey);
        // The state stored in the holder comes from the slot 2 call site, given the block and
        // useSnapshot.
        final BlockStateHolder blockRecord = new BlockStateHolder(useSnapshot, (short) high, resolveState(block, useSnapshot, -606427248821601696L, packedKey), low);
        // isNonZero takes the flag as 1 or 0, so the branch runs exactly when readFlowFlag returns
        // true.
        if (isNonZero(readFlowFlag(-577914141405917772L, packedKey) ? 1 : 0)) {
            ++counter;
            // The incremented local value goes out through the slot 4 call site.
            writeCounter(counter, -589954068390513626L, packedKey);
        }
        return blockRecord;
    }
    
    private static void initShifts() {
        (OptionalSnapshotBlockRecorder.shifts = new int[2])[0] = (0x75 ^ 0x51 ^ (0xA ^ 0x1E));
        OptionalSnapshotBlockRecorder.shifts[1] = (0x48 ^ 0x58);
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * Slot 0 holds a call site named "I" typed (long, long)int; the int cast below must match that
     * type for invokeExact to succeed.
     */
    private static int readCounter(final long key, final long packed) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "I", readCounterType()), null);
            }
            catch (LinkageError error) {
                // A failed link is cached, so later calls rethrow the same error rather than
                // linking again.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(key, packed);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }
    
    /**
     * Slot 1 holds the handle to ReflectionTable.a, shared by all four call sites; reflective
     * lookup failures are stored as LinkageErrors.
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
        final Class<?>[] parameterArray = { MethodHandles.Lookup.class, String.class, MethodType.class };
        return MethodType.methodType(CallSite.class, parameterArray);
    }
    
    private static MethodType readCounterType() {
        final Class<?>[] parameterArray = { Long.TYPE, Long.TYPE };
        return MethodType.methodType(Integer.TYPE, parameterArray);
    }
    
    /**
     * Slot 2 holds a call site named "N" typed (Block, boolean, long, long)BlockState; the cast
     * below must match that return type.
     */
    private static BlockState resolveState(final Block block, final boolean useSnapshot, final long key, final long packed) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", resolveStateType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (BlockState)((CallSite)linked.get()).getTarget().invokeExact(block, useSnapshot, key, packed);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }
    
    private static MethodType resolveStateType() {
        final Class<?>[] parameterArray = { Block.class, Boolean.TYPE, Long.TYPE, Long.TYPE };
        return MethodType.methodType(BlockState.class, parameterArray);
    }
    
    /**
     * Slot 3 reuses the name "I" from readCounter but requests a boolean result, so the bootstrap
     * receives a different MethodType and the two sites are cached in separate slots.
     */
    private static boolean readFlowFlag(final long key, final long packed) {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "I", readFlowFlagType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(key, packed);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }
    
    private static MethodType readFlowFlagType() {
        final Class<?>[] parameterArray = { Long.TYPE, Long.TYPE };
        return MethodType.methodType(Boolean.TYPE, parameterArray);
    }
    
    /**
     * Slot 4 holds a void call site named "£"; invokeExact is used as a bare statement, which
     * matches the void return in writeCounterType.
     */
    private static void writeCounter(final int value, final long key, final long packed) {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "£", writeCounterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(value, key, packed);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }
    
    private static MethodType writeCounterType() {
        final Class<?>[] parameterArray = { Integer.TYPE, Long.TYPE, Long.TYPE };
        return MethodType.methodType(Void.TYPE, parameterArray);
    }
    
    // Holds each linked call site, or the error from linking it, once per slot
    private static final class CallSiteLinker
    {
        /**
         * Five slots: 0 counter read, 1 bootstrap handle, 2 state lookup, 3 flag read, 4 counter
         * write.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells;
        final Object value;
        final LinkageError error;
        
        CallSiteLinker(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        static CallSiteLinker keep(final int cell, final Object value, final LinkageError error) {
            // Only the first entry stored in a slot sticks; a thread that loses the race gets the
            // winner's entry back.
            CallSiteLinker.cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return CallSiteLinker.cells.get(cell);
        }
        
        /**
         * Rethrows the cached LinkageError on every call, so a failed link is never retried.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        /**
         * The arguments are the lookup, the name and the requested MethodType; site() rejects the
         * result unless it is a CallSite whose target type equals arguments[2].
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
                // Errors propagate unchanged; other throwables are wrapped in
                // BootstrapMethodError.
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Requires a bootstrap that takes at least two parameters with Lookup first, and casts its
         * result to the class given in arguments[2] through an identity handle.
         */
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
         * A cause that is already a LinkageError is returned directly; otherwise the exception is
         * mapped to IllegalAccessError, NoSuchMethodError or NoSuchFieldError by type, with
         * IncompatibleClassChangeError as the fallback.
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
         * Rethrows any throwable undeclared, because the cast to T is erased at run time.
         */
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T) t;
        }
        
        static {
            cells = new AtomicReferenceArray<CallSiteLinker>(5);
        }
    }
}
