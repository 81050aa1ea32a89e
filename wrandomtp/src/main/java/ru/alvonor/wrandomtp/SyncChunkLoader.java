/*
 * Implements ChunkLoader by packing three key parts into one long and sending every step through a
 * call site that a bootstrap method on ReflectionTable links on first use. The steps are reading a
 * counter, the isChunkGenerated check, chunkFor, wrapping its result with futureFor, and writing
 * the counter back. The chunkFor result is wrapped only when gen is true, or when the counter
 * reads zero and the check passes. Otherwise a fallback future is returned and the counter is not
 * written. Each linked site, or the linkage error it raised, is cached in a fixed slot of one
 * static array, so later calls reuse it without linking again.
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

public class SyncChunkLoader implements ChunkLoader {
    public static int field;
    /**
     * The counter is read before the branch and written after it, but only on the path that builds
     * a real future; the early fallback return skips both shouldCount and updateCounter.
     */
    @Override
    public CompletableFuture getChunkAtAsync(int keyHigh, World world, char keyMiddle, int x, int z, boolean gen, boolean isUrgent, int keyLow) {
        // The key is keyHigh in bits 32–63, keyMiddle in bits 16–31 and the low 16 bits of keyLow
        // in bits 0–15; for example 1, 2, 3 pack to 0x0000000100020003. Bits of keyLow above 16
        // are dropped by the shift pair.
        long key=(long)keyHigh<<32 | (long)keyMiddle<<48 >>> 32 | (long)keyLow<<48 >>> 48;
        int high = (int) ((key ^ 0x438acb3f9934L) >>> 32);
        // Shifting left then unsigned right by 32 keeps only the low 32 bits of the masked key as
        // a non-negative long.
        long low = (key ^ 0x438acb3f9934L) << 32 >>> 32;
        CompletableFuture result;
        int counter =  resolveCounter(8099965778836864783L, key);
        // When gen is true, the || short-circuits, so isChunkGenerated is never called and the
        // counter value is ignored.
        if(gen || (counter == 0 && isChunkGenerated(high, world, x, low, z, 8094057560278602633L, key))) {
            result = futureFor(chunkFor(world, x, z, 8089595466410316590L, key), 8101049655564169958L, key);
        } else {return fallbackFuture(null, 8101049655564169958L, key);}
        // The counter is updated in two ways. When keyLow <= 0 it is reset to 1 or 0 from
        // shouldCount. When keyLow > 0 and shouldCount is true it is incremented, so counter 4
        // becomes 5. When keyLow > 0 and shouldCount is false it is left unchanged.
        int next = shouldCount(8105590688378767922L, key) ? 1 : 0;
        if (keyLow > 0) {
            if (next == 0) return result;
            counter++;
            next = counter;
        }
        updateCounter(next, 8099965778836864783L, key);
        return result;
    }
    /**
     * Links slot 0 on first use; the linked target must have exactly the (long,long)int type, or
     * site rejects it.
     */
    private static int resolveCounter(long siteKey, long packedKey) {
        CallSiteCell<CallSite, LinkageError> cell = CallSiteCell.get(0);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(0,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "I", counterType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(0, null, e);
            }
        }
        // invokeExact matches the static types at the call exactly, so the (int) cast and the two
        // long arguments must stay as written. Any checked exception from the target is rethrown
        // unchanged through pass.
        try { return ((int) cell.get().getTarget().invokeExact(siteKey, packedKey)); } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }
    /**
     * Every site in this class is linked through this one handle, cached in slot 1. If the lookup
     * fails, the reflective exception is turned into the matching LinkageError, and that error is
     * cached.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCell<MethodHandle, LinkageError> cell = CallSiteCell.get(1);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cell = CallSiteCell.keep(1,null, CallSiteCell.failure(e));
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(1,null, e);
            }
        }
        // A cached failure is rethrown here on every call; linking is never retried.
        return cell.get();
    }
    private static MethodType bootstrapType(){
        return MethodType.methodType(CallSite.class, new Class[] {MethodHandles.Lookup.class, String.class, MethodType.class});
    }
    private static MethodType counterType(){
        return MethodType.methodType(int.class, new Class[] {long.class, long.class});
    }

    /**
     * Seven arguments are forwarded in this order, and each type must match isChunkGeneratedType
     * exactly.
     */
    private static boolean isChunkGenerated(int high, World world, int x, long low, int z, long siteKey, long packedKey) {
        CallSiteCell<CallSite, LinkageError> cell = CallSiteCell.get(2);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(2,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "á", isChunkGeneratedType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(2, null, e);
            }
        }
        try { return (boolean) cell.get().getTarget().invokeExact(high, world,  x, low, z , siteKey, packedKey); } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }
    private static MethodType isChunkGeneratedType() {
        return MethodType.methodType(boolean.class, new Class[] {int.class, World.class, int.class, long.class, int.class, long.class, long.class});
    }

    /**
     * Uses the same name and type as futureFor but its own slot 3, so the two sites are linked and
     * cached separately.
     */
    private static CompletableFuture fallbackFuture(Object value, long siteKey, long packedKey) {
        CallSiteCell<CallSite, LinkageError> cell = CallSiteCell.get(3);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(3,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "á", futureType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(3, null, e);
            }
        }
        try { return ((CompletableFuture) cell.get().getTarget().invokeExact(value, siteKey, packedKey)); } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }
    private static MethodType futureType(){
        return MethodType.methodType(CompletableFuture.class, new Class[] {Object.class, long.class, long.class});
    }

    /**
     * Receives the chunkFor result as an Object, because futureType declares an Object parameter
     * for exact invocation.
     */
    private static CompletableFuture futureFor(Object chunk, long siteKey, long packedKey) {
        CallSiteCell<CallSite, LinkageError> cell = CallSiteCell.get(4);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(4,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "á", futureType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(4, null, e);
            }
        }
        try { return (CompletableFuture) cell.get().getTarget().invokeExact(chunk, siteKey, packedKey); } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    /**
     * Slot 5; the (Chunk) cast fixes the return type used by invokeExact, so it must equal
     * chunkType's return type.
     */
    private static Chunk chunkFor(World world, int x, int z, long siteKey, long packedKey) {
        CallSiteCell<CallSite, LinkageError> cell = CallSiteCell.get(5);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(5,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "N", chunkType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(5, null, e);
            }
        }
        try { return (Chunk) cell.get().getTarget().invokeExact(world, x, z, siteKey, packedKey); } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }

    private static MethodType chunkType(){
        return MethodType.methodType(Chunk.class, new Class[] {World.class, int.class, int.class, long.class, long.class});
    }

    /**
     * Slot 6; it shares counterType's parameters but returns boolean, so it needs its own
     * MethodType.
     */
    private static boolean shouldCount(long siteKey, long packedKey){
        CallSiteCell<CallSite, LinkageError> cell = CallSiteCell.get(6);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(6,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "I", shouldCountType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(6, null, e);
            }
        }
        try { return ((boolean) cell.get().getTarget().invokeExact(siteKey, packedKey));
        } catch (Throwable t) { throw CallSiteCell.pass(t);}
    }
    private static MethodType shouldCountType(){
        return MethodType.methodType(boolean.class, new Class[] {long.class, long.class});
    }

    private static void updateCounter(int value, long siteKey, long packedKey) {
        CallSiteCell<CallSite, LinkageError> cell = CallSiteCell.get(7);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(7,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "£", updateCounterType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(7, null, e);
            }
        }
        // With no cast, invokeExact expects a void return, which matches updateCounterType.
        try { cell.get().getTarget().invokeExact(value, siteKey, packedKey); } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }
    private static MethodType updateCounterType(){
        return MethodType.methodType(void.class, new Class[] {int.class, long.class, long.class});
    }





    // Lazily linked call site or method handle, or the linkage error that linking failed with.
    private static final class CallSiteCell<V, T extends LinkageError> {
        final V value;
        final T error;

        /**
         * There is one slot per site index 0–7, and slot 1 holds the bootstrap MethodHandle rather
         * than a CallSite.
         */
        static final AtomicReferenceArray<CallSiteCell<?,?>> cells = new AtomicReferenceArray<>(8);

        static <V,T extends LinkageError> CallSiteCell<V, T> keep(int k, V v, T t) {
            // When threads race, the first stored cell wins. Every caller returns the winning
            // cell, even if its own value differed.
            cells.compareAndSet(k, null, new CallSiteCell<V,T>(v,t));
            return (CallSiteCell<V,T>) cells.get(k);
        }
        static <V,T extends LinkageError> CallSiteCell<V, T> get(int k) { return (CallSiteCell<V,T>) cells.get(k); }
        CallSiteCell(V v, T t) { value = v; error = t; }

        /**
         * The error is stored in place of the value, so a linkage failure resurfaces on every use
         * of the slot.
         */
        V get() { if (error != null) throw error; else return value; }
        /**
         * T is inferred as RuntimeException at each call, which lets any Throwable escape without
         * a throws clause. The method always throws, so the caller's throw of its result is never
         * reached.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t)
                throws T
        {
            throw (T) t;
        }
        /**
         * Calls the bootstrap with lookup, name and type. It accepts the result only if it is a
         * CallSite whose target type equals the requested type. Errors pass through unchanged, and
         * anything else is wrapped in BootstrapMethodError.
         */
        static <T extends Object> T site(MethodHandle bootstrap, Object... ins) {
            try {
                T o = (T) bootstrap.invokeWithArguments(ins);
                if(!(o instanceof CallSite)) throw new ClassCastException();

                if(!((CallSite)o).getTarget().type().equals(ins[2])) throw new WrongMethodTypeException();

                return o;
            } catch (Error t) { throw t;
            } catch       (Throwable t) { throw new BootstrapMethodError(t); }
        }
        static <T extends Object> T constant(MethodHandle bootstrap, Object... ins) {
            try {
                if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return (T) MethodHandles.identity((Class) ins[2]).invoke(bootstrap.invokeWithArguments(ins));
            } catch (Error t) { throw t;
            } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * If the cause is already a LinkageError, that cause is returned. Otherwise
         * IllegalAccessException becomes IllegalAccessError, NoSuchMethodException becomes
         * NoSuchMethodError, NoSuchFieldException becomes NoSuchFieldError, and any other
         * exception becomes IncompatibleClassChangeError. The new error's cause is set to the
         * original cause, or to the exception itself when it has none.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if(e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError res = new IncompatibleClassChangeError(e.getMessage());
            if(e instanceof IllegalAccessException) res = new IllegalAccessError(e.getMessage());
            if(e instanceof NoSuchMethodException) res = new NoSuchMethodError(e.getMessage());
            if(e instanceof NoSuchFieldException) res = new NoSuchFieldError(e.getMessage());
            res.initCause(e.getCause() == null ? e : e.getCause());
            return res;
        }
    }

}
