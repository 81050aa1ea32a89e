package ru.alvonor.wrandomtp;

import io.netty.util.internal.ThreadLocalRandom;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;

public class SpotFinder {
    public static ThreadLocalRandom random;
    private static final String[] STRINGS;
    private static final String[] STRING_CACHE;

    // Unpacks the encoded string table, then links the shared random instance.
    static {
        long key = 90714965193465L;
        String[] decoded = new String[4];
        int count = 0;
        String data = "_\u0090\u00b5\u00d3`\u008aS\u00e1\u0089\u00a1\u00fff\u008d\u00aa\u00d5\f4Vr\u00cc':\u0096\u00c2\u00a9\u00e6B\u00fa\u000f\u00d4^\u00c4\u00a1@\u000b\u0098\u00d1\u00f0\u00a7\u00d0\u00a6h\u00b2i";
        int length = "_\u0090\u00b5\u00d3`\u008aS\u00e1\u0089\u00a1\u00fff\u008d\u00aa\u00d5\f4Vr\u00cc':\u0096\u00c2\u00a9\u00e6B\u00fa\u000f\u00d4^\u00c4\u00a1@\u000b\u0098\u00d1\u00f0\u00a7\u00d0\u00a6h\u00b2i"
                .length();
        char chunkLength = '\u000f';
        int offset = -1;
        outer: while (true) {
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int finished;
                if (charCount <= 1) {
                    finished = 0;
                } else {
                    finished = 1;
                }
                while (true) {
                    if (finished != 0) {
                        if ((limit = limit) <= position) {
                            String text = new String(buffer).intern();
                            int remaining = limit;
                            byte secondTable = (byte) currentStage;
                            if (secondTable != 0) {
                                decoded[count++] = text;
                                if ((offset += chunkLength) < length) {
                                    chunkLength = data.charAt(offset);
                                    continue outer;
                                }
                                data = "L\u00b9+\u00cd\u00c0\u0019";
                                length = "L\u00b9+\u00cd\u00c0\u0019"
                                        .length();
                                chunkLength = '\u0006';
                                offset = -1;
                            } else {
                                decoded[count++] = text;
                                if ((offset += chunkLength) >= length) {
                                    STRINGS = decoded;
                                    STRING_CACHE = new String[4];
                                    storeRandom(currentRandom(-5584164024662770405L, key), -5578989242308638036L, key);
                                    break outer;
                                }
                                chunkLength = data.charAt(offset);
                            }
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        finished = 0;
                        continue;
                    }
                    char[] target = buffer;
                    int at = position;
                    while (true) {
                        char current = target[at];
                        int round = position % 7;
                        target[at] = (char) (current ^ (round != 0
                                ? round != 1 ? round != 2 ? round != 3 ? round != 4 ? round != 5 ? 23 : 57 : 31 : 33 : 113 : 78 : 115));
                        position++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        target = buffer;
                        at = limit;
                    }
                    finished = 1;
                }
            }
        }
    }

