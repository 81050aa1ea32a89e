package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public abstract class ServerEnvironment {
    private final int minHeight;
    private final int maxHeight;
    private int attempts;
    protected ChunkLoader session;
    protected EntityTeleporter entityTeleporter;
    protected SpotChecker worldChecker;
    protected BlockRecordFactory blockFinder;
    protected LocationSearch playerTeleporter;
    public static int pendingCount;
    private static final String coordinatePattern;

    static {
        // The pattern text is stored XOR-ed with a repeating seven-value key.
        char[] chars = "H<g[_)gHp\u000119'gHp\u00011M6uH:\u0002D\u0001\"f=+\u0002'_)\u001ffq\u0007J\u0000e*ugO8MU+?=\u0003'9 ".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 20;
                    break;
                case 1:
                    mask = 20;
                    break;
                case 2:
                    mask = 42;
                    break;
                case 3:
                    mask = 24;
                    break;
                case 4:
                    mask = 101;
                    break;
                case 5:
                    mask = 9;
                    break;
                default:
                    mask = 79;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        coordinatePattern = new String(chars).intern();
    }

    public ServerEnvironment(short magic, long seed) {
        try {
            long key = (long)magic << 48 | seed << 16 >>> 16;
            long boundsKey = key ^ 0x1dfc1290d4ebL;
            int boundsHigh = (int)(boundsKey >>> 32);
            int boundsMiddle = (int)(boundsKey << 32 >>> 48);
            int boundsLow = (int)(boundsKey << 48 >>> 48);
            long checkKey = key ^ 0x56014bce2a8eL;
            long checkHigh = checkKey >>> 16;
            int checkLow = (int)(checkKey << 48 >>> 48);
            bindLocationFinder(this, new SafeLocationSearch(), 3153658408429883573L, key);
            bindEntityTeleporter(this, new DeferredTeleport(), 3161046598898966356L, key);
            bindSoundEffect(this, new PermissiveLocationCheck(), 3146386571842518302L, key);
            bindChunkCheck(this, new LocationFinder(), 3165610196965392357L, key);
            Matcher matcher = matchPattern(compilePattern(ServerEnvironment.coordinatePattern, 3158681347040064498L, key), readString(3164724950191265776L, key), 3160176039643843052L, key);
            int n = 0;
            int n2 = 0;
            int extra = 0;
            if (matcherFind(matcher, 3154071978828411366L, key)) {
                MatchResult result = matcherResult(matcher, 3147147708617118307L, key);
                try {
                    n = parseInt(groupString(result, 2, 3154682192678632036L, key), 10, 3167244474840932376L, key);
                } catch (Exception exception) {}
                int n3 = groupCount(result, 3155718866570954001L, key);
                int n4 = 3;
                if (magic >= 0) {
                    if (n3 >= n4) {
                        try {
                            n2 = parseGroupInt(groupStringAt(result, 3, 3154682192678632036L, key), 10, 3167244474840932376L, key);
                        } catch (Exception ex) {
                        }
                    }
                    n3 = recountGroups(result, 3155718866570954001L, key);
                    n4 = 4;
                }
                if (n3 >= n4) {
                    try {
                        extra = parseLiteralInt(matcherGroup(matcher, 4, 3167751107465001134L, key), 3159278349620676120L, key);
                    } catch (Exception ex2) {
                    }
                }
            }
            this.minHeight = n;
            this.maxHeight = n2;
            setMinHeight(this, extra, 3152272811433022313L, key);
            boolean flag = isValidAt(this, 13, checkHigh, 1, (char)checkLow, 3168066845099877825L, key);
            if (magic >= 0) {
                if (flag) {
                    replaceSoundEffect(this, new SafeLocationCheck(), 3146386571842518302L, key);
                }
                flag = withinBounds(this, 12, boundsHigh, boundsMiddle, boundsLow, 3166442081663988439L, key);
            }
            if (!flag) {
                bindBlockFinder(this, new PlainBlockSampler(), 3155993916351557946L, key);
                return;
            }
            bindAlternateBlockFinder(this, new FlaggedBlockSampler(), 3155993916351557946L, key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public abstract String describeKey(int var1, short var2, short var3);

    public CompletableFuture teleportInWorld(char keyHigh, int keyMiddle, World world, int first, int second, char keyLow, boolean flag) {
        long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x5bfe880e9439L;
        return startTeleportInWorld(loadLocationFinder(this, -1994683441285898464L, key), (int)(derived >>> 32), world, (char)(derived << 32 >>> 48), first, second, flag, false, (int)(derived << 48 >>> 48), -1988247418483178128L, key);
    }

    public CompletableFuture teleportWithin(long key, World world, int first, int second, boolean flag, boolean forced) {
        long derived = key ^ 0xdd16dd8aa35L;
        int high = (int)(derived >>> 32);
        int middle = (int)(derived << 32 >>> 48);
        int low = (int)(derived << 48 >>> 48);
        int counter = counterValue(-2729103098363731950L, key);
        CompletableFuture future = startTeleport(fetchLocationFinder(this, -2711972000202825428L, key), high, world, (char)middle, first, second, flag, forced, low, -2710034830175814788L, key);
        if (hasFlag(-2717401102346657785L, key)) {
            ++counter;
            setCounter(counter, -2729103098363731950L, key);
        }
        return future;
    }

    public CompletableFuture scheduleTeleport(int keyHigh, World world, int first, int keyMiddle, short keyLow, int second, boolean flag) {
        long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x69063344b4e1L;
        int high = (int)(derived >>> 32);
        int middle = (int)(derived << 32 >>> 48);
        int low = (int)(derived << 48 >>> 48);
        int counter = readCounter(-4254736275665273146L, key);
        CompletableFuture future = startForcedTeleport(getLocationFinder(this, -4284815493303959560L, key), high, world, (char)middle, first, second, flag, true, low, -4273808872093571672L, key);
        if (counter != 0) {
            boolean bl = readFlag(-4279054274249130285L, key);
            if (keyMiddle >= 0) {
                bl = !bl;
            }
            setFlag(bl, -4279054274249130285L, key);
        }
        return future;
    }

    public CompletableFuture teleportEntity(char keyHigh, Entity entity, Location location, int keyMiddle, TeleportCause cause, short keyLow) {
        long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x1fef46c42421L;
        return teleportEntityAsync(loadEntityTeleporter(this, -8543540317753573915L, key), (int)(derived >>> 32), entity, location, (int)(derived << 32 >>> 48), (int)(derived << 48 >>> 48), cause, -8554000271959566321L, key);
    }

    public boolean isSafeSpot(char keyHigh, char keyMiddle, World world, int first, int second, int keyLow) {
        long key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
        long derived = key ^ 0x777acd8faf40L;
        return isSafeCheck(loadSoundEffect(this, -209939569407513694L, key), (byte)(derived >>> 56), world, first, second, (int)(derived << 8 >>> 32), (int)(derived << 40 >>> 40), -197951823836851461L, key);
    }

    public BlockStateHolder findSafeSpot(Block block, boolean flag, int keyHigh, int keyMiddle, short keyLow) {
        long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x46b2e412feb9L;
        return findBlockState(loadBlockFinder(this, 675317270310458281L, key), (char)(derived >>> 48), derived << 16 >>> 16, block, flag, 664816508208028469L, key);
    }

    public CompletableFuture teleportPlayer(int keyHigh, short keyMiddle, int keyLow, Player player, boolean flag) {
        long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x1b2cf6bdb0eL;
        return teleportPlayerAsync(loadChunkCheck(this, 5168970495818240944L, key), player, (int)(derived >>> 32), (short)(derived << 32 >>> 48), flag, (short)(derived << 48 >>> 48), 5183882813984434289L, key);
    }

    public boolean isValidLocation(int value, int keyHigh, int keyMiddle, int keyLow) {
        long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x4bfd595efe65L;
        return validateAt(this, value, derived >>> 16, 0, (char)(derived << 48 >>> 48), -64138916725378774L, key);
    }

    public boolean isWithinLimit(int limit, long seed, int secondLimit, char c) {
        long newSeed = seed << 16 | (long)c << 48 >>> 48;
        if (readCount(this, 92484757592325516L, newSeed) <= limit) {
            int value = readInt(this, 92484757592325516L, newSeed);
            int bound = limit;
            if (seed > 0L) {
                if (value < bound) {
                    return false;
                }
                value = readOtherInt(this, 98568718680875339L, newSeed);
                if (c <= '\u0000') {
                    return (value & 1) != 0;
                }
                bound = secondLimit;
            }
            if (value < bound) {
                return false;
            }
        }
        return true;
    }

    public int randomInRange(int keyHigh, int keyMiddle, byte keyLow) {
        return computeRange(this, -3200456659616567471L, (long)keyHigh << 32 | (long)keyMiddle << 40 >>> 32 | (long)keyLow << 56 >>> 56);
    }

    public int randomOffset(short keyHigh, char keyMiddle, int keyLow) {
        return computeOffset(this, -5497145532638899293L, (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32);
    }

    public int randomHeight(long keyHigh, short keyLow) {
        return computeHeight(this, 5543442320934122552L, keyHigh << 16 | (long)keyLow << 48 >>> 48);
    }

    public boolean canTeleport() {
        return false;
    }

    public boolean shouldRetry() {
        return false;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static void bindLocationFinder(ServerEnvironment owner, ChunkLoader value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.locationFinderSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(owner, value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", ServerEnvironment.bootstrapType()), null);
            }
            catch (ReflectiveOperationException failure) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(failure));
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType() {
        Class[] light = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, light);
    }

    private static MethodType locationFinderSetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, ChunkLoader.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, light);
    }

    private static void bindEntityTeleporter(ServerEnvironment owner, EntityTeleporter value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.entityTeleporterSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(owner, value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType entityTeleporterSetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, EntityTeleporter.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, light);
    }

    private static void bindSoundEffect(ServerEnvironment owner, SpotChecker value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.soundEffectSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(owner, value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType soundEffectSetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, SpotChecker.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, light);
    }

    private static void bindChunkCheck(ServerEnvironment owner, LocationSearch value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkCheckSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(owner, value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType chunkCheckSetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, LocationSearch.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, light);
    }

    private static Matcher matchPattern(Pattern pattern, CharSequence charSequence, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.matcherType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (Matcher)((CallSite)linked.get()).getTarget().invokeExact(pattern, charSequence, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType matcherType() {
        Class[] light = new Class[]{Pattern.class, CharSequence.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Matcher.class, light);
    }

    private static Pattern compilePattern(String string, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.compileType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (Pattern)((CallSite)linked.get()).getTarget().invokeExact(string, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType compileType() {
        Class[] light = new Class[]{String.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Pattern.class, light);
    }

    private static String readString(long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.stringReadType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType stringReadType() {
        Class[] light = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(String.class, light);
    }

    private static boolean matcherFind(Matcher matcher, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.findType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(matcher, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType findType() {
        Class[] light = new Class[]{Matcher.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, light);
    }

    private static MatchResult matcherResult(Matcher matcher, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(9, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.matchResultType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(9, null, error);
            }
        }
        try {
            return (MatchResult)((CallSite)linked.get()).getTarget().invokeExact(matcher, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType matchResultType() {
        Class[] light = new Class[]{Matcher.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(MatchResult.class, light);
    }

    private static int parseInt(String string, int radix, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(10, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.parseRadixType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(10, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(string, radix, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType parseRadixType() {
        Class[] light = new Class[]{String.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, light);
    }

    private static String groupString(MatchResult matchResult, int group, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(11, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.resultGroupType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(11, null, error);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(matchResult, group, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType resultGroupType() {
        Class[] light = new Class[]{MatchResult.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(String.class, light);
    }

    private static int groupCount(MatchResult matchResult, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(12, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.groupCountType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(12, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(matchResult, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType groupCountType() {
        Class[] light = new Class[]{MatchResult.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, light);
    }

    private static int parseGroupInt(String string, int radix, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(13, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.parseRadixType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(13, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(string, radix, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String groupStringAt(MatchResult matchResult, int group, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(14, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.resultGroupType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(14, null, error);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(matchResult, group, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static int recountGroups(MatchResult matchResult, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(15, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.groupCountType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(15, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(matchResult, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static int parseLiteralInt(String string, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(16, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.parseType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(16, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(string, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType parseType() {
        Class[] light = new Class[]{String.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, light);
    }

    private static String matcherGroup(Matcher matcher, int group, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(17, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.matcherGroupType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(17, null, error);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact(matcher, group, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType matcherGroupType() {
        Class[] light = new Class[]{Matcher.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(String.class, light);
    }

    private static void setMinHeight(ServerEnvironment owner, int value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(18, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.intSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(18, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(owner, value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType intSetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, light);
    }

    private static boolean isValidAt(ServerEnvironment owner, int code, long value, int extra, char part, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(19, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.checkType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(19, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(owner, code, value, extra, part, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType checkType() {
        Class[] light = new Class[]{ServerEnvironment.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Character.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, light);
    }

    private static void replaceSoundEffect(ServerEnvironment owner, SpotChecker value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(20, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.soundEffectSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(20, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(owner, value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static boolean withinBounds(ServerEnvironment owner, int code, int high, int middle, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(21, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.boundsCheckType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(21, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(owner, code, high, middle, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType boundsCheckType() {
        Class[] light = new Class[]{ServerEnvironment.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, light);
    }

    private static void bindBlockFinder(ServerEnvironment owner, BlockRecordFactory value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(22, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.blockFinderSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(22, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(owner, value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType blockFinderSetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, BlockRecordFactory.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, light);
    }

    private static void bindAlternateBlockFinder(ServerEnvironment owner, BlockRecordFactory value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(23, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.blockFinderSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(23, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(owner, value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static CompletableFuture startTeleportInWorld(ChunkLoader locationFinder2, int high, World world, char middle, int first, int second, boolean b, boolean flag, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(24, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.teleportType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(24, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(locationFinder2, high, world, middle, first, second, b, flag, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType teleportType() {
        Class[] light = new Class[]{ChunkLoader.class, Integer.TYPE, World.class, Character.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(CompletableFuture.class, light);
    }

    private static ChunkLoader loadLocationFinder(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(25, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.locationFinderGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(25, null, error);
            }
        }
        try {
            return (ChunkLoader)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType locationFinderGetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(ChunkLoader.class, light);
    }

    private static int counterValue(long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(26);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(26, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.staticIntGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(26, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType staticIntGetterType() {
        Class[] light = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, light);
    }

    private static CompletableFuture startTeleport(ChunkLoader locationFinder2, int high, World world, char middle, int first, int second, boolean b, boolean flag, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(27, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.teleportType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(27, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(locationFinder2, high, world, middle, first, second, b, flag, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static ChunkLoader fetchLocationFinder(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(28, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.locationFinderGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(28, null, error);
            }
        }
        try {
            return (ChunkLoader)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static boolean hasFlag(long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(29, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.staticFlagGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(29, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType staticFlagGetterType() {
        Class[] light = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, light);
    }

    private static void setCounter(int value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(30);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(30, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.staticIntSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(30, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType staticIntSetterType() {
        Class[] light = new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, light);
    }

    private static int readCounter(long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(31, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.staticIntGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(31, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static CompletableFuture startForcedTeleport(ChunkLoader locationFinder2, int high, World world, char middle, int first, int second, boolean b, boolean flag, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(32, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.teleportType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(32, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(locationFinder2, high, world, middle, first, second, b, flag, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static ChunkLoader getLocationFinder(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(33, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.locationFinderGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(33, null, error);
            }
        }
        try {
            return (ChunkLoader)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static boolean readFlag(long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(34);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(34, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.staticFlagGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(34, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static void setFlag(boolean bl, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(35);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(35, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.staticFlagSetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(35, null, error);
            }
        }
        try {
            ((CallSite)linked.get()).getTarget().invokeExact(bl, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType staticFlagSetterType() {
        Class[] light = new Class[]{Boolean.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, light);
    }

    private static CompletableFuture teleportEntityAsync(EntityTeleporter entityTeleporter, int high, Entity entity, Location location, int middle, int low, TeleportCause cause, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(36);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(36, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.entityTeleportType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(36, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(entityTeleporter, high, entity, location, middle, low, cause, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType entityTeleportType() {
        Class[] light = new Class[]{EntityTeleporter.class, Integer.TYPE, Entity.class, Location.class, Integer.TYPE, Integer.TYPE, TeleportCause.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(CompletableFuture.class, light);
    }

    private static EntityTeleporter loadEntityTeleporter(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(37);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(37, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.entityTeleporterGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(37, null, error);
            }
        }
        try {
            return (EntityTeleporter)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType entityTeleporterGetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(EntityTeleporter.class, light);
    }

    private static boolean isSafeCheck(SpotChecker soundEffect, byte by, World world, int first, int second, int middle, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(38);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(38, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.safetyCheckType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(38, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(soundEffect, by, world, first, second, middle, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType safetyCheckType() {
        Class[] light = new Class[]{SpotChecker.class, Byte.TYPE, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, light);
    }

    private static SpotChecker loadSoundEffect(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(39);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(39, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.soundEffectGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(39, null, error);
            }
        }
        try {
            return (SpotChecker)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType soundEffectGetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(SpotChecker.class, light);
    }

    private static BlockStateHolder findBlockState(BlockRecordFactory blockFinder, char c, long rest, Block block, boolean b, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(40);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(40, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.blockStateType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(40, null, error);
            }
        }
        try {
            return (BlockStateHolder)((CallSite)linked.get()).getTarget().invokeExact(blockFinder, c, rest, block, b, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType blockStateType() {
        Class[] light = new Class[]{BlockRecordFactory.class, Character.TYPE, Long.TYPE, Block.class, Boolean.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BlockStateHolder.class, light);
    }

    private static BlockRecordFactory loadBlockFinder(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(41);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(41, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.blockFinderGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(41, null, error);
            }
        }
        try {
            return (BlockRecordFactory)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType blockFinderGetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BlockRecordFactory.class, light);
    }

    private static CompletableFuture teleportPlayerAsync(LocationSearch chunkCheck, Player player, int high, short middle, boolean b, short low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(42);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(42, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.playerTeleportType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(42, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(chunkCheck, player, high, middle, b, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType playerTeleportType() {
        Class[] light = new Class[]{LocationSearch.class, Player.class, Integer.TYPE, Short.TYPE, Boolean.TYPE, Short.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(CompletableFuture.class, light);
    }

    private static LocationSearch loadChunkCheck(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(43);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(43, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkCheckGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(43, null, error);
            }
        }
        try {
            return (LocationSearch)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType chunkCheckGetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(LocationSearch.class, light);
    }

    private static boolean validateAt(ServerEnvironment owner, int code, long value, int extra, char part, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(44);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(44, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.checkType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(44, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(owner, code, value, extra, part, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static int readCount(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(45);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(45, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.intGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(45, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType intGetterType() {
        Class[] light = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, light);
    }

    private static int readInt(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(46);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(46, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.intGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(46, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static int readOtherInt(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(47);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(47, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.intGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(47, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static int computeRange(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(48);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(48, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.intGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(48, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static int computeOffset(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(49);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(49, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.intGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(49, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static int computeHeight(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(50);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(50, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.intGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(50, null, error);
            }
        }
        try {
            return (int)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    // Caches each linked call site, or the linkage failure, per cell.
    private static final class CallSiteLinker {
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<CallSiteLinker>(51);
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object object, LinkageError error) {
            this.value = object;
            this.error = error;
        }

        static CallSiteLinker keep(int index, Object v, LinkageError e) {
            CallSiteLinker.cells.compareAndSet(index, null, new CallSiteLinker(v, e));
            return CallSiteLinker.cells.get(index);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object link(MethodHandle methodHandle, Object ... objectArray) {
            try {
                Object object = methodHandle.invokeWithArguments(objectArray);
                if (!(object instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)object).getTarget().type().equals(objectArray[2])) {
                    throw new WrongMethodTypeException();
                }
                return object;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle methodHandle, Object ... objectArray) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)objectArray[2]).invoke(methodHandle.invokeWithArguments(objectArray));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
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

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
