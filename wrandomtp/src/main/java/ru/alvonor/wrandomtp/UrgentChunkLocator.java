/*
 * Requests a chunk by passing the world, chunk coordinates, the gen and isUrgent flags, a fixed
 * long and the packed key to one lazily linked call site, and returns the CompletableFuture its
 * target gives back. The bootstrap handle and the call site are each linked once into a two-slot
 * cache. A failure to link either one is cached and rethrown on later calls.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.World;

public class UrgentChunkLocator implements ChunkLoader {
    private static int[] shifts;

    static  {
        initShifts();
    }

    /**
     * keyHigh fills bits 32 to 63, the char keyMiddle bits 16 to 31, and the low 16 bits of keyLow
     * bits 0 to 15. For keyHigh 7, keyMiddle 0 and keyLow 0x1FFFF, only 0xFFFF of keyLow remains,
     * giving 0x000000070000FFFF.
     */
    @Override
    public CompletableFuture getChunkAtAsync(int keyHigh, World world, char keyMiddle, int chunkX, int chunkZ, boolean gen, boolean isUrgent, int keyLow) {
        // the three key parts are packed into one long
        return invokeGetChunkAtAsync(world, chunkX, chunkZ, gen, isUrgent, 8103252331441963693L, (long)keyHigh << shifts[0] | (long)keyMiddle << shifts[1] >>> shifts[0] | (long)keyLow << shifts[1] >>> shifts[1]);
    }

    private static void initShifts() {
        // Additive operators bind tighter than ^, so the first value is 169 ^ 137.
        shifts = new int[2];
        // evaluates to 32 and 48
        shifts[0] = 25 + 51 - -52 + 41 ^ 111 + 118 - 165 + 73;
        shifts[1] = 0x95 ^ 0xa5;
    }

    /**
     * Slot 0 holds the call site. The invokeExact arguments and the CompletableFuture cast must
     * equal createGetChunkAtAsyncMethodType, in the order World, int, int, boolean, boolean, long,
     * long.
     */
    private static CompletableFuture invokeGetChunkAtAsync(World world, int chunkX, int chunkZ, boolean gen, boolean isUrgent, long constant, long key) {
        CallSiteCache cached = CallSiteCache.cells.get(0);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "N", createGetChunkAtAsyncMethodType()), null);
            }
            catch (LinkageError linkageError) {
                cached = CallSiteCache.keep(0, null, linkageError);
            }
        }
        try {
            return (CompletableFuture)((CallSite)cached.get()).getTarget().invokeExact(world, chunkX, chunkZ, gen, isUrgent, constant, key);
        }
        catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Slot 1 holds the bootstrap handle, found as static method a on ReflectionTable. A lookup
     * failure becomes a cached LinkageError, which then also fails the call site link.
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

    private static MethodType createGetChunkAtAsyncMethodType() {
        Class<?>[] arrclass = {World.class, int.class, int.class, boolean.class, boolean.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, arrclass);
    }

    // lazily linked invokedynamic call sites
    private static final class CallSiteCache {
        /**
         * Slot 0 is the chunk call site and slot 1 the bootstrap handle; null means not yet
         * linked.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * A thread that loses the compareAndSet race reads back and uses the entry stored first.
         */
        static CallSiteCache keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteCache(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the stored error each time, so a failed link is not retried.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Errors propagate as they are and other throwables become BootstrapMethodError, so the
         * callers' LinkageError catches cache them. The type check guards the later invokeExact.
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
         * Returns an existing LinkageError cause if there is one. Otherwise it picks
         * IllegalAccessError, NoSuchMethodError or NoSuchFieldError by exception type, falling
         * back to IncompatibleClassChangeError.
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
         * Rethrows without wrapping; the cast to T is erased, and the return type only lets
         * callers write throw.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T)throwable;
        }
    }

}
