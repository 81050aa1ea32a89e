package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;

public abstract class LocationCache
{
    private Map cache;
    private static int[] shiftKeys;
    
    public abstract Location findLocation(final int p0, final int p1);
    
    public LocationCache(final short s, final int n, final int n2) {
        invokeInit(this, new HashMap(), -629256751488988760L, ((long) s << LocationCache.shiftKeys[0]) | ((long) n << LocationCache.shiftKeys[1] >>> LocationCache.shiftKeys[2]) | ((long) n2 << LocationCache.shiftKeys[0] >>> LocationCache.shiftKeys[0]));
    }
    
    public Object cacheValue(final String s, final short s2, final int n, final Object o, final short s3) {
        final long n2 = ((long) s2 << LocationCache.shiftKeys[0]) | ((long) n << LocationCache.shiftKeys[1] >>> LocationCache.shiftKeys[2]) | ((long) s3 << LocationCache.shiftKeys[0] >>> LocationCache.shiftKeys[0]);
        final int invokeInt = invokeInt(-7392509460679171379L, n2);
        Map map2;
        String s4;
        if (isZero(invokeInt)) {
            final Map map = invokeMapGet(this, -7391172983261501567L, n2);
            s4 = s;
            if (isZero(invokeContains(map, s4, -7387790045974786197L, n2) ? 1 : 0)) {
                invokePut(invokeMapGet2(this, -7391172983261501567L, n2), s, o, -7387157180667599380L, n2);
                "".length();
            }
            map2 = invokeMapGet3(this, -7391172983261501567L, n2);
            s4 = s;
        }
        else {
            map2 = invokeMapGet(this, -7391172983261501567L, n2);
            s4 = s;
        }
        return invokeGetValue(map2, s4, -7403450737740663299L, n2);
    }
    
    public Object lookup(final int n, final int n2, final String s, final byte b) {
        final long n3 = ((long) n << LocationCache.shiftKeys[1]) | ((long) n2 << LocationCache.shiftKeys[3] >>> LocationCache.shiftKeys[1]) | ((long) b << LocationCache.shiftKeys[4] >>> LocationCache.shiftKeys[4]);
        return invokeGetValue2(invokeMapGet4(this, 8321343501836881303L, n3), s, 8311312023650099179L, n3);
    }
    
    public Object store(final String s, final int n, final Object o, final char c, final short s2) {
        final long n2 = ((long) n << LocationCache.shiftKeys[1]) | ((long) c << LocationCache.shiftKeys[0] >>> LocationCache.shiftKeys[1]) | ((long) s2 << LocationCache.shiftKeys[0] >>> LocationCache.shiftKeys[0]);
        invokePut2(invokeMapGet5(this, 4468989782285697257L, n2), s, o, 4473137096501117572L, n2);
        "".length();
        return o;
    }
    
