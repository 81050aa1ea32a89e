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
    private final int minorVersion;
    private final int patchVersion;
    private int preReleaseVersion;
    protected ChunkLoader chunkLoader;
    protected EntityTeleporter entityTeleporter;
    protected ChunkGeneratedCheck chunkChecker;
    protected BlockRecordFactory blockStateFactory;
    protected BedSpawnLookup bedSpawnSearch;
    public static int pendingCount;
    private static final String versionPattern;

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
        versionPattern = new String(chars).intern();
    }

    public ServerEnvironment(short keyHigh, long keyLow) {
        try {
            long key = (long)keyHigh << 48 | keyLow << 16 >>> 16;
            long versionKey = key ^ 0x1dfc1290d4ebL;
            int versionHigh = (int)(versionKey >>> 32);
            int versionMiddle = (int)(versionKey << 32 >>> 48);
            int versionLow = (int)(versionKey << 48 >>> 48);
            long versionPatchKey = key ^ 0x56014bce2a8eL;
            long versionPatchHigh = versionPatchKey >>> 16;
            int versionPatchLow = (int)(versionPatchKey << 48 >>> 48);
            bindChunkLoader(this, new SyncChunkLoader(), 3153658408429883573L, key);
            bindEntityTeleporter(this, new SyncTeleport(), 3161046598898966356L, key);
            bindChunkGeneratedCheck(this, new PermissiveChunkGeneratedCheck(), 3146386571842518302L, key);
            bindBedSpawnLookup(this, new SyncBedSpawnLookup(), 3165610196965392357L, key);
            Matcher matcher = matchPattern(compilePattern(ServerEnvironment.versionPattern, 3158681347040064498L, key), readServerVersion(3164724950191265776L, key), 3160176039643843052L, key);
            int version = 0;
            int patch = 0;
            int preRelease = 0;
            if (matcherFind(matcher, 3154071978828411366L, key)) {
                MatchResult result = matcherResult(matcher, 3147147708617118307L, key);
                try {
                    version = parseInt(groupString(result, 2, 3154682192678632036L, key), 10, 3167244474840932376L, key);
                } catch (Exception exception) {}
                int groups = groupCount(result, 3155718866570954001L, key);
                int neededGroups = 3;
                if (keyHigh >= 0) {
                    if (groups >= neededGroups) {
                        try {
                            patch = parseGroupInt(groupStringAt(result, 3, 3154682192678632036L, key), 10, 3167244474840932376L, key);
                        } catch (Exception ex) {
                        }
                    }
                    groups = recountGroups(result, 3155718866570954001L, key);
                    neededGroups = 4;
                }
                if (groups >= neededGroups) {
                    try {
                        preRelease = parseLiteralInt(matcherGroup(matcher, 4, 3167751107465001134L, key), 3159278349620676120L, key);
                    } catch (Exception ex2) {
                    }
                }
            }
            this.minorVersion = version;
            this.patchVersion = patch;
            setPreReleaseVersion(this, preRelease, 3152272811433022313L, key);
            boolean versionMet = checkVersionPatch(this, 13, versionPatchHigh, 1, (char)versionPatchLow, 3168066845099877825L, key);
            if (keyHigh >= 0) {
                if (versionMet) {
                    replaceChunkGeneratedCheck(this, new WorldChunkGeneratedCheck(), 3146386571842518302L, key);
                }
                versionMet = checkVersion(this, 12, versionHigh, versionMiddle, versionLow, 3166442081663988439L, key);
            }
            if (!versionMet) {
                bindBlockStateFactory(this, new PlainBlockSampler(), 3155993916351557946L, key);
                return;
            }
            bindAlternateBlockStateFactory(this, new FlaggedBlockSampler(), 3155993916351557946L, key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public abstract String getName(int keyHigh, short keyMiddle, short keyLow);

    public CompletableFuture getChunkAtAsync(char keyHigh, int keyMiddle, World world, int x, int z, char keyLow, boolean gen) {
        long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x5bfe880e9439L;
        return loadChunkAsync(loadChunkLoader(this, -1994683441285898464L, key), (int)(derived >>> 32), world, (char)(derived << 32 >>> 48), x, z, gen, false, (int)(derived << 48 >>> 48), -1988247418483178128L, key);
    }

    public CompletableFuture getChunkAtAsync(long key, World world, int x, int z, boolean gen, boolean isUrgent) {
        long derived = key ^ 0xdd16dd8aa35L;
        int high = (int)(derived >>> 32);
        int middle = (int)(derived << 32 >>> 48);
        int low = (int)(derived << 48 >>> 48);
        int counter = counterValue(-2729103098363731950L, key);
        CompletableFuture future = loadChunk(fetchChunkLoader(this, -2711972000202825428L, key), high, world, (char)middle, x, z, gen, isUrgent, low, -2710034830175814788L, key);
        if (hasFlag(-2717401102346657785L, key)) {
            ++counter;
            setCounter(counter, -2729103098363731950L, key);
        }
        return future;
    }

    public CompletableFuture getChunkAtAsyncUrgently(int keyHigh, World world, int x, int keyMiddle, short keyLow, int z, boolean gen) {
        long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x69063344b4e1L;
        int high = (int)(derived >>> 32);
        int middle = (int)(derived << 32 >>> 48);
        int low = (int)(derived << 48 >>> 48);
        int counter = readCounter(-4254736275665273146L, key);
        CompletableFuture future = loadChunkUrgently(getChunkLoader(this, -4284815493303959560L, key), high, world, (char)middle, x, z, gen, true, low, -4273808872093571672L, key);
        if (counter != 0) {
            boolean flag = readFlag(-4279054274249130285L, key);
            if (keyMiddle >= 0) {
                flag = !flag;
            }
            setFlag(flag, -4279054274249130285L, key);
        }
        return future;
    }

    public CompletableFuture teleportEntity(char keyHigh, Entity entity, Location location, int keyMiddle, TeleportCause cause, short keyLow) {
        long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x1fef46c42421L;
        return teleportEntityAsync(loadEntityTeleporter(this, -8543540317753573915L, key), (int)(derived >>> 32), entity, location, (int)(derived << 32 >>> 48), (int)(derived << 48 >>> 48), cause, -8554000271959566321L, key);
    }

    public boolean isChunkGenerated(char keyHigh, char keyMiddle, World world, int x, int z, int keyLow) {
        long key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
        long derived = key ^ 0x777acd8faf40L;
        return checkGenerated(loadChunkGeneratedCheck(this, -209939569407513694L, key), (byte)(derived >>> 56), world, x, z, (int)(derived << 8 >>> 32), (int)(derived << 40 >>> 40), -197951823836851461L, key);
    }

    public BlockStateHolder getBlockState(Block block, boolean useSnapshot, int keyHigh, int keyMiddle, short keyLow) {
        long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x46b2e412feb9L;
        return findBlockState(loadBlockStateFactory(this, 675317270310458281L, key), (char)(derived >>> 48), derived << 16 >>> 16, block, useSnapshot, 664816508208028469L, key);
    }

    public CompletableFuture getBedSpawnLocationAsync(int keyHigh, short keyMiddle, int keyLow, Player player, boolean isUrgent) {
        long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x1b2cf6bdb0eL;
        return findBedSpawn(loadBedSpawnLookup(this, 5168970495818240944L, key), player, (int)(derived >>> 32), (short)(derived << 32 >>> 48), isUrgent, (short)(derived << 48 >>> 48), 5183882813984434289L, key);
    }

    public boolean isVersion(int minor, int keyHigh, int keyMiddle, int keyLow) {
        long key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
        long derived = key ^ 0x4bfd595efe65L;
        return testVersionPatch(this, minor, derived >>> 16, 0, (char)(derived << 48 >>> 48), -64138916725378774L, key);
    }

    public boolean isVersionWithPatch(int minor, long keyHigh, int patch, char keyLow) {
        long key = keyHigh << 16 | (long)keyLow << 48 >>> 48;
        if (readVersion(this, 92484757592325516L, key) <= minor) {
            int value = loadVersion(this, 92484757592325516L, key);
            int bound = minor;
            if (keyHigh > 0L) {
                if (value < bound) {
                    return false;
                }
                value = readPatchVersion(this, 98568718680875339L, key);
                if (keyLow <= '\u0000') {
                    return (value & 1) != 0;
                }
                bound = patch;
            }
            if (value < bound) {
                return false;
            }
        }
        return true;
    }

    public int getMinecraftVersion(int keyHigh, int keyMiddle, byte keyLow) {
        return fetchVersion(this, -3200456659616567471L, (long)keyHigh << 32 | (long)keyMiddle << 40 >>> 32 | (long)keyLow << 56 >>> 56);
    }

    public int getMinecraftPatchVersion(short keyHigh, char keyMiddle, int keyLow) {
        return fetchPatchVersion(this, -5497145532638899293L, (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32);
    }

    public int getMinecraftPreReleaseVersion(long keyHigh, short keyLow) {
        return fetchPreReleaseVersion(this, 5543442320934122552L, keyHigh << 16 | (long)keyLow << 48 >>> 48);
    }

    public boolean isSpigot() {
        return false;
    }

    public boolean isPaper() {
        return false;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static void bindChunkLoader(ServerEnvironment owner, ChunkLoader value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkLoaderSetterType()), null);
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
        Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType chunkLoaderSetterType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, ChunkLoader.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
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
        Class[] parameters = new Class[]{ServerEnvironment.class, EntityTeleporter.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static void bindChunkGeneratedCheck(ServerEnvironment owner, ChunkGeneratedCheck value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkGeneratedCheckSetterType()), null);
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

    private static MethodType chunkGeneratedCheckSetterType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, ChunkGeneratedCheck.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static void bindBedSpawnLookup(ServerEnvironment owner, BedSpawnLookup value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.bedSpawnLookupSetterType()), null);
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

    private static MethodType bedSpawnLookupSetterType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, BedSpawnLookup.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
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
        Class[] parameters = new Class[]{Pattern.class, CharSequence.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Matcher.class, parameters);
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
        Class[] parameters = new Class[]{String.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Pattern.class, parameters);
    }

    private static String readServerVersion(long id, long key) {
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
        Class[] parameters = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(String.class, parameters);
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
        Class[] parameters = new Class[]{Matcher.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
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
        Class[] parameters = new Class[]{Matcher.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(MatchResult.class, parameters);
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
        Class[] parameters = new Class[]{String.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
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
        Class[] parameters = new Class[]{MatchResult.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(String.class, parameters);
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
        Class[] parameters = new Class[]{MatchResult.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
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
        Class[] parameters = new Class[]{String.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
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
        Class[] parameters = new Class[]{Matcher.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(String.class, parameters);
    }

    private static void setPreReleaseVersion(ServerEnvironment owner, int value, long id, long key) {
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
        Class[] parameters = new Class[]{ServerEnvironment.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static boolean checkVersionPatch(ServerEnvironment owner, int minor, long keyHigh, int patch, char keyLow, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(19, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.versionPatchCheckType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(19, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(owner, minor, keyHigh, patch, keyLow, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType versionPatchCheckType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Character.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    private static void replaceChunkGeneratedCheck(ServerEnvironment owner, ChunkGeneratedCheck value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(20, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkGeneratedCheckSetterType()), null);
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

    private static boolean checkVersion(ServerEnvironment owner, int minor, int high, int middle, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(21, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.versionCheckType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(21, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(owner, minor, high, middle, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType versionCheckType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    private static void bindBlockStateFactory(ServerEnvironment owner, BlockRecordFactory value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(22, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.blockStateFactorySetterType()), null);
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

    private static MethodType blockStateFactorySetterType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, BlockRecordFactory.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static void bindAlternateBlockStateFactory(ServerEnvironment owner, BlockRecordFactory value, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(23, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.blockStateFactorySetterType()), null);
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

    private static CompletableFuture loadChunkAsync(ChunkLoader loader, int high, World world, char middle, int x, int z, boolean gen, boolean isUrgent, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(24, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkLoadType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(24, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(loader, high, world, middle, x, z, gen, isUrgent, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType chunkLoadType() {
        Class[] parameters = new Class[]{ChunkLoader.class, Integer.TYPE, World.class, Character.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(CompletableFuture.class, parameters);
    }

    private static ChunkLoader loadChunkLoader(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(25, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkLoaderGetterType()), null);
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

    private static MethodType chunkLoaderGetterType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(ChunkLoader.class, parameters);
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
        Class[] parameters = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    private static CompletableFuture loadChunk(ChunkLoader loader, int high, World world, char middle, int x, int z, boolean gen, boolean isUrgent, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(27, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkLoadType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(27, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(loader, high, world, middle, x, z, gen, isUrgent, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static ChunkLoader fetchChunkLoader(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(28, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkLoaderGetterType()), null);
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
        Class[] parameters = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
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
        Class[] parameters = new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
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

    private static CompletableFuture loadChunkUrgently(ChunkLoader loader, int high, World world, char middle, int x, int z, boolean gen, boolean isUrgent, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(32, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkLoadType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(32, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(loader, high, world, middle, x, z, gen, isUrgent, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static ChunkLoader getChunkLoader(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(33, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkLoaderGetterType()), null);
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

    private static void setFlag(boolean value, long id, long key) {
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
            ((CallSite)linked.get()).getTarget().invokeExact(value, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType staticFlagSetterType() {
        Class[] parameters = new Class[]{Boolean.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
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
        Class[] parameters = new Class[]{EntityTeleporter.class, Integer.TYPE, Entity.class, Location.class, Integer.TYPE, Integer.TYPE, TeleportCause.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(CompletableFuture.class, parameters);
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
        Class[] parameters = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(EntityTeleporter.class, parameters);
    }

    private static boolean checkGenerated(ChunkGeneratedCheck checker, byte high, World world, int x, int z, int middle, int low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(38);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(38, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.generatedCheckType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(38, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(checker, high, world, x, z, middle, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType generatedCheckType() {
        Class[] parameters = new Class[]{ChunkGeneratedCheck.class, Byte.TYPE, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    private static ChunkGeneratedCheck loadChunkGeneratedCheck(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(39);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(39, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.chunkGeneratedCheckGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(39, null, error);
            }
        }
        try {
            return (ChunkGeneratedCheck)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType chunkGeneratedCheckGetterType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(ChunkGeneratedCheck.class, parameters);
    }

    private static BlockStateHolder findBlockState(BlockRecordFactory factory, char high, long low, Block block, boolean useSnapshot, long id, long key) {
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
            return (BlockStateHolder)((CallSite)linked.get()).getTarget().invokeExact(factory, high, low, block, useSnapshot, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType blockStateType() {
        Class[] parameters = new Class[]{BlockRecordFactory.class, Character.TYPE, Long.TYPE, Block.class, Boolean.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BlockStateHolder.class, parameters);
    }

    private static BlockRecordFactory loadBlockStateFactory(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(41);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(41, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.blockStateFactoryGetterType()), null);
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

    private static MethodType blockStateFactoryGetterType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BlockRecordFactory.class, parameters);
    }

    private static CompletableFuture findBedSpawn(BedSpawnLookup search, Player player, int high, short middle, boolean isUrgent, short low, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(42);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(42, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.bedSpawnType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(42, null, error);
            }
        }
        try {
            return (CompletableFuture)((CallSite)linked.get()).getTarget().invokeExact(search, player, high, middle, isUrgent, low, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType bedSpawnType() {
        Class[] parameters = new Class[]{BedSpawnLookup.class, Player.class, Integer.TYPE, Short.TYPE, Boolean.TYPE, Short.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(CompletableFuture.class, parameters);
    }

    private static BedSpawnLookup loadBedSpawnLookup(ServerEnvironment owner, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(43);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(43, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.bedSpawnLookupGetterType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(43, null, error);
            }
        }
        try {
            return (BedSpawnLookup)((CallSite)linked.get()).getTarget().invokeExact(owner, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodType bedSpawnLookupGetterType() {
        Class[] parameters = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BedSpawnLookup.class, parameters);
    }

    private static boolean testVersionPatch(ServerEnvironment owner, int minor, long keyHigh, int patch, char keyLow, long id, long key) {
        CallSiteLinker linked = CallSiteLinker.cells.get(44);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(44, CallSiteLinker.link(ServerEnvironment.bootstrapHandle(), MethodHandles.lookup(), "", ServerEnvironment.versionPatchCheckType()), null);
            }
            catch (LinkageError error) {
                linked = CallSiteLinker.keep(44, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linked.get()).getTarget().invokeExact(owner, minor, keyHigh, patch, keyLow, id, key);
        }
        catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static int readVersion(ServerEnvironment owner, long id, long key) {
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
        Class[] parameters = new Class[]{ServerEnvironment.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    private static int loadVersion(ServerEnvironment owner, long id, long key) {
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

    private static int readPatchVersion(ServerEnvironment owner, long id, long key) {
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

    private static int fetchVersion(ServerEnvironment owner, long id, long key) {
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

    private static int fetchPatchVersion(ServerEnvironment owner, long id, long key) {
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

    private static int fetchPreReleaseVersion(ServerEnvironment owner, long id, long key) {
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
