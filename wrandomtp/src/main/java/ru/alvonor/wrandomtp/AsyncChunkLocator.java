/*
 * Implements ChunkLoader by sending each chunk request to a target found at run time. A static
 * method on ReflectionTable is looked up and called as a bootstrap to make a CallSite, and that
 * site's target gets the world, chunk coordinates, generate flag and two long keys. The looked-up
 * handle and the linked site sit in a two-slot atomic array, so linking happens on first use and
 * later calls reuse it. A linkage failure is stored too, and every later call rethrows it.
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

public class AsyncChunkLocator implements ChunkLoader {
    /**
     * Set once by the static initializer before any request, and read as the two shift amounts
     * when the caller's three key parts are packed.
     */
    private static int[] shifts;

    static {
        initShifts();
    }

    @Override
    public CompletableFuture getChunkAtAsync(int keyHigh, World world, char keyMiddle, int chunkX,
                                       int chunkZ, boolean gen, boolean isUrgent, int keyLow) {
        // Shifts bind tighter than |, so the terms are keyHigh << shifts[0], (keyMiddle <<
        // shifts[1]) >>> shifts[0] and (keyLow << shifts[1]) >>> shifts[1]. The char is
        // zero-extended, but both ints are sign-extended when widened to long.
        return getChunkAtAsync(world, chunkX, chunkZ, gen, 8099225303734376559L,
                (long) keyHigh << shifts[0] | (long) keyMiddle << shifts[1] >>> shifts[0] | (long) keyLow << shifts[1] >>> shifts[1]);
    }

    private static void initShifts() {
        shifts = new int[2];
        shifts[0] = 0x37 ^ 0x17;
        shifts[1] = 101 + 58 - 158 + 246 ^ 14 + 195 - 27 + 17;
    }

    // Links the call through the bootstrap method on first use and reuses the call site afterwards
    private static CompletableFuture getChunkAtAsync(World world, int chunkX, int chunkZ, boolean gen, long siteKey, long packedKey) {
        // Slot 0 holds the linked call site. Threads that race here may each link, but keep stores
        // only the first result, so all of them end up with the same cell.
        LinkCell linked = LinkCell.cells.get(0);
        if (linked == null) {
            try {
                linked = LinkCell.keep(0, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "N", callType()), null);
            } catch (LinkageError error) {
                linked = LinkCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact callType signature, including the CompletableFuture
            // cast. site has already checked that the target's type equals it.
            return (CompletableFuture) ((CallSite) linked.get()).getTarget().invokeExact(world, chunkX, chunkZ, gen, siteKey, packedKey);
        } catch (Throwable thrown) {
            // Rethrows the target's exception unchanged, checked or not, instead of wrapping it.
            throw LinkCell.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        LinkCell linked = LinkCell.cells.get(1);
        if (linked == null) {
            try {
                // Resolves the static method "a" with the (Lookup, String, MethodType) -> CallSite
                // bootstrap shape.
                linked = LinkCell.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A cell can only store a LinkageError, so reflective exceptions are converted
                // first.
                linked = LinkCell.keep(1, null, LinkCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkCell.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType callType() {
        Class<?>[] parameters = {World.class, int.class, int.class, boolean.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, parameters);
    }

    private static final class LinkCell {
        static final AtomicReferenceArray<LinkCell> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        LinkCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkCell keep(int cell, Object value, LinkageError error) {
            // Only a null slot is replaced, and the re-read hands a losing thread the winner's
            // cell.
            cells.compareAndSet(cell, null, new LinkCell(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // The same stored error instance is thrown on every call.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the MethodType given to the bootstrap. A mismatch here, or a
                // non-CallSite above, is caught below and wrapped in a BootstrapMethodError.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Calling identity for the class in arguments[2] casts the bootstrap result to
                // that type, so a mismatch fails here.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Example: a NoSuchMethodException with no cause becomes a NoSuchMethodError with the same
         * message, and its cause is the exception itself. If the cause is already a LinkageError,
         * it is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
