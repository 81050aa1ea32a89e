package ru.alvonor.wrandomtp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class RandomTeleportTask extends BukkitRunnable
{
    private static List pendingList;
    private LocationCache target;
    private BukkitTask task;
    private int countdown;
    private Player player;
    private List pendingActions;
    private static String[] encodedStrings;
    private static String[] decodedStrings;
    private static int[] constantTable;

    // Decodes the string pool.
    static {
        constructConstantTable();
        long key = 112706045086572L;
        String[] decoded = new String[RandomTeleportTask.constantTable[20]];
        int index = RandomTeleportTask.constantTable[6];
        String blob = "";
        int blobLength = ""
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
                            blob = "";
                            blobLength = ""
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
                                initPendingList(new ArrayList<>(), 859977450752306999L, key);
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

    public static List loadPages(long keyHigh, byte keyLow) {
        return fetchPendingList(-4308167973336243986L,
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

    public RandomTeleportTask(short keyHigh, LocationCache locationCache, Player player, int option, int attempts,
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
        long messagesKey = key ^ 0x377413d52476L;
        int messagesHigh = (int) (messagesKey >>> constantTable[2]);
        int messagesMiddle = (int) (messagesKey << constantTable[2] >>> constantTable[4]);
        int messagesLow = (int) (messagesKey << constantTable[4] >>> constantTable[4]);
        assignActions(this, new ArrayList<>(), -5508671675772277205L, key);
        setCountdown(this, attempts, -5496208585170564932L, key);
        setTarget(this, locationCache, -5505240118240812135L, key);
        setPlayer(this, player, -5524567144377575467L, key);
        listAdd(activePlayers(listHigh, (byte) listLow, -5477593745466482812L, key), player, -5508007922915960638L,
                key);
        "".length();
        setTask(this,
                showMessages(player,
                getMessageList(decode(constantTable[7] - constantTable[8], constantTable[9] + constantTable[10],
                (int) key), messagesHigh, (char) messagesMiddle, (short) messagesLow, -5524067933519331632L, key),
                showHigh, showMiddle, showLow, -5504107124364850063L, key), -5498583864317722717L, key);
        scheduleTimer(this, getPluginInstance(pluginHigh, (short) pluginMiddle, pluginLow, -5510287595293766136L, key),
                25L,
                getConfigInt((short) periodHigh, periodLow,
                decode(constantTable[7] - constantTable[11], constantTable[7] + constantTable[12], (int) key),
                -5481494835243500787L, key), -5505740036256998070L, key);
        "".length();
    }

    public static RandomTeleportTask fromTarget(LocationCache locationCache, byte keyHigh, Player player, int option,
            int attempts, int keyMiddle, int keyLow) {
        long key = ((long) keyHigh << constantTable[1] | (long) keyMiddle << constantTable[2] >>> constantTable[0]
                | (long) keyLow << constantTable[3] >>> constantTable[3]) ^ 0x72a0b00402b0L;
        int high = (int) (key >>> constantTable[4]);
        int middle = (int) (key << constantTable[5] >>> constantTable[2]);
        int low = (int) (key << constantTable[4] >>> constantTable[4]);
        return new RandomTeleportTask((short) high, locationCache, player, option, attempts, middle, low);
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
}
