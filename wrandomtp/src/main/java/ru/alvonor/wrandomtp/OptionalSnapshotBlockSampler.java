/*
 * Builds a BlockStateHolder for one block. It rebuilds a 64-bit key from a char and a long and
 * splits a masked copy of it into a 16-bit tag and a 48-bit payload. The block state comes from a
 * dynamically linked call site. Every helper goes through a call site made by the bootstrap method
 * ReflectionTable.a, which is linked on first use and cached per slot in CallSiteLinker.cells, so
 * later calls reuse that site or rethrow the same linkage error. After the holder is built, a
 * boolean site decides whether an incremented count is sent to a void site.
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

public class OptionalSnapshotBlockSampler implements BlockRecordFactory {
    /**
     * The count is read before the holder is built and only written back after it. Any Throwable
     * from a site leaves this method unchecked through CallSiteLinker.pass.
     */
    @Override
    public BlockStateHolder createRecord(char keyHigh, long keyLow, Block block, boolean useSnapshot) {
        // rebuild the packed key from its high 16 bits and low 48 bits
        long key = (long)keyHigh << 48 | keyLow << 16 >>> 16;
        // The XOR is applied to a copy, so the unmasked key is still what every call site below
        // receives.
        long derived = key ^ 0x3C660D280D89L;
        // Keeps bits 48 to 63 of the masked value; for derived 0x0001000000000005 the tag is 1.
        short tag = (short)((int)(derived >>> 48));
        // Keeps bits 0 to 47; the same example gives payload 5.
        long payload = derived << 16 >>> 16;
        // The same site key is passed again to the update call below, so the read and the write
        // refer to one site key.
        int count = invokeCount(-589954068390513626L, key);
        BlockStateHolder blockStateHolder = new BlockStateHolder(useSnapshot, tag, invokeBlockState(block, useSnapshot, -606427248821601696L, key), payload);
        // Only when this site returns true is count + 1 handed on; otherwise the holder is
        // returned without that call.
        if (invokeFlag(-577914141405917772L, key)) {
            invokeRecord(++count, -589954068390513626L, key);
        }
        return blockStateHolder;
    }

    /**
     * Uses slot 0. The first caller links a site with type (long,long)int through the bootstrap
     * handle. A LinkageError thrown while linking is stored in the slot, so every later call
     * rethrows it instead of linking again.
     */
    private static int invokeCount(long siteKey, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "I", countType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to match the target exactly; the long
            // arguments and the (int) cast make it (long,long)int, which site() has already
            // checked against countType.
            return (int)((CallSite)linked.get()).getTarget().invokeExact(siteKey, key);
        }
        catch (Throwable thrown) {
            // pass never returns normally; the throw only satisfies the compiler.
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 1 holds the handle shared by all four sites. Reflective lookup failures are turned into
     * LinkageErrors by failure, so they are cached and rethrown the same way as link failures.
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

    /**
     * This is the (Lookup, String, MethodType)CallSite shape that site() calls with its three
     * arguments.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType countType() {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Slot 2, with target type (Block, boolean, long, long)BlockState; useSnapshot is forwarded
     * unchanged to the target.
     */
    private static BlockState invokeBlockState(Block block, boolean useSnapshot, long siteKey, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", blockStateType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (BlockState)((CallSite)linked.get()).getTarget().invokeExact(block, useSnapshot, siteKey, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType blockStateType() {
        Class<?>[] parameters = {Block.class, boolean.class, long.class, long.class};
        return MethodType.methodType(BlockState.class, parameters);
    }

    /**
     * Slot 3; it uses the same name as the count site, but its type (long,long)boolean is
     * different, so it links a separate site.
     */
    private static boolean invokeFlag(long siteKey, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "I", flagType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(siteKey, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType flagType() {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Slot 4; the target returns void, so invokeExact is used as a plain statement with no cast,
     * which gives the call a void return type.
     */
    private static void invokeRecord(int count, long siteKey, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00a3", recordType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(count, siteKey, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType recordType() {
        Class<?>[] parameters = {int.class, long.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    // caches the linked call sites, or the linkage error, per slot
    private static final class CallSiteLinker {
        /**
         * Five slots, indexed 0 to 4 in the order of the helpers above; a slot holds null until
         * its first link attempt.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells;
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object object, LinkageError error) {
            this.value = object;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty slot. When threads race, the losing result is dropped
         * and every caller gets the stored entry, so each slot is linked once.
         */
        static CallSiteLinker keep(int cell, Object object, LinkageError linkageError) {
            cells.compareAndSet(cell, null, new CallSiteLinker(object, linkageError));
            return cells.get(cell);
        }

        /**
         * A cached failure is thrown again on every use instead of returning a value.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * objectArray is (lookup, name, type), so element 2 is the requested MethodType. A result
         * that is not a CallSite, or whose target type differs from that type, is rejected. Errors
         * pass through unchanged, and other throwables are wrapped in BootstrapMethodError.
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
         * Needs at least two parameters with Lookup first, then casts the bootstrap result through
         * an identity handle of the class given as element 2.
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
         * A LinkageError cause is returned as it is. Otherwise the exception type picks the
         * subclass: IllegalAccessError, NoSuchMethodError, NoSuchFieldError, or
         * IncompatibleClassChangeError for any other case.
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
            // The cause is the original cause if there is one, otherwise the reflective exception
            // itself.
            linkageError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
        }

        /**
         * T is inferred as RuntimeException at each call, so checked throwables are rethrown
         * without being declared.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }

        static {
            cells = new AtomicReferenceArray(5);
        }
    }
}