    private static void initShiftKeys() {
        (LocationCache.shiftKeys = new int[5])[0] = 0x49 ^ 0x15 ^ (0xf8 ^ 0x94);
        LocationCache.shiftKeys[1] = 32 + 106 - 79 + 129 ^ 126 + 142 - 237 + 125;
        LocationCache.shiftKeys[2] = 0x73 ^ 0x63;
        LocationCache.shiftKeys[3] = 0xed ^ 0xc5;
        LocationCache.shiftKeys[4] = 0x4a ^ 0x39 ^ (0x1c ^ 0x57);
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static void invokeInit(final LocationCache locationCache, final Map map, final long n, final long n2) {
        final int n3 = 0;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "G", initType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            ((CallSite)b2.get()).getTarget().invokeExact(locationCache, map, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodHandle bootstrapHandle() {
        final int n = 1;
        final Linkage b = Linkage.cells.get(n);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException ex) {
                b2 = Linkage.keep(n, null, Linkage.failure(ex));
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        return (MethodHandle)b2.get();
    }
    
    private static MethodType bootstrapType() {
        final Class[] array = new Class[3];
        array[0] = MethodHandles.Lookup.class;
        array[1] = String.class;
        array[2] = MethodType.class;
        return MethodType.methodType(CallSite.class, array);
    }
    
    private static MethodType initType() {
        final Class[] array = new Class[4];
        array[0] = LocationCache.class;
        array[1] = Map.class;
        array[2] = Long.TYPE;
        array[3] = Long.TYPE;
        return MethodType.methodType(Void.TYPE, array);
    }
    
    private static int invokeInt(final long n, final long n2) {
        final int n3 = 2;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "I", intType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (int)((CallSite)b2.get()).getTarget().invokeExact(n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType intType() {
        final Class[] array = new Class[2];
        array[0] = Long.TYPE;
        array[1] = Long.TYPE;
        return MethodType.methodType(Integer.TYPE, array);
    }
    
    private static Map invokeMapGet(final LocationCache locationCache, final long n, final long n2) {
        final int n3 = 3;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "Â", mapType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (Map)((CallSite)b2.get()).getTarget().invokeExact(locationCache, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType mapType() {
        final Class[] array = new Class[3];
        array[0] = LocationCache.class;
        array[1] = Long.TYPE;
        array[2] = Long.TYPE;
        return MethodType.methodType(Map.class, array);
    }
    
    private static boolean invokeContains(final Map map, final Object o, final long n, final long n2) {
        final int n3 = 4;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", containsType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (boolean)((CallSite)b2.get()).getTarget().invokeExact(map, o, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType containsType() {
        final Class[] array = new Class[4];
        array[0] = Map.class;
        array[1] = Object.class;
        array[2] = Long.TYPE;
        array[3] = Long.TYPE;
        return MethodType.methodType(Boolean.TYPE, array);
    }
    
    private static Object invokePut(final Map map, final Object o, final Object o2, final long n, final long n2) {
        final int n3 = 5;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", putType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (Object)((CallSite)b2.get()).getTarget().invokeExact(map, o, o2, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType putType() {
        final Class[] array = new Class[5];
        array[0] = Map.class;
        array[1] = Object.class;
        array[2] = Object.class;
        array[3] = Long.TYPE;
        array[4] = Long.TYPE;
        return MethodType.methodType(Object.class, array);
    }
    
    private static Map invokeMapGet2(final LocationCache locationCache, final long n, final long n2) {
        final int n3 = 6;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "Â", mapType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (Map)((CallSite)b2.get()).getTarget().invokeExact(locationCache, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static Map invokeMapGet3(final LocationCache locationCache, final long n, final long n2) {
        final int n3 = 7;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "Â", mapType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (Map)((CallSite)b2.get()).getTarget().invokeExact(locationCache, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static Object invokeGetValue(final Map map, final Object o, final long n, final long n2) {
        final int n3 = 8;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", getType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (Object)((CallSite)b2.get()).getTarget().invokeExact(map, o, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType getType() {
        final Class[] array = new Class[4];
        array[0] = Map.class;
        array[1] = Object.class;
        array[2] = Long.TYPE;
        array[3] = Long.TYPE;
        return MethodType.methodType(Object.class, array);
    }
    
    private static Object invokeGetValue2(final Map map, final Object o, final long n, final long n2) {
        final int n3 = 9;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", getType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (Object)((CallSite)b2.get()).getTarget().invokeExact(map, o, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static Map invokeMapGet4(final LocationCache locationCache, final long n, final long n2) {
        final int n3 = 10;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "Â", mapType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (Map)((CallSite)b2.get()).getTarget().invokeExact(locationCache, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static Object invokePut2(final Map map, final Object o, final Object o2, final long n, final long n2) {
        final int n3 = 11;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", putType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (Object)((CallSite)b2.get()).getTarget().invokeExact(map, o, o2, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static Map invokeMapGet5(final LocationCache locationCache, final long n, final long n2) {
        final int n3 = 12;
        final Linkage b = Linkage.cells.get(n3);
        Linkage b2;
        if (b == null) {
            try {
                b2 = Linkage.keep(n3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "Â", mapType()), null);
            }
            catch (LinkageError linkageError) {
                b2 = Linkage.keep(n3, null, linkageError);
            }
        }
        else {
            b2 = b;
        }
        try {
            return (Map)((CallSite)b2.get()).getTarget().invokeExact(locationCache, n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    static {
        initShiftKeys();
    }
    
    // Lazily resolved call sites and handles, one cell per site; a failed link is remembered and rethrown.
    private static final class Linkage
    {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(13);
        final Object value;
        final LinkageError error;
        
        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        static Linkage keep(final int cell, final Object value, final LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }
        
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }
        
        static Object site(final MethodHandle bootstrap, final Object... arguments) {
            try {
                final Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        
        static Object constant(final MethodHandle bootstrap, final Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        
        static LinkageError failure(final ReflectiveOperationException thrown) {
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
        
        // Rethrows any throwable unchecked.
        static <T extends Throwable> RuntimeException pass(final Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
