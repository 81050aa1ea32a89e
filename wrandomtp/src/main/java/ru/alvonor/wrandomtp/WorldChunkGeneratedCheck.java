/*
 * Decides whether a chunk is generated by passing the world, the chunk coordinates, a fixed long
 * constant and a long packed from the key arguments to a call site linked on first use. Linking
 * uses the static bootstrap "a" on ReflectionTable. The linked site and the bootstrap handle are
 * cached in two slots of an AtomicReferenceArray, filled once. If linking fails, the error is
 * cached in its slot and rethrown on every call.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.World;

public class WorldChunkGeneratedCheck implements ChunkGeneratedCheck {

    /**
     * Packing: the low 8 bits of keyByte go to bits 56 to 63, all 32 bits of keyMiddle to bits 24
     * to 55, and the low 24 bits of keyLow to bits 0 to 23; for example 1, 2, 3 give
     * 0x0100000002000003.
     */
    @Override
    public boolean isChunkGenerated(byte keyByte, World world, int chunkX, int chunkZ, int keyMiddle, int keyLow) {
        // the byte and the last two ints are packed into one long for the linked call site
        return linkIsGenerated(world, chunkX, chunkZ, 5923501750593826013L, (long)keyByte << 56 | (long)keyMiddle << 32 >>> 8 | (long)keyLow << 40 >>> 40);
    }

    // ─── invokedynamic trampolines ───
    public static int counter;
    private static final class CallSiteLinkage {
        /**
         * Slot 0 holds the chunk check call site and slot 1 the bootstrap handle.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;
        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        /**
         * The first value stored into an empty slot wins, and every caller gets that stored value
         * back.
         */
        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }
        /**
         * Throwing the stored error here makes a failed link fail the same way on each later call.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }
        /**
         * Accepts the bootstrap result only if it is a CallSite whose target type equals
         * arguments[2]. Non-Error throwables are wrapped in BootstrapMethodError.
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
         * Checks that the bootstrap takes Lookup first, then converts its result to the class in
         * arguments[2] through an identity handle.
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
         * Maps a reflective exception to the matching LinkageError, such as NoSuchFieldException
         * to NoSuchFieldError, and returns an existing LinkageError cause unchanged.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) return (LinkageError)ex.getCause();
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) error = new IllegalAccessError(ex.getMessage());
            if (ex instanceof NoSuchMethodException) error = new NoSuchMethodError(ex.getMessage());
            if (ex instanceof NoSuchFieldException) error = new NoSuchFieldError(ex.getMessage());
            error.initCause(ex.getCause() == null ? ex : ex.getCause());
            return error;
        }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T { throw (T)thrown; }
    }
    /**
     * Finds and stores the bootstrap handle in slot 1 on first use, or stores the lookup failure
     * there.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage bootstrap = CallSiteLinkage.cells.get(1);
        if (bootstrap == null) {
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

    /**
     * The type must match the five arguments passed in linkIsGenerated exactly, because the target
     * is invoked with invokeExact.
     */
    private static MethodType isGeneratedType() {
        Class<?>[] p = { World.class, int.class, int.class, long.class, long.class };
        return MethodType.methodType(boolean.class, p);
    }
    private static boolean linkIsGenerated(World world, int chunkX, int chunkZ, long id, long key) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if (linked == null) {
            // Bootstraps with the name "N" and stores the result in slot 0, or stores a
            // LinkageError there.
            try { linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", isGeneratedType()), null); }
            catch (LinkageError error) { linked = CallSiteLinkage.keep(0, null, error); }
        }
        // The boolean cast fixes the return type that invokeExact requires.
        try { return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, chunkX, chunkZ, id, key); }
        catch (Throwable thrown) { throw CallSiteLinkage.pass(thrown); }
    }
}
