/*
 * Tests one candidate Location for a player search. findLocation rebuilds a 64-bit key from two
 * ints and XORs it with several masks to get the key parts for each call. It asks a call site for
 * a candidate built from the origin and the two ranges, then runs up to two check call sites, and
 * returns null when a check rejects the candidate. Each reader and check goes through a CallSite
 * that a bootstrap method on ReflectionTable links on first use. The site is stored in
 * CallSiteLinker.cells, so later calls reuse the same target. The constructor only packs its key
 * arguments for LocationCache and stores the search settings in final fields.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.entity.Player;

class SpotSearch extends LocationCache
{

    /**
     * These settings are set once by the constructor; findLocation never reads them by name but
     * passes this object to call sites whose type takes a SpotSearch.
     */
    final Location origin;
    final int minRange;
    final int maxRange;
    final boolean checkRegions;
    final Player player;
    final TeleportManager owner;
    /**
     * Shift widths 16, 48 and 32, filled by the static initializer before any constructor or
     * findLocation call can use them.
     */
    private static int[] shifts;

    static
    {
        initShifts();
    }

    SpotSearch(TeleportManager owner, Location origin, long key, int minRange, short keyLow, int maxRange, boolean checkRegions, Player player)
    {
        // unpack is evaluated three times with the same inputs; super receives its top 16 bits as
        // a short, bits 16-47 as an int and its low 16 bits as an int.
        super((short)(unpack(key, keyLow) >>> shifts[1]), (int)((unpack(key, keyLow) << shifts[0]) >>> shifts[2]), (int)((unpack(key, keyLow) << shifts[1]) >>> shifts[1]));
        this.owner = owner;
        this.origin = origin;
        this.minRange = minRange;
        this.maxRange = maxRange;
        this.checkRegions = checkRegions;
        this.player = player;

    }

    // Combines the key parts that are split up for the superclass constructor
    private static long unpack(long key, short keyLow)
    {
        // key is shifted left by 16, so its own top 16 bits are lost; keyLow is zero-extended into
        // bits 0-15, and the result is XORed with a fixed mask.
        return ((long)key << shifts[0] | ((long)keyLow << shifts[1]) >>> shifts[1]) ^ (long)0x7B8BE62CA1F1L;
    }

    @Override
    public Location findLocation(int keyHigh, int keyLow)
    {
        // Joins two ints into one long: keyHigh in the upper 32 bits and keyLow zero-extended into
        // the lower 32, since <<32 then >>>32 drops its sign extension; for example keyHigh 1 and
        // keyLow -1 give 0x00000001FFFFFFFF.
        long key = ((long)keyHigh << shifts[2]) | ((((long)keyLow << shifts[2]) >>> shifts[2]));
        // Each group below XORs key with its own mask and splits the result. The plugin and check
        // groups take the upper 32 bits, bits 16-31 and the low 16 bits. The player and pick
        // groups take the top 16 bits, bits 16-47 and the low 16 bits, matching the parameter
        // types of the calls that receive them.
        long pluginBits = key ^ (long)0x19A750F58ADCL;
        int pluginHigh = (int)(pluginBits >>> shifts[2]);
        int pluginMid = (int)((pluginBits << shifts[2]) >>> shifts[1]);
        int pluginLow = (int)((pluginBits << shifts[1]) >>> shifts[1]);
        long playerBits = key ^ (long)0x55137D9B5DB7L;
        int playerHigh = (int)(playerBits >>> shifts[1]);
        int playerMid = (int)((playerBits << shifts[0]) >>> shifts[2]);
        int playerLow = (int)((playerBits << shifts[1]) >>> shifts[1]);
        long checkBits = key ^ (long)0x5692EB4CEC83L;
        int checkHigh = (int)(checkBits >>> shifts[2]);
        int checkMid = (int)((checkBits << shifts[2]) >>> shifts[1]);
        int checkLow = (int)((checkBits << shifts[1]) >>> shifts[1]);
        long pickBits = key ^ (long)0xF92C778404BL;
        int pickHigh = (int)(pickBits >>> shifts[1]);
        int pickMid = (int)((pickBits << shifts[0]) >>> shifts[2]);
        int pickLow = (int)((pickBits << shifts[1]) >>> shifts[1]);
        // flag comes from call site 0 and is not reassigned afterwards; a nonzero flag skips both
        // checks below.
        int flag = readFlag(-4629743614593678310L, key);
        // Java evaluates arguments left to right, so readOrigin, readMinRange and readMaxRange run
        // in that order before pickLocation links and invokes its own site; a null candidate makes
        // the method return null.
        Location location = pickLocation(readOrigin(this, -4642726016535952195L, key), (short)pickHigh, readMinRange(this, -4645176398571234286L, key), pickMid, (char)pickLow, readMaxRange(this, -4627469835938344011L, key), -4623997958307134992L, key);
        if(isNotNull(location))
        {
            // rejected starts as 0 or 1 from the checkRegions reader; when flag is nonzero the
            // block below is skipped and this value alone decides between null and the candidate.
            int rejected = readCheckRegions(this, -4647460785454377803L, key) ? 1 : 0;
            checks:
            {
                // With flag zero, the player check runs only when checkRegions read true, and a
                // true result from it returns null at once; the location check then runs and its
                // result replaces rejected.
                if(isZero(flag))
                {
                    if(isNonZero(rejected))
                    {
                        rejected = checkPlayer(pluginForPlayer(pluginHigh, (short)pluginMid, pluginLow, -4633210381820165572L, key), readPlayer(this, -4632916293979602946L, key), (short)playerHigh, playerMid, (short)playerLow, location, -4627438744044922299L, key) ? 1 : 0;
                        if(!isZero(flag))
                        {
                            break checks;
                        }
                        if(isNonZero(rejected))
                        {
                            return null;
                        }
                    }
                    // pluginForLocation links its own site in cell 11, separately from
                    // pluginForPlayer, although both use pluginType.
                    rejected = checkLocation(pluginForLocation(pluginHigh, (short)pluginMid, pluginLow, -4633210381820165572L, key), checkHigh, location, checkMid, (short)checkLow, -4627245477287283068L, key) ? 1 : 0;
                }
            }
            if(isNonZero(rejected))
            {
                return null;
            }
            return location;
        }
        return null;
    }

    /**
     * Evaluates to 16, 48 and 32; the bit splits above depend on 16 + 48 = 64 and 32 + 32 = 64, so
     * each pair of shifts cuts out a whole range.
     */
    private static void initShifts()
    {
        shifts = new int[3];
        shifts[0] = 0xB8 ^ 0x98 ^ (0x78 ^ 0x48);
        shifts[1] = 0x57 ^ 0x67;
        shifts[2] = 0 ^ 0x20;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    /**
     * Every call-site wrapper here follows the same lazy pattern. It reads its cell, and if the
     * cell is empty it builds the site through the bootstrap handle and stores it with keep. If a
     * LinkageError occurs, including a cached one that bootstrapHandle rethrows, the error is
     * stored instead, so each later call rethrows it without linking again.
     */
    private static int readFlag(long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(0);
        if(callSiteLinker == null)
        {
            try
            {
                // The bootstrap receives a Lookup for this class, an empty name and the exact
                // MethodType, and site rejects a result whose target type differs from that
                // MethodType.
                callSiteLinker = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", readFlagType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(0, null, lError);
            }
        }
        try
        {
            // invokeExact needs the call's static type to be exactly (long,long)int, so the (int)
            // cast and the primitive argument types must stay as they are, or a
            // WrongMethodTypeException is thrown.
            return (int) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(siteKey, key);
        }
        catch(final Throwable t)
        {
            // pass rethrows t unchanged, including checked throwables; the throw keyword only
            // satisfies the compiler, because pass never returns normally.
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 1 caches the handle of the static method found on ReflectionTable with type (Lookup,
     * String, MethodType)CallSite; every other cell is linked through it, so a failure cached here
     * surfaces as a LinkageError from each wrapper.
     */
    private static MethodHandle bootstrapHandle()
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(1);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            }
            catch(final ReflectiveOperationException rError)
            {
                // failure turns the checked exceptions of findStatic into the matching
                // LinkageError, so they fit the same cache as linkage failures.
                callSiteLinker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(rError));
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(1, null, lError);
            }
        }
        return (MethodHandle) callSiteLinker.get();
    }

    private static MethodType bootstrapType()
    {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Each of these type builders must list the argument types of its wrapper's invokeExact call
     * in order, because site compares this type with the linked target's type.
     */
    private static MethodType readFlagType()
    {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 2; the Location it returns is the candidate that findLocation checks, and a null return
     * ends the search with null.
     */
    private static Location pickLocation(Location center, short keyShort, int minRange, int keyInt, char keyChar, int maxRange, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(2);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", pickLocationType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(2, null, lError);
            }
        }
        try
        {
            return (Location) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(center, keyShort, minRange, keyInt, keyChar, maxRange, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodType pickLocationType()
    {
        Class<?>[] parameters = {Location.class, short.class, int.class, int.class, char.class, int.class, long.class,
                long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    /**
     * Cell 3; passes the whole SpotSearch, and findLocation uses the result as the first argument
     * to pickLocation.
     */
    private static Location readOrigin(SpotSearch search, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(3);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", readOriginType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(3, null, lError);
            }
        }
        try
        {
            return (Location) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(search, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodType readOriginType()
    {
        Class<?>[] parameters = {SpotSearch.class, long.class, long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    /**
     * Cells 4 and 5 share readIntType but are linked and cached independently of each other.
     */
    private static int readMinRange(SpotSearch search, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(4);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", readIntType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(4, null, lError);
            }
        }
        try
        {
            return (int) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(search, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodType readIntType()
    {
        Class<?>[] parameters = {SpotSearch.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int readMaxRange(SpotSearch search, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(5);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", readIntType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(5, null, lError);
            }
        }
        try
        {
            return (int) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(search, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 6; findLocation turns this boolean into 0 or 1 and stores it in rejected.
     */
    private static boolean readCheckRegions(SpotSearch search, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(6);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", readCheckRegionsType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(6, null, lError);
            }
        }
        try
        {
            return (boolean) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(search, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodType readCheckRegionsType()
    {
        Class<?>[] parameters = {SpotSearch.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Cell 7; a true result makes findLocation return null without running the location check.
     */
    private static boolean checkPlayer(RandomTpPlugin plugin, Player player, short keyShort, int keyInt, short keyTail, Location location, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(7);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", checkPlayerType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(7, null, lError);
            }
        }
        try
        {
            return (boolean) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(plugin, player, keyShort, keyInt, keyTail, location, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodType checkPlayerType()
    {
        Class<?>[] parameters = {RandomTpPlugin.class, Player.class, short.class, int.class, short.class,
                Location.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Cell 8; supplies the RandomTpPlugin passed to checkPlayer and is invoked again on every
     * findLocation call that reaches the player check.
     */
    private static RandomTpPlugin pluginForPlayer(int keyInt, short keyShort, int keyTail, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(8);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(8, null, lError);
            }
        }
        try
        {
            return (RandomTpPlugin) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(keyInt, keyShort, keyTail, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodType pluginType()
    {
        Class<?>[] parameters = {int.class, short.class, int.class, long.class, long.class};
        return MethodType.methodType(RandomTpPlugin.class, parameters);
    }

    /**
     * Cell 9; its Player result is the second argument to checkPlayer.
     */
    private static Player readPlayer(SpotSearch search, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(9);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(9, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", readPlayerType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(9, null, lError);
            }
        }
        try
        {
            return (Player) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(search, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodType readPlayerType()
    {
        Class<?>[] parameters = {SpotSearch.class, long.class, long.class};
        return MethodType.methodType(Player.class, parameters);
    }

    /**
     * Cell 10; when flag is zero its result is the final decision, and true makes findLocation
     * return null.
     */
    private static boolean checkLocation(RandomTpPlugin plugin, int keyInt, Location location, int keyMid, short keyShort, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(10);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(10, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", checkLocationType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(10, null, lError);
            }
        }
        try
        {
            return (boolean) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(plugin, keyInt, location, keyMid, keyShort, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    private static MethodType checkLocationType()
    {
        Class<?>[] parameters = {RandomTpPlugin.class, int.class, Location.class, int.class, short.class, long.class,
                long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Cell 11; it has the same type as pluginForPlayer but is linked and cached on its own.
     */
    private static RandomTpPlugin pluginForLocation(int keyInt, short keyShort, int keyTail, long siteKey, long key)
    {
        CallSiteLinker callSiteLinker = CallSiteLinker.cells.get(11);
        if(callSiteLinker == null)
        {
            try
            {
                callSiteLinker = CallSiteLinker.keep(11, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            }
            catch(final LinkageError lError)
            {
                callSiteLinker = CallSiteLinker.keep(11, null, lError);
            }
        }
        try
        {
            return (RandomTpPlugin) ((CallSite) callSiteLinker.get()).getTarget().invokeExact(keyInt, keyShort, keyTail, siteKey, key);
        }
        catch(final Throwable t)
        {
            throw CallSiteLinker.pass(t);
        }
    }

    // Holds each lazily linked call site, or the linkage error that linking it raised.
    private static final class CallSiteLinker
    {
        /**
         * One slot per call site: 0 flag, 1 bootstrap handle, 2 pick, 3 origin, 4 and 5 ranges, 6
         * checkRegions, 7 player check, 8 and 11 plugin, 9 player, 10 location check; an index of
         * 12 or more throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(12);
        /**
         * The wrappers store either the linked object with a null error or a null value with the
         * failure, and get checks error first.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error)
        {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(int cell, Object value, LinkageError error)
        {
            // compareAndSet keeps whichever entry is stored first; if two threads link the same
            // cell at once, both may run the bootstrap, but only one result is kept and both
            // callers get it.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        Object get()
        {
            if(error != null)
            {
                // A stored failure is thrown again on each call, so a cell that failed to link is
                // not retried while the class stays loaded.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments)
        {
            try
            {
                // arguments are (Lookup, name, MethodType), so arguments[2] is the requested type
                // used in the check below.
                Object made = bootstrap.invokeWithArguments(arguments);
                if(!(made instanceof CallSite))
                {
                    throw new ClassCastException();
                }
                if(!((CallSite) made).getTarget().type().equals(arguments[2]))
                {
                    throw new WrongMethodTypeException();
                }
                return made;
            }
            catch(final Error error)
            {
                // The ClassCastException and WrongMethodTypeException thrown above are not Errors,
                // so they reach the next catch and leave as BootstrapMethodError, which the
                // wrappers catch and cache as a LinkageError.
                throw error;
            }
            catch(final Throwable thrown)
            {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Links a constant instead of a call site: the bootstrap must take at least two parameters
         * with a Lookup first, and its result is converted to the class in arguments[2] through an
         * identity handle, which applies the usual invoke conversions such as casting and
         * unboxing.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments)
        {
            try
            {
                if(bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch(final Error error)
            {
                throw error;
            }
            catch(final Throwable thrown)
            {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown)
        {
            // A LinkageError cause is returned as is; otherwise the exception type picks
            // IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
            // IncompatibleClassChangeError for any other type, and the message is kept.
            if(thrown.getCause() instanceof LinkageError)
            {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if(thrown instanceof IllegalAccessException)
            {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if(thrown instanceof NoSuchMethodException)
            {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if(thrown instanceof NoSuchFieldException)
            {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The new error's cause is the original cause when one exists, else the reflective
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The cast to T is erased, so the compiler sees no checked throw and the original
         * throwable leaves unchanged; the RuntimeException return type lets callers write throw
         * pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    }

}
