package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The call-site bootstrap of every obfuscated helper. A helper passes (args..., id, key); on its first call the
// site looks up the member registered for (caller class, id), drops the trailing (id, key) and links to it.
public final class ReflectionTable {

    private static final Map<String, Map<Long, String>> TABLE = new HashMap<>();
    private static final Object[] NO_ARGS = new Object[0];
    private static final MethodHandle LINK;

    static {
        try {
            LINK = MethodHandles.lookup().findStatic(ReflectionTable.class, "link",
                    MethodType.methodType(Object.class, MutableCallSite.class, Class.class, Object[].class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ReflectionTable() {
    }

    public static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type) {
        MutableCallSite site = new MutableCallSite(type);
        site.setTarget(MethodHandles.insertArguments(LINK, 0, site, lookup.lookupClass())
                .asCollector(Object[].class, type.parameterCount()).asType(type));
        return site;
    }

    public static Method resolveMethod(long id, long key) {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        String[] member = entry(caller, id);
        try {
            return ownerClass(member[0], caller).getMethod(member[1]);
        } catch (ReflectiveOperationException e) {
            throw new NoSuchMethodError(member[0] + "#" + member[1]);
        }
    }

    public static Object[] emptyArgs() {
        return NO_ARGS;
    }

    private static Object link(MutableCallSite site, Class<?> caller, Object[] args) throws Throwable {
        int count = args.length;
        MethodType type = site.type().dropParameterTypes(count - 2, count);
        MethodHandle target = resolve(caller, (Long) args[count - 2], type).asFixedArity().asType(type);
        site.setTarget(MethodHandles.dropArguments(target, count - 2, long.class, long.class));
        return target.invokeWithArguments(Arrays.copyOf(args, count - 2));
    }

    private static String[] entry(Class<?> caller, long id) {
        String name = caller.getName().substring(caller.getName().lastIndexOf('.') + 1);
        int nested = name.indexOf('$');
        Map<Long, String> entries = TABLE.get(nested < 0 ? name : name.substring(0, nested));
        String member = entries == null ? null : entries.get(id);
        if (member == null) {
            throw new NoSuchMethodError("no call-site entry " + id + " for " + caller.getName());
        }
        return member.split("#");
    }

    private static Class<?> ownerClass(String owner, Class<?> caller) throws ClassNotFoundException {
        String name = owner.indexOf('.') < 0 ? ReflectionTable.class.getPackage().getName() + "." + owner : owner;
        return Class.forName(name, false, caller.getClassLoader());
    }

    private static MethodHandle resolve(Class<?> caller, long id, MethodType type) throws ReflectiveOperationException {
        String[] member = entry(caller, id);
        Class<?> owner = ownerClass(member[0], caller);
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        Class<?>[] params = type.parameterArray();
        if (member[1].equals("<init>")) {
            for (Constructor<?> constructor : owner.getDeclaredConstructors()) {
                if (fits(constructor.getParameterTypes(), params, 0)) {
                    return lookup.unreflectConstructor(open(constructor));
                }
            }
            throw new NoSuchMethodException(owner.getName() + ".<init>" + type);
        }
        Method best = null;
        for (Method method : methods(owner)) {
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (method.getName().equals(member[1]) && method.getParameterCount() == params.length - (isStatic ? 0 : 1)
                    && (isStatic || !params[0].isPrimitive())
                    && fits(method.getParameterTypes(), params, isStatic ? 0 : 1)) {
                if (best == null || exact(method.getParameterTypes(), params, isStatic ? 0 : 1)
                        && !exact(best.getParameterTypes(), params, params.length - best.getParameterCount())) {
                    best = method;
                }
            }
        }
        if (best != null) {
            return lookup.unreflect(open(best));
        }
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(member[1])) {
                    boolean put = type.returnType() == void.class;
                    return put ? lookup.unreflectSetter(open(field)) : lookup.unreflectGetter(open(field));
                }
            }
        }
        throw new NoSuchMethodException(owner.getName() + "#" + member[1] + type);
    }

