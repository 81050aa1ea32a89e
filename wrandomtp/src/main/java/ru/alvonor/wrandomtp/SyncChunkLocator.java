/*
 * Fetches a chunk as a Chunk through chunkAt and returns it wrapped in a CompletableFuture, unless
 * the gen flag and an int read through readState block the load. Each step runs through its own
 * lazily linked call site, and each call site is given a fixed long and the key packed from
 * keyHigh, keyMiddle and keyLow. The steps are reading and writing the state, checking the chunk,
 * fetching it and building the result. All these call sites share one bootstrap handle and one
 * cache array, and link failures are cached beside successes.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Chunk;
import org.bukkit.World;

public class SyncChunkLocator implements ChunkLoader {
    public static int flag;
    private static int[] shifts;

    static {
        initShifts();
    }

    /**
     * Packs the key with keyHigh in the top 32 bits, the char keyMiddle in bits 16 to 31 and the
     * low 16 bits of keyLow in bits 0 to 15. keyHigh 1, keyMiddle 2 and keyLow 3 give
     * 0x0000000100020003.
     */
    @Override
    public CompletableFuture getChunkAtAsync(int keyHigh, World world, char keyMiddle, int chunkX, int chunkZ, boolean gen, boolean isUrgent, int keyLow) {
        // the three key parts are packed into one long
        long key = (long)keyHigh << shifts[0] | (long)keyMiddle << shifts[1] >>> shifts[0] | (long)keyLow << shifts[1] >>> shifts[1];
        // XORs the key with a fixed value, then splits the result into high (its upper 32 bits)
        // and low (its lower 32 bits, in a long with the top half cleared); checkChunk receives
        // both. For mixed 0x0000000500000007, high is 5 and low is 7.
        long mixed = key ^ 0x438acb3f9934L;
        int high = (int)(mixed >>> shifts[0]);
        long low = mixed << shifts[0] >>> shifts[0];
        // state is read once here and tested by the branches below. When keyLow is positive, it is
        // incremented and written back at the end.
        int state = readState(8099965778836864783L, key);
        int condition = gen ? 1 : 0;
        World targetWorld;
        int targetX;
        int targetZ;
        // The labeled blocks choose between loading the chunk and returning completeEmpty. With
        // gen true the chunk is always loaded. With gen false it is loaded only when state is 0
        // and checkChunk returns true; otherwise completeEmpty(null, ...) is returned and no state
        // is written.
        resolved: {
            skipCheck: {
                if (isZero(state)) {
                    if (!isZero(condition)) {
                        break skipCheck;
                    }
                    targetWorld = world;
                    targetX = chunkX;
                    targetZ = chunkZ;
                    if (!isZero(state)) {
                        break resolved;
                    }
                    // checkChunk runs only when state is 0 and gen is false. Its result replaces
                    // condition, so the test below returns early when it is false.
                    condition = checkChunk(high, targetWorld, targetX, low, targetZ, 8094057560278602633L, key) ? 1 : 0;
                }
                if (isZero(condition)) {
                    return completeEmpty(null, 8101049655564169958L, key);
                }
            }
            targetWorld = world;
            targetX = chunkX;
            targetZ = chunkZ;
        }
        // chunkAt returns a Chunk directly, so the chunk is fetched before completeWith wraps it.
        // completeWith and completeEmpty share a name and type but link separately, in slots 4 and
        // 3.
        CompletableFuture future = completeWith(chunkAt(targetWorld, targetX, targetZ, 8089595466410316590L, key), 8101049655564169958L, key);
        int nextState = readFlag(8105590688378767922L, key) ? 1 : 0;
        // The positive test reads the whole int keyLow, not just the 16 bits packed into the key.
        // Traced: state 4, flag true and keyLow 3 writes 5; flag false and keyLow 3 returns
        // without writing; flag true and keyLow 0 writes 1; flag false and keyLow 0 writes 0.
        if (isPositive(keyLow)) {
            if (!isNonZero(nextState)) {
                return future;
            }
            state++;
            nextState = state;
        }
        writeState(nextState, 8099965778836864783L, key);
        return future;
    }

    private static void initShifts() {
        shifts = new int[2];
        // evaluates to 32 and 48
        shifts[0] = 0x4e ^ 0x6e;
        shifts[1] = 0x36 ^ 6;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    /**
     * Slot 0 links the call site that yields the int state from the fixed long and the key; the
     * first caller links it, and in a race the first stored entry is kept.
     */
    private static int readState(long constant, long key) {
        CallSiteCache cached = CallSiteCache.cells.get(0);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "I", createReadStateType()), null);
            }
            catch (LinkageError linkageError) {
                cached = CallSiteCache.keep(0, null, linkageError);
            }
        }
        try {
            return (int)((CallSite)cached.get()).getTarget().invokeExact(constant, key);
        }
        catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Slot 1 caches the bootstrap handle used by all seven call sites in this class. A failed
     * lookup is turned into a LinkageError and cached, so linking any of those call sites then
     * fails with that same error.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache cached = CallSiteCache.cells.get(1);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", createBootstrapType()), null);
            }
            catch (ReflectiveOperationException reflectiveOperationException) {
                cached = CallSiteCache.keep(1, null, CallSiteCache.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                cached = CallSiteCache.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)cached.get();
    }

    private static MethodType createBootstrapType() {
        Class<?>[] arrclass = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, arrclass);
    }

    private static MethodType createReadStateType() {
        Class<?>[] arrclass = {long.class, long.class};
        return MethodType.methodType(int.class, arrclass);
    }

    /**
     * invokeExact needs the argument order int, World, int, long, int, long, long and the boolean
     * cast to match createCheckChunkType exactly, or it throws WrongMethodTypeException.
     */
    private static boolean checkChunk(int high, World world, int chunkX, long low, int chunkZ, long constant, long key) {
        CallSiteCache cached = CallSiteCache.cells.get(2);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", createCheckChunkType()), null);
            }
            catch (LinkageError linkageError) {
                cached = CallSiteCache.keep(2, null, linkageError);
            }
        }
        try {
            return (boolean)((CallSite)cached.get()).getTarget().invokeExact(high, world, chunkX, low, chunkZ, constant, key);
        }
        catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodType createCheckChunkType() {
        Class<?>[] arrclass = {int.class, World.class, int.class, long.class, int.class, long.class, long.class};
        return MethodType.methodType(boolean.class, arrclass);
    }

    private static CompletableFuture completeEmpty(Object object, long constant, long key) {
        CallSiteCache cached = CallSiteCache.cells.get(3);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", createCompleteType()), null);
            }
            catch (LinkageError linkageError) {
                cached = CallSiteCache.keep(3, null, linkageError);
            }
        }
        try {
            return (CompletableFuture)((CallSite)cached.get()).getTarget().invokeExact(object, constant, key);
        }
        catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodType createCompleteType() {
        Class<?>[] arrclass = {Object.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, arrclass);
    }

    private static CompletableFuture completeWith(Object object, long constant, long key) {
        CallSiteCache cached = CallSiteCache.cells.get(4);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", createCompleteType()), null);
            }
            catch (LinkageError linkageError) {
                cached = CallSiteCache.keep(4, null, linkageError);
            }
        }
        try {
            return (CompletableFuture)((CallSite)cached.get()).getTarget().invokeExact(object, constant, key);
        }
        catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static Chunk chunkAt(World world, int chunkX, int chunkZ, long constant, long key) {
        CallSiteCache cached = CallSiteCache.cells.get(5);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "N", createChunkType()), null);
            }
            catch (LinkageError linkageError) {
                cached = CallSiteCache.keep(5, null, linkageError);
            }
        }
        try {
            return (Chunk)((CallSite)cached.get()).getTarget().invokeExact(world, chunkX, chunkZ, constant, key);
        }
        catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodType createChunkType() {
        Class<?>[] arrclass = {World.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(Chunk.class, arrclass);
    }

    /**
     * Uses the same name and parameter types as readState but returns boolean, so it needs its own
     * slot 6 and its own call site.
     */
    private static boolean readFlag(long constant, long key) {
        CallSiteCache cached = CallSiteCache.cells.get(6);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "I", createReadFlagType()), null);
            }
            catch (LinkageError linkageError) {
                cached = CallSiteCache.keep(6, null, linkageError);
            }
        }
        try {
            return (boolean)((CallSite)cached.get()).getTarget().invokeExact(constant, key);
        }
        catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodType createReadFlagType() {
        Class<?>[] arrclass = {long.class, long.class};
        return MethodType.methodType(boolean.class, arrclass);
    }

    /**
     * Because there is no cast, the invokeExact call's return type is void, which matches
     * createWriteStateType.
     */
    private static void writeState(int value, long constant, long key) {
        CallSiteCache cached = CallSiteCache.cells.get(7);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "\u00a3", createWriteStateType()), null);
            }
            catch (LinkageError linkageError) {
                cached = CallSiteCache.keep(7, null, linkageError);
            }
        }
        try {
            ((CallSite)cached.get()).getTarget().invokeExact(value, constant, key);
        }
        catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodType createWriteStateType() {
        Class<?>[] arrclass = {int.class, long.class, long.class};
        return MethodType.methodType(void.class, arrclass);
    }

    // lazily linked invokedynamic call sites
    private static final class CallSiteCache {
        /**
         * Slots: 0 state read, 1 bootstrap handle, 2 chunk check, 3 empty result, 4 wrapped
         * result, 5 chunk fetch, 6 flag read, 7 state write. A new call site needs a free index
         * and a larger array, or get throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(8);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first entry for a slot is stored. Reading it back makes a thread that lost the
         * race use the winner's value or error.
         */
        static CallSiteCache keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteCache(value, error));
            return cells.get(cell);
        }

        /**
         * A cached error is rethrown on every access, so a failed link is never retried.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Requires a CallSite whose target type equals the MethodType in arrobject[2], because
         * callers use invokeExact. Throwables that are not Errors are wrapped in
         * BootstrapMethodError so they reach the LinkageError catches.
         */
        static Object site(MethodHandle methodHandle, Object ... arrobject) {
            try {
                Object object = methodHandle.invokeWithArguments(arrobject);
                if (!(object instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)object).getTarget().type().equals(arrobject[2])) {
                    throw new WrongMethodTypeException();
                }
                return object;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Checks that the handle takes a Lookup first and has at least two parameters, and invokes
         * it. The result then goes through an identity handle for the Class in arrobject[2], which
         * casts it to that class.
         */
        static Object constant(MethodHandle methodHandle, Object ... arrobject) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)arrobject[2]).invoke(methodHandle.invokeWithArguments(arrobject));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Turns a reflective failure into the matching LinkageError, or
         * IncompatibleClassChangeError by default. The cause is the original cause, or the
         * exception itself when it has none.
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
            linkageError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
        }

        /**
         * The cast to T is erased, so the throwable leaves unchanged; the RuntimeException return
         * type only lets callers write throw pass(...).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T)throwable;
        }
    }

}
