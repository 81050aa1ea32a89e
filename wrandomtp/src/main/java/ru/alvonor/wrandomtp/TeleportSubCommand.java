package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeleportSubCommand extends AbstractCommand {
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the XOR-masked string table in chunks whose lengths are stored inline.
    static {
        String[] strings = new String[8];
        int count = 0;
        String data = "\u00d4\u0098\u0080\u00e3\u00b8i\u0017=\u001c\u0017\b\u00af]\u00a6H\u00da\u0095\u008e\\\u0013t\u00bb\u00b5\u0093\u00c0\u0089bxN\u000b\u000b\u00c6\u00ec\u00b2\u0088\u00b6q\u008ai\u00c6\u00a9\u0084\rc:3r2P\u0007\u00fe\u00ed\u00a0\u0010\u0003\u00b1";
        int length = "\u00d4\u0098\u0080\u00e3\u00b8i\u0017=\u001c\u0017\b\u00af]\u00a6H\u00da\u0095\u008e\\\u0013t\u00bb\u00b5\u0093\u00c0\u0089bxN\u000b\u000b\u00c6\u00ec\u00b2\u0088\u00b6q\u008ai\u00c6\u00a9\u0084\rc:3r2P\u0007\u00fe\u00ed\u00a0\u0010\u0003\u00b1"
                .length();
        char chunkLength = '\u0006';
        int index = -1;
        outer: while (true) {
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int end = charCount;
                char[] buffer = chars;
                int state;
                if (charCount <= 1) {
                    state = 0;
                } else {
                    state = 1;
                }
                while (true) {
                    if (state != 0) {
                        if (end <= position) {
                            String decoded = new String(buffer).intern();
                            if (currentPass != 0) {
                                strings[count++] = decoded;
                                if ((index += chunkLength) < length) {
                                    chunkLength = data.charAt(index);
                                    continue outer;
                                }
                                data = "\u00e77\u00fc\u0084hY\u00ec\u0006P\u00ad\u0019\u00cc\u00a3#\bG\u00d4;s\u007fj\u0017\u009e\u0010\u00fc\u00ec/\u0016\u00a8\u009eF0\u00c6\u009a\r\u00bdcH\u00b52";
                                length = "\u00e77\u00fc\u0084hY\u00ec\u0006P\u00ad\u0019\u00cc\u00a3#\bG\u00d4;s\u007fj\u0017\u009e\u0010\u00fc\u00ec/\u0016\u00a8\u009eF0\u00c6\u009a\r\u00bdcH\u00b52"
                                        .length();
                                chunkLength = '\u0007';
                                index = -1;
                            } else {
                                strings[count++] = decoded;
                                if ((index += chunkLength) >= length) {
                                    encodedStrings = strings;
                                    decodedStrings = new String[8];
                                    break outer;
                                }
                                chunkLength = data.charAt(index);
                            }
                            index++;
                            chunk = data.substring(index, index + chunkLength);
                            pass = 0;
                            break;
                        }
                        state = 0;
                        continue;
                    }
                    char[] target = buffer;
                    int charIndex = position;
                    while (true) {
                        char original = target[charIndex];
                        int keyIndex = position % 7;
                        target[charIndex] = (char) (original ^ (keyIndex != 0
                                ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 86 : 122 : 4 : 87 : 3 : 116 : 90));
                        position++;
                        if (end != 0) {
                            break;
                        }
                        target = buffer;
                        charIndex = end;
                    }
                    state = 1;
                }
            }
        }
    }

    @Override
    public RandomTeleportTask execute(long keyHigh, CommandSender sender, Player player, byte keyLow, RandomTeleportPoint point, String[] args) {
        long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
        long maxRadiusKey = key ^ 0x37c13f42e22bL;
        int maxRadiusHigh = (int) (maxRadiusKey >>> 32);
        int maxRadiusMiddle = (int) (maxRadiusKey << 32 >>> 48);
        int maxRadiusLow = (int) (maxRadiusKey << 48 >>> 48);
        long pluginKey = key ^ 0x68b9bf5c7df2L;
        int pluginHigh = (int) (pluginKey >>> 32);
        int pluginMiddle = (int) (pluginKey << 32 >>> 48);
        int pluginLow = (int) (pluginKey << 48 >>> 48);
        long minRadiusKey = key ^ 0x35f440896494L;
        int minRadiusHigh = (int) (minRadiusKey >>> 48);
        int minRadiusMiddle = (int) (minRadiusKey << 16 >>> 32);
        int minRadiusLow = (int) (minRadiusKey << 48 >>> 48);
        long locationKey = key ^ 0x5344a0b3f291L;
        int locationHigh = (int) (locationKey >>> 32);
        int locationMiddle = (int) (locationKey << 32 >>> 56);
        int locationLow = (int) (locationKey << 40 >>> 40);
        long configKey = key ^ 0x61d01a42d881L;
        int configHigh = (int) (configKey >>> 48);
        long configLow = configKey << 16 >>> 16;
        long flagKey = key ^ 0x625a6ef9cf0aL;
        int flagHigh = (int) (flagKey >>> 48);
        int flagMiddle = (int) (flagKey << 16 >>> 32);
        int flagLow = (int) (flagKey << 48 >>> 48);
        long teleportKey = key ^ 0x3d5e37b01599L;
        int teleportHigh = (int) (teleportKey >>> 48);
        int teleportMiddle = (int) (teleportKey << 16 >>> 48);
        int teleportLow = (int) (teleportKey << 32 >>> 32);
        long managerKey = key ^ 0xf2a508359d9L;
        int managerHigh = (int) (managerKey >>> 48);
        int managerMiddle = (int) (managerKey << 16 >>> 32);
        int managerLow = (int) (managerKey << 48 >>> 48);
        int counter = readCounter(5240981275535015123L, key);
        RandomTeleportTask result = teleport(getTeleportManager(getPlugin(pluginHigh, (short) pluginMiddle, pluginLow, 5232609553997952274L, key), (char) managerHigh, managerMiddle, (short) managerLow,
                5237666634082838439L, key), player, (char) teleportHigh, (short) teleportMiddle, teleportLow,
                getLocation(point, locationHigh, (byte) locationMiddle, locationLow, 5224371842652034430L, key),
                getMinRadius(point, (char) minRadiusHigh, minRadiusMiddle, (short) minRadiusLow, 5239471143732337782L, key),
                getMaxRadius(point, maxRadiusHigh, maxRadiusMiddle, (char) maxRadiusLow, 5255928168909586221L, key),
                readConfigInt((short) configHigh, configLow, decodeString(-1152760650 - -(char) -30332, -1152760650 - -19208, (int) key),
                5257848623948283927L, key),
                readOtherConfigInt((short) configHigh, configLow, decodeString(-1152760650 - -(char) -30334, 1152760650 - 22838, (int) key),
                5257848623948283927L, key),
                readConfigBoolean((short) flagHigh, flagMiddle, (short) flagLow,
                decodeString(-1152760650 - -(char) -30331, -1152760650 - -(char) -18167, (int) key), 5235386825219419102L, key),
                5224401279033515821L, key);
        if (isCountingEnabled(5232856640858878672L, key)) {
            counter++;
            writeCounter(counter, 5240981275535015123L, key);
        }
        return result;
    }

    @Override
    public List tabComplete(int keyHigh, CommandSender sender, String[] args, byte keyMiddle, int keyLow) {
        return null;
    }

    @Override
    public String getName(int keyHigh, byte keyMiddle, int keyLow) {
        return decodeString(-1461168360 - -6457, 1461168360 + 7510,
                (int) ((long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40));
    }

    @Override
    public List getAliases(short keyHigh, long keyLow) {
        return null;
    }

    @Override
    public String getPermission(char keyHigh, char keyMiddle, int keyLow) {
        return decodeString(-947767170 - -32339, 947767170 - (char) -29778,
                (int) ((long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32));
    }

    @Override
    public String getDescription(int keyHigh, byte keyMiddle, int keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
        long textKey = key ^ 0x766b38265118L;
        return getMessage((char) (int) (textKey >>> 48), decodeString(-1427090160 - -(char) -15251, -1426959090 + -(char) -827, (int) key),
                (char) (int) (textKey << 16 >>> 48), (int) (textKey << 32 >>> 32), -6936610361117942429L, key);
    }

    @Override
    public boolean isPlayerOnly() {
        return false;
    }

    @Override
    public String getPointMissingMessage(byte keyHigh, int keyMiddle, int keyLow) {
        return decodeString(-539484120 - -(char) -12920, -539484120 - -(char) -23187,
                (int) ((long) keyHigh << 56 | (long) keyMiddle << 32 >>> 8 | (long) keyLow << 40 >>> 40));
    }

    @Override
    public String getOthersPermission(short keyHigh, int keyMiddle, short keyLow) {
        return decodeString(-55966890 - -20737, 55966890 - 14601,
                (int) ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48));
    }

    // Decrypts a table entry on first use and caches the result.
    private static String decodeString(int salt, int seed, int key) {
        int slot = (salt ^ key ^ 0xffff86f0) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int marker = chars[0] & 0xff;
            short offset = marker != 0
                    ? marker != 1
                    ? marker != 2
                    ? marker != 3
                    ? marker != 4
                    ? marker != 5
                    ? marker != 6
                    ? marker != 7
                    ? marker != 8
                    ? marker != 9
                    ? marker != 10
                    ? marker != 11
                    ? marker != 12
                    ? marker != 13
                    ? marker != 14
                    ? marker != 15
                    ? marker != 16
                    ? marker != 17
                    ? marker != 18
                    ? marker != 19
                    ? marker != 20
                    ? marker != 21
                    ? marker != 22
                    ? marker != 23
                    ? marker != 24
                    ? marker != 25
                    ? marker != 26
                    ? marker != 27
                    ? marker != 28
                    ? marker != 29
                    ? marker != 30
                    ? marker != 31
                    ? marker != 32
                    ? marker != 33
                    ? marker != 34
                    ? marker != 35
                    ? marker != 36
                    ? marker != 37
                    ? marker != 38
                    ? marker != 39
                    ? marker != 40
                    ? marker != 41
                    ? marker != 42
                    ? marker != 43
                    ? marker != 44
                    ? marker != 45
                    ? marker != 46
                    ? marker != 47
                    ? marker != 48
                    ? marker != 49
                    ? marker != 50
                    ? marker != 51
                    ? marker != 52
                    ? marker != 53
                    ? marker != 54
                    ? marker != 55
                    ? marker != 56
                    ? marker != 57
                    ? marker != 58
                    ? marker != 59
                    ? marker != 60
                    ? marker != 61
                    ? marker != 62
                    ? marker != 63
                    ? marker != 64
                    ? marker != 65
                    ? marker != 66
                    ? marker != 67
                    ? marker != 68
                    ? marker != 69
                    ? marker != 70
                    ? marker != 71
                    ? marker != 72
                    ? marker != 73
                    ? marker != 74
                    ? marker != 75
                    ? marker != 76
                    ? marker != 77
                    ? marker != 78
                    ? marker != 79
                    ? marker != 80
                    ? marker != 81
                    ? marker != 82
                    ? marker != 83
                    ? marker != 84
                    ? marker != 85
                    ? marker != 86
                    ? marker != 87
                    ? marker != 88
                    ? marker != 89
                    ? marker != 90
                    ? marker != 91
                    ? marker != 92
                    ? marker != 93
                    ? marker != 94
                    ? marker != 95
                    ? marker != 96
                    ? marker != 97
                    ? marker != 98
                    ? marker != 99
                    ? marker != 100
                    ? marker != 101
                    ? marker != 102
                    ? marker != 103
                    ? marker != 104
                    ? marker != 105
                    ? marker != 106
                    ? marker != 107
                    ? marker != 108
                    ? marker != 109
                    ? marker != 110
                    ? marker != 111
                    ? marker != 112
                    ? marker != 113
                    ? marker != 114
                    ? marker != 115
                    ? marker != 116
                    ? marker != 117
                    ? marker != 118
                    ? marker != 119
                    ? marker != 120
                    ? marker != 121
                    ? marker != 122
                    ? marker != 123
                    ? marker != 124
                    ? marker != 125
                    ? marker != 126
                    ? marker != 127
                    ? marker != 128
                    ? marker != 129
                    ? marker != 130
                    ? marker != 131
                    ? marker != 132
                    ? marker != 133
                    ? marker != 134
                    ? marker != 135
                    ? marker != 136
                    ? marker != 137
                    ? marker != 138
                    ? marker != 139
                    ? marker != 140
                    ? marker != 141
                    ? marker != 142
                    ? marker != 143
                    ? marker != 144
                    ? marker != 145
                    ? marker != 146
                    ? marker != 147
                    ? marker != 148
                    ? marker != 149
                    ? marker != 150
                    ? marker != 151
                    ? marker != 152
                    ? marker != 153
                    ? marker != 154
                    ? marker != 155
                    ? marker != 156
                    ? marker != 157
                    ? marker != 158
                    ? marker != 159
                    ? marker != 160
                    ? marker != 161
                    ? marker != 162
                    ? marker != 163
                    ? marker != 164
                    ? marker != 165
                    ? marker != 166
                    ? marker != 167
                    ? marker != 168
                    ? marker != 169
                    ? marker != 170
                    ? marker != 171
                    ? marker != 172
                    ? marker != 173
                    ? marker != 174
                    ? marker != 175
                    ? marker != 176
                    ? marker != 177
                    ? marker != 178
                    ? marker != 179
                    ? marker != 180
                    ? marker != 181
                    ? marker != 182
                    ? marker != 183
                    ? marker != 184
                    ? marker != 185
                    ? marker != 186
                    ? marker != 187
                    ? marker != 188
                    ? marker != 189
                    ? marker != 190
                    ? marker != 191
                    ? marker != 192
                    ? marker != 193
                    ? marker != 194
                    ? marker != 195
                    ? marker != 196
                    ? marker != 197
                    ? marker != 198
                    ? marker != 199
                    ? marker != 200
                    ? marker != 201
                    ? marker != 202
                    ? marker != 203
                    ? marker != 204
                    ? marker != 205
                    ? marker != 206
                    ? marker != 207
                    ? marker != 208
                    ? marker != 209
                    ? marker != 210
                    ? marker != 211
                    ? marker != 212
                    ? marker != 213
                    ? marker != 214
                    ? marker != 215
                    ? marker != 216
                    ? marker != 217
                    ? marker != 218
                    ? marker != 219
                    ? marker != 220
                    ? marker != 221
                    ? marker != 222
                    ? marker != 223
                    ? marker != 224
                    ? marker != 225
                    ? marker != 226
                    ? marker != 227
                    ? marker != 228
                    ? marker != 229
                    ? marker != 230
                    ? marker != 231
                    ? marker != 232
                    ? marker != 233
                    ? marker != 234
                    ? marker != 235
                    ? marker != 236
                    ? marker != 237
                    ? marker != 238
                    ? marker != 239
                    ? marker != 240
                    ? marker != 241
                    ? marker != 242
                    ? marker != 243
                    ? marker != 244
                    ? marker != 245
                    ? marker != 246
                    ? marker != 247
                    ? marker != 248
                    ? marker != 249
                    ? marker != 250
                    ? marker != 251 ? marker != 252 ? marker != 253 ? marker != 254 ? (short) 94 : (short) 68 : (short) 11 : (short) 211
                    : (short) 195 : (short) 73 : (short) 251 : (short) 203 : (short) 63 : (short) 241 : (short) 9
                    : (short) 70 : (short) 196 : (short) 175 : (short) 74 : (short) 220 : (short) 50 : (short) 118
                    : (short) 121 : (short) 59 : (short) 35 : (short) 75 : (short) 29 : (short) 61 : (short) 206
                    : (short) 71 : (short) 119 : (short) 22 : (short) 52 : (short) 130 : (short) 60 : (short) 171
                    : (short) 189 : (short) 45 : (short) 193 : (short) 155 : (short) 200 : (short) 16 : (short) 15
                    : (short) 122 : (short) 198 : (short) 81 : (short) 79 : (short) 98 : (short) 138 : (short) 222
                    : (short) 174 : (short) 205 : (short) 153 : (short) 213 : (short) 144 : (short) 191 : (short) 83
                    : (short) 162 : (short) 132 : (short) 151 : (short) 34 : (short) 170 : (short) 228 : (short) 8
                    : (short) 237 : (short) 184 : (short) 201 : (short) 24 : (short) 140 : (short) 51 : (short) 161
                    : (short) 159 : (short) 6 : (short) 49 : (short) 106 : (short) 242 : (short) 217 : (short) 40
                    : (short) 148 : (short) 3 : (short) 7 : (short) 123 : (short) 20 : (short) 27 : (short) 223
                    : (short) 183 : (short) 252 : (short) 1 : (short) 67 : (short) 2 : (short) 120 : (short) 221
                    : (short) 99 : (short) 33 : (short) 214 : (short) 82 : (short) 113 : (short) 117 : (short) 55
                    : (short) 115 : (short) 194 : (short) 202 : (short) 125 : (short) 209 : (short) 37 : (short) 124
                    : (short) 18 : (short) 234 : (short) 180 : (short) 139 : (short) 17 : (short) 58 : (short) 56
                    : (short) 197 : (short) 230 : (short) 236 : (short) 13 : (short) 163 : (short) 112 : (short) 190
                    : (short) 47 : (short) 238 : (short) 250 : (short) 126 : (short) 192 : (short) 219 : (short) 232
                    : (short) 10 : (short) 102 : (short) 240 : (short) 32 : (short) 245 : (short) 62 : (short) 78
                    : (short) 204 : (short) 129 : (short) 92 : (short) 105 : (short) 135 : (short) 208 : (short) 246
                    : (short) 87 : (short) 136 : (short) 248 : (short) 48 : (short) 101 : (short) 143 : (short) 177
                    : (short) 64 : (short) 65 : (short) 233 : (short) 107 : (short) 31 : (short) 66 : (short) 224
                    : (short) 178 : (short) 247 : (short) 86 : (short) 231 : (short) 181 : (short) 96 : (short) 44
                    : (short) 54 : (short) 142 : (short) 215 : (short) 185 : (short) 14 : (short) 134 : (short) 23
                    : (short) 164 : (short) 80 : (short) 167 : (short) 254 : (short) 182 : (short) 255 : (short) 43
                    : (short) 25 : (short) 160 : (short) 69 : (short) 235 : (short) 42 : (short) 116 : (short) 127
                    : (short) 176 : (short) 216 : (short) 53 : (short) 152 : (short) 104 : (short) 168 : (short) 218
                    : (short) 12 : (short) 157 : (short) 88 : (short) 39 : (short) 172 : (short) 90 : (short) 154
                    : (short) 158 : (short) 156 : (short) 149 : (short) 225 : (short) 226 : (short) 141 : (short) 165
                    : (short) 229 : (short) 212 : (short) 150 : (short) 110 : (short) 36 : (short) 239 : (short) 145
                    : (short) 253 : (short) 77 : (short) 128 : (short) 91 : (short) 28 : (short) 244 : (short) 187
                    : (short) 72 : (short) 93 : (short) 84 : (short) 46 : (short) 166 : (short) 4 : (short) 41
                    : (short) 85 : (short) 89 : (short) 133 : (short) 111 : (short) 188 : (short) 97 : (short) 227
                    : (short) 243 : (short) 57 : (short) 114 : (short) 207 : (short) 169 : (short) 109 : (short) 30
                    : (short) 146 : (short) 179 : (short) 173 : (short) 19 : (short) 210 : (short) 100 : (short) 21
                    : (short) 38 : (short) 186 : (short) 5 : (short) 249 : (short) 95 : (short) 103 : (short) 131
                    : (short) 108 : (short) 26 : (short) 147 : (short) 76 : (short) 137 : (short) 199 : (short) 0;
            int mixed;
            int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                char original = chars[index];
                if (parity == 0) {
                    chars[index] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    private static int readCounter(long id, long key) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", counterReadType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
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

    private static MethodType counterReadType() {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static RandomTeleportTask teleport(TeleportManager manager, Player player, char keyHigh, short keyMiddle, int keyLow, Location centre, int minRadius, int maxRadius, int attempts, int distance,
            boolean check, long id, long key) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", teleportType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (RandomTeleportTask) ((CallSite) linked.get()).getTarget()
                    .invokeExact(manager, player, keyHigh, keyMiddle, keyLow, centre, minRadius, maxRadius, attempts, distance, check, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType teleportType() {
        Class<?>[] parameters = {TeleportManager.class, Player.class, char.class, short.class, int.class, Location.class, int.class,
                int.class, int.class, int.class, boolean.class, long.class, long.class};
        return MethodType.methodType(RandomTeleportTask.class, parameters);
    }

    private static TeleportManager getTeleportManager(RandomTpPlugin plugin, char keyHigh, int keyMiddle, short keyLow, long id, long key) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", managerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (TeleportManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin, keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType managerType() {
        Class<?>[] parameters = {RandomTpPlugin.class, char.class, int.class, short.class, long.class, long.class};
        return MethodType.methodType(TeleportManager.class, parameters);
    }

    private static RandomTpPlugin getPlugin(int keyHigh, short keyMiddle, int keyLow, long id, long key) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (RandomTpPlugin) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType pluginType() {
        Class<?>[] parameters = {int.class, short.class, int.class, long.class, long.class};
        return MethodType.methodType(RandomTpPlugin.class, parameters);
    }

    private static Location getLocation(RandomTeleportPoint point, int keyHigh, byte keyMiddle, int keyLow, long id, long key) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", locationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (Location) ((CallSite) linked.get()).getTarget().invokeExact(point, keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType locationType() {
        Class<?>[] parameters = {RandomTeleportPoint.class, int.class, byte.class, int.class, long.class, long.class};
        return MethodType.methodType(Location.class, parameters);
    }

    private static int getMinRadius(RandomTeleportPoint point, char keyHigh, int keyMiddle, short keyLow, long id, long key) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", minRadiusType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(point, keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType minRadiusType() {
        Class<?>[] parameters = {RandomTeleportPoint.class, char.class, int.class, short.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int getMaxRadius(RandomTeleportPoint point, int keyHigh, int keyMiddle, char keyLow, long id, long key) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", maxRadiusType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(point, keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType maxRadiusType() {
        Class<?>[] parameters = {RandomTeleportPoint.class, int.class, int.class, char.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int readConfigInt(short keyHigh, long keyLow, String path, long id, long key) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyLow, path, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType configIntType() {
        Class<?>[] parameters = {short.class, long.class, String.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int readOtherConfigInt(short keyHigh, long keyLow, String path, long id, long key) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyLow, path, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean readConfigBoolean(short keyHigh, int keyMiddle, short keyLow, String path, long id, long key) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configBooleanType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, keyMiddle, keyLow, path, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType configBooleanType() {
        Class<?>[] parameters = {short.class, int.class, short.class, String.class, long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static boolean isCountingEnabled(long id, long key) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", countingEnabledType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType countingEnabledType() {
        Class<?>[] parameters = {long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static void writeCounter(int value, long id, long key) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", counterWriteType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType counterWriteType() {
        Class<?>[] parameters = {int.class, long.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static String getMessage(char keyHigh, String path, char keyMiddle, int keyLow, long id, long key) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", messageType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(keyHigh, path, keyMiddle, keyLow, id, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType messageType() {
        Class<?>[] parameters = {char.class, String.class, char.class, int.class, long.class, long.class};
        return MethodType.methodType(String.class, parameters);
    }

    // Caches each lazily linked call site or the error raised while linking it.
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(14);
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
