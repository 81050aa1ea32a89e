/*
 * Answers the chunk-generated check by packing the three key parts into one long and passing the
 * world, the coordinates, a fixed long and the packed key to a call site linked at run time. The
 * call site is built by a bootstrap method looked up on ReflectionTable. The bootstrap handle and
 * the linked site are each cached in a slot of the nested holder on first use. A linking error is
 * cached the same way, so every later call rethrows the stored error instead of linking again, and
 * the result is whatever boolean the linked target returns.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.World;

public class ChunkGeneratedChecker implements ChunkGeneratedCheck
{
    public static int flowCounter;
    /**
     * Shift amounts that place the key parts inside the packed long; the static initializer fills
     * them before any call can read them.
     */
    private static int[] shifts;
    
    static {
        initShifts();
    }
    
    /**
     * A negative int widened to long is sign-extended, so keyLow is shifted left and then
     * unsigned-shifted right by the same amount to zero its upper bits before the OR; keyMiddle is
     * moved into its own field with two different shifts in the same way.
     */
    @Override
    public boolean isChunkGenerated(final byte keyByte, final World world, final int chunkX, final int chunkZ, final int keyMiddle, final int keyLow) {
        // The key parts are packed into one 64-bit argument
        return checkGenerated(world, chunkX, chunkZ, 5923501750593826013L, (long) keyByte << ChunkGeneratedChecker.shifts[0] | (long) keyMiddle << ChunkGeneratedChecker.shifts[1] >>> ChunkGeneratedChecker.shifts[2] | (long) keyLow << ChunkGeneratedChecker.shifts[3] >>> ChunkGeneratedChecker.shifts[3]);
    }
    
    private static void initShifts() {
        (ChunkGeneratedChecker.shifts = new int[4])[0] = (149 + 53 - 124 + 86 ^ 89 + 105 - 61 + 23);
        ChunkGeneratedChecker.shifts[1] = (0xC6 ^ 0xAC ^ (0x33 ^ 0x79));
        ChunkGeneratedChecker.shifts[2] = (0xA6 ^ 0x8C ^ (0xE7 ^ 0xC5));
        ChunkGeneratedChecker.shifts[3] = (0x58 ^ 0x3D ^ (0x6B ^ 0x26));
    }
    
    /**
     * Slot 0 caches the call site; the MethodType requested for it must match the argument and
     * return types used by invokeExact below exactly, or the invocation fails with
     * WrongMethodTypeException.
     */
    private static boolean checkGenerated(final World world, final int chunkX, final int chunkZ, final long key, final long packed) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // Links through the bootstrap with the name "N"; site() rejects the result unless
                // its target type equals generatedType().
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", generatedType()), null);
            }
            catch (LinkageError error) {
                // A failed link is stored too, so the same error is rethrown on every later call
                // and linking is not retried.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // The cast to boolean fixes the return type that invokeExact compares against the
            // target's type.
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(world, chunkX, chunkZ, key, packed);
        }
        catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged, checked or not; the throw keyword
            // here only satisfies the compiler.
            throw CallSiteLinker.pass(thrown);
        }
    }
    
    /**
     * Slot 1 caches the handle to the static method a on ReflectionTable, typed (Lookup, String,
     * MethodType)CallSite; the call site in this class is linked through it.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                // Reflective lookup failures are converted to the matching LinkageError so that
                // the slot can store them.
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
    
    private static MethodType generatedType() {
        final Class<?>[] parameterArray = { World.class, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE };
        return MethodType.methodType(Boolean.TYPE, parameterArray);
    }
    
    // Holds each linked call site, or the error from linking it, once per slot
    private static final class CallSiteLinker
    {
        /**
         * Slot 0 holds the check's call site and slot 1 the bootstrap handle; the array is sized
         * by the static block below.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells;
        final Object value;
        final LinkageError error;
        
        CallSiteLinker(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        static CallSiteLinker keep(final int cell, final Object value, final LinkageError error) {
            // compareAndSet lets only the first thread fill an empty slot; a thread that loses the
            // race drops its own entry and returns the stored one, so every caller sees the same
            // site or error.
            CallSiteLinker.cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return CallSiteLinker.cells.get(cell);
        }
        
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        /**
         * The arguments are the lookup, the name and the requested MethodType, in that order; the
         * check on arguments[2] rejects a site whose target type differs from the one requested.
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
                // Errors, LinkageError included, pass through unwrapped; any other throwable is
                // wrapped in a BootstrapMethodError.
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Requires a bootstrap that takes at least two parameters with Lookup first; its result is
         * passed through an identity handle for the class in arguments[2], which casts it to that
         * type.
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
         * Example: a NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause
         * is that exception. A cause that is already a LinkageError is returned as it is, and any
         * other reflective exception becomes an IncompatibleClassChangeError.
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
         * The cast to T is unchecked and erased at run time, so any throwable leaves without being
         * declared or wrapped.
         */
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T) t;
        }
        
        static {
            cells = new AtomicReferenceArray<CallSiteLinker>(2);
        }
    }
}
