package ru.alvonor.wrandomtp;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RandomTpPlugin extends JavaPlugin {

    protected static RandomTpPlugin instance;
    protected TeleportManager teleportManager;
    protected CooldownStore cooldowns;
    protected RandomTeleportCommand rtpCommand;
    protected WorldGuardPlugin worldGuard;
    private Economy economy;
    private Permission permissions;
    public static int counter;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encrypted string table; entries are decrypted lazily by decodeString.
    static {
        String[] decoded = new String[5];
        int decodedCount = 0;
        String data = "V$F\u00d5a\u0005l\u00b3\u0001'\u0089\n\u00d51\u0010\u00b8\\@\u00cdE\u00ed\u00e4";
        int dataLength = "V$F\u00d5a\u0005l\u00b3\u0001'\u0089\n\u00d51\u0010\u00b8\\@\u00cdE\u00ed\u00e4"
                .length();
        char chunkLength = '\u0005';
        int position = -1;
        outer: while (true) {
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int cursor = 0;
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
                        if (limit <= cursor) {
                            String value = new String(buffer).intern();
                            if (currentPass != 0) {
                                decoded[decodedCount++] = value;
                                if ((position += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(position);
                                    continue outer;
                                }
                                data = "_\u00ff\u00ce\u00ac\u0019\u00a3\u001cm\u0093\u0093\u00a2\u0090\u008f8\n\u001d\u00e1\t\u00a2\u007f\u0003\u00a9-a\u00e9";
                                dataLength = "_\u00ff\u00ce\u00ac\u0019\u00a3\u001cm\u0093\u0093\u00a2\u0090\u008f8\n\u001d\u00e1\t\u00a2\u007f\u0003\u00a9-a\u00e9"
                                        .length();
                                chunkLength = '\u000e';
                                position = -1;
                            } else {
                                decoded[decodedCount++] = value;
                                if ((position += chunkLength) >= dataLength) {
                                    encodedStrings = decoded;
                                    decodedStrings = new String[5];
                                    break outer;
                                }
                                chunkLength = data.charAt(position);
                            }
                            position++;
                            chunk = data.substring(position, position + chunkLength);
                            pass = 0;
                            break;
                        }
                        finished = 0;
                        continue;
                    }
                    char[] target = buffer;
                    int targetIndex = cursor;
                    while (true) {
                        char original = target[targetIndex];
                        int step = cursor % 7;
                        target[targetIndex] = (char) (original ^ (step != 0
                                ? step != 1 ? step != 2 ? step != 3 ? step != 4 ? step != 5 ? 62 : 23 : 47 : 55 : 73 : 58 : 97));
                        cursor++;
                        if (limit != 0) {
                            break;
                        }
                        target = buffer;
                        targetIndex = limit;
                    }
                    finished = 1;
                }
            }
        }
    }

    public static RandomTpPlugin getInstance(int keyHigh, short keyMiddle, int keyLow) {
        return callGetInstance(3849884740414288116L, (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48);
    }

    public TeleportManager getTeleportManager(char keyHigh, int keyMiddle, short keyLow) {
        return callGetTeleportManager(this, 1244873099597484168L, (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48);
    }

    public RandomTeleportCommand getRtpCommand(short keyHigh, short keyMiddle, int keyLow) {
        return callGetRtpCommand(this, -5306493780474852175L, (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32);
    }

    public CooldownStore getCooldowns(short keyHigh, long keyLow) {
        return callGetCooldowns(this, -1378953640430452017L, (long) keyHigh << 48 | keyLow << 16 >>> 16);
    }

    @Override
    public void onEnable() {
        long key = 28479986904286L;
        long enableKey = key ^ 0x681e2166d9feL;
        int enableHigh = (int) (enableKey >>> 48);
        long enableLow = enableKey << 16 >>> 16;
        try {
            callEnable(this, (char) enableHigh, enableLow, -6001017677898027110L, key);
        } catch (Exception e) {
            callPrintStackTrace(e, -5983846736520818374L, key);
        }
    }

    // The start: the key parts passed to CooldownStore and the hooks put their string-table look-ups on their slots.
    private void enable(char keyHigh, long keyLow) {
        instance = this;
        saveDefaultConfig();
        cooldowns = new CooldownStore((char) 0, 0, (short) 0xf787);
        teleportManager = new TeleportManager();
        hookWorldGuard((short) 0, 0, 0x1d27);
        hookEconomy((char) 0, 0, 0xbf6c);
        hookPermissions(0, 0, 0x25b7);
        rtpCommand = new RandomTeleportCommand();
        getCommand("rtp").setExecutor(rtpCommand);
        getCommand("rtp").setTabCompleter(rtpCommand);
    }

    @Override
    public void onDisable() {
        long key = 131192543165195L;
        long managerKey = key ^ 0x59a46a3c3fbbL;
        int managerHigh = (int) (managerKey >>> 48);
        long managerLow = managerKey << 16 >>> 16;
        long cooldownsKey = key ^ 0x44956720e013L;
        int cooldownsHigh = (int) (cooldownsKey >>> 56);
        long cooldownsLow = cooldownsKey << 8 >>> 8;
        try {
            callSaveCooldowns(callGetCooldownsOnDisable(this, -4957097758501300953L, key), (byte) cooldownsHigh, cooldownsLow, -4955995820245584649L, key);
            callSaveTeleportManager(callGetTeleportManagerOnDisable(this, -4946477710988133740L, key), (short) managerHigh, managerLow, -4958933741208565791L, key);
        } catch (Exception e) {
            // ignore
        }
    }

    public void hookWorldGuard(short keyHigh, int keyMiddle, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        int flag = callGetWorldGuardFlag(2123670458469738205L, key);

        PluginManager pluginManager = getPluginManager(2090069918911005975L, key);
        String name = decodeString(688510710 + 25144, 688510710 + 24471, (int) key);

        Plugin wgPlugin;
        if (flag == 0) {
            if (!isPluginEnabled(pluginManager, name, 2121417532131088753L, key)) {
                return;
            }
            pluginManager = getPluginManagerFallback(2090069918911005975L, key);
            name = decodeString(688510710 + 25138, -688510710 + -(char) -27931, (int) key);
        }

        wgPlugin = getPlugin(pluginManager, name, 2121896461692134953L, key);

        if (wgPlugin instanceof WorldGuardPlugin) {
            setWorldGuard(this, (WorldGuardPlugin) wgPlugin, 2117548569824170322L, key);
        }
    }

    public void hookEconomy(char keyHigh, int keyMiddle, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        if (!isPluginPresent(getPluginManagerForEconomy(-4662814993748056228L, key),
                decodeString(1831441110 + 2192, 1831441110 + 27913, (int) key), -4666859571185829062L, key)) {
            return;
        }

        RegisteredServiceProvider registeredServiceProvider = getServiceProvider(getServicesManager(-4670814265360597762L, key), Economy.class, -4657245807337190110L, key);

        if (registeredServiceProvider != null) {
            setEconomy(this, (Economy) getProviderObject(registeredServiceProvider, -4657319906784853787L, key), -4672170486790225260L, key);
        }
    }

    public void hookPermissions(int keyHigh, int keyMiddle, int keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        if (!isPermissionPluginPresent(getPluginManagerForPermissions(2707020143465119111L, key),
                decodeString(-898615920 - -(char) -13268, -898615920 - -(char) -10986, (int) key), 2729434260075094497L, key)) {
            return;
        }

        RegisteredServiceProvider registeredServiceProvider = getPermissionProvider(getServicesManagerForPermissions(2735638950159984165L, key),
                Permission.class, 2703634842719213561L, key);

        if (registeredServiceProvider != null) {
            setPermissions(this,
                    (Permission) getPermissionObject(registeredServiceProvider, 2704128133122185790L, key),
                    2720775853032658865L, key);
        }
    }

    public String getPlayerGroup(short keyHigh, char keyMiddle, int keyLow, Player player) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        int flag = callIsPermissionFlag(-5912196873948506538L, key);
        Permission permission = callGetPermissions(this, -5919577621048827990L, key);

        if (flag == 0) {
            if (permission == null) {
                return "";
            }

            permission = callGetPermissionsFallback(this, -5919577621048827990L, key);
        }

        String group = callGetPlayerGroup(permission, player, -5939700972515017224L, key);
        String result = group;

        if (flag == 0) {
            result = result != null ? group : "";
        }

        return result;
    }

    public boolean withdraw(short keyHigh, Player player, double amount, long keyLow) {
        long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
        int flag = callCheckAffordFlag(6526736542262501686L, key);
        Economy economy = callGetEconomy(this, 6523823638429820724L, key);

        if (flag == 0) {
            if (economy == null) {
                return true;
            }

            economy = callGetEconomyFallback(this, 6523823638429820724L, key);
        }

        double balance = callGetBalance(economy, player, 6525277203447108923L, key);
        int comparison = balance < amount ? -1 : balance == amount ? 0 : 1;

        if (flag == 0) {
            if (comparison < 0) {
                return false;
            }

            EconomyResponse economyResponse = callWithdrawPlayer(callGetEconomyForWithdraw(this, 6523823638429820724L, key), player, amount, 6539163107956535852L, key);
            comparison = callIsTransactionSuccessful(economyResponse, 6526018693257377066L, key) ? 1 : 0;
        }

        return (comparison & 1) != 0;
    }

    public double getBalance(short keyHigh, long keyLow, Player player) {
        long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
        int flag = callCheckBalanceFlag(2234864967466902694L, key);
        Economy economy = callGetEconomyForBalance(this, 2240877944101511844L, key);

        if (flag == 0) {
            if (economy == null) {
                return 0.0D;
            }

            economy = callGetEconomyForBalanceFallback(this, 2240877944101511844L, key);
        }

        return callGetBalanceValue(economy, player, 2242234739226382507L, key);
    }

    public boolean chargePlayer(int keyHigh, short keyMiddle, int keyLow, Player player, int amount) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        int flag = callCheckFeeFlag(-1364941788310890837L, key);
        int level = callGetLevel(player, -1351957031107633517L, key);

        if (flag == 0) {
            if (level < amount) {
                return false;
            }

            callSetLevel(player, callGetLevelAgain(player, -1351957031107633517L, key) - amount, -1309642387396532252L, key);
            level = 1;
        }

        return (level & 1) != 0;
    }

    public boolean isInMemberRegion(Player player, short keyHigh, int keyMiddle, short keyLow, Location location) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        int flag = callCheckRegionFlag(-2159320280464778835L, key);
        WorldGuardPlugin worldGuardPlugin = getWorldGuard(this, -2156294487716106718L, key);

        if (flag == 0) {
            if (worldGuardPlugin == null) {
                return false;
            }

            worldGuardPlugin = getWorldGuardFallback(this, -2156294487716106718L, key);
        }

        RegionManager regionManager = getRegionManager(worldGuardPlugin, getWorld(location, -2102680174076209748L, key), -2130951032691206602L, key);
        ApplicableRegionSet applicableRegionSet = getApplicableRegions(regionManager, location, -2153081622410117740L, key);
        int regionCount = callRegionCount(applicableRegionSet, -2147241995256571897L, key);

        if (flag == 0) {
            if (regionCount != 0) {
                LocalPlayer localPlayer = callWrapLocalPlayer(getWorldGuardForPlayer(this, -2156294487716106718L, key), player, -2133049625308739405L, key);
                regionCount = callTestMembership(applicableRegionSet, localPlayer, -2145083609455881377L, key) ? 1 : 0;
            } else {
                regionCount = 0;
            }
        }

        return (regionCount & 1) != 0;
    }

    public boolean isProtectedLocation(int keyHigh, Location location, int keyMiddle, short keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        int flag = callCheckProtectedFlag(5997825091844319385L, key);
        WorldGuardPlugin worldGuardPlugin = getWorldGuardForProtection(this, 5991843690238959382L, key);

        if (flag == 0) {
            if (worldGuardPlugin == null) {
                return false;
            }

            worldGuardPlugin = getWorldGuardForProtectionFallback(this, 5991843690238959382L, key);
        }

        ApplicableRegionSet applicableRegionSet = getRegionsAtLocation(getRegionManagerForProtection(worldGuardPlugin,
                getWorldForProtection(location, 6045453597300876440L, key), 6005924842760038146L, key), location, 5992800362036530336L, key);
        Set set = getRegionSet(applicableRegionSet, 5997722307801093460L, key);
        Stream stream = streamOf(set, 6003638087388148406L, key);

        return streamAnyMatch(stream, region -> {
            long lambdaKey = 42412997859913L;
            long listKey = lambdaKey ^ 0x205156d14debL;
            return callListContains(callGetStringList(decodeString(195818580 + 2541, -195818580 - -27010, (int) lambdaKey),
                    (int) (listKey >>> 32), (char) (int) (listKey << 32 >>> 48), (short) (int) (listKey << 48 >>> 48),
                    -2680901413970618547L, lambdaKey),
                    getRegionId((ProtectedRegion) region, -2732516249873183024L, lambdaKey), -2707352024775457674L, lambdaKey);
        }, 6006987436308281613L, key);
    }

    // Decrypts an entry of the string table on first use and caches it.
    private static String decodeString(int first, int second, int key) {
        int index = (first ^ key ^ 9227) & 65535; // 0x240b
        if (decodedStrings[index] == null) {
            char[] value = RandomTpPlugin.encodedStrings[index].toCharArray();
            int selector = value[0] & 0xff;
            int offset = selector != 0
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
                    ? selector != 250 ? selector != 251 ? selector != 252 ? selector != 253 ? selector != 254 ? 197 : 45 : 242 : 76 : 86 : 115 : 170
                    : 23 : 104 : 22 : 171 : 202 : 41 : 212 : 92 : 74 : 246 : 90 : 1 : 59 : 245 : 61 : 12 : 133 : 137
                    : 249 : 206 : 40 : 32 : 99 : 78 : 83 : 244 : 70 : 75 : 100 : 80 : 152 : 79 : 0 : 55 : 172 : 207
                    : 180 : 130 : 42 : 186 : 143 : 139 : 182 : 168 : 164 : 216 : 39 : 101 : 220 : 165 : 213 : 20 : 190
                    : 210 : 117 : 196 : 36 : 255 : 229 : 67 : 146 : 16 : 222 : 248 : 234 : 131 : 198 : 163 : 199 : 107
                    : 147 : 195 : 201 : 28 : 238 : 126 : 53 : 98 : 158 : 162 : 181 : 194 : 34 : 58 : 193 : 69 : 153
                    : 187 : 91 : 240 : 63 : 48 : 122 : 46 : 27 : 224 : 250 : 116 : 209 : 113 : 121 : 18 : 150 : 93 : 13
                    : 227 : 71 : 2 : 96 : 179 : 127 : 217 : 89 : 57 : 87 : 173 : 17 : 114 : 29 : 138 : 160 : 174 : 252
                    : 205 : 215 : 253 : 50 : 123 : 140 : 26 : 144 : 155 : 226 : 236 : 15 : 10 : 200 : 9 : 251 : 108
                    : 177 : 192 : 35 : 82 : 159 : 132 : 167 : 204 : 37 : 44 : 111 : 43 : 183 : 110 : 62 : 129 : 64 : 154
                    : 247 : 136 : 31 : 3 : 97 : 119 : 214 : 225 : 68 : 94 : 141 : 25 : 81 : 54 : 7 : 8 : 148 : 24 : 218
                    : 51 : 191 : 66 : 128 : 52 : 189 : 188 : 105 : 124 : 11 : 134 : 33 : 156 : 166 : 120 : 85 : 176
                    : 203 : 254 : 221 : 49 : 106 : 161 : 233 : 239 : 112 : 103 : 102 : 21 : 77 : 151 : 232 : 72 : 235
                    : 149 : 19 : 109 : 231 : 142 : 65 : 241 : 125 : 178 : 184 : 237 : 14 : 73 : 95 : 38 : 118 : 208
                    : 145 : 84 : 243 : 169 : 157 : 211 : 5 : 88 : 47 : 185 : 219 : 6 : 30 : 228 : 223 : 230 : 60 : 4
                    : 56 : 175 : 135;
            int mixed;
            int evenKey = ((mixed = second ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < value.length; position++) {
                int parity = position % 2;
                char current = value[position];
                if (parity == 0) {
                    value[position] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ value[position]) & 0xff;
                } else {
                    value[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ value[position]) & 0xff;
                }
            }
            decodedStrings[index] = new String(value)
                    .intern();
        }

        return decodedStrings[index];
    }

    private static RandomTpPlugin callGetInstance(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(0);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(0, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getInstanceMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(0, null, error);
            }
        }
        try {
            return (RandomTpPlugin) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodHandle getBootstrap() {
        CallLinkage callLinkage = CallLinkage.cells.get(1);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", getBootstrapMT()), null);
            } catch (ReflectiveOperationException error) {
                callLinkage = CallLinkage.keep(1, null, CallLinkage.toLinkageError(error));
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) callLinkage.get();
    }

    private static MethodType getBootstrapMT() {
        Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType getInstanceMT() {
        Class[] parameters = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(RandomTpPlugin.class, parameters);
    }

    private static TeleportManager callGetTeleportManager(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(2);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(2, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getTeleportManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(2, null, error);
            }
        }
        try {
            return (TeleportManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getTeleportManagerMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(TeleportManager.class, parameters);
    }

    private static RandomTeleportCommand callGetRtpCommand(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(3);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(3, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getRtpCommandMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(3, null, error);
            }
        }
        try {
            return (RandomTeleportCommand) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getRtpCommandMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(RandomTeleportCommand.class, parameters);
    }

    private static CooldownStore callGetCooldowns(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(4);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(4, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getCooldownsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(4, null, error);
            }
        }
        try {
            return (CooldownStore) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getCooldownsMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(CooldownStore.class, parameters);
    }

    private static void callEnable(RandomTpPlugin plugin, char high, long low, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(5);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(5, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", enableMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(5, null, error);
            }
        }
        try {
            ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, high, low, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType enableMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, Character.TYPE, Long.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static void callPrintStackTrace(Exception exception, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(6);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(6, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", printStackTraceMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(6, null, error);
            }
        }
        try {
            ((CallSite) callLinkage.get()).getTarget().invokeExact(exception, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType printStackTraceMT() {
        Class[] parameters = new Class[]{Exception.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static void callSaveCooldowns(CooldownStore cooldowns, byte high, long low, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(7);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(7, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", saveCooldownsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(7, null, error);
            }
        }
        try {
            ((CallSite) callLinkage.get()).getTarget().invokeExact(cooldowns, high, low, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType saveCooldownsMT() {
        Class[] parameters = new Class[]{CooldownStore.class, Byte.TYPE, Long.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static CooldownStore callGetCooldownsOnDisable(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(8);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(8, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getCooldownsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(8, null, error);
            }
        }
        try {
            return (CooldownStore) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static void callSaveTeleportManager(TeleportManager teleportManager, short high, long low, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(9);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(9, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", saveSettingsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(9, null, error);
            }
        }
        try {
            ((CallSite) callLinkage.get()).getTarget().invokeExact(teleportManager, high, low, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType saveSettingsMT() {
        Class[] parameters = new Class[]{TeleportManager.class, Short.TYPE, Long.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static TeleportManager callGetTeleportManagerOnDisable(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(10);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(10, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getTeleportManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(10, null, error);
            }
        }
        try {
            return (TeleportManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static int callGetWorldGuardFlag(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(11);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(11, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", flagMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(11, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType flagMT() {
        Class[] parameters = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    private static PluginManager getPluginManager(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(12);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(12, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getPluginManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(12, null, error);
            }
        }
        try {
            return (PluginManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getPluginManagerMT() {
        Class[] parameters = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(PluginManager.class, parameters);
    }

    private static boolean isPluginEnabled(PluginManager pluginManager, String name, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(13);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(13, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", isPluginEnabledMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(13, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(pluginManager, name, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType isPluginEnabledMT() {
        Class[] parameters = new Class[]{PluginManager.class, String.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    private static PluginManager getPluginManagerFallback(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(14);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(14, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getPluginManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(14, null, error);
            }
        }
        try {
            return (PluginManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static Plugin getPlugin(PluginManager pluginManager, String name, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(15);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(15, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getPluginMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(15, null, error);
            }
        }
        try {
            return (Plugin) ((CallSite) callLinkage.get()).getTarget().invokeExact(pluginManager, name, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getPluginMT() {
        Class[] parameters = new Class[]{PluginManager.class, String.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Plugin.class, parameters);
    }

    private static void setWorldGuard(RandomTpPlugin plugin, WorldGuardPlugin worldGuardPlugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(16);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(16, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", setWorldGuardMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(16, null, error);
            }
        }
        try {
            ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, worldGuardPlugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType setWorldGuardMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, WorldGuardPlugin.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static boolean isPluginPresent(PluginManager pluginManager, String name, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(17);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(17, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", isPluginEnabledMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(17, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(pluginManager, name, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static PluginManager getPluginManagerForEconomy(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(18);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(18, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getPluginManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(18, null, error);
            }
        }
        try {
            return (PluginManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static RegisteredServiceProvider getServiceProvider(ServicesManager servicesManager, Class service, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(19);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(19, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getServiceProviderMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(19, null, error);
            }
        }
        try {
            return (RegisteredServiceProvider) ((CallSite) callLinkage.get()).getTarget().invokeExact(servicesManager, service, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getServiceProviderMT() {
        Class[] parameters = new Class[]{ServicesManager.class, Class.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(RegisteredServiceProvider.class, parameters);
    }

    private static ServicesManager getServicesManager(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(20);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(20, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getServicesManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(20, null, error);
            }
        }
        try {
            return (ServicesManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getServicesManagerMT() {
        Class[] parameters = new Class[]{Long.TYPE, Long.TYPE};
        return MethodType.methodType(ServicesManager.class, parameters);
    }

    private static void setEconomy(RandomTpPlugin plugin, Economy economy, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(21);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(21, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", setEconomyMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(21, null, error);
            }
        }
        try {
            ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, economy, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType setEconomyMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, Economy.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static Object getProviderObject(RegisteredServiceProvider provider, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(22);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(22, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", providerObjectMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(22, null, error);
            }
        }
        try {
            return (Object) ((CallSite) callLinkage.get()).getTarget().invokeExact(provider, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType providerObjectMT() {
        Class[] parameters = new Class[]{RegisteredServiceProvider.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Object.class, parameters);
    }

    private static boolean isPermissionPluginPresent(PluginManager pluginManager, String name, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(23);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(23, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", isPluginEnabledMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(23, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(pluginManager, name, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static PluginManager getPluginManagerForPermissions(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(24);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(24, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getPluginManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(24, null, error);
            }
        }
        try {
            return (PluginManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static RegisteredServiceProvider getPermissionProvider(ServicesManager servicesManager, Class service, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(25);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(25, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getServiceProviderMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(25, null, error);
            }
        }
        try {
            return (RegisteredServiceProvider) ((CallSite) callLinkage.get()).getTarget().invokeExact(servicesManager, service, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static ServicesManager getServicesManagerForPermissions(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(26);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(26, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getServicesManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(26, null, error);
            }
        }
        try {
            return (ServicesManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static void setPermissions(RandomTpPlugin plugin, Permission permission, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(27);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(27, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", setPermissionsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(27, null, error);
            }
        }
        try {
            ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, permission, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType setPermissionsMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, Permission.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static Object getPermissionObject(RegisteredServiceProvider provider, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(28);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(28, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", providerObjectMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(28, null, error);
            }
        }
        try {
            return (Object) ((CallSite) callLinkage.get()).getTarget().invokeExact(provider, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static int callIsPermissionFlag(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(29);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(29, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", flagMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(29, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static Permission callGetPermissions(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(30);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(30, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getPermissionsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(30, null, error);
            }
        }
        try {
            return (Permission) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getPermissionsMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Permission.class, parameters);
    }

    private static Permission callGetPermissionsFallback(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(31);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(31, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getPermissionsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(31, null, error);
            }
        }
        try {
            return (Permission) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static String callGetPlayerGroup(Permission permission, Player player, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(32);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(32, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getPlayerGroupMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(permission, player, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getPlayerGroupMT() {
        Class[] parameters = new Class[]{Permission.class, Player.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(String.class, parameters);
    }

    private static int callCheckAffordFlag(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(33);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(33, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", flagMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(33, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static Economy callGetEconomy(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(34);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(34, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getEconomyMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(34, null, error);
            }
        }
        try {
            return (Economy) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getEconomyMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Economy.class, parameters);
    }

    private static Economy callGetEconomyFallback(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(35);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(35, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getEconomyMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(35, null, error);
            }
        }
        try {
            return (Economy) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static double callGetBalance(Economy economy, OfflinePlayer player, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(36);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(36, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getBalanceMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(36, null, error);
            }
        }
        try {
            return (double) ((CallSite) callLinkage.get()).getTarget().invokeExact(economy, player, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getBalanceMT() {
        Class[] parameters = new Class[]{Economy.class, OfflinePlayer.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Double.TYPE, parameters);
    }

    private static boolean callIsTransactionSuccessful(EconomyResponse response, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(37);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(37, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", isTransactionSuccessfulMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(37, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(response, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType isTransactionSuccessfulMT() {
        Class[] parameters = new Class[]{EconomyResponse.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    private static EconomyResponse callWithdrawPlayer(Economy economy, OfflinePlayer player, double amount, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(38);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(38, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", withdrawPlayerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(38, null, error);
            }
        }
        try {
            return (EconomyResponse) ((CallSite) callLinkage.get()).getTarget().invokeExact(economy, player, amount, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType withdrawPlayerMT() {
        Class[] parameters = new Class[]{Economy.class, OfflinePlayer.class, Double.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(EconomyResponse.class, parameters);
    }

    private static Economy callGetEconomyForWithdraw(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(39);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(39, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getEconomyMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(39, null, error);
            }
        }
        try {
            return (Economy) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static int callCheckBalanceFlag(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(40);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(40, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", flagMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(40, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static Economy callGetEconomyForBalance(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(41);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(41, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getEconomyMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(41, null, error);
            }
        }
        try {
            return (Economy) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static Economy callGetEconomyForBalanceFallback(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(42);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(42, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getEconomyMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(42, null, error);
            }
        }
        try {
            return (Economy) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static double callGetBalanceValue(Economy economy, OfflinePlayer player, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(43);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(43, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getBalanceMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(43, null, error);
            }
        }
        try {
            return (double) ((CallSite) callLinkage.get()).getTarget().invokeExact(economy, player, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static int callCheckFeeFlag(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(44);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(44, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", flagMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(44, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static int callGetLevel(Player player, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(45);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(45, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getLevelMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(45, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(player, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getLevelMT() {
        Class[] parameters = new Class[]{Player.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    private static void callSetLevel(Player player, int value, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(46);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(46, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", setLevelMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(46, null, error);
            }
        }
        try {
            ((CallSite) callLinkage.get()).getTarget().invokeExact(player, value, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType setLevelMT() {
        Class[] parameters = new Class[]{Player.class, Integer.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    private static int callGetLevelAgain(Player player, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(47);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(47, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getLevelMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(47, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(player, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static int callCheckRegionFlag(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(48);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(48, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", flagMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(48, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static WorldGuardPlugin getWorldGuard(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(49);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(49, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getWorldGuardMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(49, null, error);
            }
        }
        try {
            return (WorldGuardPlugin) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getWorldGuardMT() {
        Class[] parameters = new Class[]{RandomTpPlugin.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(WorldGuardPlugin.class, parameters);
    }

    private static WorldGuardPlugin getWorldGuardFallback(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(50);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(50, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getWorldGuardMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(50, null, error);
            }
        }
        try {
            return (WorldGuardPlugin) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static ApplicableRegionSet getApplicableRegions(RegionManager regionManager, Location location, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(51);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(51, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getApplicableRegionsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(51, null, error);
            }
        }
        try {
            return (ApplicableRegionSet) ((CallSite) callLinkage.get()).getTarget().invokeExact(regionManager, location, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getApplicableRegionsMT() {
        Class[] parameters = new Class[]{RegionManager.class, Location.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(ApplicableRegionSet.class, parameters);
    }

    private static RegionManager getRegionManager(WorldGuardPlugin worldGuardPlugin, World world, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(52);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(52, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getRegionManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(52, null, error);
            }
        }
        try {
            return (RegionManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(worldGuardPlugin, world, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getRegionManagerMT() {
        Class[] parameters = new Class[]{WorldGuardPlugin.class, World.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(RegionManager.class, parameters);
    }

    private static World getWorld(Location location, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(53);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(53, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getWorldMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(53, null, error);
            }
        }
        try {
            return (World) ((CallSite) callLinkage.get()).getTarget().invokeExact(location, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getWorldMT() {
        Class[] parameters = new Class[]{Location.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(World.class, parameters);
    }

    private static int callRegionCount(ApplicableRegionSet regionSet, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(54);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(54, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", regionCountMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(54, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(regionSet, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType regionCountMT() {
        Class[] parameters = new Class[]{ApplicableRegionSet.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    private static boolean callTestMembership(ApplicableRegionSet regionSet, LocalPlayer localPlayer, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(55);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(55, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", membershipMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(55, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(regionSet, localPlayer, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType membershipMT() {
        Class[] parameters = new Class[]{ApplicableRegionSet.class, LocalPlayer.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    private static LocalPlayer callWrapLocalPlayer(WorldGuardPlugin worldGuardPlugin, Player player, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(56);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(56, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", wrapLocalPlayerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(56, null, error);
            }
        }
        try {
            return (LocalPlayer) ((CallSite) callLinkage.get()).getTarget().invokeExact(worldGuardPlugin, player, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType wrapLocalPlayerMT() {
        Class[] parameters = new Class[]{WorldGuardPlugin.class, Player.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(LocalPlayer.class, parameters);
    }

    private static WorldGuardPlugin getWorldGuardForPlayer(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(57);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(57, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getWorldGuardMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(57, null, error);
            }
        }
        try {
            return (WorldGuardPlugin) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static int callCheckProtectedFlag(long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(58);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(58, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", flagMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(58, null, error);
            }
        }
        try {
            return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static WorldGuardPlugin getWorldGuardForProtection(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(59);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(59, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getWorldGuardMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(59, null, error);
            }
        }
        try {
            return (WorldGuardPlugin) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static WorldGuardPlugin getWorldGuardForProtectionFallback(RandomTpPlugin plugin, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(60);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(60, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getWorldGuardMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(60, null, error);
            }
        }
        try {
            return (WorldGuardPlugin) ((CallSite) callLinkage.get()).getTarget().invokeExact(plugin, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static boolean streamAnyMatch(Stream stream, Predicate predicate, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(61);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(61, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", anyMatchMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(61, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(stream, predicate, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType anyMatchMT() {
        Class[] parameters = new Class[]{Stream.class, Predicate.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    private static Stream streamOf(Set set, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(62);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(62, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", streamOfMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(62, null, error);
            }
        }
        try {
            return (Stream) ((CallSite) callLinkage.get()).getTarget().invokeExact(set, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType streamOfMT() {
        Class[] parameters = new Class[]{Set.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Stream.class, parameters);
    }

    private static Set getRegionSet(ApplicableRegionSet regionSet, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(63);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(63, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getRegionSetMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(63, null, error);
            }
        }
        try {
            return (Set) ((CallSite) callLinkage.get()).getTarget().invokeExact(regionSet, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getRegionSetMT() {
        Class[] parameters = new Class[]{ApplicableRegionSet.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Set.class, parameters);
    }

    private static ApplicableRegionSet getRegionsAtLocation(RegionManager regionManager, Location location, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(64);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(64, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getApplicableRegionsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(64, null, error);
            }
        }
        try {
            return (ApplicableRegionSet) ((CallSite) callLinkage.get()).getTarget().invokeExact(regionManager, location, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static RegionManager getRegionManagerForProtection(WorldGuardPlugin worldGuardPlugin, World world, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(65);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(65, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getRegionManagerMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(65, null, error);
            }
        }
        try {
            return (RegionManager) ((CallSite) callLinkage.get()).getTarget().invokeExact(worldGuardPlugin, world, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static World getWorldForProtection(Location location, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(66);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(66, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getWorldMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(66, null, error);
            }
        }
        try {
            return (World) ((CallSite) callLinkage.get()).getTarget().invokeExact(location, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static boolean callListContains(List list, Object element, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(67);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(67, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", listContainsMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(67, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(list, element, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType listContainsMT() {
        Class[] parameters = new Class[]{List.class, Object.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    private static List callGetStringList(String path, int keyHigh, char keyMiddle, short keyLow, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(68);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(68, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", stringListMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(68, null, error);
            }
        }
        try {
            return (List) ((CallSite) callLinkage.get()).getTarget().invokeExact(path, keyHigh, keyMiddle, keyLow, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType stringListMT() {
        Class[] parameters = new Class[]{String.class, Integer.TYPE, Character.TYPE, Short.TYPE, Long.TYPE, Long.TYPE};
        return MethodType.methodType(List.class, parameters);
    }

    private static String getRegionId(ProtectedRegion region, long id, long key) {
        CallLinkage callLinkage = CallLinkage.cells.get(69);
        if (callLinkage == null) {
            try {
                callLinkage = CallLinkage.keep(69, CallLinkage.createCallSite(getBootstrap(), MethodHandles.lookup(), "", getRegionIdMT()), null);
            } catch (LinkageError error) {
                callLinkage = CallLinkage.keep(69, null, error);
            }
        }
        try {
            return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(region, id, key);
        } catch (Throwable thrown) {
            throw CallLinkage.sneakyThrow(thrown);
        }
    }

    private static MethodType getRegionIdMT() {
        Class[] parameters = new Class[]{ProtectedRegion.class, Long.TYPE, Long.TYPE};
        return MethodType.methodType(String.class, parameters);
    }

    // Caches linked call sites (or the linkage error) per slot.
    private static final class CallLinkage {
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(70);
        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallLinkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object createCallSite(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite))
                    throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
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
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError toLinkageError(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError)
                return (LinkageError) thrown.getCause();
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException)
                error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException)
                error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException)
                error = new NoSuchFieldError(thrown.getMessage());
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
