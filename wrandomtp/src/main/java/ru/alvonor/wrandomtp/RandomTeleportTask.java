package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class RandomTeleportTask extends BukkitRunnable
{
    private static List searchingPlayers;
    private LocationCache target;
    private BukkitTask task;
    private int countdown;
    private Player player;
    private List callbacks;
    private static String[] encodedStrings;
    private static String[] decodedStrings;
    private static int[] constantTable;

    // Decodes the string pool.
    static {
        constructConstantTable();
        long key = 112706045086572L;
        String[] decoded = new String[RandomTeleportTask.constantTable[20]];
        int index = RandomTeleportTask.constantTable[6];
        String blob = "\u008fu\u0016`\u0081\u00a3\u00cao\u0091|\u007f/";
        int blobLength = "\u008fu\u0016`\u0081\u00a3\u00cao\u0091|\u007f/"
                .length();
        int chunkLength = RandomTeleportTask.constantTable[21];
        int cursor = RandomTeleportTask.constantTable[22];
        decoding: while (true) {
            cursor++;
            String chunk = blob.substring(cursor, cursor + chunkLength);
            int mode = RandomTeleportTask.constantTable[22];
            "".length();
            if (-(0x62 ^ 0x5e ^ (0xb9 ^ 0x80)) >= 0) {
                break;
            }
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = RandomTeleportTask.constantTable[6];
                int remaining = charCount;
                char[] buffer = chars;
                int state;
                if (isAtMost(charCount, RandomTeleportTask.constantTable[13])) {
                    state = 0;
                } else {
                    state = 1;
                }
                stepping: while (true) {
                    if (state == 0) {
                        char[] output = buffer;
                        int slot = position;
                        do {
                            char ch = output[slot];
                            int keyIndex = position % RandomTeleportTask.constantTable[24];
                            int xorKey;
                            if (differs(keyIndex, (0x88 ^ 0x83) & ~(0x31 ^ 0x3a))) {
                                if (differs(keyIndex, " ".length())) {
                                    if (differs(keyIndex, "  ".length())) {
                                        if (differs(keyIndex, "   ".length())) {
                                            if (differs(keyIndex, 2 ^ 6)) {
                                                if (differs(keyIndex, 0xbb ^ 0xbe)) {
                                                    "".length();
                                                    if ((7 + 10 - -8 + 153 ^ 124 + 99 - 46 + 5) < 0) {
                                                        break;
                                                    }
                                                    xorKey = RandomTeleportTask.constantTable[31];
                                                } else {
                                                    xorKey = RandomTeleportTask.constantTable[30];
                                                    "".length();
                                                    if (((0x19 ^ 0x2e ^ (0x28 ^ 0x34))
                                                            & (0x99 ^ 0xaa ^ (0xdb ^ 0xc3) ^ -" ".length()))
                                                            == -" ".length()) {
                                                        break;
                                                    }
                                                }
                                            } else {
                                                xorKey = RandomTeleportTask.constantTable[29];
                                                "".length();
                                                if (" ".length() >= "  ".length()) {
                                                    break;
                                                }
                                            }
                                        } else {
                                            xorKey = RandomTeleportTask.constantTable[28];
                                            "".length();
                                            if ((0xa5 ^ 0xa1) < 0) {
                                                break;
                                            }
                                        }
                                    } else {
                                        xorKey = RandomTeleportTask.constantTable[27];
                                        "".length();
                                        if ("   ".length() == -" ".length()) {
                                            break;
                                        }
                                    }
                                } else {
                                    xorKey = RandomTeleportTask.constantTable[26];
                                    "".length();
                                    if (((96 + 81 - 120 + 110 ^ 6 + 151 - 114 + 135)
                                            & (0xa6 ^ 0xc6 ^ (0x33 ^ 0x46) ^ -" ".length())) < 0) {
                                        break;
                                    }
                                }
                            } else {
                                xorKey = RandomTeleportTask.constantTable[25];
                                "".length();
                                if (null != null) {
                                    break;
                                }
                            }
                            output[slot] = (char) (ch ^ xorKey);
                            position++;
                            if (!isZero(remaining)) {
                                state = 1;
                                continue stepping;
                            }
                            output = buffer;
                            slot = remaining;
                            "".length();
                        } while (-" ".length() < 0);
                        break decoding;
                    }
                    if (isAtMost(remaining, position)) {
                        String value = new String(buffer).intern();
                        int lastPosition = remaining;
                        "".length();
                        if (differs(currentMode, (0x6b ^ 0x7a) & ~(0x50 ^ 0x41))) {
                            "".length();
                            if ("   ".length() == 0) {
                                break decoding;
                            }
                            decoded[index++] = value;
                            if (isBelow(cursor += chunkLength, blobLength)) {
                                chunkLength = blob.charAt(cursor);
                                "".length();
                                if (null != null) {
                                    break decoding;
                                }
                                continue decoding;
                            }
                            blob = "\u00d2{\u00bdx\u0082I\r>\u00ab\u00d2\u00f1\u00de\u00be+^\u00fa\u00ae\u00c0,\u00ec\u000bOj\u0016\u00de\u00f9\u00a9\u00e1_\u001b\u0016\u007f";
                            blobLength = "\u00d2{\u00bdx\u0082I\r>\u00ab\u00d2\u00f1\u00de\u00be+^\u00fa\u00ae\u00c0,\u00ec\u000bOj\u0016\u00de\u00f9\u00a9\u00e1_\u001b\u0016\u007f"
                                    .length();
                            chunkLength = RandomTeleportTask.constantTable[23];
                            cursor = RandomTeleportTask.constantTable[22];
                        } else {
                            decoded[index++] = value;
                            if (!isBelow(cursor += chunkLength, blobLength)) {
                                encodedStrings = decoded;
                                decodedStrings = new String[RandomTeleportTask.constantTable[20]];
                                "".length();
                                if ("   ".length() < -" ".length()) {
                                    break decoding;
                                }
                                initSearchingPlayers(new ArrayList<>(), 859977450752306999L, key);
                                break decoding;
                            }
                            chunkLength = blob.charAt(cursor);
                            "".length();
                            if ((0x4f ^ 0x4b) == -" ".length()) {
                                break decoding;
                            }
                        }
                        cursor++;
                        chunk = blob.substring(cursor, cursor + chunkLength);
                        mode = RandomTeleportTask.constantTable[6];
                        "".length();
                        if (-"  ".length() >= 0) {
                            break decoding;
                        }
                        break;
                    }
                    state = 0;
                }
            }
        }
    }

    public static List getSearchingPlayers(long keyHigh, byte keyLow) {
        return fetchSearchingPlayers(-4308167973336243986L,
                keyHigh << constantTable[0] | (long) keyLow << constantTable[1] >>> constantTable[1]);
    }

    public RandomTeleportTask(int keyHigh, byte keyMiddle, int keyLow) {
        super();
        long key = (long) keyHigh << constantTable[2] | (long) keyMiddle << constantTable[1] >>> constantTable[2]
                | (long) keyLow << constantTable[3] >>> constantTable[3];
        initActions(this, new ArrayList<>(), 8017038908252467940L, key);
    }

    public RandomTeleportTask(char keyHigh, int keyMiddle, Player player, int keyLow) {
        this((short) ((packKey(keyHigh, keyMiddle, keyLow) ^ 0x6e2dca03add7L) >>> constantTable[4]),
                new NoSpot((int) ((packKey(keyHigh, keyMiddle, keyLow) ^ 0x5088dbacb017L) >>> constantTable[2]),
                        (int) ((packKey(keyHigh, keyMiddle, keyLow) ^ 0x5088dbacb017L) << constantTable[2]
                                >>> constantTable[4]),
                        (char) ((packKey(keyHigh, keyMiddle, keyLow) ^ 0x5088dbacb017L) << constantTable[4]
                                >>> constantTable[4])),
                player, constantTable[6], constantTable[6],
                (int) ((packKey(keyHigh, keyMiddle, keyLow) ^ 0x6e2dca03add7L) << constantTable[5]
                        >>> constantTable[2]),
                (int) ((packKey(keyHigh, keyMiddle, keyLow) ^ 0x6e2dca03add7L) << constantTable[4]
                        >>> constantTable[4]));
    }

    // Combines the key parts handed to the (char, int, Player, int) constructor.
    private static long packKey(char keyHigh, int keyMiddle, int keyLow) {
        return (long) keyHigh << constantTable[4] | (long) keyMiddle << constantTable[2] >>> constantTable[5]
                | (long) keyLow << constantTable[4] >>> constantTable[4];
    }

    public RandomTeleportTask(short keyHigh, LocationCache locationCache, Player player, int distance, int attempts,
            int keyMiddle, int keyLow) {
        super();
        long key = (long) keyHigh << constantTable[4] | (long) keyMiddle << constantTable[2] >>> constantTable[5]
                | (long) keyLow << constantTable[4] >>> constantTable[4];
        long pluginKey = key ^ 0x18b3b54686e8L;
        int pluginHigh = (int) (pluginKey >>> constantTable[2]);
        int pluginMiddle = (int) (pluginKey << constantTable[2] >>> constantTable[4]);
        int pluginLow = (int) (pluginKey << constantTable[4] >>> constantTable[4]);
        long periodKey = key ^ 0x11da1058239bL;
        int periodHigh = (int) (periodKey >>> constantTable[4]);
        long periodLow = periodKey << constantTable[5] >>> constantTable[5];
        long showKey = key ^ 0x5c669181e5adL;
        int showHigh = (int) (showKey >>> constantTable[2]);
        int showMiddle = (int) (showKey << constantTable[2] >>> constantTable[4]);
        int showLow = (int) (showKey << constantTable[4] >>> constantTable[4]);
        long listKey = key ^ 0x47d58b1c7761L;
        long listHigh = listKey >>> constantTable[0];
        int listLow = (int) (listKey << constantTable[1] >>> constantTable[1]);
        long titlesKey = key ^ 0x377413d52476L;
        int titlesHigh = (int) (titlesKey >>> constantTable[2]);
        int titlesMiddle = (int) (titlesKey << constantTable[2] >>> constantTable[4]);
        int titlesLow = (int) (titlesKey << constantTable[4] >>> constantTable[4]);
        assignActions(this, new ArrayList<>(), -5508671675772277205L, key);
        setCountdown(this, attempts, -5496208585170564932L, key);
        setTarget(this, locationCache, -5505240118240812135L, key);
        setPlayer(this, player, -5524567144377575467L, key);
        listAdd(activePlayers(listHigh, (byte) listLow, -5477593745466482812L, key), player, -5508007922915960638L,
                key);
        "".length();
        setTask(this,
                showTitles(player,
                getStringList(decode(constantTable[7] - constantTable[8], constantTable[9] + constantTable[10],
                (int) key), titlesHigh, (char) titlesMiddle, (short) titlesLow, -5524067933519331632L, key),
                showHigh, showMiddle, showLow, -5504107124364850063L, key), -5498583864317722717L, key);
        scheduleTimer(this, getPluginInstance(pluginHigh, (short) pluginMiddle, pluginLow, -5510287595293766136L, key),
                25L,
                getConfigInt((short) periodHigh, periodLow,
                decode(constantTable[7] - constantTable[11], constantTable[7] + constantTable[12], (int) key),
                -5481494835243500787L, key), -5505740036256998070L, key);
        "".length();
    }

    public static RandomTeleportTask fromTarget(LocationCache locationCache, byte keyHigh, Player player, int distance,
            int attempts, int keyMiddle, int keyLow) {
        long key = ((long) keyHigh << constantTable[1] | (long) keyMiddle << constantTable[2] >>> constantTable[0]
                | (long) keyLow << constantTable[3] >>> constantTable[3]) ^ 0x72a0b00402b0L;
        int high = (int) (key >>> constantTable[4]);
        int middle = (int) (key << constantTable[5] >>> constantTable[2]);
        int low = (int) (key << constantTable[4] >>> constantTable[4]);
        return new RandomTeleportTask((short) high, locationCache, player, distance, attempts, middle, low);
    }

    public static RandomTeleportTask fromKey(short keyHigh, char keyMiddle, int keyLow) {
        long key = ((long) keyHigh << constantTable[4] | (long) keyMiddle << constantTable[4] >>> constantTable[5]
                | (long) keyLow << constantTable[2] >>> constantTable[2]) ^ 0x2bba167186b1L;
        int high = (int) (key >>> constantTable[2]);
        int middle = (int) (key << constantTable[2] >>> constantTable[1]);
        int low = (int) (key << constantTable[3] >>> constantTable[3]);
        return new RandomTeleportTask(high, (byte) middle, low);
    }

    public static RandomTeleportTask forPlayer(Player player) {
        long key = 0x5798826901b4L ^ 0x80306c51fb7L;
        int high = (int) (key >>> constantTable[4]);
        int middle = (int) (key << constantTable[5] >>> constantTable[2]);
        int low = (int) (key << constantTable[4] >>> constantTable[4]);
        return new RandomTeleportTask((char) high, middle, player, low);
    }

    @Override
    public synchronized void cancel() {
        long key = 49485511097059L;
        long listKey = key ^ 0x5b627bfcbe56L;
        long listHigh = listKey >>> constantTable[0];
        int listLow = (int) (listKey << constantTable[1] >>> constantTable[1]);
        cancelTask(taskOf(this, 8828752556420593300L, key), 8832597156246991881L, key);
        listRemove(activePlayerList(listHigh, (byte) listLow, 8848642210702382771L, key),
                playerOf(this, 8819129732897726178L, key), 8837026760863019532L, key);
        "".length();
        super.cancel();
    }

    public RandomTeleportTask withCallback(Consumer consumer, char keyHigh, char keyMiddle, int keyLow) {
        long key = (long) keyHigh << constantTable[4] | (long) keyMiddle << constantTable[4] >>> constantTable[5]
                | (long) keyLow << constantTable[2] >>> constantTable[2];
        addAction(actionsOf(this, -2789385029172067092L, key), consumer, -2789761517427297787L, key);
        "".length();
        return this;
    }

    public void run() {
        long key = 80671490443569L;
        long messageKey = key ^ 0x76fa6a0c7a6L;
        int messageHigh = (int) (messageKey >>> constantTable[4]);
        int messageMiddle = (int) (messageKey << constantTable[5] >>> constantTable[4]);
        int messageLow = (int) (messageKey << constantTable[2] >>> constantTable[2]);
        long locationKey = key ^ 0x79fc6094b6d1L;
        int locationHigh = (int) (locationKey >>> constantTable[2]);
        int locationLow = (int) (locationKey << constantTable[2] >>> constantTable[2]);
        long chunkKey = key ^ 0x4460ea255962L;
        int chunkHigh = (int) (chunkKey >>> constantTable[1]);
        int chunkMiddle = (int) (chunkKey << constantTable[0] >>> constantTable[2]);
        int chunkLow = (int) (chunkKey << constantTable[3] >>> constantTable[3]);
        long sendKey = key ^ 0x3c8608f98a7L;
        long sendHigh = sendKey >>> constantTable[5];
        int sendLow = (int) (sendKey << constantTable[4] >>> constantTable[4]);
        int flag = controlFlag(679657933576237771L, key);
        RandomTeleportTask current = this;
        if (isZero(flag)) {
            if (isPositive(readCountdown(current, 674681783607063129L, key))) {
                updateCountdown(this, countdownOf(this, 674681783607063129L, key) - constantTable[13],
                        674681783607063129L, key);
                Location location = findLocation(targetOf(this, 683436289934055804L, key), locationHigh, locationLow,
                        671081894647899435L, key);
                Location spot = location;
                check: {
                    if (isZero(flag)) {
                        if (!isPresent(spot)) {
                            break check;
                        }
                        finishSearch(this, 673302019308604415L, key);
                        spot = location;
                    }
                    thenAccept(loadChunkAsync(spot, (byte) chunkHigh, chunkMiddle, chunkLow, 680694019807647105L, key),
                            loaded -> onChunkLoaded(location, (Chunk) loaded), 682747581710699156L, key);
                    "".length();
                }
                if (!isNonZero(flag)) {
                    return;
                }
            }
            endSearch(this, 673302019308604415L, key);
            current = this;
        }
        sendMessage(sendHigh, messageReceiver(current, 698536897008577840L, key),
                getMessage((char) messageHigh, decode(constantTable[14] + constantTable[15],
                constantTable[14] - constantTable[16], (int) key), (char) messageMiddle,
                messageLow, 649156768647334877L, key), (short) sendLow, 650545606107887053L, key);
    }

    private void onChunkLoaded(Location location, Chunk chunk) {
        long key = 32318562338349L;
        long messageKey = key ^ 0x5355ad4548baL;
        int messageHigh = (int) (messageKey >>> constantTable[4]);
        int messageMiddle = (int) (messageKey << constantTable[5] >>> constantTable[4]);
        int messageLow = (int) (messageKey << constantTable[2] >>> constantTable[2]);
        long chunksKey = key ^ 0x69cb873504fL;
        int chunksHigh = (int) (chunksKey >>> constantTable[4]);
        int chunksMiddle = (int) (chunksKey << constantTable[5] >>> constantTable[2]);
        int chunksLow = (int) (chunksKey << constantTable[4] >>> constantTable[4]);
        long sendKey = key ^ 0x57f26b6a17bbL;
        long sendHigh = sendKey >>> constantTable[5];
        int sendLow = (int) (sendKey << constantTable[4] >>> constantTable[4]);
        sendSearchMessage(sendHigh, searchMessageReceiver(this, -8742076621582327252L, key),
                getSearchMessage((char) messageHigh, decode(constantTable[17] + -(char) constantTable[18],
                constantTable[17] + -(char) constantTable[19], (int) key),
                (char) messageMiddle, messageLow, -8782563951240657727L, key), (short) sendLow, -8783312358209094959L,
                key);
        List chunks = loadNearbyChunks((char) chunksHigh, location, chunksMiddle, chunksLow, -8756552916849986388L,
                key);
        thenRunAfterChunks(allOf((CompletableFuture[]) toArray(chunks,
                new CompletableFuture[sizeOf(chunks, -8787894819977214568L, key)], -8783828290778907546L, key),
                -8789823575487494296L, key), () -> onChunksReady(location), -8763379075928497137L, key);
        "".length();
    }

    private void onChunksReady(Location location) {
        long key = 108112447912038L;
        long teleportKey = key ^ 0x446b992a2dedL;
        int teleportHigh = (int) (teleportKey >>> constantTable[4]);
        int teleportMiddle = (int) (teleportKey << constantTable[5] >>> constantTable[2]);
        int teleportLow = (int) (teleportKey << constantTable[4] >>> constantTable[4]);
        thenRunAfterTeleport(teleportAsync((char) teleportHigh, teleportingPlayer(this, -5123239754074776473L, key),
                teleportMiddle, (short) teleportLow, location,
                -5164551271063733920L, key), this::onTeleported, -5176529201765754300L, key);
        "".length();
    }

    private void onTeleported() {
        long key = 6688920708548L;
        forEachAction(callbacksOf(this, 2710450021639649339L, key), action -> runCallback((Consumer) action),
                2734792672997839319L, key);
    }

    private void runCallback(Consumer consumer) {
        long key = 94123219272117L;
        acceptPlayer(consumer, callbackPlayer(this, -4524517426620537420L, key), -4475421398433839697L, key);
    }

    // Decrypts an entry of the string table on first use and caches it. The offsets are the constant table's bytes
    // from index 35 on, then the twenty it shares with the other constants.
    private static String decode(int first, int second, int key) {
        int index = (first ^ key ^ constantTable[32]) & constantTable[33];
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int selector = chars[0] & constantTable[34];
            int offset = selector < 236 ? constantTable[35 + selector]
                    : constantTable[new int[]{6, 13, 20, 23, 24, 0, 21, 5, 26, 31, 28, 2, 27, 3, 4, 1, 29, 25, 30, 34}[selector - 236]];
            int mixed;
            int even = ((mixed = second ^ key) & constantTable[34]) - offset;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & constantTable[33]) >>> 8) - offset;
            if (odd < 0) {
                odd += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[position]) & constantTable[34];
                } else {
                    chars[position] = (char) (chars[position] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[position]) & constantTable[34];
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }


   // Fills the table of integer constants the class reads by index.
   private static void constructConstantTable() {
      constantTable = new int[271];
      constantTable[0] = 77 + 158 - 160 + 90 ^ 52 + 148 - 110 + 83;
      constantTable[1] = 0x12 ^ 0x5F ^ (0x02 ^ 0x77);
      constantTable[2] = 0x59 ^ 0x7F ^ (0x83 ^ 0x85);
      constantTable[3] = 0x10 ^ 0x36 ^ (0xA4 ^ 0xAA);
      constantTable[4] = 0x66 ^ 0x56;
      constantTable[5] = 0x39 ^ 0x6A ^ (0x12 ^ 0x51);
      constantTable[6] = (0x84 ^ 0xAC) & ~(0x65 ^ 0x4D);
      constantTable[7] = ~0x808 & 0x4EAFB958;
      constantTable[8] = ~0x140A & 0x3C3E;
      constantTable[9] = -(~0x62C & 0x4EAFB77C);
      constantTable[10] = -(~0x429C & 0x56BE);
      constantTable[11] = ~0x500A & 0x783B;
      constantTable[12] = -(~0x4510 & 0x5735) & (~0x4102 & 0x7FEF);
      constantTable[13] = " ".length();
      constantTable[14] = -(-(~0x4608 & 0x767F) & (~1 & 0x3477FBFF));
      constantTable[15] = -(65 + 85 - 25 + 3);
      constantTable[16] = -(-(~0x22B0 & 0x62F2) & (~0 & 0x7FFD));
      constantTable[17] = -(~0x3F11 & 0x3F91FF7F);
      constantTable[18] = -(~0x28 & 0x7D7D);
      constantTable[19] = -(-(~0x5C9C & 0x5DFF) & (~0x3001 & 0x7FEF));
      constantTable[20] = 0x0A ^ 0xE;
      constantTable[21] = 0x7D ^ 0x71;
      constantTable[22] = -" ".length();
      constantTable[23] = 0x8C ^ 0x8A;
      constantTable[24] = 0x33 ^ 0x34;
      constantTable[25] = 47 + 201 - 86 + 82 ^ 119 + 50 - 141 + 106;
      constantTable[26] = 5 ^ 0x14;
      constantTable[27] = 0xB9 ^ 0x92 ^ (0x68 ^ 0x64);
      constantTable[28] = 0x2F ^ 0x32;
      constantTable[29] = 178 + 157 - 206 + 98 ^ 158 + 141 - 277 + 151;
      constantTable[30] = 150 + 96 - 68 + 47 ^ 45 + 104 - 70 + 71;
      constantTable[31] = 0xB3 ^ 0xA8;
      constantTable[32] = ~0x112 & 0x3BDB;
      constantTable[33] = -" ".length() & '\uffff';
      constantTable[34] = 77 + 161 - 197 + 214;
      constantTable[35] = (0x13 ^ 0x47) + (0x94 ^ 0x93) - -(0xBF ^ 0x89) + (0x9F ^ 0x98);
      constantTable[36] = (0x58 ^ 0x3E) + (0x8A ^ 0xA3) - (0xC8 ^ 0xA9) + (109 + 69 - 106 + 88);
      constantTable[37] = 0xC6 ^ 0x98;
      constantTable[38] = 68 + 126 - 133 + 85 + (0x51 ^ 0x7C) - (25 + 2 - 4 + 150) + (78 + 112 - 63 + 29);
      constantTable[39] = 3 ^ 0x64;
      constantTable[40] = 167 + 85 - 166 + 134 ^ 182 + 177 - 331 + 169;
      constantTable[41] = 0x30 ^ 0x2B ^ (0x3B ^ 0x34);
      constantTable[42] = 0x40 ^ 0x6B;
      constantTable[43] = (0xC5 ^ 0xA5) + (151 + 138 - 201 + 66) - (0xD3 ^ 0xAA) + (0x72 ^ 0x46);
      constantTable[44] = 166 + 178 - 283 + 146;
      constantTable[45] = 0x7A ^ 0x27;
      constantTable[46] = (0x3F ^ 0x7F) + (43 + 97 - 10 + 24) - (35 + 201 - 166 + 145) + (33 + 160 - 86 + 104);
      constantTable[47] = 125 + 42 - 96 + 108;
      constantTable[48] = 0x6F ^ 0x5C;
      constantTable[49] = 42 + 96 - 73 + 76;
      constantTable[50] = 0xED ^ 0x8C;
      constantTable[51] = 124 + 118 - 63 + 3 + (4 ^ 0xF) - (0x11 ^ 0x50) + (0x6D ^ 0x30);
      constantTable[52] = 1 + 92 - 15 + 49;
      constantTable[53] = (0xC7 ^ 0xB6) + (0xE8 ^ 0xB6) - (187 + 95 - 245 + 165) + (36 + 14 - 1 + 96);
      constantTable[54] = 0x35 ^ 0x3B;
      constantTable[55] = (0x75 ^ 0x18) + (0x1C ^ 0x4C) - (0x0E ^ 0x3D) + (0x15 ^ 0x66);
      constantTable[56] = 49 + 38 - -106 + 3;
      constantTable[57] = 0x60 ^ 0x76 ^ " ".length();
      constantTable[58] = 28 + 6 - -90 + 47;
      constantTable[59] = (0xCA ^ 0xC1) + (0xCD ^ 0xB9) - (0xA5 ^ 0xC7) + (0xF7 ^ 0x9D);
      constantTable[60] = 0x25 ^ 0x1A;
      constantTable[61] = 0x76 ^ 0x7E ^ "   ".length();
      constantTable[62] = (0x46 ^ 0x56) + (33 + 130 - 96 + 87) - (0x71 ^ 0x2A) + (0x6E ^ 0x1F);
      constantTable[63] = 143 + 173 - 235 + 121;
      constantTable[64] = (0x9A ^ 0xB3) + (0xCD ^ 0xAA) - -(0x22 ^ 0x7D) + (0x11 ^ 0x18);
      constantTable[65] = 0x26 ^ 0x3E;
      constantTable[66] = 9 + 125 - 95 + 190;
      constantTable[67] = 100 + 131 - 168 + 106;
      constantTable[68] = (0xC9 ^ 0x92) + (0x7B ^ 0x64) - (0x5B ^ 0x6D) + (0x7E ^ 0x1D);
      constantTable[69] = 134 + 98 - 44 + 10;
      constantTable[70] = (0x6B ^ 0x7C) + (8 + 59 - 55 + 121) - (0x10 ^ 0x61) + (40 + 77 - 77 + 111);
      constantTable[71] = 0x27 ^ 0x62 ^ (0x76 ^ 0x21);
      constantTable[72] = (0x20 ^ 0x19) + (0x89 ^ 0x96) - (0x9D ^ 0xBB) + (111 + 48 - 137 + 110);
      constantTable[73] = 34 + 97 - 21 + 51;
      constantTable[74] = 6 ^ 0x55;
      constantTable[75] = (0x3E ^ 0x1D) + (0x40 ^ 0x13) - (0xDF ^ 0x8E) + (166 + 174 - 257 + 97);
      constantTable[76] = 0x72 ^ 0x3D ^ (0xBF ^ 0xC1);
      constantTable[77] = 117 + 17 - 33 + 44;
      constantTable[78] = (0xD3 ^ 0xB4) + (0xFA ^ 0x97) - (25 + 51 - -55 + 28) + (167 + 76 - 237 + 165);
      constantTable[79] = (0xCF ^ 0xA1) + (0xDE ^ 0x84) - (0x77 ^ 0x3D) + (0x79 ^ 0x59);
      constantTable[80] = 112 + 48 - 61 + 58 + (74 + 10 - 16 + 88) - (~0x6A19 & 0x6B1B) + (149 + 96 - 234 + 147);
      constantTable[81] = 138 + 57 - 78 + 60 + (0x24 ^ 0x33) - (0x41 ^ 0x28) + (0x61 ^ 0xB);
      constantTable[82] = 197 + 75 - 193 + 168;
      constantTable[83] = 76 + 3 - -51 + 53 + (0xA1 ^ 0xC0) - (187 + 20 - 199 + 184) + (0x5C ^ 0x28);
      constantTable[84] = 64 + 75 - 72 + 72 + (0x3A ^ 6) - (64 + 80 - 140 + 130) + (132 + 99 - 126 + 39);
      constantTable[85] = (0xD4 ^ 0xC4) + (92 + 9 - -21 + 15) - (0x5F ^ 0x7C) + (0xA3 ^ 0xBC);
      constantTable[86] = 164 + 87 - 184 + 124;
      constantTable[87] = (0x5C ^ 0x19) + (67 + 94 - 113 + 125) - (72 + 128 - 162 + 144) + (0x68 ^ 0x1C);
      constantTable[88] = 0xC4 ^ 0xA4;
      constantTable[89] = (0xB7 ^ 0xC3) + (0x3E ^ 0x40) - (83 + 126 - 172 + 92) + (0x46 ^ 0x5D);
      constantTable[90] = 124 + 73 - 63 + 12;
      constantTable[91] = 0xF6 ^ 0xA3;
      constantTable[92] = 4 + 107 - 70 + 144;
      constantTable[93] = (0x0D ^ 0x4E) + (0 ^ 0x76) - (0xCC ^ 0xA7) + (0x8C ^ 0xBE);
      constantTable[94] = 101 + 151 - 142 + 76 + (111 + 104 - 106 + 34) - (141 + 199 - 196 + 84) + (0x74 ^ 0x22);
      constantTable[95] = 232 + 222 - 310 + 107;
      constantTable[96] = (0x10 ^ 0x64) + (1 + 27 - -107 + 20) - (0xE1 ^ 0xBB) + (0x7A ^ 0x4F);
      constantTable[97] = 0x1D ^ 0x79;
      constantTable[98] = 0xC2 ^ 0x96;
      constantTable[99] = 0xDC ^ 0xB4;
      constantTable[100] = 0x62 ^ 0x33;
      constantTable[101] = 235 + 24 - 217 + 194;
      constantTable[102] = 0x68 ^ 0x15;
      constantTable[103] = 177 + 184 - 145 + 2;
      constantTable[104] = 155 + 133 - 178 + 67 ^ 86 + 10 - 54 + 93;
      constantTable[105] = 223 + 188 - 354 + 178;
      constantTable[106] = "   ".length();
      constantTable[107] = 44 + 17 - -74 + 16;
      constantTable[108] = 169 + 11 - 4 + 19 + (126 + 135 - 141 + 62) - (~0x2820 & 0x297F) + (179 + 102 - 185 + 105);
      constantTable[109] = 0x78 ^ 0x54;
      constantTable[110] = 111 + 126 - 204 + 137;
      constantTable[111] = 19 + 2 - -44 + 77;
      constantTable[112] = 0 + 16 - -167 + 1 + (37 + 75 - 11 + 77) - (105 + 78 - 65 + 21) + (0xBD ^ 0xB2);
      constantTable[113] = (0 ^ 0x6A) + (78 + 134 - 173 + 140) - (~0x62AC & 0x63AF) + (142 + 88 - 185 + 157);
      constantTable[114] = 107 + 188 - 100 + 9 ^ 111 + 37 - -3 + 9;
      constantTable[115] = 197 + 144 - 275 + 134;
      constantTable[116] = 44 + 199 - 150 + 119;
      constantTable[117] = 0x5E ^ 0x1E;
      constantTable[118] = 7 + 30 - -123 + 5 ^ 82 + 26 - -15 + 11;
      constantTable[119] = (0x97 ^ 0xA3) + (0x22 ^ 0x56) - (0x28 ^ 0x62) + (44 + 89 - 26 + 31);
      constantTable[120] = 154 + 95 - 68 + 16;
      constantTable[121] = 69 + 113 - 90 + 44;
      constantTable[122] = "   ".length() + (0xD6 ^ 0xC0) - -"  ".length() + (18 + 97 - 10 + 32);
      constantTable[123] = (0 ^ 0x2F) & ~(0x39 ^ 0x16) ^ (0xDC ^ 0x9E);
      constantTable[124] = 152 + 80 - 225 + 165;
      constantTable[125] = (0xB4 ^ 0x8E) + (7 + 58 - 17 + 80) - (0xC6 ^ 0xAE) + (59 + 39 - 45 + 109);
      constantTable[126] = (0x66 ^ 0x5B) + (0x8E ^ 0xB4) - (0xB8 ^ 0x96) + (0x10 ^ 0x74);
      constantTable[127] = 173 + 206 - 301 + 165;
      constantTable[128] = 0x29 ^ 0x62 ^ (0x7A ^ 0x1E);
      constantTable[129] = 4 + 203 - 113 + 146;
      constantTable[130] = 117 + 123 - 80 + 27 ^ 25 + 105 - 6 + 9;
      constantTable[131] = 6 + 66 - 55 + 137;
      constantTable[132] = 0xFE ^ 0x8D ^ (0x59 ^ 0x35);
      constantTable[133] = 104 + 185 - 210 + 126;
      constantTable[134] = 0x14 ^ 0xB ^ (0x47 ^ 0x57);
      constantTable[135] = 65 + 1 - -69 + 8 ^ 4 + 28 - 1 + 99;
      constantTable[136] = 0xD7 ^ 0x90;
      constantTable[137] = 0x73 ^ 0x3D ^ (0x74 ^ 0x14);
      constantTable[138] = 0x22 ^ 0x28;
      constantTable[139] = 76 + 4 - 57 + 110;
      constantTable[140] = 0x5C ^ 0x46;
      constantTable[141] = (0xE5 ^ 0x83) + (13 + 80 - 81 + 164) - (~0x3CF4 & 0x3DFD) + (178 + 90 - 264 + 176);
      constantTable[142] = 7 + 65 - -4 + 62;
      constantTable[143] = 68 + 164 - 88 + 77 ^ 65 + 102 - 118 + 81;
      constantTable[144] = 29 + 131 - 122 + 122;
      constantTable[145] = 0x2A ^ 0x6B;
      constantTable[146] = 33 + 107 - 77 + 159;
      constantTable[147] = 0x26 ^ 0x6B;
      constantTable[148] = (0xF9 ^ 0xC1) + (0xC6 ^ 0x81) - (0x5D ^ 6) + (58 + 59 - 98 + 108);
      constantTable[149] = 0xB1 ^ 0x85;
      constantTable[150] = 0xD9 ^ 0x92;
      constantTable[151] = (0x34 ^ 0x79) + (0x0E ^ 0x5A) - (0x0E ^ 0x5D) + (0x64 ^ 0x50);
      constantTable[152] = 0x43 ^ 0x18 ^ (0x23 ^ 0x0E);
      constantTable[153] = (0x84 ^ 0xBC) + (73 + 132 - 190 + 185) - (0xD9 ^ 0xA0) + (0xF8 ^ 0x97);
      constantTable[154] = 0xF1 ^ 0x92;
      constantTable[155] = 119 + 53 - 97 + 79 ^ 134 + 5 - 25 + 84;
      constantTable[156] = 24 + 4 - -109 + 6;
      constantTable[157] = 90 + 34 - 114 + 229;
      constantTable[158] = 192 + 187 - 372 + 201;
      constantTable[159] = 0xFA ^ 0x91;
      constantTable[160] = 0x3C ^ 0x73 ^ (0xEE ^ 0x98);
      constantTable[161] = 135 + 78 - 183 + 222;
      constantTable[162] = 0x0B ^ 0x29;
      constantTable[163] = 0x0D ^ 0x27;
      constantTable[164] = (0xF7 ^ 0x8A) + (0x3A ^ 0x3C) - (0x91 ^ 0xA3) + (0xE7 ^ 0xB0);
      constantTable[165] = 0x3C ^ 2 ^ (0xEC ^ 0xB0);
      constantTable[166] = (0x30 ^ 0x4C) + (0x5E ^ 8) - (0x45 ^ 0x0B) + (0x86 ^ 0x9F);
      constantTable[167] = 136 + 150 - 209 + 148;
      constantTable[168] = 0xE7 ^ 0x99;
      constantTable[169] = 0x75 ^ 0x6B;
      constantTable[170] = (0x56 ^ 0x48) + (116 + 68 - 74 + 41) - (0x6A ^ 3) + (0x21 ^ 0x6E);
      constantTable[171] = 149 + 81 - 152 + 100;
      constantTable[172] = (0xB4 ^ 0x93) + (0x48 ^ 0x60) - -(0x6A ^ 0x6F) + (0xBB ^ 0x8E);
      constantTable[173] = 140 + 4 - 28 + 69 ^ 98 + 98 - 148 + 94;
      constantTable[174] = 20 + 10 - -38 + 163;
      constantTable[175] = 120 + 12 - 62 + 114;
      constantTable[176] = (0x3E ^ 0x50) + (0x5A ^ 0x45) - (0xDE ^ 0xA2) + (66 + 6 - -6 + 49);
      constantTable[177] = 92 + 134 - 97 + 49 + (0x69 ^ 0x79) - (0x4E ^ 0x54) + (0x50 ^ 0x11);
      constantTable[178] = 0x88 ^ 0xA5;
      constantTable[179] = 0x6F ^ 0x34;
      constantTable[180] = 0xFA ^ 0xA6 ^ (0x55 ^ 0x43);
      constantTable[181] = 0x5E ^ 0x57 ^ (0x51 ^ 0);
      constantTable[182] = 0x41 ^ 0x39 ^ (0xDC ^ 0xB2);
      constantTable[183] = (0x9C ^ 0x8D) + (36 + 123 - 26 + 88) - (118 + 28 - 3 + 55) + (144 + 95 - 59 + 22);
      constantTable[184] = 88 + 66 - 79 + 72;
      constantTable[185] = 0x0A ^ 0x58;
      constantTable[186] = 172 + 53 - 203 + 161;
      constantTable[187] = 0x0E ^ 0x26 ^ (0x03 ^ 0x17);
      constantTable[188] = 0x55 ^ 0x70;
      constantTable[189] = 48 + 5 - 46 + 201 + (0x21 ^ 0x6D) - (90 + 50 - 29 + 63) + (11 + 127 - 14 + 16);
      constantTable[190] = 142 + 99 - 78 + 63 ^ 61 + 131 - 97 + 41;
      constantTable[191] = 0xA3 ^ 0x99;
      constantTable[192] = (0x6E ^ 0x45) + (72 + 48 - 81 + 160) - -(0x63 ^ 0x68) + " ".length();
      constantTable[193] = 38 + 233 - 141 + 110 + (0x9B ^ 0xB3) - (77 + 180 - 233 + 230) + (64 + 66 - 0 + 85);
      constantTable[194] = 103 + 127 - 218 + 120;
      constantTable[195] = 54 + 70 - 106 + 113 + (0x3F ^ 0x5C) - (32 + 63 - -4 + 118) + (0x3A ^ 0x43);
      constantTable[196] = 0xFF ^ 0x96;
      constantTable[197] = (0x37 ^ 2) + (81 + 32 - 67 + 109) - (0x96 ^ 0x8D) + (0x3B ^ 0x33);
      constantTable[198] = (0x99 ^ 0xAB) + (0x5D ^ 0x62) - (0x6A ^ 0x1A) + (65 + 17 - 69 + 152);
      constantTable[199] = 0xDF ^ 0x95 ^ (0xC0 ^ 0x8F);
      constantTable[200] = 136 + 177 - 230 + 140 ^ 137 + 95 - 193 + 115;
      constantTable[201] = 0xD4 ^ 0xBB;
      constantTable[202] = 0x4F ^ 0x15 ^ (0x05 ^ 0x3A);
      constantTable[203] = 203 + 162 - 137 + 8 ^ 50 + 119 - 94 + 106;
      constantTable[204] = "  ".length();
      constantTable[205] = 0x5F ^ 0x4C;
      constantTable[206] = 30 + 82 - 37 + 170;
      constantTable[207] = 0x1E ^ 0x23 ^ (0xCD ^ 0x89);
      constantTable[208] = 0xC7 ^ 0x91;
      constantTable[209] = 18 + 132 - 120 + 104 + (90 + 110 - 128 + 62) - (45 + 16 - -38 + 51) + (0xA1 ^ 0xBF);
      constantTable[210] = 7 ^ 0x50;
      constantTable[211] = 0xA9 ^ 0x8D;
      constantTable[212] = 75 + 4 - 77 + 235;
      constantTable[213] = 69 + 202 - 129 + 78 ^ 173 + 172 - 210 + 40;
      constantTable[214] = 191 + 3 - 153 + 174;
      constantTable[215] = 0x76 ^ 0x50;
      constantTable[216] = " ".length() ^ (0x39 ^ 0x2D);
      constantTable[217] = 0xCC ^ 0xAA;
      constantTable[218] = 0x4F ^ 0x3F;
      constantTable[219] = 0x5B ^ 0x7B ^ (0x68 ^ 0x54);
      constantTable[220] = 71 + 130 - 96 + 26 + (0x9B ^ 0x8A) - (0x0B ^ 0x39) + (0x2D ^ 0x77);
      constantTable[221] = 204 + 32 - 102 + 86;
      constantTable[222] = 159 + 38 - 22 + 14 + (22 + 155 - 35 + 35) - (94 + 143 - 19 + 6) + (0x32 ^ 0x0B);
      constantTable[223] = (0x7F ^ 0x6D) + (0xA2 ^ 0x83) - (0x7F ^ 0x52) + (39 + 183 - 128 + 111);
      constantTable[224] = 0xD3 ^ 0xBE;
      constantTable[225] = 0x59 ^ 0x7D ^ (0xF6 ^ 0x82);
      constantTable[226] = (0x7A ^ 0x48) + (0x10 ^ 0x2E) - (0x1F ^ 4) + (0xC5 ^ 0x9A);
      constantTable[227] = 137 + 95 - 94 + 112 ^ 80 + 126 - 203 + 126;
      constantTable[228] = (0x24 ^ 0x2F) + (0x74 ^ 0x4D) - (8 ^ 0x12) + (0x10 ^ 0x71);
      constantTable[229] = 5 ^ 0x6A ^ (0x6B ^ 0x2D);
      constantTable[230] = 0 ^ 0x38 ^ (0x29 ^ 0x5E);
      constantTable[231] = 171 + 155 - 185 + 37 ^ 63 + 25 - 32 + 72;
      constantTable[232] = 5 ^ 8 ^ (0x0A ^ 0x3A);
      constantTable[233] = 0x23 ^ 0x5B;
      constantTable[234] = 0xFC ^ 0xC7;
      constantTable[235] = (0x4F ^ 5) + " ".length() - (0x8D ^ 0x85) + (0x24 ^ 0x46);
      constantTable[236] = 86 + 126 - 120 + 37 + (0x45 ^ 0x60) - (116 + 63 - 67 + 17) + (0x50 ^ 0x0E);
      constantTable[237] = 0xD8 ^ 0xAD;
      constantTable[238] = 0x28 ^ 0x0F ^ (0x52 ^ 0x2F);
      constantTable[239] = 178 + 188 - 152 + 10 ^ 57 + 136 - 139 + 88;
      constantTable[240] = (0x37 ^ 0x27) + (0xC5 ^ 0x81) - -(0xAE ^ 0x81) + (0x73 ^ 0x48);
      constantTable[241] = 32 + 135 - 34 + 22 + (0x68 ^ 0x60) - -(0xA3 ^ 0xB3) + (0x30 ^ 3);
      constantTable[242] = 0 ^ 0x35;
      constantTable[243] = (0x3B ^ 0x2F) + (36 + 59 - -4 + 55) - (0x4F ^ 0x33) + (54 + 64 - 61 + 79);
      constantTable[244] = 8 ^ 0x74;
      constantTable[245] = 41 + 70 - 90 + 174;
      constantTable[246] = 0xE1 ^ 0xA8;
      constantTable[247] = 0x91 ^ 0x98;
      constantTable[248] = 46 + 49 - -10 + 70;
      constantTable[249] = (0x95 ^ 0x9F) + (61 + 12 - -136 + 22) - (47 + 177 - 165 + 166) + (158 + 19 - 57 + 113);
      constantTable[250] = (0x6F ^ 0x1C) + (0x4F ^ 0x38) - (120 + 40 - 42 + 49) + (4 ^ 0x58);
      constantTable[251] = 207 + 188 - 186 + 14;
      constantTable[252] = 0x6A ^ 0x26;
      constantTable[253] = 95 + 53 - 132 + 140;
      constantTable[254] = 0xAA ^ 0x89 ^ (0x1E ^ 0x75);
      constantTable[255] = 142 + 30 - -45 + 9;
      constantTable[256] = 184 + 197 - 339 + 161;
      constantTable[257] = 202 + 84 - 125 + 49;
      constantTable[258] = 133 + 91 - 194 + 147;
      constantTable[259] = 0xEF ^ 0x9B;
      constantTable[260] = (0x15 ^ 2) + (15 + 99 - 6 + 37) - (0xE2 ^ 0xB2) + (0xD3 ^ 0x99);
      constantTable[261] = 155 + 75 - 69 + 16 + (0xF4 ^ 0xA6) - (0x21 ^ 0x50) + (0x15 ^ 0x5C);
      constantTable[262] = 0x8D ^ 0xAC;
      constantTable[263] = 0x57 ^ 0x2D;
      constantTable[264] = 0xDC ^ 0x98;
      constantTable[265] = 42 + 67 - 7 + 27;
      constantTable[266] = 242 + 215 - 416 + 207 ^ 162 + 3 - -16 + 9;
      constantTable[267] = 48 + 160 - 139 + 116 + (88 + 106 - 27 + 2) - (~0x4C84 & 0x4DA6) + (23 + 146 - 67 + 50);
      constantTable[268] = (0x9F ^ 0x88) + (0x57 ^ 0x5E) - -(0x94 ^ 0xAD) + (0x16 ^ 0x56);
      constantTable[269] = 0x83 ^ 0xC0;
      constantTable[270] = 0x64 ^ 0x15;
   }


    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }

    private static boolean isBelow(int value, int bound) {
        return value < bound;
    }

    private static boolean isAtMost(int value, int bound) {
        return value <= bound;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isPresent(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean differs(int value, int other) {
        return value != other;
    }


    private static void initSearchingPlayers(List list, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(0);
        if (link == null) {
            try {
                link = CallSiteLink.keep(0, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "\u00a3", initSearchingPlayersType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(0, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(list, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    // Lazily resolves the bootstrap method shared by every call site in this class.
    private static MethodHandle resolveBootstrap() {
        CallSiteLink link = CallSiteLink.cells.get(1);
        if (link == null) {
            try {
                link = CallSiteLink.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class,
                        "a", bootstrapType()), null);
            } catch (ReflectiveOperationException err) {
                link = CallSiteLink.keep(1, null, CallSiteLink.failure(err));
            } catch (LinkageError err) {
                link = CallSiteLink.keep(1, null, err);
            }
        }
        return (MethodHandle) link.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] classes = {MethodHandles.Lookup.class, String.class,
                MethodType.class};
        return MethodType.methodType(CallSite.class, classes);
    }

    private static MethodType initSearchingPlayersType() {
        Class<?>[] classes = {List.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static List fetchSearchingPlayers(long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(2);
        if (link == null) {
            try {
                link = CallSiteLink.keep(2, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "I", fetchSearchingPlayersType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(2, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType fetchSearchingPlayersType() {
        Class<?>[] classes = {Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, classes);
    }

    private static void initActions(RandomTeleportTask owner, List list, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(3);
        if (link == null) {
            try {
                link = CallSiteLink.keep(3, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", setActionsType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(3, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, list, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType setActionsType() {
        Class<?>[] classes = {RandomTeleportTask.class, List.class, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static void assignActions(RandomTeleportTask owner, List list, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(4);
        if (link == null) {
            try {
                link = CallSiteLink.keep(4, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", setActionsType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(4, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, list, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static void setCountdown(RandomTeleportTask owner, int countdown, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(5);
        if (link == null) {
            try {
                link = CallSiteLink.keep(5, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", setCountdownType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(5, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, countdown, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType setCountdownType() {
        Class<?>[] classes = {RandomTeleportTask.class, Integer.TYPE, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static void setTarget(RandomTeleportTask owner, LocationCache locationCache, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(6);
        if (link == null) {
            try {
                link = CallSiteLink.keep(6, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", setTargetType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(6, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, locationCache, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType setTargetType() {
        Class<?>[] classes = {RandomTeleportTask.class, LocationCache.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static void setPlayer(RandomTeleportTask owner, Player player, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(7);
        if (link == null) {
            try {
                link = CallSiteLink.keep(7, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", setPlayerType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(7, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, player, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType setPlayerType() {
        Class<?>[] classes = {RandomTeleportTask.class, Player.class, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static boolean listAdd(List list, Object entry, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(8);
        if (link == null) {
            try {
                link = CallSiteLink.keep(8, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "N", listEntryType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(8, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (boolean) target.invokeExact(list, entry, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType listEntryType() {
        Class<?>[] classes = {List.class, Object.class, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, classes);
    }

    private static List activePlayers(long keyHigh, byte keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(9);
        if (link == null) {
            try {
                link = CallSiteLink.keep(9, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "\u00e1", activePlayersType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(9, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(keyHigh, keyLow, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType activePlayersType() {
        Class<?>[] classes = {Long.TYPE, Byte.TYPE,
                Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, classes);
    }

    private static void setTask(RandomTeleportTask owner, BukkitTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(10);
        if (link == null) {
            try {
                link = CallSiteLink.keep(10, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "G", setTaskType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(10, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, task, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType setTaskType() {
        Class<?>[] classes = {RandomTeleportTask.class, BukkitTask.class, Long.TYPE,
                Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static BukkitTask showTitles(Player player, List titles, int keyHigh, int keyMiddle, int keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(11);
        if (link == null) {
            try {
                link = CallSiteLink.keep(11, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "\u00e1", showTitlesType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(11, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (BukkitTask) target.invokeExact(player, titles, keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType showTitlesType() {
        Class<?>[] classes = {Player.class, List.class, Integer.TYPE,
                Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BukkitTask.class, classes);
    }

    private static List getStringList(String path, int keyHigh, char keyMiddle, short keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(12);
        if (link == null) {
            try {
                link = CallSiteLink.keep(12, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "\u00e1", getStringListType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(12, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(path, keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType getStringListType() {
        Class<?>[] classes = {String.class, Integer.TYPE, Character.TYPE, Short.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, classes);
    }

    private static BukkitTask scheduleTimer(RandomTeleportTask owner, Plugin plugin, long delay, long period, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(13);
        if (link == null) {
            try {
                link = CallSiteLink.keep(13, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(),
                        "N", scheduleTimerType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(13, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (BukkitTask) target.invokeExact(owner, plugin, delay, period, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType scheduleTimerType() {
        Class<?>[] classes = {RandomTeleportTask.class, Plugin.class, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BukkitTask.class, classes);
    }

    private static RandomTpPlugin getPluginInstance(int keyHigh, short keyMiddle, int keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(14);
        if (link == null) {
            try {
                link = CallSiteLink.keep(14, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", getPluginInstanceType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(14, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (RandomTpPlugin) target.invokeExact(keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType getPluginInstanceType() {
        Class<?>[] classes = {Integer.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(RandomTpPlugin.class, classes);
    }

    private static int getConfigInt(short keyHigh, long keyLow, String path, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(15);
        if (link == null) {
            try {
                link = CallSiteLink.keep(15, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", getConfigIntType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(15, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (int) target.invokeExact(keyHigh, keyLow, path, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType getConfigIntType() {
        Class<?>[] classes = {Short.TYPE, Long.TYPE, String.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, classes);
    }

    private static void cancelTask(BukkitTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(16);
        if (link == null) {
            try {
                link = CallSiteLink.keep(16, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", cancelTaskType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(16, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(task, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType cancelTaskType() {
        Class<?>[] classes = {BukkitTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, classes);
    }

    private static BukkitTask taskOf(RandomTeleportTask owner, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(17);
        if (link == null) {
            try {
                link = CallSiteLink.keep(17, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", taskOfType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(17, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (BukkitTask) target.invokeExact(owner, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType taskOfType() {
        Class<?>[] classes = {RandomTeleportTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(BukkitTask.class, classes);
    }

    private static boolean listRemove(List list, Object entry, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(18);
        if (link == null) {
            try {
                link = CallSiteLink.keep(18, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", listEntryType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(18, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (boolean) target.invokeExact(list, entry, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static List activePlayerList(long keyHigh, byte keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(19);
        if (link == null) {
            try {
                link = CallSiteLink.keep(19, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", activePlayersType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(19, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(keyHigh, keyLow, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static Player playerOf(RandomTeleportTask owner, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(20);
        if (link == null) {
            try {
                link = CallSiteLink.keep(20, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", playerSiteType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(20, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (Player) target.invokeExact(owner, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType playerSiteType() {
        Class<?>[] classes = {RandomTeleportTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Player.class, classes);
    }

    private static boolean addAction(List list, Object entry, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(21);
        if (link == null) {
            try {
                link = CallSiteLink.keep(21, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", listEntryType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(21, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (boolean) target.invokeExact(list, entry, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static List actionsOf(RandomTeleportTask owner, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(22);
        if (link == null) {
            try {
                link = CallSiteLink.keep(22, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", actionsOfType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(22, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (List) target.invokeExact(owner, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType actionsOfType() {
        Class<?>[] classes = {RandomTeleportTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, classes);
    }

    private static int controlFlag(long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(23);
        if (link == null) {
            try {
                link = CallSiteLink.keep(23, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "I", controlFlagType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(23, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (int) target.invokeExact(id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType controlFlagType() {
        Class<?>[] classes = {Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, classes);
    }

    private static int readCountdown(RandomTeleportTask owner, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(24);
        if (link == null) {
            try {
                link = CallSiteLink.keep(24, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", countdownOfType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(24, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (int) target.invokeExact(owner, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static MethodType countdownOfType() {
        Class<?>[] classes = {RandomTeleportTask.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, classes);
    }

    private static void updateCountdown(RandomTeleportTask owner, int countdown, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(25);
        if (link == null) {
            try {
                link = CallSiteLink.keep(25, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "G", setCountdownType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(25, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            target.invokeExact(owner, countdown, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }

    private static int countdownOf(RandomTeleportTask owner, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(26);
        if (link == null) {
            try {
                link = CallSiteLink.keep(26, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", countdownOfType()), null);
            } catch (LinkageError err) {
                link = CallSiteLink.keep(26, null, err);
            }
        }
        try {
            CallSite site = (CallSite) link.get();
            MethodHandle target = site.getTarget();
            return (int) target.invokeExact(owner, id, key);
        } catch (Throwable t) {
            throw CallSiteLink.pass(t);
        }
    }


    // Lazily bootstrapped call sites, one slot each; a failed link is cached as its error.
    private static final class CallSiteLink {
        private static final AtomicReferenceArray<CallSiteLink> cells = new AtomicReferenceArray(51);

        private final Object value;
        private final LinkageError error;

        private CallSiteLink(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        private static CallSiteLink keep(int slot, Object object, LinkageError linkageError) {
            cells.compareAndSet(slot, null, new CallSiteLink(object, linkageError));
            return cells.get(slot);
        }

        private Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        private static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite site)) throw new ClassCastException();
                if (!site.getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        private static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        private static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        private static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    private static Location findLocation(LocationCache locationCache, int keyHigh, int keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(27);
        if (link == null) {
            try {
                link = CallSiteLink.keep(27, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", findLocationType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(27, null, linkageError);
            }
        }
        try {
            return (Location) (((CallSite) link.get()).getTarget()).invokeExact(locationCache, keyHigh, keyLow, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType findLocationType() {
        Class[] classes = {LocationCache.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(Location.class, classes);
    }

    private static LocationCache targetOf(RandomTeleportTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(28);
        if (link == null) {
            try {
                link = CallSiteLink.keep(28, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", targetOfType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(28, null, linkageError);
            }
        }
        try {
            return (LocationCache) (((CallSite) link.get()).getTarget()).invokeExact(task, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType targetOfType() {
        Class[] classes = {RandomTeleportTask.class, long.class, long.class};
        return MethodType.methodType(LocationCache.class, classes);
    }

    private static void finishSearch(RandomTeleportTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(29);
        if (link == null) {
            try {
                link = CallSiteLink.keep(29, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", cancelSearchType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(29, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(task, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType cancelSearchType() {
        Class[] classes = {RandomTeleportTask.class, long.class, long.class};
        return MethodType.methodType(void.class, classes);
    }

    private static CompletableFuture thenAccept(CompletableFuture completableFuture, Consumer consumer, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(30);
        if (link == null) {
            try {
                link = CallSiteLink.keep(30, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", thenAcceptType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(30, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(completableFuture, consumer, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType thenAcceptType() {
        Class[] classes = {CompletableFuture.class, Consumer.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static CompletableFuture loadChunkAsync(Location location, byte keyHigh, int keyMiddle, int keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(31);
        if (link == null) {
            try {
                link = CallSiteLink.keep(31, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", loadChunkAsyncType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(31, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(location, keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType loadChunkAsyncType() {
        Class[] classes = {Location.class, byte.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static void endSearch(RandomTeleportTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(32);
        if (link == null) {
            try {
                link = CallSiteLink.keep(32, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", cancelSearchType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(32, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(task, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static void sendMessage(long keyHigh, CommandSender sender, String message, short keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(33);
        if (link == null) {
            try {
                link = CallSiteLink.keep(33, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", sendMessageType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(33, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(keyHigh, sender, message, keyLow, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType sendMessageType() {
        Class[] classes = {long.class, CommandSender.class, String.class, short.class, long.class, long.class};
        return MethodType.methodType(void.class, classes);
    }

    private static Player messageReceiver(RandomTeleportTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(34);
        if (link == null) {
            try {
                link = CallSiteLink.keep(34, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", playerSiteType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(34, null, linkageError);
            }
        }
        try {
            return (Player) (((CallSite) link.get()).getTarget()).invokeExact(task, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static String getMessage(char keyHigh, String path, char keyMiddle, int keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(35);
        if (link == null) {
            try {
                link = CallSiteLink.keep(35, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", getMessageType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(35, null, linkageError);
            }
        }
        try {
            return (String) (((CallSite) link.get()).getTarget()).invokeExact(keyHigh, path, keyMiddle, keyLow, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType getMessageType() {
        Class[] classes = {char.class, String.class, char.class, int.class, long.class, long.class};
        return MethodType.methodType(String.class, classes);
    }

    private static void sendSearchMessage(long keyHigh, CommandSender sender, String message, short keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(36);
        if (link == null) {
            try {
                link = CallSiteLink.keep(36, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", sendMessageType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(36, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(keyHigh, sender, message, keyLow, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static Player searchMessageReceiver(RandomTeleportTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(37);
        if (link == null) {
            try {
                link = CallSiteLink.keep(37, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", playerSiteType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(37, null, linkageError);
            }
        }
        try {
            return (Player) (((CallSite) link.get()).getTarget()).invokeExact(task, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static String getSearchMessage(char keyHigh, String path, char keyMiddle, int keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(38);
        if (link == null) {
            try {
                link = CallSiteLink.keep(38, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", getMessageType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(38, null, linkageError);
            }
        }
        try {
            return (String) (((CallSite) link.get()).getTarget()).invokeExact(keyHigh, path, keyMiddle, keyLow, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static List loadNearbyChunks(char keyHigh, Location location, int keyMiddle, int keyLow, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(39);
        if (link == null) {
            try {
                link = CallSiteLink.keep(39, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", loadNearbyChunksType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(39, null, linkageError);
            }
        }
        try {
            return (List) (((CallSite) link.get()).getTarget()).invokeExact(keyHigh, location, keyMiddle, keyLow, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType loadNearbyChunksType() {
        Class[] classes = {char.class, Location.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(List.class, classes);
    }

    private static CompletableFuture thenRunAfterChunks(CompletableFuture completableFuture, Runnable runnable, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(40);
        if (link == null) {
            try {
                link = CallSiteLink.keep(40, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", thenRunType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(40, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(completableFuture, runnable, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType thenRunType() {
        Class[] classes = {CompletableFuture.class, Runnable.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static CompletableFuture allOf(CompletableFuture[] futures, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(41);
        if (link == null) {
            try {
                link = CallSiteLink.keep(41, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", allOfType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(41, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(futures, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType allOfType() {
        Class[] classes = {CompletableFuture[].class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static Object[] toArray(List list, Object[] objects, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(42);
        if (link == null) {
            try {
                link = CallSiteLink.keep(42, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", toArrayType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(42, null, linkageError);
            }
        }
        try {
            return (Object[]) (((CallSite) link.get()).getTarget()).invokeExact(list, objects, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType toArrayType() {
        Class[] classes = {List.class, Object[].class, long.class, long.class};
        return MethodType.methodType(Object[].class, classes);
    }

    private static int sizeOf(List list, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(43);
        if (link == null) {
            try {
                link = CallSiteLink.keep(43, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", sizeOfType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(43, null, linkageError);
            }
        }
        try {
            return (int) (((CallSite) link.get()).getTarget()).invokeExact(list, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType sizeOfType() {
        Class[] classes = {List.class, long.class, long.class};
        return MethodType.methodType(int.class, classes);
    }

    private static CompletableFuture thenRunAfterTeleport(CompletableFuture completableFuture, Runnable runnable, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(44);
        if (link == null) {
            try {
                link = CallSiteLink.keep(44, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", thenRunType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(44, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(completableFuture, runnable, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static CompletableFuture teleportAsync(char keyHigh, Entity entity, int keyMiddle, short keyLow, Location location, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(45);
        if (link == null) {
            try {
                link = CallSiteLink.keep(45, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00e1", teleportAsyncType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(45, null, linkageError);
            }
        }
        try {
            return (CompletableFuture) (((CallSite) link.get()).getTarget()).invokeExact(keyHigh, entity, keyMiddle, keyLow, location, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType teleportAsyncType() {
        Class[] classes = {char.class, Entity.class, int.class, short.class, Location.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, classes);
    }

    private static Player teleportingPlayer(RandomTeleportTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(46);
        if (link == null) {
            try {
                link = CallSiteLink.keep(46, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", playerSiteType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(46, null, linkageError);
            }
        }
        try {
            return (Player) (((CallSite) link.get()).getTarget()).invokeExact(task, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static void forEachAction(List list, Consumer consumer, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(47);
        if (link == null) {
            try {
                link = CallSiteLink.keep(47, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", forEachEntryType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(47, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(list, consumer, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType forEachEntryType() {
        Class[] classes = {List.class, Consumer.class, long.class, long.class};
        return MethodType.methodType(void.class, classes);
    }

    private static List callbacksOf(RandomTeleportTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(48);
        if (link == null) {
            try {
                link = CallSiteLink.keep(48, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", actionsOfType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(48, null, linkageError);
            }
        }
        try {
            return (List) (((CallSite) link.get()).getTarget()).invokeExact(task, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static void acceptPlayer(Consumer consumer, Object object, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(49);
        if (link == null) {
            try {
                link = CallSiteLink.keep(49, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "N", acceptValueType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(49, null, linkageError);
            }
        }
        try {
            (((CallSite) link.get()).getTarget()).invokeExact(consumer, object, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }

    private static MethodType acceptValueType() {
        Class[] classes = {Consumer.class, Object.class, long.class, long.class};
        return MethodType.methodType(void.class, classes);
    }

    private static Player callbackPlayer(RandomTeleportTask task, long id, long key) {
        CallSiteLink link = CallSiteLink.cells.get(50);
        if (link == null) {
            try {
                link = CallSiteLink.keep(50, CallSiteLink.site(resolveBootstrap(), MethodHandles.lookup(), "\u00c2", playerSiteType()), null);
            } catch (LinkageError linkageError) {
                link = CallSiteLink.keep(50, null, linkageError);
            }
        }
        try {
            return (Player) (((CallSite) link.get()).getTarget()).invokeExact(task, id, key);
        } catch (Throwable throwable) {
            throw CallSiteLink.pass(throwable);
        }
    }
}