    private static List<Method> methods(Class<?> owner) {
        List<Method> methods = new ArrayList<>(Arrays.asList(owner.getMethods()));
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            methods.addAll(Arrays.asList(c.getDeclaredMethods()));
        }
        return methods;
    }

    private static boolean fits(Class<?>[] declared, Class<?>[] given, int from) {
        if (declared.length != given.length - from) {
            return false;
        }
        for (int i = 0; i < declared.length; i++) {
            Class<?> g = given[i + from];
            if (declared[i] != g && (declared[i].isPrimitive() || g.isPrimitive()
                    || !declared[i].isAssignableFrom(g) && !g.isAssignableFrom(declared[i]))) {
                return false;
            }
        }
        return true;
    }

    private static boolean exact(Class<?>[] declared, Class<?>[] given, int from) {
        return Arrays.equals(declared, Arrays.copyOfRange(given, from, given.length));
    }

    private static <T extends java.lang.reflect.AccessibleObject> T open(T member) {
        if (!Modifier.isPublic(((java.lang.reflect.Member) member).getModifiers())
                || !Modifier.isPublic(((java.lang.reflect.Member) member).getDeclaringClass().getModifiers())) {
            member.setAccessible(true);
        }
        return member;
    }

    private static void table(String caller, String... entries) {
        Map<Long, String> map = TABLE.computeIfAbsent(caller, c -> new HashMap<>());
        for (String entry : entries) {
            int space = entry.indexOf(' ');
            map.put(Long.parseLong(entry.substring(0, space)), entry.substring(space + 1));
        }
    }

    // caller class -> "id owner#member"; an owner without a package is this plugin's
    static {
        table("AsyncChunkLocator",
                "8099225303734376559 org.bukkit.World#getChunkAtAsync");
        table("UrgentChunkLoader",
                "8103252331441963693 org.bukkit.World#getChunkAtAsync");
        table("BlockRecorder",
                "-605009782377975983 org.bukkit.block.Block#getState");
        table("SnapshotBlockRecorder",
                "-605009782377975983 org.bukkit.block.Block#getState");
        table("BlockStateHolder",
                "-407237664121456209 BlockStateHolder#counter",
                "-399718379294080963 ConfigLoader#flowFlag",
                "-7878034528010335129 BlockStateHolder#snapshot",
                "-3846291546874675716 BlockStateHolder#blockState");
        table("OptionalSnapshotBlockSampler",
                "-589954068390513626 RandomTpPlugin#counter",
                "-606427248821601696 org.bukkit.block.Block#getState",
                "-577914141405917772 ConfigLoader#flowFlag");
        table("ConfigLoader",
                "-4450378172465629031 ConfigLoader#plugin",
                "-4446756781066521574 org.bukkit.plugin.java.JavaPlugin#getProvidingPlugin",
                "-155118067547028545 ConfigLoader#flowFlag",
                "-158944085151544198 org.bukkit.plugin.java.JavaPlugin#getDataFolder",
                "-159761514490787988 ConfigLoader#plugin",
                "-161614777983801772 java.io.File#exists",
                "-145633194800043552 java.io.File#mkdirs",
                "-163129174645081787 org.bukkit.plugin.java.JavaPlugin#getResource",
                "-157152712868600168 ConfigLoader#saveConfig",
                "-145042999053553842 org.bukkit.configuration.file.YamlConfiguration#loadConfiguration",
                "-152769620805962616 org.bukkit.plugin.java.JavaPlugin#saveResource",
                "-161031461833128051 CooldownStore#flowFlag",
                "-4470456685823697841 org.bukkit.configuration.file.FileConfiguration#save",
                "-4500457548487610310 org.bukkit.plugin.java.JavaPlugin#getDataFolder",
                "-4501328887402153172 ConfigLoader#plugin",
                "-4496253709271844068 java.lang.Throwable#printStackTrace");
        table("AsyncChunkLoader",
                "8099225303734376559 org.bukkit.World#getChunkAtAsync");
        table("SyncTeleport",
                "-5957985566177677350 java.util.concurrent.CompletableFuture#completedFuture",
                "-5947029488216591301 java.lang.Boolean#valueOf",
                "-5964305157870995577 org.bukkit.entity.Entity#teleport");
        table("FlaggedBlockSampler",
                "-605009782377975983 org.bukkit.block.Block#getState");
        table("UrgentChunkLocator",
                "8103252331441963693 org.bukkit.World#getChunkAtAsync");
        table("LocationCache",
                "-629256751488988760 LocationCache#values",
                "-7392509460679171379 RandomTpPlugin#counter",
                "-7391172983261501567 LocationCache#values",
                "-7387790045974786197 java.util.Map#containsKey",
                "-7387157180667599380 java.util.Map#put",
                "-7403450737740663299 java.util.Map#get",
                "8311312023650099179 java.util.Map#get",
                "8321343501836881303 LocationCache#values",
                "4473137096501117572 java.util.Map#put",
                "4468989782285697257 LocationCache#values");
        table("SyncBedSpawnLookup",
                "-7161902760144134639 java.util.concurrent.CompletableFuture#completedFuture",
                "-7153660050961453093 org.bukkit.entity.Player#getBedSpawnLocation");
        table("ChunkLoader",
                "-6609821286019807907 ChunkLoader#getChunkAtAsync");
        table("PlainBlockSampler",
                "-605009782377975983 org.bukkit.block.Block#getState");
        table("AsyncTeleport",
                "-5959183461239548592 org.bukkit.entity.Entity#teleportAsync");
        table("PlayerBedSpawnLookup",
                "-7153660050961453093 org.bukkit.entity.Player#getBedSpawnLocation",
                "-7161902760144134639 java.util.concurrent.CompletableFuture#completedFuture");
        table("AsyncEntityTeleporter",
                "-5959183461239548592 org.bukkit.entity.Entity#teleportAsync");
        table("RandomLocationSearch",
                "-4629743614593678310 RandomTpPlugin#counter",
                "-4623997958307134992 SpotFinder#findRandomLocation",
                "-4630556605869013791 RandomLocationSearch#center",
                "-4632348268315615353 RandomLocationSearch#minRange",
                "-4627228416057732955 RandomLocationSearch#maxRange",
                "-4637176214127748773 RandomLocationSearch#checkRegions",
                "-4627438744044922299 RandomTpPlugin#isInMemberRegion",
                "-4633210381820165572 RandomTpPlugin#getInstance",
                "-4635717373510200455 RandomLocationSearch#player",
                "-4627245477287283068 RandomTpPlugin#isProtectedLocation",
                "-4645657165800337022 java.util.Collection#stream",
                "-4620921008799316805 org.bukkit.World#getNearbyEntities",
                "-4654871988300085221 org.bukkit.Location#getWorld",
                "-4642238403476987915 RandomLocationSearch#distance",
                "-4655924725521943517 java.util.stream.Stream#collect",
                "-4641893212414234321 java.util.stream.Stream#filter",
                "-3447312740347434099 RandomTpPlugin#counter",
                "-3444247281487137892 java.lang.Object#equals",
                "-4656232891901637565 java.util.stream.Collectors#toList",
                "-4626975298992570902 java.util.List#isEmpty");
        table("TeleportPrice",
                "-7092997776635132122 TeleportPrice#enabled",
                "-7790776200017606313 TeleportPrice#enabled",
                "-7161896985874004435 TeleportPrice#enabled");
        table("LevelPrice",
                "-257203136821717601 TeleportPrice#flowFlag",
                "-238520702100058015 LevelPrice#amount",
                "-227769638970297290 RandomTpUtils#getInt",
                "-234263404123568399 ConfigLoader#flowFlag",
                "1684917247505833301 org.bukkit.entity.Player#setLevel",
                "1697243937918428194 org.bukkit.entity.Player#getLevel",
                "1711277719551228782 LevelPrice#amount",
                "-4388351043725481240 TeleportPrice#flowFlag",
                "-4326362678052458406 org.bukkit.entity.Player#getLevel",
                "-4339270697217364202 LevelPrice#amount",
                "-4346505802742055068 RandomTpUtils#send",
                "-4326890339355262571 RandomTpUtils#get");
        table("SpotFinder",
                "-5578989242308638036 SpotFinder#random",
                "-5584164024662770405 io.netty.util.internal.ThreadLocalRandom#current",
                "-3141147879111599 RandomTpPlugin#counter",
                "-59218579294435248 org.bukkit.Location#getWorld",
                "-13002735341799668 org.bukkit.Location#clone",
                "-60726719470068465 io.netty.util.internal.ThreadLocalRandom#nextBoolean",
                "-17698398113789954 SpotFinder#random",
                "-9983511085474429 io.netty.util.internal.ThreadLocalRandom#nextInt",
                "-9852637605177838 org.bukkit.block.Block#getLocation",
                "-2237842718174642 org.bukkit.World#getBlockAt",
                "-2527719046087108 org.bukkit.Location#add",
                "-8730077132798134 java.lang.String#equals",
                "-60162633140852685 org.bukkit.World#getName",
                "-28315559094397412 SpotFinder#scanForSafeLocation",
                "-35229494335484267 SpotFinder#highestSafeLocation",
                "-27217543374536261 SpotFinder#findRandomLocation",
                "-1220526655781451 ConfigLoader#flowFlag",
                "-3019970624745357458 java.lang.Math#round",
                "-3003326389680255838 java.lang.Math#max",
                "-2999609646682630452 java.lang.Math#min",
                "-3000528528545587525 RandomTpUtils#getInt",
                "-3008980778659828328 RandomTpPlugin#counter",
                "-3010175090278007436 java.util.List#add",
                "-3015831127887926511 PaperLib#getChunkAtAsync",
                "-2962038368986766951 org.bukkit.Location#getWorld",
                "-3001571398240055890 org.bukkit.Location#getX",
                "-3019161340279622769 org.bukkit.Location#getY",
                "-3016652812175774538 org.bukkit.Location#getZ",
                "4187212815419916734 RandomTpPlugin#counter",
                "4195779001093635870 org.bukkit.World#getMaxHeight",
                "4234155500371348927 org.bukkit.Location#getWorld",
                "4186613714210860915 org.bukkit.World#getBlockAt",
                "4234311634487238886 org.bukkit.Location#getBlockX",
                "4190899358380906426 org.bukkit.Location#getBlockZ",
                "4213641741548688831 org.bukkit.block.Block#getType",
                "4196691077286525317 org.bukkit.Material#AIR",
                "4188277550689170836 org.bukkit.Material#isAir",
                "4211785215547516443 SpotFinder#isMaterialListed",
                "4192800134604655928 SpotFinder#isBiomeListed",
                "4187880614095120786 org.bukkit.block.Block#getBiome",
                "4214879440833618312 org.bukkit.Location#getX",
                "4180666956753764496 org.bukkit.Location#getZ",
                "4211409390279585548 org.bukkit.Location#getYaw",
                "4212971869739820658 org.bukkit.Location#getPitch",
                "-8959994337691240446 RandomTpPlugin#counter",
                "-8963799430105648172 org.bukkit.World#getHighestBlockAt",
                "-8971453308479654909 org.bukkit.Location#getWorld",
                "-8971442317884008102 org.bukkit.Location#getBlockX",
                "-8965167661914558970 org.bukkit.Location#getBlockZ",
                "-8951573213008942077 org.bukkit.block.Block#getType",
                "-8970634937916899271 org.bukkit.Material#AIR",
                "-8961174263933072344 org.bukkit.Material#isAir",
                "-8948926137107210329 SpotFinder#isMaterialListed",
                "-8960591248475384113 org.bukkit.World#getBlockAt",
                "-8953518601273501969 org.bukkit.block.Block#getY",
                "-8965661063271566204 SpotFinder#isBiomeListed",
                "-8961577789017436114 org.bukkit.block.Block#getBiome",
                "-8952591163780786124 org.bukkit.Location#getX",
                "-8955138256816424660 org.bukkit.Location#getZ",
                "-8949305815090833744 org.bukkit.Location#getYaw",
                "-8949997325666115634 org.bukkit.Location#getPitch",
                "656492958552875852 java.util.stream.Stream#anyMatch",
                "675434691344252074 java.util.List#stream",
                "693705097359557670 RandomTpUtils#getStringList",
                "2675616795292914660 java.lang.String#equalsIgnoreCase",
                "2677821237891851564 org.bukkit.block.Biome#name",
                "1115305285761361194 java.util.stream.Stream#anyMatch",
                "1097093408640580300 java.util.List#stream",
                "1136738882923233856 RandomTpUtils#getStringList",
                "-1148700651794463029 java.lang.String#equalsIgnoreCase",
                "-1131319765406393398 org.bukkit.Material#name");
        table("CooldownStore",
                "-586995213459514155 CooldownStore#flowFlag",
                "-595167323165931568 CooldownStore#cooldowns",
                "-647777638171667400 CooldownStore#config",
                "-577503863426748608 ConfigLoader#loadConfig",
                "-585802432559050599 org.bukkit.configuration.file.FileConfiguration#getConfigurationSection",
                "-578592471747744258 java.util.Set#iterator",
                "-594905979259592030 org.bukkit.configuration.ConfigurationSection#getKeys",
                "-576803124657495597 java.util.Iterator#hasNext",
                "-594098264897950117 java.util.Iterator#next",
                "-591149110755423396 java.util.Map#put",
                "-595770608302586643 java.lang.Long#valueOf",
                "-595558836751799649 org.bukkit.configuration.file.FileConfiguration#getLong",
                "-599136763576185318 java.lang.StringBuilder#toString",
                "-584326839390773545 java.lang.StringBuilder#append",
                "-587821243031204455 CooldownStore#flowFlag",
                "6576825955057315914 CooldownStore#flowFlag",
                "6586351300292903265 java.util.Set#iterator",
                "6600114711170972815 java.util.Map#entrySet",
                "6566966048298429263 CooldownStore#cooldowns",
                "6584770869188545868 java.util.Iterator#hasNext",
                "6583788131780281028 java.util.Iterator#next",
                "6588386563604357190 org.bukkit.configuration.file.FileConfiguration#set",
                "6601616253669914791 CooldownStore#config",
                "6570882574788108933 java.lang.StringBuilder#toString",
                "6591875119965303368 java.lang.StringBuilder#append",
                "6575405872440561142 java.util.Map$Entry#getKey",
                "6579309811345261743 java.util.Map$Entry#getValue",
                "6582835312822108179 ConfigLoader#saveConfig",
                "7997469316671243763 CooldownStore#flowFlag",
                "7993313238353711738 java.util.Map#put",
                "7970156891909447414 CooldownStore#cooldowns",
                "7964991181719902012 java.lang.StringBuilder#toString",
                "7980986414403700721 java.lang.StringBuilder#append",
                "7963996632238489910 org.bukkit.entity.Player#getName",
                "7970598143087812043 java.lang.Long#valueOf",
                "7981622460041839595 java.lang.System#currentTimeMillis",
                "7994318971057788095 CooldownStore#flowFlag",
                "1628509323422203286 CooldownStore#flowFlag",
                "1651767898142928729 java.lang.StringBuilder#toString",
                "1632343461103091604 java.lang.StringBuilder#append",
                "1648559204195170643 org.bukkit.entity.Player#getName",
                "1624151151185100952 java.util.Map#containsKey",
                "1656964118753552019 CooldownStore#cooldowns",
                "1635580733700618766 java.util.Map#get",
                "1652748540394979594 java.lang.Long#longValue",
                "1630721118629903246 java.lang.System#currentTimeMillis",
                "1637870719606055841 java.util.Map#remove",
                "4270810564541148321 java.lang.Long#longValue",
                "4258586226410297253 java.util.Map#get",
                "4275588990241049400 CooldownStore#cooldowns",
                "4271395657476981490 java.lang.StringBuilder#toString",
                "4254905646715441727 java.lang.StringBuilder#append",
                "4272669484772021496 org.bukkit.entity.Player#getName",
                "4254271799926560293 java.lang.System#currentTimeMillis");
        table("RandomTeleportTask",
                "859977450752306999 RandomTeleportTask#searchingPlayers",
                "-4308167973336243986 RandomTeleportTask#searchingPlayers",
                "8017038908252467940 RandomTeleportTask#callbacks",
                "-5508671675772277205 RandomTeleportTask#callbacks",
                "-5496208585170564932 RandomTeleportTask#countdown",
                "-5505240118240812135 RandomTeleportTask#target",
                "-5524567144377575467 RandomTeleportTask#player",
                "-5508007922915960638 java.util.List#add",
                "-5477593745466482812 RandomTeleportTask#getSearchingPlayers",
                "-5498583864317722717 RandomTeleportTask#task",
                "-5504107124364850063 SearchTitleTask#schedule",
                "-5524067933519331632 RandomTpUtils#getStringList",
                "-5505740036256998070 org.bukkit.scheduler.BukkitRunnable#runTaskTimer",
                "-5510287595293766136 RandomTpPlugin#getInstance",
                "-5481494835243500787 RandomTpUtils#getInt",
                "8832597156246991881 org.bukkit.scheduler.BukkitTask#cancel",
                "8828752556420593300 RandomTeleportTask#task",
                "8837026760863019532 java.util.List#remove",
                "8848642210702382771 RandomTeleportTask#getSearchingPlayers",
                "8819129732897726178 RandomTeleportTask#player",
                "-2789761517427297787 java.util.List#add",
                "-2789385029172067092 RandomTeleportTask#callbacks",
                "679657933576237771 RandomTpPlugin#counter",
                "674681783607063129 RandomTeleportTask#countdown",
                "671081894647899435 LocationCache#findLocation",
                "683436289934055804 RandomTeleportTask#target",
                "673302019308604415 RandomTeleportTask#cancel",
                "682747581710699156 java.util.concurrent.CompletableFuture#thenAccept",
                "680694019807647105 PaperLib#getChunkAtAsync",
                "650545606107887053 RandomTpUtils#send",
                "698536897008577840 RandomTeleportTask#player",
                "649156768647334877 RandomTpUtils#get",
                "-8783312358209094959 RandomTpUtils#send",
                "-8742076621582327252 RandomTeleportTask#player",
                "-8782563951240657727 RandomTpUtils#get",
                "-8756552916849986388 SpotFinder#collectChunks",
                "-8763379075928497137 java.util.concurrent.CompletableFuture#thenRun",
                "-8789823575487494296 java.util.concurrent.CompletableFuture#allOf",
                "-8783828290778907546 java.util.List#toArray",
                "-8787894819977214568 java.util.List#size",
                "-5176529201765754300 java.util.concurrent.CompletableFuture#thenRun",
                "-5164551271063733920 PaperLib#teleportAsync",
                "-5123239754074776473 RandomTeleportTask#player",
                "2734792672997839319 java.util.List#forEach",
                "2710450021639649339 RandomTeleportTask#callbacks",
                "-4475421398433839697 java.util.function.Consumer#accept",
                "-4524517426620537420 RandomTeleportTask#player");
        table("SearchTitleTask",
                "6197756180806285362 org.bukkit.scheduler.BukkitRunnable#runTaskTimer",
                "6209015584144223141 RandomTpPlugin#getInstance",
                "2326204674336621971 SearchTitleTask#pageIndex",
                "2320745955723677440 SearchTitleTask#player",
                "2315278357948154438 SearchTitleTask#pages",
                "7386940706186451172 ConfigLoader#flowFlag",
                "7414879793427827154 SearchTitleTask#player",
                "7395878189416133680 RandomTpUtils#sendTitle",
                "7415005564822754477 java.util.List#get",
                "7418421041989354644 SearchTitleTask#pages",
                "7393315299096347457 SearchTitleTask#pageIndex",
                "7416877326332503421 java.util.List#size",
                "7398233205838490499 org.bukkit.scheduler.BukkitRunnable#cancel");
        table("SyncEntityTeleporter",
                "-5964305157870995577 org.bukkit.entity.Entity#teleport",
                "-5947029488216591301 java.lang.Boolean#valueOf",
                "-5957985566177677350 java.util.concurrent.CompletableFuture#completedFuture");
        table("ServerEnvironment",
                "3153658408429883573 ServerEnvironment#chunkLoader",
                "3161046598898966356 ServerEnvironment#entityTeleporter",
                "3146386571842518302 ServerEnvironment#chunkChecker",
                "3165610196965392357 ServerEnvironment#bedSpawnSearch",
                "3160176039643843052 java.util.regex.Pattern#matcher",
                "3158681347040064498 java.util.regex.Pattern#compile",
                "3164724950191265776 org.bukkit.Bukkit#getVersion",
                "3154071978828411366 java.util.regex.Matcher#find",
                "3147147708617118307 java.util.regex.Matcher#toMatchResult",
                "3167244474840932376 java.lang.Integer#parseInt",
                "3154682192678632036 java.util.regex.MatchResult#group",
                "3155718866570954001 java.util.regex.MatchResult#groupCount",
                "3159278349620676120 java.lang.Integer#parseInt",
                "3167751107465001134 java.util.regex.Matcher#group",
                "3152272811433022313 ServerEnvironment#preReleaseVersion",
                "3168066845099877825 ServerEnvironment#isVersionWithPatch",
                "3166442081663988439 ServerEnvironment#isVersion",
                "3155993916351557946 ServerEnvironment#blockStateFactory",
                "-1988247418483178128 ChunkLoader#getChunkAtAsync",
                "-1994683441285898464 ServerEnvironment#chunkLoader",
                "-2729103098363731950 ServerEnvironment#pendingCount",
                "-2710034830175814788 ChunkLoader#getChunkAtAsync",
                "-2711972000202825428 ServerEnvironment#chunkLoader",
                "-2717401102346657785 ConfigLoader#flowFlag",
                "-4254736275665273146 ServerEnvironment#pendingCount",
                "-4273808872093571672 ChunkLoader#getChunkAtAsync",
                "-4284815493303959560 ServerEnvironment#chunkLoader",
                "-4279054274249130285 ConfigLoader#flowFlag",
                "-8554000271959566321 EntityTeleporter#teleport",
                "-8543540317753573915 ServerEnvironment#entityTeleporter",
                "-197951823836851461 ChunkGeneratedCheck#isChunkGenerated",
                "-209939569407513694 ServerEnvironment#chunkChecker",
                "664816508208028469 BlockRecordFactory#createRecord",
                "675317270310458281 ServerEnvironment#blockStateFactory",
                "5183882813984434289 BedSpawnLookup#getBedSpawnLocation",
                "5168970495818240944 ServerEnvironment#bedSpawnSearch",
                "-64138916725378774 ServerEnvironment#isVersionWithPatch",
                "92484757592325516 ServerEnvironment#minorVersion",
                "98568718680875339 ServerEnvironment#patchVersion",
                "-3200456659616567471 ServerEnvironment#minorVersion",
                "-5497145532638899293 ServerEnvironment#patchVersion",
                "5543442320934122552 ServerEnvironment#preReleaseVersion");
        table("PaperEnvironment",
                "-2570146332304272797 ServerEnvironment#isVersionWithPatch",
                "-2565303458390939881 ServerEnvironment#chunkLoader",
                "-2559040025514628874 ServerEnvironment#entityTeleporter",
                "-2570627612224535179 ServerEnvironment#isVersion",
                "-2591812311905826116 ServerEnvironment#chunkChecker",
                "-2562994334453971304 ServerEnvironment#blockStateFactory",
                "-2590056328207926667 java.lang.Class#getDeclaredMethod",
                "-2572474346155276217 ServerEnvironment#bedSpawnSearch");
        table("SetLocationCommand",
                "5558659572409858399 RandomTpPlugin#counter",
                "5559993505668096233 java.lang.Integer#parseInt",
                "5568433004534968717 RandomTpUtils#send",
                "5567147590809391005 RandomTpUtils#get",
                "5572124994163574954 org.bukkit.entity.Player#getLocation",
                "5553177447883563544 RandomTpPlugin#getTeleportManager",
                "5558217990735917229 RandomTpPlugin#getInstance",
                "5549889508648263526 java.util.List#removeIf",
                "5550217454541971785 TeleportManager#getPoints",
                "-2703032682396272173 java.util.Objects#equals",
                "-2734425086399680580 RandomTeleportPoint#getWorld",
                "-2714368605746877808 org.bukkit.entity.Player#getWorld",
                "5560494777951544935 java.util.List#add",
                "2011083612225297685 java.util.Arrays#asList",
                "-6936610361117942429 RandomTpUtils#get");
        table("RandomTpPlugin",
                "3849884740414288116 RandomTpPlugin#instance",
                "1244873099597484168 RandomTpPlugin#teleportManager",
                "-5306493780474852175 RandomTpPlugin#rtpCommand",
                "-1378953640430452017 RandomTpPlugin#cooldowns",
                "-6001017677898027110 RandomTpPlugin#enable",
                "-5983846736520818374 java.lang.Throwable#printStackTrace",
                "-4955995820245584649 CooldownStore#saveCooldowns",
                "-4957097758501300953 RandomTpPlugin#cooldowns",
                "-4958933741208565791 TeleportManager#save",
                "-4946477710988133740 RandomTpPlugin#teleportManager",
                "2123670458469738205 RandomTpPlugin#counter",
                "2090069918911005975 org.bukkit.Bukkit#getPluginManager",
                "2121417532131088753 org.bukkit.plugin.PluginManager#isPluginEnabled",
                "2121896461692134953 org.bukkit.plugin.PluginManager#getPlugin",
                "2117548569824170322 RandomTpPlugin#worldGuard",
                "-4666859571185829062 org.bukkit.plugin.PluginManager#isPluginEnabled",
                "-4662814993748056228 org.bukkit.Bukkit#getPluginManager",
                "-4657245807337190110 org.bukkit.plugin.ServicesManager#getRegistration",
                "-4670814265360597762 org.bukkit.Bukkit#getServicesManager",
                "-4672170486790225260 RandomTpPlugin#economy",
                "-4657319906784853787 org.bukkit.plugin.RegisteredServiceProvider#getProvider",
                "2729434260075094497 org.bukkit.plugin.PluginManager#isPluginEnabled",
                "2707020143465119111 org.bukkit.Bukkit#getPluginManager",
                "2703634842719213561 org.bukkit.plugin.ServicesManager#getRegistration",
                "2735638950159984165 org.bukkit.Bukkit#getServicesManager",
                "2720775853032658865 RandomTpPlugin#permissions",
                "2704128133122185790 org.bukkit.plugin.RegisteredServiceProvider#getProvider",
                "-5912196873948506538 RandomTpPlugin#counter",
                "-5919577621048827990 RandomTpPlugin#permissions",
                "-5939700972515017224 net.milkbowl.vault.permission.Permission#getPrimaryGroup",
                "6526736542262501686 RandomTpPlugin#counter",
                "6523823638429820724 RandomTpPlugin#economy",
                "6525277203447108923 net.milkbowl.vault.economy.Economy#getBalance",
                "6526018693257377066 net.milkbowl.vault.economy.EconomyResponse#transactionSuccess",
                "6539163107956535852 net.milkbowl.vault.economy.Economy#withdrawPlayer",
                "2234864967466902694 RandomTpPlugin#counter",
                "2240877944101511844 RandomTpPlugin#economy",
                "2242234739226382507 net.milkbowl.vault.economy.Economy#getBalance",
                "-1364941788310890837 RandomTpPlugin#counter",
                "-1351957031107633517 org.bukkit.entity.Player#getLevel",
                "-1309642387396532252 org.bukkit.entity.Player#setLevel",
                "-2159320280464778835 RandomTpPlugin#counter",
                "-2156294487716106718 RandomTpPlugin#worldGuard",
                "-2153081622410117740 com.sk89q.worldguard.protection.managers.RegionManager#getApplicableRegions",
                "-2130951032691206602 com.sk89q.worldguard.bukkit.WorldGuardPlugin#getRegionManager",
                "-2102680174076209748 org.bukkit.Location#getWorld",
                "-2147241995256571897 com.sk89q.worldguard.protection.ApplicableRegionSet#size",
                "-2145083609455881377 com.sk89q.worldguard.protection.ApplicableRegionSet#isMemberOfAll",
                "-2133049625308739405 com.sk89q.worldguard.bukkit.WorldGuardPlugin#wrapPlayer",
                "5997825091844319385 RandomTpPlugin#counter",
                "5991843690238959382 RandomTpPlugin#worldGuard",
                "6006987436308281613 java.util.stream.Stream#anyMatch",
                "6003638087388148406 java.util.Set#stream",
                "5997722307801093460 com.sk89q.worldguard.protection.ApplicableRegionSet#getRegions",
                "5992800362036530336 com.sk89q.worldguard.protection.managers.RegionManager#getApplicableRegions",
                "6005924842760038146 com.sk89q.worldguard.bukkit.WorldGuardPlugin#getRegionManager",
                "6045453597300876440 org.bukkit.Location#getWorld",
                "-2707352024775457674 java.util.List#contains",
                "-2680901413970618547 RandomTpUtils#getStringList",
                "-2732516249873183024 com.sk89q.worldguard.protection.regions.ProtectedRegion#getId");
        table("TitleAnimation",
                "6197756180806285362 org.bukkit.scheduler.BukkitRunnable#runTaskTimer",
                "6209015584144223141 RandomTpPlugin#getInstance",
                "2326204674336621971 TitleAnimation#index",
                "2320745955723677440 TitleAnimation#player",
                "2315278357948154438 TitleAnimation#pages",
                "7386940706186451172 ConfigLoader#flowFlag",
                "7414879793427827154 TitleAnimation#player",
                "7395878189416133680 RandomTpUtils#sendTitle",
                "7415005564822754477 java.util.List#get",
                "7418421041989354644 TitleAnimation#pages",
                "7393315299096347457 TitleAnimation#index",
                "7416877326332503421 java.util.List#size",
                "7398233205838490499 org.bukkit.scheduler.BukkitRunnable#cancel");
        table("NearPlayerSearch",
                "-4629743614593678310 RandomTpPlugin#counter",
                "-4635539308495141241 LocationCache#getOrPut",
                "-4625369332039365243 java.util.List#get",
                "-4645773677528674857 NearPlayerSearch#candidates",
                "-4641091776304915000 io.netty.util.internal.ThreadLocalRandom#nextInt",
                "-4640833778343759870 io.netty.util.internal.ThreadLocalRandom#current",
                "-4627996178868175787 java.util.List#size",
                "-4623997958307134992 SpotFinder#findRandomLocation",
                "-4628173967621293509 org.bukkit.entity.Player#getLocation",
                "-4633238311377296308 NearPlayerSearch#minDistance",
                "-4628083379030444248 NearPlayerSearch#maxDistance",
                "-4640682446370574079 NearPlayerSearch#checkRegions",
                "-4627438744044922299 RandomTpPlugin#isInMemberRegion",
                "-4633210381820165572 RandomTpPlugin#getInstance",
                "-4621002346028454297 NearPlayerSearch#player",
                "-4627245477287283068 RandomTpPlugin#isProtectedLocation");
        table("ReflectiveMessenger",
                "-1056341316717434925 org.bukkit.ChatColor#translateAlternateColorCodes",
                "-1061101618727333250 java.lang.reflect.Method#invoke",
                "-1078774046858624314 java.lang.Class#getMethod",
                "-1068974935763026919 java.lang.Class#getDeclaredClasses",
                "-1077299507460311794 java.util.Objects#requireNonNull",
                "-1066666951309211034 ReflectiveMessenger#loadClass",
                "-1056552593458984733 java.lang.StringBuilder#toString",
                "-1072663066491693010 java.lang.StringBuilder#append",
                "-1077618844338981689 java.lang.reflect.Field#get",
                "-1059983516390228324 java.lang.Class#getField",
                "-1058317763601120900 ReflectiveMessenger#sendPacket",
                "-1067597724400096895 java.lang.reflect.Constructor#newInstance",
                "-1075752128885778485 java.lang.Class#getConstructor",
                "-1056911205176341350 java.lang.Throwable#printStackTrace",
                "8429177606085400514 java.lang.reflect.Method#invoke",
                "8411366568085899130 java.lang.Class#getMethod",
                "8410409299186545019 java.lang.reflect.Field#get",
                "8428046312842591008 java.lang.Class#getField",
                "8398705208131014618 ReflectiveMessenger#loadClass",
                "8424362673115367718 java.lang.Throwable#printStackTrace",
                "3553256114901910729 org.bukkit.Bukkit#getServer",
                "3537397916796352865 java.lang.String#split",
                "3546011323685396435 java.lang.Package#getName",
                "3551535413639468653 java.lang.Class#getPackage",
                "3552516044408151340 java.lang.Class#forName",
                "3553477709569575141 java.lang.StringBuilder#toString",
                "3538422731200600104 java.lang.StringBuilder#append",
                "3554249393926327452 java.lang.Throwable#printStackTrace",
                "8411727290525284804 java.lang.Object#getClass",
                "3532535898007518334 java.lang.Object#getClass");
        table("SyncChunkLocator",
                "8099965778836864783 SyncChunkLocator#flag",
                "8094057560278602633 PaperLib#isChunkGenerated",
                "8101049655564169958 java.util.concurrent.CompletableFuture#completedFuture",
                "8089595466410316590 org.bukkit.World#getChunkAt",
                "8105590688378767922 ConfigLoader#flowFlag");
        table("WorldChunkGeneratedCheck",
                "5923501750593826013 org.bukkit.World#isChunkGenerated");
        table("SyncChunkLoader",
                "8099965778836864783 SyncChunkLoader#field",
                "8094057560278602633 PaperLib#isChunkGenerated",
                "8101049655564169958 java.util.concurrent.CompletableFuture#completedFuture",
                "8089595466410316590 org.bukkit.World#getChunkAt",
                "8105590688378767922 ConfigLoader#flowFlag");
        table("ChunkGeneratedChecker",
                "5923501750593826013 org.bukkit.World#isChunkGenerated");
        table("PreloadingTeleport",
                "-5962596835130927346 ConfigLoader#flowFlag",
                "-5961666602755291805 ConfigLoader#flowFlag",
                "-5955941051868340540 java.util.concurrent.CompletableFuture#thenApply",
                "-5945595849126559506 org.bukkit.Location#getBlockZ",
                "-5938177322575661134 org.bukkit.Location#getBlockX",
                "-5970707268027001190 PaperLib#getChunkAtAsyncUrgently",
                "-5938368641667687701 org.bukkit.Location#getWorld",
                "1500419823634943390 java.lang.Boolean#valueOf",
                "1486170138862751266 org.bukkit.entity.Entity#teleport");
        table("OptionalSnapshotBlockRecorder",
                "-589954068390513626 RandomTpPlugin#counter",
                "-606427248821601696 org.bukkit.block.Block#getState",
                "-577914141405917772 ConfigLoader#flowFlag");
        table("SpotSearch",
                "-4629743614593678310 RandomTpPlugin#counter",
                "-4623997958307134992 SpotFinder#findRandomLocation",
                "-4642726016535952195 SpotSearch#origin",
                "-4645176398571234286 SpotSearch#minRange",
                "-4627469835938344011 SpotSearch#maxRange",
                "-4647460785454377803 SpotSearch#checkRegions",
                "-4627438744044922299 RandomTpPlugin#isInMemberRegion",
                "-4633210381820165572 RandomTpPlugin#getInstance",
                "-4632916293979602946 SpotSearch#player",
                "-4627245477287283068 RandomTpPlugin#isProtectedLocation");
        table("TeleportCommand",
                "-6936610361117942429 RandomTpUtils#get",
                "5258030164492962819 TeleportManager#start",
                "5237666634082838439 RandomTpPlugin#getTeleportManager",
                "5232609553997952274 RandomTpPlugin#getInstance",
                "5239471143732337782 RandomTeleportPoint#getMinRadius",
                "5255928168909586221 RandomTeleportPoint#getMaxRadius",
                "5257848623948283927 RandomTpUtils#getInt",
                "5235386825219419102 RandomTpUtils#getBoolean");
        table("TeleportEffect",
                "-7092997776635132122 TeleportEffect#enabled",
                "-7790776200017606313 TeleportEffect#enabled",
                "-7161896985874004435 TeleportEffect#enabled");
        table("TeleportSearch",
                "-4629743614593678310 RandomTpPlugin#counter",
                "-4623997958307134992 SpotFinder#findRandomLocation",
                "-4642726016535952195 TeleportSearch#center",
                "-4645176398571234286 TeleportSearch#minRange",
                "-4627469835938344011 TeleportSearch#maxRange",
                "-4647460785454377803 TeleportSearch#checkRegions",
                "-4627438744044922299 RandomTpPlugin#isInMemberRegion",
                "-4633210381820165572 RandomTpPlugin#getInstance",
                "-4632916293979602946 TeleportSearch#player",
                "-4627245477287283068 RandomTpPlugin#isProtectedLocation");
        table("TeleportSubCommand",
                "5240981275535015123 RandomTpPlugin#counter",
                "5224401279033515821 TeleportManager#teleport",
                "5237666634082838439 RandomTpPlugin#getTeleportManager",
                "5232609553997952274 RandomTpPlugin#getInstance",
                "5224371842652034430 RandomTeleportPoint#getCenter",
                "5239471143732337782 RandomTeleportPoint#getMinRadius",
                "5255928168909586221 RandomTeleportPoint#getMaxRadius",
                "5257848623948283927 RandomTpUtils#getInt",
                "5235386825219419102 RandomTpUtils#getBoolean",
                "5232856640858878672 ConfigLoader#flowFlag",
                "-6936610361117942429 RandomTpUtils#get");
    }
}
