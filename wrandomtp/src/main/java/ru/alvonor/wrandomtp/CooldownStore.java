package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CooldownStore {

    private Map cooldowns;
    private FileConfiguration config;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
    public static boolean flowFlag;

    // Unpacks the encoded string table; entries are decoded lazily by decodeString.
    static {
        String[] parts = new String[6];
        int count = 0;
        String packed = "\u0083\u00db\u008e!\u00e6\u00fd\u00a4E\u00ad\u00bb";
        int packedLength = "\u0083\u00db\u008e!\u00e6\u00fd\u00a4E\u00ad\u00bb".length();
        char chunkLength = '\n';
        int position = -1;
        outer:
        while (true) {
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        if (limit <= index) {
                            String value = new String(buffer).intern();
                            if ((short) currentStage != 0) {
                                parts[count++] = value;
                                if ((position += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(position);
                                    continue outer;
                                }
                                packed = "\u0019\u00f3\u00dd$\u008c]\u00e9Q\u0004\n\u00939\u008c}\u00a6v\u00ac4\u00ac\u0095\r\u00a4wj\u00b4zO7\u0013\u00dfq+y\b\t\u0002\u00f4\u00be\u00c4\u00e0Ad\u00d2\u00b5\r\u001f\"\u001d\u001e\u0094\u001a\u00ea\u00b9d$\\\u00d3\u00e6";
                                packedLength = "\u0019\u00f3\u00dd$\u008c]\u00e9Q\u0004\n\u00939\u008c}\u00a6v\u00ac4\u00ac\u0095\r\u00a4wj\u00b4zO7\u0013\u00dfq+y\b\t\u0002\u00f4\u00be\u00c4\u00e0Ad\u00d2\u00b5\r\u001f\"\u001d\u001e\u0094\u001a\u00ea\u00b9d$\\\u00d3\u00e6".length();
                                chunkLength = '\t';
                                position = -1;
                            } else {
                                parts[count++] = value;
                                if ((position += chunkLength) >= packedLength) {
                                    break outer;
                                }
                                chunkLength = packed.charAt(position);
                            }
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    char[] target = buffer;
                    int slot = index;
                    while (true) {
                        char current = target[slot];
                        int step = index % 7;
                        target[slot] = (char) (current ^ (step != 0
                                ? step != 1 ? step != 2 ? step != 3 ? step != 4 ? step != 5 ? 45 : 24 : 86 : 122 : 60 : 118 : 21));
                        index++;
                        if (limit != 0) {
                            break;
                        }
                        target = buffer;
                        slot = limit;
                    }
                    pending = 1;
                }
            }
        }
        encodedStrings = parts;
        decodedStrings = new String[6];
    }

    public CooldownStore(final char keyHigh, final int keyMiddle, final short keyLow) {
        final long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        final long mixed = key ^ 0x450cb6740a14L;
        final int high = (int) (mixed >>> 48);
        final int middle = (int) (mixed << 16 >>> 32);
        final int low = (int) (mixed << 48 >>> 48);
        boolean flag = readConstructorFlag(-586995213459514155L, key);
        storeCooldowns(this, new HashMap<>(), -595167323165931568L, key);
        storeConfig(this,
                loadConfig((char) high, decodeString(-870829080 + -(char) -1419, -870829080 + -(char) -13924, (int) key), middle,
                (short) low, -577503863426748608L, key), -647777638171667400L, key);
        ConfigurationSection configurationSection = sectionOf(configForSection(this, -647777638171667400L, key),
                decodeString(-870829080 + -(char) -1418, 870960150 - (char) -561, (int) key), -585802432559050599L, key);
        load: {
            if (!flag) {
                if (configurationSection == null) {
                    break load;
                }
                configurationSection = fallbackSectionOf(configForFallback(this, -647777638171667400L, key),
                        decodeString(-870829080 + -(char) -1423, 870829080 + (char) -12193, (int) key), -585802432559050599L, key);
            }
            Iterator iterator = keyIterator(sectionKeys(configurationSection, false, -594905979259592030L, key), -578592471747744258L, key);
            while (hasNextKey(iterator, -576803124657495597L, key)) {
                String cooldownKey = (String) nextKey(iterator, -594098264897950117L, key);
                putLoadedExpiry(cooldownsForLoad(this, -595167323165931568L, key), cooldownKey,
                        boxLoadedExpiry(readExpiry(configForExpiry(this, -647777638171667400L, key),
                        loadPathToString(appendLoadKey(appendLoadPrefix(new StringBuilder(),
                        decodeString(-870829080 + -(char) -1422, 870829080 + (char) -7693, (int) key), -584326839390773545L, key), cooldownKey,
                        -584326839390773545L, key), -599136763576185318L, key), -595558836751799649L, key),
                        -595770608302586643L, key), -591149110755423396L, key);
                if (flag) {
                    break;
                }
            }
        }
        boolean endFlag = readConstructorEndFlag(-587821243031204455L, key);
        if (keyLow <= 0) {
            if (!endFlag) {
                return;
            }
            endFlag = flag;
        }
        if (keyMiddle > 0) {
            endFlag = !endFlag;
        }
        writeConstructorFlag(endFlag, -586995213459514155L, key);
    }

    public void saveCooldowns(final byte keyByte, final long keyRest) {
        final long key = (long) keyByte << 56 | keyRest << 8 >>> 8;
        final long mixed = key ^ 0x3b20209d9acbL;
        final int high = (int) (mixed >>> 32);
        final int middle = (int) (mixed << 32 >>> 48);
        final int low = (int) (mixed << 48 >>> 48);
        boolean flag = readSaveFlag(6576825955057315914L, key);
        final Iterator iterator = entryIterator(entrySetOf(cooldownsForSave(this, 6566966048298429263L, key), 6600114711170972815L, key),
                6586351300292903265L, key);
        while (hasNextEntry(iterator, 6584770869188545868L, key)) {
            final Map.Entry entry = (Map.Entry) nextEntry(iterator, 6583788131780281028L, key);
            setInConfig(configForSet(this, 6601616253669914791L, key),
                    savePathToString(appendSaveKey(appendSavePrefix(new StringBuilder(), decodeString(1009894350 - 11747, 1009894350 + 11418, (int) key),
                    6591875119965303368L, key), (String) entryKey(entry, 6575405872440561142L, key), 6591875119965303368L,
                    key), 6570882574788108933L, key), entryValue(entry, 6579309811345261743L, key), 6588386563604357190L, key);
            boolean stop = flag;
            if (keyByte >= 0) {
                if (stop) {
                    return;
                }
                stop = flag;
            }
            if (stop) {
                break;
            }
        }
        saveConfig(high, configForSave(this, 6601616253669914791L, key), (short) middle, (short) low,
                decodeString(1009894350 - 11748, -1009894350 - -4145, (int) key), 6582835312822108179L, key);
    }

    public void setCooldown(final Player player, final String action, final long key, final int seconds) {
        boolean flag = readSetFlag(7997469316671243763L, key);
        putCooldown(cooldownsForPut(this, 7970156891909447414L, key),
                putKeyToString(appendPutAction(appendPutPlayer(new StringBuilder(), putPlayerName(player, 7963996632238489910L, key),
                7980986414403700721L, key), action, 7980986414403700721L, key), 7964991181719902012L, key),
                boxExpiry(putTime(7981622460041839595L, key) + seconds * 1000, 7970598143087812043L, key), 7993313238353711738L, key);
        if (key > 0L) {
            if (!flag) {
                return;
            }
            flag = readSetEndFlag(7994318971057788095L, key);
        }
        if (key >= 0L) {
            flag = !flag;
        }
        writeSetFlag(flag, 7994318971057788095L, key);
    }

    public boolean isOnCooldown(final long keyHigh, final Player player, final int keyLow, final String action) {
        final long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
        boolean flag = readCheckFlag(1628509323422203286L, key);
        final String cooldownKey = checkKeyToString(appendCheckAction(appendCheckPlayer(new StringBuilder(), checkPlayerName(player, 1648559204195170643L, key),
                1632343461103091604L, key), action, 1632343461103091604L, key), 1651767898142928729L, key);
        boolean result = containsCooldown(cooldownsForContains(this, 1656964118753552019L, key), cooldownKey, 1624151151185100952L, key);
        if (!flag) {
            if (result) {
                Long stored = (Long) getCooldown(cooldownsForGet(this, 1656964118753552019L, key), cooldownKey, 1635580733700618766L, key);
                if (!flag) {
                    long expiry = unboxExpiry(stored, 1652748540394979594L, key);
                    long now = checkTime(1630721118629903246L, key);
                    int comparison = expiry < now ? -1 : expiry == now ? 0 : 1;
                    if (keyLow <= 0) {
                        return (comparison & 1) != 0;
                    }
                    if (comparison > 0) {
                        comparison = 1;
                        return (comparison & 1) != 0;
                    }
                    removeCooldown(cooldownsForRemove(this, 1656964118753552019L, key), cooldownKey, 1637870719606055841L, key);
                }
            }
            result = false;
        }
        return result;
    }

    public int getRemainingSeconds(final char keyHigh, final Player player, final int keyMiddle, final String action, final int keyLow) {
        final long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        return (int) ((unboxRemaining((Long) getRemaining(cooldownsForRemaining(this, 4275588990241049400L, key),
                remainingKeyToString(appendRemainingAction(appendRemainingPlayer(new StringBuilder(), remainingPlayerName(player, 4272669484772021496L, key),
                4254905646715441727L, key), action, 4254905646715441727L, key), 4271395657476981490L, key), 4258586226410297253L,
                key), 4270810564541148321L, key) - remainingTime(4254271799926560293L, key)) / 1000L);
    }

    private static String decodeString(final int first, final int second, final int key) {
        int slot = (first ^ key ^ 0xffffcef1) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] charArray = encodedStrings[slot].toCharArray();
            int seed = charArray[0] & 0xff;
            int shift = seed != 0
                    ? seed != 1
                    ? seed != 2
                    ? seed != 3
                    ? seed != 4
                    ? seed != 5
                    ? seed != 6
                    ? seed != 7
                    ? seed != 8
                    ? seed != 9
                    ? seed != 10
                    ? seed != 11
                    ? seed != 12
                    ? seed != 13
                    ? seed != 14
                    ? seed != 15
                    ? seed != 16
                    ? seed != 17
                    ? seed != 18
                    ? seed != 19
                    ? seed != 20
                    ? seed != 21
                    ? seed != 22
                    ? seed != 23
                    ? seed != 24
                    ? seed != 25
                    ? seed != 26
                    ? seed != 27
                    ? seed != 28
                    ? seed != 29
                    ? seed != 30
                    ? seed != 31
                    ? seed != 32
                    ? seed != 33
                    ? seed != 34
                    ? seed != 35
                    ? seed != 36
                    ? seed != 37
                    ? seed != 38
                    ? seed != 39
                    ? seed != 40
                    ? seed != 41
                    ? seed != 42
                    ? seed != 43
                    ? seed != 44
                    ? seed != 45
                    ? seed != 46
                    ? seed != 47
                    ? seed != 48
                    ? seed != 49
                    ? seed != 50
                    ? seed != 51
                    ? seed != 52
                    ? seed != 53
                    ? seed != 54
                    ? seed != 55
                    ? seed != 56
                    ? seed != 57
                    ? seed != 58
                    ? seed != 59
                    ? seed != 60
                    ? seed != 61
                    ? seed != 62
                    ? seed != 63
                    ? seed != 64
                    ? seed != 65
                    ? seed != 66
                    ? seed != 67
                    ? seed != 68
                    ? seed != 69
                    ? seed != 70
                    ? seed != 71
                    ? seed != 72
                    ? seed != 73
                    ? seed != 74
                    ? seed != 75
                    ? seed != 76
                    ? seed != 77
                    ? seed != 78
                    ? seed != 79
                    ? seed != 80
                    ? seed != 81
                    ? seed != 82
                    ? seed != 83
                    ? seed != 84
                    ? seed != 85
                    ? seed != 86
                    ? seed != 87
                    ? seed != 88
                    ? seed != 89
                    ? seed != 90
                    ? seed != 91
                    ? seed != 92
                    ? seed != 93
                    ? seed != 94
                    ? seed != 95
                    ? seed != 96
                    ? seed != 97
                    ? seed != 98
                    ? seed != 99
                    ? seed != 100
                    ? seed != 101
                    ? seed != 102
                    ? seed != 103
                    ? seed != 104
                    ? seed != 105
                    ? seed != 106
                    ? seed != 107
                    ? seed != 108
                    ? seed != 109
                    ? seed != 110
                    ? seed != 111
                    ? seed != 112
                    ? seed != 113
                    ? seed != 114
                    ? seed != 115
                    ? seed != 116
                    ? seed != 117
                    ? seed != 118
                    ? seed != 119
                    ? seed != 120
                    ? seed != 121
                    ? seed != 122
                    ? seed != 123
                    ? seed != 124
                    ? seed != 125
                    ? seed != 126
                    ? seed != 127
                    ? seed != 128
                    ? seed != 129
                    ? seed != 130
                    ? seed != 131
                    ? seed != 132
                    ? seed != 133
                    ? seed != 134
                    ? seed != 135
                    ? seed != 136
                    ? seed != 137
                    ? seed != 138
                    ? seed != 139
                    ? seed != 140
                    ? seed != 141
                    ? seed != 142
                    ? seed != 143
                    ? seed != 144
                    ? seed != 145
                    ? seed != 146
                    ? seed != 147
                    ? seed != 148
                    ? seed != 149
                    ? seed != 150
                    ? seed != 151
                    ? seed != 152
                    ? seed != 153
                    ? seed != 154
                    ? seed != 155
                    ? seed != 156
                    ? seed != 157
                    ? seed != 158
                    ? seed != 159
                    ? seed != 160
                    ? seed != 161
                    ? seed != 162
                    ? seed != 163
                    ? seed != 164
                    ? seed != 165
                    ? seed != 166
                    ? seed != 167
                    ? seed != 168
                    ? seed != 169
                    ? seed != 170
                    ? seed != 171
                    ? seed != 172
                    ? seed != 173
                    ? seed != 174
                    ? seed != 175
                    ? seed != 176
                    ? seed != 177
                    ? seed != 178
                    ? seed != 179
                    ? seed != 180
                    ? seed != 181
                    ? seed != 182
                    ? seed != 183
                    ? seed != 184
                    ? seed != 185
                    ? seed != 186
                    ? seed != 187
                    ? seed != 188
                    ? seed != 189
                    ? seed != 190
                    ? seed != 191
                    ? seed != 192
                    ? seed != 193
                    ? seed != 194
                    ? seed != 195
                    ? seed != 196
                    ? seed != 197
                    ? seed != 198
                    ? seed != 199
                    ? seed != 200
                    ? seed != 201
                    ? seed != 202
                    ? seed != 203
                    ? seed != 204
                    ? seed != 205
                    ? seed != 206
                    ? seed != 207
                    ? seed != 208
                    ? seed != 209
                    ? seed != 210
                    ? seed != 211
                    ? seed != 212
                    ? seed != 213
                    ? seed != 214
                    ? seed != 215
                    ? seed != 216
                    ? seed != 217
                    ? seed != 218
                    ? seed != 219
                    ? seed != 220
                    ? seed != 221
                    ? seed != 222
                    ? seed != 223
                    ? seed != 224
                    ? seed != 225
                    ? seed != 226
                    ? seed != 227
                    ? seed != 228
                    ? seed != 229
                    ? seed != 230
                    ? seed != 231
                    ? seed != 232
                    ? seed != 233
                    ? seed != 234
                    ? seed != 235
                    ? seed != 236
                    ? seed != 237
                    ? seed != 238
                    ? seed != 239
                    ? seed != 240
                    ? seed != 241
                    ? seed != 242
                    ? seed != 243
                    ? seed != 244
                    ? seed != 245
                    ? seed != 246
                    ? seed != 247
                    ? seed != 248
                    ? seed != 249
                    ? seed != 250 ? seed != 251 ? seed != 252 ? seed != 253 ? seed != 254 ? 127 : 147 : 245 : 74 : 232 : 244 : 242
                    : 239 : 202 : 207 : 69 : 229 : 208 : 150 : 167 : 185 : 191 : 241 : 110 : 12 : 17 : 205 : 243 : 172
                    : 1 : 6 : 194 : 25 : 153 : 223 : 174 : 230 : 29 : 99 : 206 : 247 : 119 : 122 : 24 : 72 : 231 : 65
                    : 20 : 95 : 87 : 233 : 210 : 51 : 211 : 13 : 240 : 227 : 71 : 130 : 52 : 142 : 215 : 133 : 252 : 161
                    : 238 : 47 : 221 : 226 : 124 : 253 : 22 : 249 : 148 : 19 : 14 : 146 : 39 : 0 : 57 : 123 : 154 : 44
                    : 169 : 50 : 200 : 171 : 164 : 109 : 2 : 157 : 165 : 193 : 101 : 111 : 183 : 5 : 177 : 28 : 190
                    : 125 : 132 : 112 : 209 : 113 : 201 : 31 : 168 : 204 : 138 : 151 : 93 : 189 : 38 : 100 : 179 : 235
                    : 118 : 145 : 140 : 11 : 32 : 159 : 63 : 117 : 170 : 139 : 104 : 46 : 136 : 3 : 26 : 236 : 64 : 237
                    : 203 : 94 : 149 : 250 : 131 : 16 : 42 : 213 : 73 : 81 : 78 : 197 : 224 : 254 : 9 : 34 : 186 : 196
                    : 15 : 68 : 173 : 135 : 116 : 162 : 66 : 222 : 36 : 106 : 212 : 58 : 30 : 255 : 175 : 89 : 141 : 107
                    : 158 : 114 : 128 : 96 : 155 : 55 : 217 : 192 : 219 : 85 : 61 : 156 : 56 : 82 : 88 : 220 : 160 : 180
                    : 121 : 41 : 75 : 144 : 92 : 134 : 105 : 182 : 23 : 103 : 248 : 126 : 199 : 48 : 214 : 188 : 163
                    : 59 : 40 : 27 : 234 : 7 : 108 : 60 : 4 : 246 : 184 : 176 : 181 : 97 : 166 : 10 : 225 : 18 : 83 : 86
                    : 198 : 43 : 33 : 84 : 90 : 120 : 21 : 80 : 187 : 216 : 102 : 70 : 76 : 35 : 143 : 251 : 79 : 49
                    : 53 : 54 : 67 : 137 : 77 : 129 : 195 : 98 : 228 : 45 : 218 : 115 : 62 : 8 : 91 : 37 : 152 : 178;
            int mixed;
            int evenKey = ((mixed = second ^ key) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < charArray.length; i++) {
                int parity = i % 2;
                char c = charArray[i];
                if (parity == 0) {
                    charArray[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xff;
                } else {
                    charArray[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(charArray).intern();
        }
        return decodedStrings[slot];
    }

    private static boolean readConstructorFlag(final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(0);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", flagReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(0, null, linkageFailure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(1);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException target) {
                link = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(target));
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(1, null, linkageFailure);
            }
        }
        return (MethodHandle) link.get();
    }

    private static MethodType bootstrapType() {
        final Class<?>[] ptypes1 = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, ptypes1);
    }

    private static MethodType flagReadType() {
        final Class<?>[] ptypes1 = {long.class, long.class};
        return MethodType.methodType(boolean.class, ptypes1);
    }

    private static void storeCooldowns(final CooldownStore store, final Map map, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(2);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", cooldownsStoreType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(2, null, linkageFailure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(store, map, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType cooldownsStoreType() {
        return MethodType.methodType(Void.TYPE, CooldownStore.class, Map.class, Long.TYPE, Long.TYPE);
    }

    private static void storeConfig(final CooldownStore store, final FileConfiguration fileConfiguration, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(3);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configStoreType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(3, null, linkageFailure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(store, fileConfiguration, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType configStoreType() {
        return MethodType.methodType(Void.TYPE, CooldownStore.class, FileConfiguration.class, Long.TYPE, Long.TYPE);
    }

    private static FileConfiguration loadConfig(final char high, final String name, final int middle, final short low, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(4);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configLoadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(4, null, linkageFailure);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact(high, name, middle, low, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType configLoadType() {
        Class<?>[] ptypes = {char.class, String.class, int.class, short.class, long.class, long.class};
        return MethodType.methodType(FileConfiguration.class, ptypes);
    }

    private static ConfigurationSection sectionOf(final FileConfiguration fileConfiguration, final String path, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(5);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", sectionLookupType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(5, null, linkageFailure);
            }
        }
        try {
            return (ConfigurationSection) ((CallSite) link.get()).getTarget().invokeExact(fileConfiguration, path, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType sectionLookupType() {
        final Class<?>[] ptypes1 = {FileConfiguration.class, String.class, long.class, long.class};
        return MethodType.methodType(ConfigurationSection.class, ptypes1);
    }

    private static FileConfiguration configForSection(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(6);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(6, null, linkageFailure);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType configReadType() {
        final Class<?>[] ptypes1 = {CooldownStore.class, long.class, long.class};
        return MethodType.methodType(FileConfiguration.class, ptypes1);
    }

    private static ConfigurationSection fallbackSectionOf(final FileConfiguration fileConfiguration, final String path, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(7);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(7, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", sectionLookupType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(7, null, linkageFailure);
            }
        }
        try {
            return (ConfigurationSection) ((CallSite) link.get()).getTarget().invokeExact(fileConfiguration, path, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static FileConfiguration configForFallback(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(8);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(8, null, linkageFailure);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Iterator keyIterator(final Set set, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(9);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(9, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", iteratorType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(9, null, linkageFailure);
            }
        }
        try {
            return (Iterator) ((CallSite) link.get()).getTarget().invokeExact(set, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType iteratorType() {
        Class<?>[] ptypes = {Set.class, long.class, long.class};
        return MethodType.methodType(Iterator.class, ptypes);
    }

    private static Set sectionKeys(final ConfigurationSection configurationSection, final boolean deep, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(10);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", keySetType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(10, null, linkageFailure);
            }
        }
        try {
            return (Set) ((CallSite) link.get()).getTarget().invokeExact(configurationSection, deep, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType keySetType() {
        Class<?>[] ptypes = {ConfigurationSection.class, boolean.class, long.class, long.class};
        return MethodType.methodType(Set.class, ptypes);
    }

    private static boolean hasNextKey(final Iterator iterator, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(11);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(11, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", hasNextType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(11, null, linkageFailure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(iterator, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType hasNextType() {
        Class<?>[] ptypes1 = {Iterator.class, long.class, long.class};
        return MethodType.methodType(boolean.class, ptypes1);
    }

    private static Object nextKey(final Iterator iterator, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(12);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(12, null, linkageFailure);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(iterator, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType nextType() {
        Class<?>[] ptypes1 = {Iterator.class, long.class, long.class};
        return MethodType.methodType(Object.class, ptypes1);
    }

    private static Object putLoadedExpiry(final Map map, final Object mapKey, final Object value, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(13);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapPutType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(13, null, linkageFailure);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(map, mapKey, value, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType mapPutType() {
        Class<?>[] ptypes1 = {Map.class, Object.class, Object.class, long.class, long.class};
        return MethodType.methodType(Object.class, ptypes1);
    }

    private static Map cooldownsForLoad(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(14);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", cooldownsReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(14, null, linkageFailure);
            }
        }
        try {
            return (Map) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType cooldownsReadType() {
        Class<?>[] ptypes1 = {CooldownStore.class, long.class, long.class};
        return MethodType.methodType(Map.class, ptypes1);
    }

    private static Long boxLoadedExpiry(final long value, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(15);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", boxType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(15, null, linkageFailure);
            }
        }
        try {
            return (Long) ((CallSite) link.get()).getTarget().invokeExact(value, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType boxType() {
        Class<?>[] ptypes1 = {long.class, long.class, long.class};
        return MethodType.methodType(Long.class, ptypes1);
    }

    private static long readExpiry(final FileConfiguration fileConfiguration, final String path, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(16);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configLongType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(16, null, linkageFailure);
            }
        }
        try {
            return (long) ((CallSite) link.get()).getTarget().invokeExact(fileConfiguration, path, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType configLongType() {
        final Class<?>[] ptypes1 = {FileConfiguration.class, String.class, long.class, long.class};
        return MethodType.methodType(Long.TYPE, ptypes1);
    }

    private static FileConfiguration configForExpiry(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(17);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(17, null, linkageFailure);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String loadPathToString(final StringBuilder stringBuilder, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(18);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderToStringType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(18, null, linkageFailure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType builderToStringType() {
        final Class<?>[] ptypes1 = {StringBuilder.class, long.class, long.class};
        return MethodType.methodType(String.class, ptypes1);
    }

    private static StringBuilder appendLoadKey(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(19);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(19, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType builderAppendType() {
        final Class<?>[] ptypes1 = {StringBuilder.class, String.class, long.class, long.class};
        return MethodType.methodType(StringBuilder.class, ptypes1);
    }

    private static StringBuilder appendLoadPrefix(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(20);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(20, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean readConstructorEndFlag(final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(21);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", flagReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(21, null, linkageFailure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void writeConstructorFlag(final boolean flag, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(22);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", flagWriteType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(22, null, linkageFailure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(flag, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType flagWriteType() {
        Class<?>[] ptypes = {Boolean.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, ptypes);
    }

    private static boolean readSaveFlag(final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(23);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", flagReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(23, null, linkageFailure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Iterator entryIterator(final Set set, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(24);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", iteratorType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(24, null, linkageFailure);
            }
        }
        try {
            return (Iterator) ((CallSite) link.get()).getTarget().invokeExact(set, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Set entrySetOf(final Map map, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(25);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", entrySetType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(25, null, linkageFailure);
            }
        }
        try {
            return (Set) ((CallSite) link.get()).getTarget().invokeExact(map, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType entrySetType() {
        Class<?>[] ptypes = {Map.class, long.class, long.class};
        return MethodType.methodType(Set.class, ptypes);
    }

    private static Map cooldownsForSave(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(26);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", cooldownsReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(26, null, linkageFailure);
            }
        }
        try {
            return (Map) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean hasNextEntry(final Iterator iterator, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(27);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(27, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", hasNextType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(27, null, linkageFailure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(iterator, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Object nextEntry(final Iterator iterator, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(28);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(28, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(28, null, linkageFailure);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(iterator, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void setInConfig(final FileConfiguration fileConfiguration, final String path, final Object value, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(29);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(29, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configSetType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(29, null, linkageFailure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(fileConfiguration, path, value, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType configSetType() {
        Class<?>[] ptypes = {FileConfiguration.class, String.class, Object.class, long.class, long.class};
        return MethodType.methodType(Void.TYPE, ptypes);
    }

    private static FileConfiguration configForSet(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(30);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(30, null, linkageFailure);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String savePathToString(final StringBuilder stringBuilder, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(31);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderToStringType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(31, null, linkageFailure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static StringBuilder appendSaveKey(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(32);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(32, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(32, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static StringBuilder appendSavePrefix(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(33);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(33, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(33, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Object entryKey(final Map.Entry entry, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(34);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(34, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", entryPartType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(34, null, linkageFailure);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(entry, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType entryPartType() {
        Class<?>[] ptypes = {Map.Entry.class, long.class, long.class};
        return MethodType.methodType(Object.class, ptypes);
    }

    private static Object entryValue(final Map.Entry entry, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(35);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(35, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", entryPartType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(35, null, linkageFailure);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(entry, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static FileConfiguration saveConfig(final int high, final FileConfiguration fileConfiguration, final short middle, final short low, final String name, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(36);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(36, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configSaveType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(36, null, linkageFailure);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact(high, fileConfiguration, middle, low, name, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType configSaveType() {
        Class<?>[] ptypes = {int.class, FileConfiguration.class, short.class, short.class, String.class, long.class, long.class};
        return MethodType.methodType(FileConfiguration.class, ptypes);
    }

    private static FileConfiguration configForSave(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(37);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(37, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(37, null, linkageFailure);
            }
        }
        try {
            return (FileConfiguration) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean readSetFlag(final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(38);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(38, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", flagReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(38, null, linkageFailure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Object putCooldown(final Map map, final Object mapKey, final Object value, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(39);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(39, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapPutType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(39, null, linkageFailure);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(map, mapKey, value, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Map cooldownsForPut(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(40);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(40, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", cooldownsReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(40, null, linkageFailure);
            }
        }
        try {
            return (Map) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String putKeyToString(final StringBuilder stringBuilder, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(41);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(41, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderToStringType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(41, null, linkageFailure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static StringBuilder appendPutAction(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(42);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(42, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(42, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static StringBuilder appendPutPlayer(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(43);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(43, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(43, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String putPlayerName(final Player player, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(44);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(44, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerNameType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(44, null, linkageFailure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(player, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType playerNameType() {
        final Class<?>[] ptypes1 = {Player.class, long.class, long.class};
        return MethodType.methodType(String.class, ptypes1);
    }

    private static Long boxExpiry(final long value, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(45);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(45, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", boxType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(45, null, linkageFailure);
            }
        }
        try {
            return (Long) ((CallSite) link.get()).getTarget().invokeExact(value, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static long putTime(final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(46);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(46, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", timeType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(46, null, linkageFailure);
            }
        }
        try {
            return (long) ((CallSite) link.get()).getTarget().invokeExact(siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType timeType() {
        final Class<?>[] ptypes1 = {long.class, long.class};
        return MethodType.methodType(Long.TYPE, ptypes1);
    }

    private static boolean readSetEndFlag(final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(47);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(47, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", flagReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(47, null, linkageFailure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void writeSetFlag(final boolean flag, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(48);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(48, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", flagWriteType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(48, null, linkageFailure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(flag, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean readCheckFlag(final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(49);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(49, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", flagReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(49, null, linkageFailure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String checkKeyToString(final StringBuilder stringBuilder, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(50);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(50, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderToStringType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(50, null, linkageFailure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static StringBuilder appendCheckAction(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(51);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(51, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(51, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static StringBuilder appendCheckPlayer(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(52);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(52, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(52, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String checkPlayerName(final Player player, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(53);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(53, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerNameType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(53, null, linkageFailure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(player, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean containsCooldown(final Map map, final Object mapKey, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(54);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(54, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapContainsType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(54, null, linkageFailure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(map, mapKey, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType mapContainsType() {
        final Class<?>[] ptypes1 = {Map.class, Object.class, long.class, long.class};
        return MethodType.methodType(Boolean.TYPE, ptypes1);
    }

    private static Map cooldownsForContains(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(55);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(55, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", cooldownsReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(55, null, linkageFailure);
            }
        }
        try {
            return (Map) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Object getCooldown(final Map map, final Object mapKey, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(56);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(56, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapLookupType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(56, null, linkageFailure);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(map, mapKey, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType mapLookupType() {
        final Class<?>[] ptypes1 = {Map.class, Object.class, long.class, long.class};
        return MethodType.methodType(Object.class, ptypes1);
    }

    private static Map cooldownsForGet(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(57);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(57, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", cooldownsReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(57, null, linkageFailure);
            }
        }
        try {
            return (Map) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static long unboxExpiry(final Long value, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(58);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(58, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", unboxType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(58, null, linkageFailure);
            }
        }
        try {
            return (long) ((CallSite) link.get()).getTarget().invokeExact(value, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static MethodType unboxType() {
        Class<?>[] ptypes = {Long.class, long.class, long.class};
        return MethodType.methodType(long.class, ptypes);
    }

    private static long checkTime(final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(59);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(59, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", timeType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(59, null, linkageFailure);
            }
        }
        try {
            return (long) ((CallSite) link.get()).getTarget().invokeExact(siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Object removeCooldown(final Map map, final Object mapKey, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(60);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(60, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapLookupType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(60, null, linkageFailure);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(map, mapKey, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Map cooldownsForRemove(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(61);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(61, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", cooldownsReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(61, null, linkageFailure);
            }
        }
        try {
            return (Map) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static long unboxRemaining(final Long value, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(62);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(62, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", unboxType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(62, null, linkageFailure);
            }
        }
        try {
            return (long) ((CallSite) link.get()).getTarget().invokeExact(value, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Object getRemaining(final Map map, final Object mapKey, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(63);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(63, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapLookupType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(63, null, linkageFailure);
            }
        }
        try {
            return (Object) ((CallSite) link.get()).getTarget().invokeExact(map, mapKey, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Map cooldownsForRemaining(final CooldownStore store, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(64);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(64, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", cooldownsReadType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(64, null, linkageFailure);
            }
        }
        try {
            return (Map) ((CallSite) link.get()).getTarget().invokeExact(store, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String remainingKeyToString(final StringBuilder stringBuilder, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(65);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(65, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderToStringType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(65, null, linkageFailure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static StringBuilder appendRemainingAction(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(66);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(66, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(66, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static StringBuilder appendRemainingPlayer(final StringBuilder stringBuilder, final String text, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(67);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(67, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(67, null, linkageFailure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(stringBuilder, text, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String remainingPlayerName(final Player player, final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(68);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(68, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerNameType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(68, null, linkageFailure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(player, siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static long remainingTime(final long siteKey, final long key) {
        CallSiteLinkage link = CallSiteLinkage.cells.get(69);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(69, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", timeType()), null);
            } catch (LinkageError linkageFailure) {
                link = CallSiteLinkage.keep(69, null, linkageFailure);
            }
        }
        try {
            return (long) ((CallSite) link.get()).getTarget().invokeExact(siteKey, key);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static final class CallSiteLinkage {
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(70);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(final int cell, final Object value, final LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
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
            } catch (Error error) {
                throw error;
            } catch (Throwable exception) {
                throw new BootstrapMethodError(exception);
            }
        }

        static Object constant(final MethodHandle bootstrap, final Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable exception) {
                throw new BootstrapMethodError(exception);
            }
        }

        static LinkageError failure(final ReflectiveOperationException reflective) {
            if (reflective.getCause() instanceof LinkageError) {
                return (LinkageError) reflective.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(reflective.getMessage());
            if (reflective instanceof IllegalAccessException) {
                error = new IllegalAccessError(reflective.getMessage());
            }
            if (reflective instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(reflective.getMessage());
            }
            if (reflective instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(reflective.getMessage());
            }
            error.initCause(reflective.getCause() == null ? reflective : reflective.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(final Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