    public static Location findRandomLocation(Location location, short keyHigh, int minRange, int keyMiddle, char keyLow, int maxRange) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        long groundKey = key ^ 0x20fa6a6bc5efL;
        int groundKeyHigh = (int) (groundKey >>> 32);
        int groundKeyMiddle = (int) (groundKey << 32 >>> 48);
        int groundKeyLow = (int) (groundKey << 48 >>> 48);
        long retryKey = key ^ 0L;
        int retryKeyHigh = (int) (retryKey >>> 48);
        int retryKeyMiddle = (int) (retryKey << 16 >>> 32);
        int retryKeyLow = (int) (retryKey << 48 >>> 48);
        long landingKey = key ^ 0x63bbbc1c7c53L;
        int landingKeyHigh = (int) (landingKey >>> 32);
        int landingKeyMiddle = (int) (landingKey << 32 >>> 48);
        int landingKeyLow = (int) (landingKey << 48 >>> 48);
        int state = readCounter(-3141147879111599L, key);
        World world = worldOf(location, -59218579294435248L, key);
        Location origin = copyLocation(location, -13002735341799668L, key);
        int signX = nextSignX(randomSignX(-17698398113789954L, key), -60726719470068465L, key) ? 1 : 0;
        if (state == 0) {
            signX = signX != 0 ? 1 : -1;
        }
        double offsetX = signX
                * nextOffsetX(randomOffsetX(-17698398113789954L, key), minRange, maxRange, -9983511085474429L, key);
        int signY = nextSignY(randomSignY(-17698398113789954L, key), -60726719470068465L, key) ? 1 : 0;
        if (state == 0) {
            signY = signY != 0 ? 1 : -1;
        }
        double offsetY = signY
                * nextOffsetY(randomOffsetY(-17698398113789954L, key), minRange, maxRange, -9983511085474429L, key);
        int signZ = nextSignZ(randomSignZ(-17698398113789954L, key), -60726719470068465L, key) ? 1 : 0;
        if (state == 0) {
            signZ = signZ != 0 ? 1 : -1;
        }
        Location candidate = locationOfBlock(blockAt(world,
                offsetLocation(origin, offsetX, offsetY,
                signZ * nextOffsetZ(randomOffsetZ(-17698398113789954L, key), minRange, maxRange, -9983511085474429L, key),
                -2527719046087108L, key), -2237842718174642L, key), -9852637605177838L,
                key);
        int check = worldNameEquals(worldName(world, -60162633140852685L, key),
                decodeString(1818596250 - (char) -21587, 1818596250 - (char) -21215, (int) key), -8730077132798134L,
                key) ? 1 : 0;
        Location result;
        search: {
            if (keyLow > '\0') {
                if (check != 0) {
                    result = groundLocation(groundKeyHigh, (short) groundKeyMiddle, (short) groundKeyLow, candidate,
                            -28315559094397412L, key);
                    check = state;
                    if (keyHigh >= 0) {
                        if (check == 0) {
                            break search;
                        }
                        check = landingKeyHigh;
                    }
                } else {
                    check = landingKeyHigh;
                }
            }
            result = landingLocation(check, candidate, (char) landingKeyMiddle, (char) landingKeyLow,
                    -35229494335484267L, key);
        }
        Location found = result;
        int next = state;
        if (keyLow >= '\0') {
            if (next == 0) {
                if (found != null) {
                    return result;
                }
                found = randomLocation(location, (short) retryKeyHigh, minRange, retryKeyMiddle, (char) retryKeyLow, maxRange,
                        -27217543374536261L, key);
            }
            next = checkFlag(-1220526655781451L, key) ? 1 : 0;
        }
        if (keyMiddle > 0) {
            if (next == 0) {
                return found;
            }
            state++;
            next = state;
        }
        writeCounter(next, -3141147879111599L, key);
        return found;
    }

    public static List collectChunks(char keyHigh, Location location, int keyMiddle, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        long loadKey = key ^ 0x13f112e7cff9L;
        long chunkKey = loadKey >>> 8;
        int chunkFlag = (int) (loadKey << 56 >>> 56);
        long radiusKey = key ^ 0x3b9426e9462dL;
        int radiusKeyHigh = (int) (radiusKey >>> 48);
        long radiusKeyLow = radiusKey << 16 >>> 16;
        ArrayList chunks = new ArrayList<>();
        int radius = roundFloat(maxInt(0,
                minInt(16,
                configInt((short) radiusKeyHigh, radiusKeyLow,
                decodeString(2015332320 - (char) -17990, -2015332320 - -(char) -8695, (int) key),
                -3000528528545587525L, key), -2999609646682630452L, key), -3003326389680255838L, key),
                -3019970624745357458L, key);
        int state = readCounterForChunks(-3008980778659828328L, key);
        int chunkX = -radius;
        while (chunkX <= radius) {
            int chunkZ = -radius;
            int stop;
            while (true) {
                row: {
                    if (chunkZ <= radius) {
                        addChunk(chunks,
                                loadChunkAsync(new Location(worldForChunks(location, -2962038368986766951L, key),
                                getX(location, -3001571398240055890L, key) + chunkX * 16,
                                getY(location, -3019161340279622769L, key),
                                getZ(location, -3016652812175774538L, key) + chunkZ * 16), chunkKey,
                                (byte) chunkFlag, true, -3015831127887926511L, key),
                                -3010175090278007436L, key);
                        chunkZ++;
                        stop = state;
                        if (keyLow < 0) {
                            break;
                        }
                        if (stop != 0) {
                            break row;
                        }
                        if (state == 0) {
                            continue;
                        }
                    }
                    if (keyMiddle > 0) {
                        chunkX++;
                    }
                }
                stop = state;
                break;
            }
            if (stop != 0) {
                return chunks;
            }
        }
        return chunks;
    }

    private static Location scanForSafeLocation(int keyHigh, short keyMiddle, short keyLow, Location location) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        long materialKey = key ^ 0x3efafcd73500L;
        int materialKeyHigh = (int) (materialKey >>> 32);
        int materialKeyMiddle = (int) (materialKey << 32 >>> 56);
        int materialKeyLow = (int) (materialKey << 40 >>> 40);
        long biomeKey = key ^ 0x361b692a3366L;
        int biomeKeyHigh = (int) (biomeKey >>> 32);
        int biomeKeyMiddle = (int) (biomeKey << 32 >>> 48);
        int biomeKeyLow = (int) (biomeKey << 48 >>> 48);
        int state = readCounterForScan(4187212815419916734L, key);
        int y = 1;
        while (y < maxHeight(worldForMaxHeight(location, 4234155500371348927L, key), 4195779001093635870L, key)) {
            Block block = blockAt(worldForBlock(location, 4234155500371348927L, key),
                    getBlockX(location, 4234311634487238886L, key), y, getBlockZ(location, 4190899358380906426L, key),
                    4186613714210860915L, key);
            Material material = typeOf(block, 4213641741548688831L, key);
            Material air = airMaterial(4196691077286525317L, key);
            int stop;
            advance: {
                skip: {
                    Block ground;
                    found: {
                        if (state == 0) {
                            recheck: {
                                if (material != air) {
                                    material = typeForAirCheck(block, 4213641741548688831L, key);
                                    if (state != 0) {
                                        break recheck;
                                    }
                                    stop = isAir(material, 4188277550689170836L, key) ? 1 : 0;
                                    if (keyMiddle < 0) {
                                        break advance;
                                    }
                                    if (stop == 0) {
                                        break skip;
                                    }
                                }
                                ground = block;
                                if (state != 0) {
                                    break found;
                                }
                                material = groundType(ground, 4213641741548688831L, key);
                            }
                            air = airForGround(4196691077286525317L, key);
                        }
                        allowed: {
                            if (material != air) {
                                ground = block;
                                if (state != 0) {
                                    break found;
                                }
                                if (!isGroundAir(groundTypeForAirCheck(ground, 4213641741548688831L, key), 4188277550689170836L, key)) {
                                    ground = block;
                                    if (state != 0) {
                                        break found;
                                    }
                                    stop = materialListed(materialKeyHigh, (byte) materialKeyMiddle,
                                            groundTypeForList(ground, 4213641741548688831L, key), materialKeyLow,
                                            4211785215547516443L, key) ? 1 : 0;
                                    if (keyMiddle >= 0) {
                                        if (stop == 0) {
                                            break allowed;
                                        }
                                        stop = state;
                                    }
                                    if (keyHigh < 0) {
                                        break advance;
                                    }
                                    if (stop == 0) {
                                        break skip;
                                    }
                                }
                            }
                        }
                        ground = blockBelow(worldBelow(location, 4234155500371348927L, key),
                                blockXBelow(location, 4234311634487238886L, key), y - 1,
                                blockZBelow(location, 4190899358380906426L, key), 4186613714210860915L, key);
                    }
                    Block base = ground;
                    Material baseType = typeOfBase(base, 4213641741548688831L, key);
                    Material empty = airForBase(4196691077286525317L, key);
                    compare: {
                        if (state == 0) {
                            if (baseType == empty) {
                                break skip;
                            }
                            baseType = typeAbove(blockAbove(worldAbove(location, 4234155500371348927L, key),
                                    blockXAbove(location, 4234311634487238886L, key), y + 1,
                                    blockZAbove(location, 4190899358380906426L, key), 4186613714210860915L, key),
                                    4213641741548688831L, key);
                            if (state != 0) {
                                break compare;
                            }
                            empty = airForAbove(4196691077286525317L, key);
                        }
                        if (baseType != empty) {
                            break skip;
                        }
                        baseType = typeOfBaseForList(base, 4213641741548688831L, key);
                    }
                    boolean listed = baseMaterialListed(materialKeyHigh, (byte) materialKeyMiddle, baseType,
                            materialKeyLow, 4211785215547516443L, key);
                    if (state == 0) {
                        if (listed) {
                            break skip;
                        }
                        listed = biomeListed(biomeKeyHigh, (short) biomeKeyMiddle,
                                biomeOf(base, 4187880614095120786L, key), (short) biomeKeyLow,
                                4192800134604655928L, key);
                    }
                    if (!listed) {
                        return new Location(worldForScanSpot(location, 4234155500371348927L, key),
                                scanSpotX(location, 4214879440833618312L, key) + 0.5, y,
                                scanSpotZ(location, 4180666956753764496L, key) + 0.5,
                                getYaw(location, 4211409390279585548L, key), getPitch(location, 4212971869739820658L, key));
                    }
                }
                y++;
                stop = state;
            }
            if (stop != 0) {
                break;
            }
        }
        return null;
    }

    private static Location highestSafeLocation(int keyHigh, Location location, char keyMiddle, char keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        long materialKey = key ^ 0x7dbb2aa08cbcL;
        int materialKeyHigh = (int) (materialKey >>> 32);
        int materialKeyMiddle = (int) (materialKey << 32 >>> 56);
        int materialKeyLow = (int) (materialKey << 40 >>> 40);
        long biomeKey = key ^ 0x755abf5d8adaL;
        int biomeKeyHigh = (int) (biomeKey >>> 32);
        int biomeKeyMiddle = (int) (biomeKey << 32 >>> 48);
        int biomeKeyLow = (int) (biomeKey << 48 >>> 48);
        int state = readCounterForHighest(-8959994337691240446L, key);
        Block block = highestBlockAt(worldForHighest(location, -8971453308479654909L, key), blockXForHighest(location, -8971442317884008102L, key),
                blockZForHighest(location, -8965167661914558970L, key), -8963799430105648172L, key);
        Block top = block;
        int result;
        int next;
        done: {
            measure: {
                pick: {
                    if (state == 0) {
                        Material material = typeOfTop(top, -8951573213008942077L, key);
                        long checkToken = -8970634937916899271L;
                        below: {
                            if (keyMiddle > '\0') {
                                if (material == airForTop(checkToken, key)) {
                                    break below;
                                }
                                material = topTypeForAirCheck(block, -8951573213008942077L, key);
                                checkToken = -8961174263933072344L;
                            }
                            result = isTopAir(material, checkToken, key) ? 1 : 0;
                            if (state != 0) {
                                break measure;
                            }
                            if (result != 0) {
                                break pick;
                            }
                            result = topMaterialListed(materialKeyHigh, (byte) materialKeyMiddle,
                                    topTypeForList(block, -8951573213008942077L, key), materialKeyLow,
                                    -8948926137107210329L, key) ? 1 : 0;
                            next = state;
                            if (keyHigh <= 0) {
                                break done;
                            }
                            if (next != 0) {
                                break measure;
                            }
                            if (result != 0) {
                                break pick;
                            }
                        }
                        top = blockUnderTop(worldUnderTop(location, -8971453308479654909L, key),
                                blockXUnderTop(location, -8971442317884008102L, key),
                                blockY(block, -8953518601273501969L, key) - 1,
                                blockZUnderTop(location, -8965167661914558970L, key), -8960591248475384113L, key);
                    }
                    block = top;
                }
                result = heightOfFound(block, -8953518601273501969L, key);
            }
            next = state;
        }
        if (keyMiddle >= '\0') {
            if (next == 0) {
                if (result <= 0) {
                    return null;
                }
                result = foundMaterialListed(materialKeyHigh, (byte) materialKeyMiddle,
                        typeOfFound(block, -8951573213008942077L, key), materialKeyLow, -8948926137107210329L, key) ? 1
                        : 0;
            }
            next = state;
        }
        if (next == 0) {
            if (result != 0) {
                return null;
            }
            result = foundBiomeListed(biomeKeyHigh, (short) biomeKeyMiddle, biomeOfFound(block, -8961577789017436114L, key),
                    (short) biomeKeyLow, -8965661063271566204L, key) ? 1 : 0;
        }
        if (result == 0) {
            return new Location(worldForHighestSpot(location, -8971453308479654909L, key),
                    highestSpotX(location, -8952591163780786124L, key) + 0.5, highestSpotY(block, -8953518601273501969L, key) + 1,
                    highestSpotZ(location, -8955138256816424660L, key) + 0.5, highestSpotYaw(location, -8949305815090833744L, key),
                    highestSpotPitch(location, -8949997325666115634L, key));
        }
        return null;
    }

    private static boolean isBiomeListed(int keyHigh, short keyMiddle, Biome biome, short keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        long listKey = key ^ 0x2f13325f9e80L;
        return anyBiomeMatch(streamOfBiomes(biomeList(decodeString(1864732890 - 32629, 1864732890 - 23014, (int) key),
                (int) (listKey >>> 32), (char) (int) (listKey << 32 >>> 48), (short) (int) (listKey << 48 >>> 48),
                693705097359557670L, key), 675434691344252074L, key), (Predicate<String>) name -> {
            long lambdaKey = 91738483860813L;
            return biomeNameEquals(biomeName(biome, 2677821237891851564L, lambdaKey), name, 2675616795292914660L,
                    lambdaKey);
        }, 656492958552875852L, key);
    }

    private static boolean isMaterialListed(int keyHigh, byte keyMiddle, Material material, int keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
        long listKey = key ^ 0x27f2a7a298e6L;
        return anyMaterialMatch(streamOfMaterials(materialList(decodeString(-86506200 - -4569, -86506200 - -13212, (int) key),
                (int) (listKey >>> 32), (char) (int) (listKey << 32 >>> 48), (short) (int) (listKey << 48 >>> 48),
                1136738882923233856L, key), 1097093408640580300L, key), (Predicate<String>) name -> {
            long lambdaKey = 34037510369378L;
            return materialNameEquals(name, materialName(material, -1131319765406393398L, lambdaKey),
                    -1148700651794463029L, lambdaKey);
        }, 1115305285761361194L, key);
    }

    // Decodes one entry of the string table on first use and caches it.
    private static String decodeString(int indexKey, int streamKey, int key) {
        int index = (indexKey ^ key ^ 0x1847) & 0xffff;
        if (STRING_CACHE[index] == null) {
            char[] chars = STRINGS[index].toCharArray();
            int selector = chars[0] & 0xff;
            int shift = selector != 0
                    ? selector != 1
                    ? selector != 2
                    ? selector != 3
                    ? selector != 4
                    ? selector != 5
                    ? selector != 6
                    ? selector != 7
                    ? selector != 8
                    ? selector != 9
                    ? selector != 10
                    ? selector != 11
                    ? selector != 12
                    ? selector != 13
                    ? selector != 14
                    ? selector != 15
                    ? selector != 16
                    ? selector != 17
                    ? selector != 18
                    ? selector != 19
                    ? selector != 20
                    ? selector != 21
                    ? selector != 22
                    ? selector != 23
                    ? selector != 24
                    ? selector != 25
                    ? selector != 26
                    ? selector != 27
                    ? selector != 28
                    ? selector != 29
                    ? selector != 30
                    ? selector != 31
                    ? selector != 32
                    ? selector != 33
                    ? selector != 34
                    ? selector != 35
                    ? selector != 36
                    ? selector != 37
                    ? selector != 38
                    ? selector != 39
                    ? selector != 40
                    ? selector != 41
                    ? selector != 42
                    ? selector != 43
                    ? selector != 44
                    ? selector != 45
                    ? selector != 46
                    ? selector != 47
                    ? selector != 48
                    ? selector != 49
                    ? selector != 50
                    ? selector != 51
                    ? selector != 52
                    ? selector != 53
                    ? selector != 54
                    ? selector != 55
                    ? selector != 56
                    ? selector != 57
                    ? selector != 58
                    ? selector != 59
                    ? selector != 60
                    ? selector != 61
                    ? selector != 62
                    ? selector != 63
                    ? selector != 64
                    ? selector != 65
                    ? selector != 66
                    ? selector != 67
                    ? selector != 68
                    ? selector != 69
                    ? selector != 70
                    ? selector != 71
                    ? selector != 72
                    ? selector != 73
                    ? selector != 74
                    ? selector != 75
                    ? selector != 76
                    ? selector != 77
                    ? selector != 78
                    ? selector != 79
                    ? selector != 80
                    ? selector != 81
                    ? selector != 82
                    ? selector != 83
                    ? selector != 84
                    ? selector != 85
                    ? selector != 86
                    ? selector != 87
                    ? selector != 88
                    ? selector != 89
                    ? selector != 90
                    ? selector != 91
                    ? selector != 92
                    ? selector != 93
                    ? selector != 94
                    ? selector != 95
                    ? selector != 96
                    ? selector != 97
                    ? selector != 98
                    ? selector != 99
                    ? selector != 100
                    ? selector != 101
                    ? selector != 102
                    ? selector != 103
                    ? selector != 104
                    ? selector != 105
                    ? selector != 106
                    ? selector != 107
                    ? selector != 108
                    ? selector != 109
                    ? selector != 110
                    ? selector != 111
                    ? selector != 112
                    ? selector != 113
                    ? selector != 114
                    ? selector != 115
                    ? selector != 116
                    ? selector != 117
                    ? selector != 118
                    ? selector != 119
                    ? selector != 120
                    ? selector != 121
                    ? selector != 122
                    ? selector != 123
                    ? selector != 124
                    ? selector != 125
                    ? selector != 126
                    ? selector != 127
                    ? selector != 128
                    ? selector != 129
                    ? selector != 130
                    ? selector != 131
                    ? selector != 132
                    ? selector != 133
                    ? selector != 134
                    ? selector != 135
                    ? selector != 136
                    ? selector != 137
                    ? selector != 138
                    ? selector != 139
                    ? selector != 140
                    ? selector != 141
                    ? selector != 142
                    ? selector != 143
                    ? selector != 144
                    ? selector != 145
                    ? selector != 146
                    ? selector != 147
                    ? selector != 148
                    ? selector != 149
                    ? selector != 150
                    ? selector != 151
                    ? selector != 152
                    ? selector != 153
                    ? selector != 154
                    ? selector != 155
                    ? selector != 156
                    ? selector != 157
                    ? selector != 158
                    ? selector != 159
                    ? selector != 160
                    ? selector != 161
                    ? selector != 162
                    ? selector != 163
                    ? selector != 164
                    ? selector != 165
                    ? selector != 166
                    ? selector != 167
                    ? selector != 168
                    ? selector != 169
                    ? selector != 170
                    ? selector != 171
                    ? selector != 172
                    ? selector != 173
                    ? selector != 174
                    ? selector != 175
                    ? selector != 176
                    ? selector != 177
                    ? selector != 178
                    ? selector != 179
                    ? selector != 180
                    ? selector != 181
                    ? selector != 182
                    ? selector != 183
                    ? selector != 184
                    ? selector != 185
                    ? selector != 186
                    ? selector != 187
                    ? selector != 188
                    ? selector != 189
                    ? selector != 190
                    ? selector != 191
                    ? selector != 192
                    ? selector != 193
                    ? selector != 194
                    ? selector != 195
                    ? selector != 196
                    ? selector != 197
                    ? selector != 198
                    ? selector != 199
                    ? selector != 200
                    ? selector != 201
                    ? selector != 202
                    ? selector != 203
                    ? selector != 204
                    ? selector != 205
                    ? selector != 206
                    ? selector != 207
                    ? selector != 208
                    ? selector != 209
                    ? selector != 210
                    ? selector != 211
                    ? selector != 212
                    ? selector != 213
                    ? selector != 214
                    ? selector != 215
                    ? selector != 216
                    ? selector != 217
                    ? selector != 218
                    ? selector != 219
                    ? selector != 220
                    ? selector != 221
                    ? selector != 222
                    ? selector != 223
                    ? selector != 224
                    ? selector != 225
                    ? selector != 226
                    ? selector != 227
                    ? selector != 228
                    ? selector != 229
                    ? selector != 230
                    ? selector != 231
                    ? selector != 232
                    ? selector != 233
                    ? selector != 234
                    ? selector != 235
                    ? selector != 236
                    ? selector != 237
                    ? selector != 238
                    ? selector != 239
                    ? selector != 240
                    ? selector != 241
                    ? selector != 242
                    ? selector != 243
                    ? selector != 244
                    ? selector != 245
                    ? selector != 246
                    ? selector != 247
                    ? selector != 248
                    ? selector != 249
                    ? selector != 250 ? selector != 251 ? selector != 252 ? selector != 253 ? selector != 254 ? 167 : 225 : 12 : 55 : 107 : 71 : 35
                    : 91 : 28 : 6 : 213 : 96 : 74 : 63 : 128 : 206 : 86 : 49 : 168 : 130 : 142 : 42 : 226 : 112 : 212
                    : 9 : 76 : 194 : 195 : 235 : 240 : 94 : 48 : 43 : 233 : 115 : 52 : 25 : 200 : 165 : 243 : 141 : 57
                    : 169 : 180 : 72 : 111 : 223 : 156 : 31 : 247 : 239 : 3 : 196 : 159 : 83 : 80 : 100 : 158 : 19 : 143
                    : 121 : 98 : 66 : 82 : 215 : 198 : 151 : 177 : 27 : 45 : 126 : 89 : 193 : 184 : 20 : 231 : 152 : 68
                    : 217 : 192 : 242 : 236 : 149 : 230 : 54 : 34 : 123 : 187 : 78 : 1 : 207 : 116 : 178 : 249 : 199
                    : 175 : 8 : 47 : 69 : 209 : 135 : 14 : 120 : 16 : 190 : 253 : 221 : 138 : 24 : 154 : 163 : 139 : 118
                    : 191 : 145 : 108 : 183 : 211 : 10 : 33 : 132 : 7 : 228 : 87 : 65 : 150 : 214 : 104 : 220 : 146
                    : 172 : 64 : 197 : 155 : 204 : 79 : 99 : 114 : 5 : 173 : 255 : 210 : 22 : 201 : 176 : 248 : 97 : 53
                    : 203 : 127 : 251 : 181 : 32 : 218 : 44 : 21 : 250 : 179 : 110 : 252 : 147 : 246 : 229 : 189 : 245
                    : 46 : 37 : 137 : 13 : 244 : 144 : 182 : 134 : 41 : 51 : 171 : 62 : 188 : 18 : 160 : 174 : 88 : 38
                    : 162 : 95 : 170 : 219 : 84 : 73 : 77 : 26 : 241 : 92 : 129 : 59 : 153 : 185 : 224 : 93 : 157 : 164
                    : 122 : 186 : 124 : 85 : 234 : 101 : 67 : 161 : 237 : 136 : 117 : 105 : 30 : 29 : 216 : 166 : 40
                    : 222 : 70 : 103 : 208 : 56 : 205 : 75 : 113 : 109 : 50 : 17 : 39 : 11 : 227 : 58 : 36 : 131 : 61
                    : 254 : 125 : 133 : 202 : 119 : 0 : 232 : 148 : 4 : 2 : 90 : 81 : 102 : 23 : 238 : 106 : 15 : 140
                    : 60;
            int mixed;
            int evenKey = ((mixed = streamKey ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int at = position;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            STRING_CACHE[index] = new String(chars).intern();
        }
        return STRING_CACHE[index];
    }

    private static void storeRandom(ThreadLocalRandom random, long token, long key) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", storeRandomType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(random, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType storeRandomType() {
        Class<?>[] parameters = {ThreadLocalRandom.class, long.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static ThreadLocalRandom currentRandom(long token, long key) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", randomType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (ThreadLocalRandom) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType randomType() {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(ThreadLocalRandom.class, parameters);
    }

    private static int readCounter(long token, long key) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", counterType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType counterType() {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static World worldOf(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType locationToWorldType() {
        Class<?>[] parameters = {Location.class, long.class, long.class};
        return MethodType.methodType(World.class, parameters);
    }

    private static Location copyLocation(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", copyLocationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (Location) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType copyLocationType() {
        Class<?>[] parameters = {Location.class, long.class, long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    private static boolean nextSignX(ThreadLocalRandom random, long token, long key) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextBooleanType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(random, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType nextBooleanType() {
        Class<?>[] parameters = {ThreadLocalRandom.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static ThreadLocalRandom randomSignX(long token, long key) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", randomType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (ThreadLocalRandom) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int nextOffsetX(ThreadLocalRandom random, int origin, int bound, long token, long key) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, origin, bound, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType nextIntType() {
        Class<?>[] parameters = {ThreadLocalRandom.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static ThreadLocalRandom randomOffsetX(long token, long key) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", randomType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (ThreadLocalRandom) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean nextSignY(ThreadLocalRandom random, long token, long key) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextBooleanType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(random, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static ThreadLocalRandom randomSignY(long token, long key) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", randomType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (ThreadLocalRandom) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int nextOffsetY(ThreadLocalRandom random, int origin, int bound, long token, long key) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, origin, bound, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static ThreadLocalRandom randomOffsetY(long token, long key) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", randomType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (ThreadLocalRandom) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean nextSignZ(ThreadLocalRandom random, long token, long key) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextBooleanType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(random, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static ThreadLocalRandom randomSignZ(long token, long key) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", randomType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (ThreadLocalRandom) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Location locationOfBlock(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationOfBlockType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (Location) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType locationOfBlockType() {
        Class<?>[] parameters = {Block.class, long.class, long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    private static Block blockAt(World world, Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockAtLocationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(world, location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType blockAtLocationType() {
        Class<?>[] parameters = {World.class, Location.class, long.class, long.class};
        return MethodType.methodType(Block.class, parameters);
    }

    private static Location offsetLocation(Location location, double x, double y, double z, long token, long key) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", offsetLocationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (Location) ((CallSite) linked.get()).getTarget().invokeExact(location, x, y, z, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType offsetLocationType() {
        Class<?>[] parameters = {Location.class, double.class, double.class, double.class, long.class, long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    private static int nextOffsetZ(ThreadLocalRandom random, int origin, int bound, long token, long key) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(random, origin, bound, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static ThreadLocalRandom randomOffsetZ(long token, long key) {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", randomType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (ThreadLocalRandom) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean worldNameEquals(String name, Object other, long token, long key) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", worldNameEqualsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, other, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType worldNameEqualsType() {
        Class<?>[] parameters = {String.class, Object.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static String worldName(World world, long token, long key) {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", worldNameType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(world, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType worldNameType() {
        Class<?>[] parameters = {World.class, long.class, long.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static Location groundLocation(int keyHigh, short keyMiddle, short keyLow, Location location, long token,
            long key) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", groundLocationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (Location) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyMiddle, keyLow, location,
                    token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType groundLocationType() {
        Class<?>[] parameters = {int.class, short.class, short.class, Location.class, long.class, long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    private static Location landingLocation(int keyHigh, Location location, char keyMiddle, char keyLow, long token,
            long key) {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", landingLocationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (Location) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, location, keyMiddle, keyLow,
                    token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType landingLocationType() {
        Class<?>[] parameters = {int.class, Location.class, char.class, char.class, long.class, long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    private static Location randomLocation(Location location, short keyHigh, int origin, int keyMiddle, char keyLow,
            int bound, long token, long key) {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", randomLocationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (Location) ((CallSite) linked.get()).getTarget().invokeExact(location, keyHigh, origin, keyMiddle,
                    keyLow, bound, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType randomLocationType() {
        Class<?>[] parameters = {Location.class, short.class, int.class, int.class, char.class, int.class, long.class,
                long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    private static boolean checkFlag(long token, long key) {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", checkFlagType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType checkFlagType() {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static void writeCounter(int value, long token, long key) {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", writeCounterType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType writeCounterType() {
        Class<?>[] parameters = {int.class, long.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int roundFloat(float value, long token, long key) {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", roundFloatType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType roundFloatType() {
        Class<?>[] parameters = {float.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int maxInt(int left, int right, long token, long key) {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", intPairToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(left, right, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType intPairToIntType() {
        Class<?>[] parameters = {int.class, int.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int minInt(int left, int right, long token, long key) {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", intPairToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(left, right, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int configInt(short keyHigh, long keyLow, String path, long token, long key) {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyLow, path, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType configIntType() {
        Class<?>[] parameters = {short.class, long.class, String.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int readCounterForChunks(long token, long key) {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", counterType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean addChunk(List list, Object element, long token, long key) {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", addChunkType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(list, element, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType addChunkType() {
        Class<?>[] parameters = {List.class, Object.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static CompletableFuture loadChunkAsync(Location location, long chunkKey, byte keyLow, boolean generate,
            long token, long key) {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", loadChunkAsyncType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        try {
            return (CompletableFuture) ((CallSite) linked.get()).getTarget().invokeExact(location, chunkKey, keyLow,
                    generate, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType loadChunkAsyncType() {
        Class<?>[] parameters = {Location.class, long.class, byte.class, boolean.class, long.class, long.class};
        return MethodType.methodType(CompletableFuture.class, parameters);
    }

    private static World worldForChunks(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double getX(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToDoubleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType locationToDoubleType() {
        Class<?>[] parameters = {Location.class, long.class, long.class};
        return MethodType.methodType(double.class, parameters);
    }

    private static double getY(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToDoubleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double getZ(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToDoubleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int readCounterForScan(long token, long key) {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", counterType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int maxHeight(World world, long token, long key) {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", maxHeightType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(40, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType maxHeightType() {
        Class<?>[] parameters = {World.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static World worldForMaxHeight(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(41, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Block blockAt(World world, int x, int y, int z, long token, long key) {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage.keep(42, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockAtCoordinatesType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(42, null, error);
            }
        }
        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType blockAtCoordinatesType() {
        Class<?>[] parameters = {World.class, int.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(Block.class, parameters);
    }

    private static World worldForBlock(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(43, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int getBlockX(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(44, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType locationToIntType() {
        Class<?>[] parameters = {Location.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int getBlockZ(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage.keep(45, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(45, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material typeOf(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(46, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType blockToMaterialType() {
        Class<?>[] parameters = {Block.class, long.class, long.class};
        return MethodType.methodType(Material.class, parameters);
    }

    private static Material airMaterial(long token, long key) {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage.keep(47, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", airMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(47, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType airMaterialType() {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(Material.class, parameters);
    }

    private static Material typeForAirCheck(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage.keep(48, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(48, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean isAir(Material material, long token, long key) {
        Linkage linked = Linkage.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage.keep(49, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", isAirType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(49, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(material, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType isAirType() {
        Class<?>[] parameters = {Material.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static Material groundType(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage.keep(50, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(50, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material airForGround(long token, long key) {
        Linkage linked = Linkage.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage.keep(51, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", airMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(51, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean isGroundAir(Material material, long token, long key) {
        Linkage linked = Linkage.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage.keep(52, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", isAirType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(52, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(material, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material groundTypeForAirCheck(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage.keep(53, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(53, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean materialListed(int keyHigh, byte keyMiddle, Material material, int keyLow,
            long token, long key) {
        Linkage linked = Linkage.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage.keep(54, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", materialListedType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(54, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyMiddle, material, keyLow,
                    token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType materialListedType() {
        Class<?>[] parameters = {int.class, byte.class, Material.class, int.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static Material groundTypeForList(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage.keep(55, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(55, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Block blockBelow(World world, int x, int y, int z, long token, long key) {
        Linkage linked = Linkage.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage.keep(56, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockAtCoordinatesType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(56, null, error);
            }
        }
        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static World worldBelow(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage.keep(57, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(57, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int blockXBelow(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage.keep(58, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(58, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int blockZBelow(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage.keep(59, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(59, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material typeOfBase(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(60);
        if (linked == null) {
            try {
                linked = Linkage.keep(60, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(60, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material airForBase(long token, long key) {
        Linkage linked = Linkage.cells.get(61);
        if (linked == null) {
            try {
                linked = Linkage.keep(61, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", airMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(61, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material typeAbove(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(62);
        if (linked == null) {
            try {
                linked = Linkage.keep(62, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(62, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Block blockAbove(World world, int x, int y, int z, long token, long key) {
        Linkage linked = Linkage.cells.get(63);
        if (linked == null) {
            try {
                linked = Linkage.keep(63, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockAtCoordinatesType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(63, null, error);
            }
        }
        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static World worldAbove(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(64);
        if (linked == null) {
            try {
                linked = Linkage.keep(64, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(64, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int blockXAbove(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(65);
        if (linked == null) {
            try {
                linked = Linkage.keep(65, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(65, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int blockZAbove(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(66);
        if (linked == null) {
            try {
                linked = Linkage.keep(66, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(66, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material airForAbove(long token, long key) {
        Linkage linked = Linkage.cells.get(67);
        if (linked == null) {
            try {
                linked = Linkage.keep(67, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", airMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(67, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material typeOfBaseForList(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(68);
        if (linked == null) {
            try {
                linked = Linkage.keep(68, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(68, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean baseMaterialListed(int keyHigh, byte keyMiddle, Material material, int keyLow, long token,
            long key) {
        Linkage linked = Linkage.cells.get(69);
        if (linked == null) {
            try {
                linked = Linkage.keep(69, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", materialListedType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(69, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyMiddle, material, keyLow,
                    token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean biomeListed(int keyHigh, short keyMiddle, Biome biome, short keyLow, long token,
            long key) {
        Linkage linked = Linkage.cells.get(70);
        if (linked == null) {
            try {
                linked = Linkage.keep(70, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", biomeListedType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(70, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyMiddle, biome, keyLow,
                    token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType biomeListedType() {
        Class<?>[] parameters = {int.class, short.class, Biome.class, short.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static Biome biomeOf(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(71);
        if (linked == null) {
            try {
                linked = Linkage.keep(71, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", biomeOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(71, null, error);
            }
        }
        try {
            return (Biome) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType biomeOfType() {
        Class<?>[] parameters = {Block.class, long.class, long.class};
        return MethodType.methodType(Biome.class, parameters);
    }

    private static World worldForScanSpot(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(72);
        if (linked == null) {
            try {
                linked = Linkage.keep(72, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(72, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double scanSpotX(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(73);
        if (linked == null) {
            try {
                linked = Linkage.keep(73, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToDoubleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(73, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double scanSpotZ(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(74);
        if (linked == null) {
            try {
                linked = Linkage.keep(74, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToDoubleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(74, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static float getYaw(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(75);
        if (linked == null) {
            try {
                linked = Linkage.keep(75, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToFloatType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(75, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType locationToFloatType() {
        Class<?>[] parameters = {Location.class, long.class, long.class};
        return MethodType.methodType(float.class, parameters);
    }

    private static float getPitch(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(76);
        if (linked == null) {
            try {
                linked = Linkage.keep(76, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToFloatType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(76, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int readCounterForHighest(long token, long key) {
        Linkage linked = Linkage.cells.get(77);
        if (linked == null) {
            try {
                linked = Linkage.keep(77, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", counterType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(77, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Block highestBlockAt(World world, int x, int z, long token, long key) {
        Linkage linked = Linkage.cells.get(78);
        if (linked == null) {
            try {
                linked = Linkage.keep(78, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", highestBlockAtType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(78, null, error);
            }
        }
        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(world, x, z, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType highestBlockAtType() {
        Class<?>[] parameters = {World.class, int.class, int.class, long.class, long.class};
        return MethodType.methodType(Block.class, parameters);
    }

    private static World worldForHighest(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(79);
        if (linked == null) {
            try {
                linked = Linkage.keep(79, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(79, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int blockXForHighest(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(80);
        if (linked == null) {
            try {
                linked = Linkage.keep(80, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(80, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int blockZForHighest(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(81);
        if (linked == null) {
            try {
                linked = Linkage.keep(81, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(81, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material typeOfTop(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(82);
        if (linked == null) {
            try {
                linked = Linkage.keep(82, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(82, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material airForTop(long token, long key) {
        Linkage linked = Linkage.cells.get(83);
        if (linked == null) {
            try {
                linked = Linkage.keep(83, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", airMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(83, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material topTypeForAirCheck(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(84);
        if (linked == null) {
            try {
                linked = Linkage.keep(84, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(84, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean isTopAir(Material material, long token, long key) {
        Linkage linked = Linkage.cells.get(85);
        if (linked == null) {
            try {
                linked = Linkage.keep(85, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", isAirType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(85, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(material, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean topMaterialListed(int keyHigh, byte keyMiddle, Material material, int keyLow, long token,
            long key) {
        Linkage linked = Linkage.cells.get(86);
        if (linked == null) {
            try {
                linked = Linkage.keep(86, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", materialListedType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(86, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyMiddle, material, keyLow,
                    token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material topTypeForList(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(87);
        if (linked == null) {
            try {
                linked = Linkage.keep(87, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(87, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Block blockUnderTop(World world, int x, int y, int z, long token, long key) {
        Linkage linked = Linkage.cells.get(88);
        if (linked == null) {
            try {
                linked = Linkage.keep(88, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockAtCoordinatesType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(88, null, error);
            }
        }
        try {
            return (Block) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static World worldUnderTop(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(89);
        if (linked == null) {
            try {
                linked = Linkage.keep(89, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(89, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int blockXUnderTop(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(90);
        if (linked == null) {
            try {
                linked = Linkage.keep(90, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(90, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int blockY(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(91);
        if (linked == null) {
            try {
                linked = Linkage.keep(91, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockYType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(91, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType blockYType() {
        Class<?>[] parameters = {Block.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int blockZUnderTop(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(92);
        if (linked == null) {
            try {
                linked = Linkage.keep(92, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(92, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int heightOfFound(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(93);
        if (linked == null) {
            try {
                linked = Linkage.keep(93, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockYType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(93, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean foundMaterialListed(int keyHigh, byte keyMiddle, Material material, int keyLow, long token,
            long key) {
        Linkage linked = Linkage.cells.get(94);
        if (linked == null) {
            try {
                linked = Linkage.keep(94, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", materialListedType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(94, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyMiddle, material, keyLow,
                    token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Material typeOfFound(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(95);
        if (linked == null) {
            try {
                linked = Linkage.keep(95, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockToMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(95, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean foundBiomeListed(int keyHigh, short keyMiddle, Biome biome, short keyLow, long token,
            long key) {
        Linkage linked = Linkage.cells.get(96);
        if (linked == null) {
            try {
                linked = Linkage.keep(96, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", biomeListedType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(96, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyMiddle, biome, keyLow,
                    token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Biome biomeOfFound(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(97);
        if (linked == null) {
            try {
                linked = Linkage.keep(97, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", biomeOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(97, null, error);
            }
        }
        try {
            return (Biome) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static World worldForHighestSpot(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(98);
        if (linked == null) {
            try {
                linked = Linkage.keep(98, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(98, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double highestSpotX(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(99);
        if (linked == null) {
            try {
                linked = Linkage.keep(99, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToDoubleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(99, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int highestSpotY(Block block, long token, long key) {
        Linkage linked = Linkage.cells.get(100);
        if (linked == null) {
            try {
                linked = Linkage.keep(100, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", blockYType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(100, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(block, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double highestSpotZ(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(101);
        if (linked == null) {
            try {
                linked = Linkage.keep(101, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToDoubleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(101, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static float highestSpotYaw(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(102);
        if (linked == null) {
            try {
                linked = Linkage.keep(102, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToFloatType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(102, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static float highestSpotPitch(Location location, long token, long key) {
        Linkage linked = Linkage.cells.get(103);
        if (linked == null) {
            try {
                linked = Linkage.keep(103, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationToFloatType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(103, null, error);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(location, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean anyBiomeMatch(Stream stream, Predicate predicate, long token, long key) {
        Linkage linked = Linkage.cells.get(104);
        if (linked == null) {
            try {
                linked = Linkage.keep(104, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", anyMatchType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(104, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(stream, predicate, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType anyMatchType() {
        Class<?>[] parameters = {Stream.class, Predicate.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static Stream streamOfBiomes(List list, long token, long key) {
        Linkage linked = Linkage.cells.get(105);
        if (linked == null) {
            try {
                linked = Linkage.keep(105, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", listToStreamType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(105, null, error);
            }
        }
        try {
            return (Stream) ((CallSite) linked.get()).getTarget().invokeExact(list, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType listToStreamType() {
        Class<?>[] parameters = {List.class, long.class, long.class};
        return MethodType.methodType(Stream.class, parameters);
    }

    private static List biomeList(String path, int keyHigh, char keyMiddle, short keyLow, long token, long key) {
        Linkage linked = Linkage.cells.get(106);
        if (linked == null) {
            try {
                linked = Linkage.keep(106, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringListType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(106, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(path, keyHigh, keyMiddle, keyLow, token,
                    key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType stringListType() {
        Class<?>[] parameters = {String.class, int.class, char.class, short.class, long.class, long.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static boolean biomeNameEquals(String left, String right, long token, long key) {
        Linkage linked = Linkage.cells.get(107);
        if (linked == null) {
            try {
                linked = Linkage.keep(107, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", equalsIgnoreCaseType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(107, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(left, right, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType equalsIgnoreCaseType() {
        Class<?>[] parameters = {String.class, String.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static String biomeName(Biome biome, long token, long key) {
        Linkage linked = Linkage.cells.get(108);
        if (linked == null) {
            try {
                linked = Linkage.keep(108, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", biomeNameType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(108, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(biome, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType biomeNameType() {
        Class<?>[] parameters = {Biome.class, long.class, long.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static boolean anyMaterialMatch(Stream stream, Predicate predicate, long token, long key) {
        Linkage linked = Linkage.cells.get(109);
        if (linked == null) {
            try {
                linked = Linkage.keep(109, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", anyMatchType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(109, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(stream, predicate, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Stream streamOfMaterials(List list, long token, long key) {
        Linkage linked = Linkage.cells.get(110);
        if (linked == null) {
            try {
                linked = Linkage.keep(110, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", listToStreamType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(110, null, error);
            }
        }
        try {
            return (Stream) ((CallSite) linked.get()).getTarget().invokeExact(list, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static List materialList(String path, int keyHigh, char keyMiddle, short keyLow, long token, long key) {
        Linkage linked = Linkage.cells.get(111);
        if (linked == null) {
            try {
                linked = Linkage.keep(111, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringListType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(111, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(path, keyHigh, keyMiddle, keyLow, token,
                    key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean materialNameEquals(String left, String right, long token, long key) {
        Linkage linked = Linkage.cells.get(112);
        if (linked == null) {
            try {
                linked = Linkage.keep(112, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", equalsIgnoreCaseType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(112, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(left, right, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String materialName(Material material, long token, long key) {
        Linkage linked = Linkage.cells.get(113);
        if (linked == null) {
            try {
                linked = Linkage.keep(113, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", materialNameType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(113, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(material, token, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType materialNameType() {
        Class<?>[] parameters = {Material.class, long.class, long.class};
        return MethodType.methodType(String.class, parameters);
    }

    // Holds each linked call site (or its linkage failure) in a fixed slot.
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(114);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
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

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
