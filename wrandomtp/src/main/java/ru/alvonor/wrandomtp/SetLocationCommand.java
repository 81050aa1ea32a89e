package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetLocationCommand implements CommandHandler {

    /* =========================================================
     * String decryption
     * ========================================================= */

    private static final String[] strings;
    private static final String[] cache;

    // Unpacks the encrypted string table; the second table is filled lazily by decodeString.
    static {
        String[] table = new String[6];
        int count = 0;
        String packed = "\u00df\u001d~\f\u00f2\u00d0db)5\u0005\u0010\u00bav\u0099\b\u001f#\u00b4\u000e\u00b2\u00b8\u00de\\sv\u00f8e\u000f\u00f2\u00de\u0080\u0013l\u0095\u00d1\u00d8=\ncP\u001a\u008f\u00fa\u0006[\u009e\u00e6d\u00b2\u00d7";
        int packedLength = "\u00df\u001d~\f\u00f2\u00d0db)5\u0005\u0010\u00bav\u0099\b\u001f#\u00b4\u000e\u00b2\u00b8\u00de\\sv\u00f8e\u000f\u00f2\u00de\u0080\u0013l\u0095\u00d1\u00d8=\ncP\u001a\u008f\u00fa\u0006[\u009e\u00e6d\u00b2\u00d7"
                .length();
        int chunkLength = 11;
        int position = -1;
        outer: while (true) {
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int cursor = 0;
                int end = charCount;
                char[] buffer = chars;
                int checkDone;
                if (charCount <= 1) {
                    checkDone = 0;
                } else {
                    checkDone = 1;
                }
                while (true) {
                    if (checkDone != 0) {
                        if (end <= cursor) {
                            String text = new String(buffer).intern();
                            if (currentStage != 0) {
                                table[count++] = text;
                                if ((position += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(position);
                                    continue outer;
                                }
                                packed = "&\u008f?\u0017\u007f\u00bf\u00bf\u0019\u001f\u0015\u00d7\u00f5\u00ee\u00e6\\\u00c3\u00d7\u008d\u00cb\u0089~\u0017u\u009e8\u00d0\bk\u008d+B";
                                packedLength = "&\u008f?\u0017\u007f\u00bf\u00bf\u0019\u001f\u0015\u00d7\u00f5\u00ee\u00e6\\\u00c3\u00d7\u008d\u00cb\u0089~\u0017u\u009e8\u00d0\bk\u008d+B"
                                        .length();
                                chunkLength = 9;
                                position = -1;
                            } else {
                                table[count++] = text;
                                if ((position += chunkLength) >= packedLength) {
                                    strings = table;
                                    cache = new String[6];
                                    break outer;
                                }
                                chunkLength = packed.charAt(position);
                            }
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkDone = 0;
                        continue;
                    }
                    char[] target = buffer;
                    int at = cursor;
                    while (true) {
                        char c = target[at];
                        int phase = cursor % 7;
                        target[at] = (char) (c ^ (phase != 0
                                ? phase != 1 ? phase != 2 ? phase != 3 ? phase != 4 ? phase != 5 ? 93 : 58 : 36 : 79 : 100 : 42 : 68));
                        cursor++;
                        if (end != 0) {
                            break;
                        }
                        target = buffer;
                        at = end;
                    }
                    checkDone = 1;
                }
            }
        }
    }

    @Override
    public boolean execute(long keyHigh, CommandSender sender, String[] args, byte keyLow) {
        try {
            long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
            long pluginKey = key ^ 0x5fc394ff784dL;
            int pluginKeyHigh = (int) (pluginKey >>> 32);
            int pluginKeyMiddle = (int) (pluginKey << 32 >>> 48);
            int pluginKeyLow = (int) (pluginKey << 48 >>> 48);
            long textKey = key ^ 0x38f7023e83e6L;
            int textKeyHigh = (int) (textKey >>> 48);
            int textKeyMiddle = (int) (textKey << 16 >>> 48);
            int textKeyLow = (int) (textKey << 32 >>> 32);
            long dataKey = key ^ 0x38507b205c66L;
            int dataKeyHigh = (int) (dataKey >>> 48);
            int dataKeyMiddle = (int) (dataKey << 16 >>> 32);
            int dataKeyLow = (int) (dataKey << 48 >>> 48);
            long pointKey = key ^ 0x165a71347738L;
            long messageKey = key ^ 0x3c50c411dce7L;
            long messageKeyHigh = messageKey >>> 16;
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long listKey = key ^ 0x7b98c724202bL;
            int listKeyHigh = (int) (listKey >>> 32);
            int listKeyMiddle = (int) (listKey << 32 >>> 56);
            int listKeyLow = (int) (listKey << 40 >>> 40);
            int flag = flowFlag(5558659572409858399L, key);
            int argCount = args.length;
            if (flag != 0) {
                return (argCount & 1) != 0;
            }
            if (argCount < 2) {
                return false;
            }
            Player player = (Player) sender;
            int minRadius;
            int maxRadius;
            try {
                minRadius = parseMinRadius(args[0], 5559993505668096233L, key);
                maxRadius = parseMaxRadius(args[1], 5559993505668096233L, key);
            } catch (Exception e) {
                sendFailure(messageKeyHigh, sender,
                        failureText((char) textKeyHigh,
                        decodeString(1863684330 + (char) -4961, 1863684330 + (char) -26637, (int) key), (char) textKeyMiddle, textKeyLow,
                        5567147590809391005L, key), (short) messageKeyLow, 5568433004534968717L, key);
                return true;
            }
            RandomTeleportPoint point = new RandomTeleportPoint(pointKey, locationOf(player, 5572124994163574954L, key), minRadius, maxRadius);
            TeleportManager data = dataOf(pluginInstance(pluginKeyHigh, (short) pluginKeyMiddle, pluginKeyLow, 5558217990735917229L, key),
                    (char) dataKeyHigh, dataKeyMiddle, (short) dataKeyLow, 5553177447883563544L, key);
            // Drops the stored points that lie in the player's current world
            removeMatching(pointsForFilter(data, listKeyHigh, (byte) listKeyMiddle, listKeyLow, 5550217454541971785L, key), existing -> {
                long lambdaKey = 55005928413752L;
                long worldKey = lambdaKey ^ 0x62905e6834b0L;
                return objectsEqual(worldOfPoint((RandomTeleportPoint) existing, (char) (int) (worldKey >>> 48), (int) (worldKey << 16 >>> 32),
                        (char) (int) (worldKey << 48 >>> 48), -2734425086399680580L, lambdaKey),
                        worldOfPlayer(player, -2714368605746877808L, lambdaKey), -2703032682396272173L, lambdaKey);
            }, 5549889508648263526L, key);
            addToList(pointsForAdding(data, listKeyHigh, (byte) listKeyMiddle, listKeyLow, 5550217454541971785L, key), point, 5560494777951544935L, key);
            sendSuccess(messageKeyHigh, sender,
                    successText((char) textKeyHigh, decodeString(1863684330 + (char) -4955, -1863684330 - 31392, (int) key),
                    (char) textKeyMiddle, textKeyLow, 5567147590809391005L, key), (short) messageKeyLow, 5568433004534968717L, key);
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public List tabComplete(int keyHigh, CommandSender sender, String[] args, byte keyMiddle, int keyLow) {
        return null;
    }

    @Override
    public String getName(int keyHigh, byte keyMiddle, int keyLow) {
        return decodeString(1461168360 + 7541, 1461168360 + 14627,
                (int) ((long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40));
    }

    @Override
    public List getAliases(short keyHigh, long keyLow) {
        long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
        return listOf(new String[]{decodeString(1869451410 - 25963, -1869451410 - -26163, (int) key)}, 2011083612225297685L, key);
    }

    @Override
    public String getPermission(char keyHigh, char keyMiddle, int keyLow) {
        return decodeString(947767170 - (char) -14685, -947767170 - -21081,
                (int) ((long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32));
    }

    @Override
    public String getDescription(int keyHigh, byte keyMiddle, int keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
        long textKey = key ^ 0x766b38265118L;
        return descriptionText((char) (int) (textKey >>> 48), decodeString(1427090160 - (char) -1154, 1427090160 - (char) -20052, (int) key),
                (char) (int) (textKey << 16 >>> 48), (int) (textKey << 32 >>> 32), -6936610361117942429L, key);
    }

    @Override
    public boolean isPlayerOnly() {
        return true;
    }

    // Decrypts one entry of the string table and caches the result.
    private static String decodeString(int slotKey, int seedKey, int key) {
        int slot = (slotKey ^ key ^ 0x30fc) & 0xffff;
        if (cache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int first = chars[0] & 0xff;
            int offset = first != 0
                    ? first != 1
                    ? first != 2
                    ? first != 3
                    ? first != 4
                    ? first != 5
                    ? first != 6
                    ? first != 7
                    ? first != 8
                    ? first != 9
                    ? first != 10
                    ? first != 11
                    ? first != 12
                    ? first != 13
                    ? first != 14
                    ? first != 15
                    ? first != 16
                    ? first != 17
                    ? first != 18
                    ? first != 19
                    ? first != 20
                    ? first != 21
                    ? first != 22
                    ? first != 23
                    ? first != 24
                    ? first != 25
                    ? first != 26
                    ? first != 27
                    ? first != 28
                    ? first != 29
                    ? first != 30
                    ? first != 31
                    ? first != 32
                    ? first != 33
                    ? first != 34
                    ? first != 35
                    ? first != 36
                    ? first != 37
                    ? first != 38
                    ? first != 39
                    ? first != 40
                    ? first != 41
                    ? first != 42
                    ? first != 43
                    ? first != 44
                    ? first != 45
                    ? first != 46
                    ? first != 47
                    ? first != 48
                    ? first != 49
                    ? first != 50
                    ? first != 51
                    ? first != 52
                    ? first != 53
                    ? first != 54
                    ? first != 55
                    ? first != 56
                    ? first != 57
                    ? first != 58
                    ? first != 59
                    ? first != 60
                    ? first != 61
                    ? first != 62
                    ? first != 63
                    ? first != 64
                    ? first != 65
                    ? first != 66
                    ? first != 67
                    ? first != 68
                    ? first != 69
                    ? first != 70
                    ? first != 71
                    ? first != 72
                    ? first != 73
                    ? first != 74
                    ? first != 75
                    ? first != 76
                    ? first != 77
                    ? first != 78
                    ? first != 79
                    ? first != 80
                    ? first != 81
                    ? first != 82
                    ? first != 83
                    ? first != 84
                    ? first != 85
                    ? first != 86
                    ? first != 87
                    ? first != 88
                    ? first != 89
                    ? first != 90
                    ? first != 91
                    ? first != 92
                    ? first != 93
                    ? first != 94
                    ? first != 95
                    ? first != 96
                    ? first != 97
                    ? first != 98
                    ? first != 99
                    ? first != 100
                    ? first != 101
                    ? first != 102
                    ? first != 103
                    ? first != 104
                    ? first != 105
                    ? first != 106
                    ? first != 107
                    ? first != 108
                    ? first != 109
                    ? first != 110
                    ? first != 111
                    ? first != 112
                    ? first != 113
                    ? first != 114
                    ? first != 115
                    ? first != 116
                    ? first != 117
                    ? first != 118
                    ? first != 119
                    ? first != 120
                    ? first != 121
                    ? first != 122
                    ? first != 123
                    ? first != 124
                    ? first != 125
                    ? first != 126
                    ? first != 127
                    ? first != 128
                    ? first != 129
                    ? first != 130
                    ? first != 131
                    ? first != 132
                    ? first != 133
                    ? first != 134
                    ? first != 135
                    ? first != 136
                    ? first != 137
                    ? first != 138
                    ? first != 139
                    ? first != 140
                    ? first != 141
                    ? first != 142
                    ? first != 143
                    ? first != 144
                    ? first != 145
                    ? first != 146
                    ? first != 147
                    ? first != 148
                    ? first != 149
                    ? first != 150
                    ? first != 151
                    ? first != 152
                    ? first != 153
                    ? first != 154
                    ? first != 155
                    ? first != 156
                    ? first != 157
                    ? first != 158
                    ? first != 159
                    ? first != 160
                    ? first != 161
                    ? first != 162
                    ? first != 163
                    ? first != 164
                    ? first != 165
                    ? first != 166
                    ? first != 167
                    ? first != 168
                    ? first != 169
                    ? first != 170
                    ? first != 171
                    ? first != 172
                    ? first != 173
                    ? first != 174
                    ? first != 175
                    ? first != 176
                    ? first != 177
                    ? first != 178
                    ? first != 179
                    ? first != 180
                    ? first != 181
                    ? first != 182
                    ? first != 183
                    ? first != 184
                    ? first != 185
                    ? first != 186
                    ? first != 187
                    ? first != 188
                    ? first != 189
                    ? first != 190
                    ? first != 191
                    ? first != 192
                    ? first != 193
                    ? first != 194
                    ? first != 195
                    ? first != 196
                    ? first != 197
                    ? first != 198
                    ? first != 199
                    ? first != 200
                    ? first != 201
                    ? first != 202
                    ? first != 203
                    ? first != 204
                    ? first != 205
                    ? first != 206
                    ? first != 207
                    ? first != 208
                    ? first != 209
                    ? first != 210
                    ? first != 211
                    ? first != 212
                    ? first != 213
                    ? first != 214
                    ? first != 215
                    ? first != 216
                    ? first != 217
                    ? first != 218
                    ? first != 219
                    ? first != 220
                    ? first != 221
                    ? first != 222
                    ? first != 223
                    ? first != 224
                    ? first != 225
                    ? first != 226
                    ? first != 227
                    ? first != 228
                    ? first != 229
                    ? first != 230
                    ? first != 231
                    ? first != 232
                    ? first != 233
                    ? first != 234
                    ? first != 235
                    ? first != 236
                    ? first != 237
                    ? first != 238
                    ? first != 239
                    ? first != 240
                    ? first != 241
                    ? first != 242
                    ? first != 243
                    ? first != 244
                    ? first != 245
                    ? first != 246
                    ? first != 247
                    ? first != 248
                    ? first != 249
                    ? first != 250 ? first != 251 ? first != 252 ? first != 253 ? first != 254 ? 49 : 52 : 204 : 74 : 155 : 121 : 229
                    : 9 : 175 : 226 : 154 : 186 : 59 : 128 : 127 : 195 : 75 : 106 : 172 : 211 : 94 : 130 : 64 : 119 : 3
                    : 5 : 39 : 27 : 101 : 201 : 97 : 53 : 109 : 224 : 236 : 0 : 164 : 245 : 157 : 180 : 206 : 230 : 181
                    : 83 : 124 : 123 : 95 : 111 : 79 : 45 : 69 : 193 : 170 : 190 : 10 : 120 : 55 : 133 : 72 : 112 : 244
                    : 26 : 153 : 54 : 247 : 243 : 33 : 65 : 132 : 144 : 12 : 126 : 210 : 203 : 188 : 143 : 76 : 220
                    : 167 : 232 : 241 : 29 : 38 : 37 : 165 : 78 : 84 : 32 : 136 : 183 : 24 : 146 : 41 : 70 : 199 : 102
                    : 4 : 142 : 14 : 36 : 194 : 156 : 158 : 57 : 115 : 209 : 178 : 140 : 13 : 82 : 238 : 138 : 28 : 141
                    : 246 : 96 : 251 : 216 : 43 : 252 : 227 : 202 : 11 : 71 : 248 : 212 : 77 : 103 : 61 : 90 : 62 : 73
                    : 19 : 34 : 139 : 56 : 152 : 88 : 254 : 249 : 213 : 118 : 66 : 184 : 148 : 20 : 147 : 93 : 100 : 92
                    : 255 : 208 : 169 : 40 : 214 : 250 : 242 : 239 : 191 : 108 : 50 : 225 : 35 : 68 : 231 : 174 : 189
                    : 200 : 7 : 131 : 8 : 42 : 173 : 58 : 15 : 176 : 67 : 163 : 185 : 171 : 60 : 159 : 150 : 192 : 46
                    : 198 : 85 : 219 : 105 : 104 : 145 : 2 : 86 : 129 : 89 : 196 : 207 : 30 : 162 : 21 : 179 : 91 : 234
                    : 63 : 98 : 80 : 223 : 113 : 99 : 240 : 48 : 25 : 161 : 17 : 23 : 135 : 166 : 151 : 1 : 87 : 228
                    : 107 : 51 : 187 : 253 : 114 : 235 : 215 : 117 : 233 : 222 : 237 : 47 : 44 : 125 : 182 : 6 : 168
                    : 218 : 217 : 81 : 31 : 205 : 177 : 137 : 134 : 149 : 18 : 197 : 122 : 22 : 110 : 116 : 221 : 16
                    : 160;
            int mixed;
            int even = ((mixed = seedKey ^ key) & 0xff) - offset;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - offset;
            if (odd < 0) {
                odd += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                char c = chars[index];
                if (parity == 0) {
                    chars[index] = (char) (c ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (c ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[index]) & 0xff;
                }
            }
            cache[slot] = new String(chars).intern();
        }
        return cache[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static int flowFlag(long p0, long p1) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", longsToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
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

    private static MethodType longsToIntType() {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int parseMinRadius(String p0, long p1, long p2) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType stringToIntType() {
        Class<?>[] parameters = {String.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int parseMaxRadius(String p0, long p1, long p2) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void sendFailure(long p0, CommandSender p1, String p2, short p3, long p4, long p5) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", sendMessageType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType sendMessageType() {
        Class<?>[] parameters = {long.class, CommandSender.class, String.class, short.class, long.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static String failureText(char p0, String p1, char p2, int p3, long p4, long p5) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", textLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType textLookupType() {
        Class<?>[] parameters = {char.class, String.class, char.class, int.class, long.class, long.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static Location locationOf(Player p0, long p1, long p2) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerToLocationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (Location) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType playerToLocationType() {
        Class<?>[] parameters = {Player.class, long.class, long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    private static TeleportManager dataOf(RandomTpPlugin p0, char p1, int p2, short p3, long p4, long p5) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginToDataType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (TeleportManager) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType pluginToDataType() {
        Class<?>[] parameters = {RandomTpPlugin.class, char.class, int.class, short.class, long.class, long.class};
        return MethodType.methodType(TeleportManager.class, parameters);
    }

    private static RandomTpPlugin pluginInstance(int p0, short p1, int p2, long p3, long p4) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (RandomTpPlugin) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType pluginLookupType() {
        Class<?>[] parameters = {int.class, short.class, int.class, long.class, long.class};
        return MethodType.methodType(RandomTpPlugin.class, parameters);
    }

    private static boolean removeMatching(List p0, Predicate p1, long p2, long p3) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", removeIfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType removeIfType() {
        Class<?>[] parameters = {List.class, Predicate.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static List pointsForFilter(TeleportManager p0, int p1, byte p2, int p3, long p4, long p5) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", dataToListType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType dataToListType() {
        Class<?>[] parameters = {TeleportManager.class, int.class, byte.class, int.class, long.class, long.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static boolean objectsEqual(Object p0, Object p1, long p2, long p3) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", objectsEqualType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType objectsEqualType() {
        Class<?>[] parameters = {Object.class, Object.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static World worldOfPoint(RandomTeleportPoint p0, char p1, int p2, char p3, long p4, long p5) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pointToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType pointToWorldType() {
        Class<?>[] parameters = {RandomTeleportPoint.class, char.class, int.class, char.class, long.class, long.class};
        return MethodType.methodType(World.class, parameters);
    }

    private static World worldOfPlayer(Player p0, long p1, long p2) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerToWorldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType playerToWorldType() {
        Class<?>[] parameters = {Player.class, long.class, long.class};
        return MethodType.methodType(World.class, parameters);
    }

    private static boolean addToList(List p0, Object p1, long p2, long p3) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", listAddType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType listAddType() {
        Class<?>[] parameters = {List.class, Object.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static List pointsForAdding(TeleportManager p0, int p1, byte p2, int p3, long p4, long p5) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", dataToListType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void sendSuccess(long p0, CommandSender p1, String p2, short p3, long p4, long p5) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", sendMessageType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String successText(char p0, String p1, char p2, int p3, long p4, long p5) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", textLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static List listOf(Object[] p0, long p1, long p2) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", arrayToListType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType arrayToListType() {
        Class<?>[] parameters = {Object[].class, long.class, long.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static String descriptionText(char p0, String p1, char p2, int p3, long p4, long p5) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", textLookupType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Holds each lazily linked call site, or the error raised while linking it.
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(20);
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
