package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class SnapshotBlockRecorder implements BlockRecordFactory
{
    private static int[] shifts;

    static {
        initShifts();
    }

    @Override
    public BlockStateHolder createRecord(final char keyHigh, final long keyLow, final Block block, final boolean useSnapshot) {
        // the char and long arguments are packed into the key handed to the call site
        final long key = (long)keyHigh << SnapshotBlockRecorder.shifts[0] | keyLow << SnapshotBlockRecorder.shifts[1] >>> SnapshotBlockRecorder.shifts[1];
        final long decoded = key ^ 0x3C660D280D89L;
        return new BlockStateHolder(SnapshotBlockRecorder.shifts[2] != 0, (short)(decoded >>> SnapshotBlockRecorder.shifts[0]), invokeBlockState(block, -605009782377975983L, key), decoded << SnapshotBlockRecorder.shifts[1] >>> SnapshotBlockRecorder.shifts[1]);
    }
    
    private static void initShifts() {
        SnapshotBlockRecorder.shifts = new int[3];
        SnapshotBlockRecorder.shifts[0] = 48;
        SnapshotBlockRecorder.shifts[1] = 16;
        SnapshotBlockRecorder.shifts[2] = " ".length();
    }
    
    private static BlockState invokeBlockState(final Block block, final long siteKey, final long key) {
        CallSiteCache linked = CallSiteCache.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "N", blockStateType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            return (BlockState)((CallSite)linked.get()).getTarget().invokeExact(block, siteKey, key);
        }
        catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }
    
    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked = CallSiteCache.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException ex) {
                linked = CallSiteCache.keep(1, null, CallSiteCache.failure(ex));
            }
            catch (LinkageError error) {
                linked = CallSiteCache.keep(1, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }
    
    private static MethodType bootstrapType() {
        final Class<?>[] parameterTypes = new Class[3];
        parameterTypes[0] = MethodHandles.Lookup.class;
        parameterTypes[1] = String.class;
        parameterTypes[2] = MethodType.class;
        return MethodType.methodType(CallSite.class, parameterTypes);
    }
    
    private static MethodType blockStateType() {
        final Class<?>[] parameterTypes = new Class[3];
        parameterTypes[0] = Block.class;
        parameterTypes[1] = Long.TYPE;
        parameterTypes[2] = Long.TYPE;
        return MethodType.methodType(BlockState.class, parameterTypes);
    }
    
    // Lazily links the dynamic call site and its bootstrap handle, caching either the result or the linkage error.
    private static final class CallSiteCache
    {
        static final AtomicReferenceArray<CallSiteCache> cells;
        final Object value;
        final LinkageError error;
        
        CallSiteCache(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        static CallSiteCache keep(final int cell, final Object value, final LinkageError linkageError) {
            CallSiteCache.cells.compareAndSet(cell, null, new CallSiteCache(value, linkageError));
            return CallSiteCache.cells.get(cell);
        }
        
        Object get() throws LinkageError {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        static Object site(final MethodHandle methodHandle, final Object... arguments) {
            try {
                final Object made = methodHandle.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        static Object constant(final MethodHandle methodHandle, final Object... arguments) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)arguments[2]).invoke(methodHandle.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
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
        
        static {
            cells = new AtomicReferenceArray<>(2);
        }
        
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T)t;
        }
    }
}
