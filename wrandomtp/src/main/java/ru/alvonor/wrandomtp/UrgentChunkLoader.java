/*
 * Implements ChunkLoader as a single forwarding step. The three key parts are packed into one
 * long, and the world, coordinates, both flags, a site key and the packed key go to one call site.
 * That site is linked on first use through a static bootstrap method on ReflectionTable, and its
 * result is returned as the future. This class keeps its own two-slot cache, separate from
 * SyncChunkLoader's: slot 0 holds the call site and slot 1 holds the bootstrap handle.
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

public class UrgentChunkLoader implements ChunkLoader {
    @Override
    public CompletableFuture getChunkAtAsync(int keyHigh, World world, char keyMiddle, int x, int z, boolean gen, boolean isUrgent, int keyLow) {
        // Uses the same packing as the sync loader: only the low 16 bits of keyLow survive, so
        // keyLow 0x10005 contributes just 0x0005.
        return getChunkAtAsync(world, x, z, gen, isUrgent, 8103252331441963693L, (long)keyHigh<<32 | (long)keyMiddle<<48 >>> 32 | (long)keyLow<<48 >>> 48);
    }
    /**
     * No check, counter or fallback happens here. The linked target alone decides what future
     * comes back.
     */
    private static CompletableFuture getChunkAtAsync(World world, int x, int z, boolean gen, boolean isUrgent, long siteKey, long packedKey) {
        CallSiteCell<CallSite, LinkageError> cell = CallSiteCell.get(0);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(0,
                        CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "N", getChunkAtAsyncType()), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(0, null, e);
            }
        }
        // The argument list and the (CompletableFuture) cast must match getChunkAtAsyncType
        // exactly, or invokeExact throws WrongMethodTypeException.
        try { return (CompletableFuture) cell.get().getTarget().invokeExact(world, x, z, gen, isUrgent, siteKey, packedKey); } catch (Throwable t) {throw CallSiteCell.pass(t);}
    }
    /**
     * Finds the static method a on ReflectionTable with the three-argument bootstrap type. The
     * handle is cached in slot 1, or the converted error is cached there if the lookup fails.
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
        // Throws the cached LinkageError if the lookup failed earlier, so a failed lookup is never
        // retried.
        return cell.get();
    }
    private static MethodType bootstrapType(){
        return MethodType.methodType(CallSite.class, new Class[] {MethodHandles.Lookup.class, String.class, MethodType.class});
    }
    private static MethodType getChunkAtAsyncType(){
        return MethodType.methodType(CompletableFuture.class, new Class[] {World.class, int.class, int.class, boolean.class, boolean.class, long.class, long.class});
    }




    // Lazily linked call site or method handle, or the linkage error that linking failed with.
    private static final class CallSiteCell<V, T extends LinkageError> {
        final V value;
        final T error;

        /**
         * Two slots: index 0 for the call site and index 1 for the bootstrap handle.
         */
        static final AtomicReferenceArray<CallSiteCell<?,?>> cells = new AtomicReferenceArray<>(2);

        /**
         * The compare-and-set only fills an empty slot. A later keep for the same index returns
         * the earlier cell and discards its own arguments.
         */
        static <V,T extends LinkageError> CallSiteCell<V, T> keep(int k, V v, T t) {
            cells.compareAndSet(k, null, new CallSiteCell<V,T>(v,t));
            return (CallSiteCell<V,T>) cells.get(k);
        }
        static <V,T extends LinkageError> CallSiteCell<V, T> get(int k) { return (CallSiteCell<V,T>) cells.get(k); }
        CallSiteCell(V v, T t) { value = v; error = t; }

        /**
         * Returns the value, or rethrows the stored linkage error when linking had failed.
         */
        V get() { if (error != null) throw error; else return value; }
        /**
         * Rethrows any Throwable unchecked. Its declared return type only lets callers write throw
         * pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t)
                throws T
        {
            throw (T) t;
        }
        static <T extends Object> T site(MethodHandle bootstrap, Object... ins) {
            try {
                T o = (T) bootstrap.invokeWithArguments(ins);
                if(!(o instanceof CallSite)) throw new ClassCastException();

                // The target's type must equal the MethodType passed as the third argument; a
                // mismatch is reported as WrongMethodTypeException.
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
         * The exception's own LinkageError cause is returned as is. Otherwise the matching
         * LinkageError subtype is built, with IncompatibleClassChangeError as the default.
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
