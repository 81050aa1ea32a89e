package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LevelPrice  extends TeleportPrice {

    private int amount;

    // Keys: (char) 0, 0, 0xfcec here, canPay((short) 0, (short) 0, 0xc39a, player) and
    // getDescription(0, (short) 0, (short) 0x86ac) put the string look-ups on their slots.
    public LevelPrice(char keyHigh, int keyMiddle, int keyLow) {
        this(keyHigh, (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48,
                readFlag(-257203136821717601L, (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48));
    }

    // The flag is read before the superclass is set up, so it is passed in from the public constructor.
    private LevelPrice(char keyHigh, long key, boolean flag) {
        super(RandomTpUtils.getBoolean((short) ((key ^ 0xf956d417b2bL) >>> 48), (int) ((key ^ 0xf956d417b2bL) << 16 >>> 32), (short) ((key ^ 0xf956d417b2bL) << 48 >>> 48), decodeString(-1192081650 - -12943, 1192081650 - 12208, (int) key)),
                (int) ((key ^ 0x48bc7c23612fL) >>> 32), (int) ((key ^ 0x48bc7c23612fL) << 32 >>> 40), (byte) ((key ^ 0x48bc7c23612fL) << 56 >>> 56));
        storeAmount(this, lookupInt((short) ((key ^ 0xc1f19fa6ca0L) >>> 48), (key ^ 0xc1f19fa6ca0L) << 16 >>> 16, decodeString(-1192081650 - -12942, 1192081650 - 12791, (int) key), -227769638970297290L, key), -238520702100058015L, key);
        if (checkState(-234263404123568399L, key)) {
            boolean toggled = flag;
            if (keyHigh >= '\0') {
                toggled = !toggled;
            }
            writeFlag(toggled, -257203136821717601L, key);
        }
    }

    @Override
    public void charge(int keyHigh, int keyMiddle, short keyLow, Player player) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        applyLevel(player, readLevel(player, 1697243937918428194L, key) - readAmount(this, 1711277719551228782L, key), 1684917247505833301L, key);
    }

    private static MethodHandle bootstrapHandle() {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(1);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException problem) {
                backed = BootstrapLinkage.keep(1, null, BootstrapLinkage.failure(problem));
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(1, null, problem);
            }
        }
        return (MethodHandle) backed.get();
    }

    private static MethodType bootstrapType() {
        Class[] parameters = new Class[] {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType keyFlagType() {
        Class[] parameters = new Class[] {long.class, long.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static boolean readFlag(long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(0);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(0, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", keyFlagType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(0, null, problem);
            }
        }
        try {
            return (boolean) ((CallSite) backed.get()).getTarget().invokeExact(id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static void storeAmount(LevelPrice owner, int amount, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(2);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(2, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", ownerStoreType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(2, null, problem);
            }
        }
        try {
            ((CallSite) backed.get()).getTarget().invokeExact(owner, amount, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static MethodType ownerStoreType() {
        Class[] parameters = new Class[] {LevelPrice.class, int.class, long.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int lookupInt(short keyHigh, long keyLow, String path, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(3);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(3, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", intLookupType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(3, null, problem);
            }
        }
        try {
            return (int) ((CallSite) backed.get()).getTarget().invokeExact(keyHigh, keyLow, path, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static MethodType intLookupType() {
        Class[] parameters = new Class[] {short.class, long.class, String.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static boolean checkState(long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(4);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(4, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", keyFlagType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(4, null, problem);
            }
        }
        try {
            return (boolean) ((CallSite) backed.get()).getTarget().invokeExact(id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static void writeFlag(boolean flag, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(5);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(5, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", flagWriteType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(5, null, problem);
            }
        }
        try {
            ((CallSite) backed.get()).getTarget().invokeExact(flag, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static MethodType flagWriteType() {
        Class[] parameters = new Class[] {boolean.class, long.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void applyLevel(Player player, int level, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(6);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(6, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerApplyType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(6, null, problem);
            }
        }
        try {
            ((CallSite) backed.get()).getTarget().invokeExact(player, level, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static MethodType playerApplyType() {
        Class[] parameters = new Class[] {Player.class, int.class, long.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int readLevel(Player player, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(7);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(7, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerReadType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(7, null, problem);
            }
        }
        try {
            return (int) ((CallSite) backed.get()).getTarget().invokeExact(player, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static MethodType playerReadType() {
        Class[] parameters = new Class[] {Player.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int readAmount(LevelPrice owner, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(8);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(8, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", ownerReadType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(8, null, problem);
            }
        }
        try {
            return (int) ((CallSite) backed.get()).getTarget().invokeExact(owner, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static MethodType ownerReadType() {
        Class[] parameters = new Class[] {LevelPrice.class, long.class, long.class};
        return MethodType.methodType(int.class, parameters);
    }

    @Override
    public boolean canPay(short keyHigh, short keyMiddle, int keyLow, Player player) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long textKey = key ^ 0x11620915ea2dL;
        long sendKey = key ^ 0x2c001fad520eL;
        boolean flag = readCheckFlag(-4388351043725481240L, key);
        int level = readCheckedLevel(player, -4326362678052458406L, key);
        if (!flag) {
            if (level < readRequiredAmount(this, -4339270697217364202L, key)) {
                sendText(sendKey >>> 16, player, lookupText((int) (textKey >>> 32), (int) (textKey << 32 >>> 48), (int) (textKey << 48 >>> 48), decodeString(1263908010 - 28097, -1263908010 - -17820, (int) key), -4326890339355262571L, key), (short) (sendKey << 48 >>> 48), -4346505802742055068L, key);
                return false;
            }
            level = 1;
        }
        return (level & 1) != 0;
    }

    private static boolean readCheckFlag(long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(9);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(9, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", keyFlagType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(9, null, problem);
            }
        }
        try {
            return (boolean) ((CallSite) backed.get()).getTarget().invokeExact(id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static int readCheckedLevel(Player player, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(10);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(10, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerReadType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(10, null, problem);
            }
        }
        try {
            return (int) ((CallSite) backed.get()).getTarget().invokeExact(player, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static int readRequiredAmount(LevelPrice owner, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(11);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(11, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", ownerReadType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(11, null, problem);
            }
        }
        try {
            return (int) ((CallSite) backed.get()).getTarget().invokeExact(owner, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static void sendText(long keyHigh, CommandSender sender, String message, short keyLow, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(12);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(12, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", sendTextType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(12, null, problem);
            }
        }
        try {
            ((CallSite) backed.get()).getTarget().invokeExact(keyHigh, sender, message, keyLow, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static MethodType sendTextType() {
        Class[] parameters = new Class[] {long.class, CommandSender.class, String.class, short.class, long.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static String lookupText(int keyHigh, int keyMiddle, int keyLow, String path, long id, long key) {
        BootstrapLinkage backed = BootstrapLinkage.cells.get(13);
        if (backed == null) {
            try {
                backed = BootstrapLinkage.keep(13, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", textLookupType()), null);
            } catch (LinkageError problem) {
                backed = BootstrapLinkage.keep(13, null, problem);
            }
        }
        try {
            return (String) ((CallSite) backed.get()).getTarget().invokeExact(keyHigh, keyMiddle, keyLow, path, id, key);
        } catch (Throwable problem) {
            throw BootstrapLinkage.pass(problem);
        }
    }

    private static MethodType textLookupType() {
        Class[] parameters = new Class[] {int.class, int.class, int.class, String.class, long.class, long.class};
        return MethodType.methodType(String.class, parameters);
    }

    @Override
    public String getDescription(int keyHigh, short keyMiddle, short keyLow) {
        return decodeString(-1949010900 - 28750, 1949010900 + 9805, (int) ((long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48));
    }

    // Key offset chosen by the first character of an encoded string.
    private static final int[] KEY_SHIFTS = {
            144, 152, 97, 207, 128, 196, 116, 103, 104, 10, 157, 50, 243, 240, 161, 173,
            229, 209, 69, 197, 200, 254, 86, 188, 112, 54, 117, 114, 226, 149, 177, 100, 93,
            124, 39, 231, 237, 68, 133, 17, 191, 248, 76, 150, 212, 44, 176, 175, 211, 53, 26,
            137, 65, 101, 20, 214, 1, 249, 4, 33, 244, 187, 136, 22, 57, 236, 153, 123, 102,
            195, 98, 89, 78, 192, 77, 164, 6, 228, 81, 245, 158, 143, 75, 252, 84, 225, 238,
            80, 82, 96, 203, 185, 232, 181, 111, 27, 49, 250, 235, 56, 79, 63, 18, 178, 189,
            61, 223, 239, 205, 217, 59, 253, 155, 90, 94, 162, 163, 9, 184, 8, 167, 108, 73,
            107, 125, 35, 16, 234, 159, 38, 154, 113, 13, 180, 45, 24, 42, 74, 12, 241, 48,
            183, 72, 210, 7, 52, 170, 222, 138, 233, 87, 92, 251, 127, 151, 219, 14, 58, 47,
            43, 171, 172, 105, 194, 199, 23, 148, 246, 15, 193, 70, 221, 141, 67, 5, 30, 106,
            120, 29, 21, 230, 40, 37, 247, 121, 139, 62, 182, 132, 174, 115, 165, 64, 95, 227,
            85, 3, 0, 99, 71, 216, 213, 2, 36, 118, 186, 19, 166, 51, 169, 31, 135, 179, 109,
            202, 130, 156, 204, 201, 122, 220, 25, 110, 224, 160, 41, 28, 215, 66, 146, 142,
            34, 91, 126, 11, 242, 198, 131, 140, 134, 46, 145, 60, 190, 83, 129, 55, 208, 206,
            168, 255, 119, 218, 147, 32, 88
    };

    private static String decodeString(int key, int key2, int hash) {
        int index = (key ^ hash ^ 0xffff8571) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift = KEY_SHIFTS[chars[0] & 0xff];
            int mixed = key2 ^ hash;
            int keyValue1 = (mixed & 0xff) - shift;
            if (keyValue1 < 0) {
                keyValue1 += 256;
            }
            int keyValue2 = ((mixed & 0xffff) >>> 8) - shift;
            if (keyValue2 < 0) {
                keyValue2 += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= keyValue1;
                    keyValue1 = ((keyValue1 >>> 3 | keyValue1 << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] ^= keyValue2;
                    keyValue2 = ((keyValue2 >>> 3 | keyValue2 << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    private static final class BootstrapLinkage {
        static final AtomicReferenceArray<BootstrapLinkage> cells = new AtomicReferenceArray<>(14);

        final Object value;
        final LinkageError problem;

        BootstrapLinkage(Object value, LinkageError problem) {
            this.value = value;
            this.problem = problem;
        }

        static BootstrapLinkage keep(int slot, Object value, LinkageError problem) {
            cells.compareAndSet(slot, null, new BootstrapLinkage(value, problem));
            return cells.get(slot);
        }

        Object get() {
            if (problem != null) throw problem;
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error problem) {
                throw problem;
            } catch (Throwable problem) {
                throw new BootstrapMethodError(problem);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error problem) {
                throw problem;
            } catch (Throwable problem) {
                throw new BootstrapMethodError(problem);
            }
        }

        static LinkageError failure(ReflectiveOperationException problem) {
            if (problem.getCause() instanceof LinkageError) return (LinkageError) problem.getCause();
            LinkageError translated = new IncompatibleClassChangeError(problem.getMessage());
            if (problem instanceof IllegalAccessException) translated = new IllegalAccessError(problem.getMessage());
            if (problem instanceof NoSuchMethodException) translated = new NoSuchMethodError(problem.getMessage());
            if (problem instanceof NoSuchFieldException) translated = new NoSuchFieldError(problem.getMessage());
            translated.initCause(problem.getCause() == null ? problem : problem.getCause());
            return translated;
        }

        static <E extends Throwable> RuntimeException pass(Throwable problem) throws E {
            throw (E) problem;
        }
    }


    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the length-prefixed segments of two packed strings into the encoded table.
    static {
        String[] table = new String[4];
        int count = 0;
        String stamp = "Z\u0080\u0011\u001d\u00dd\u00ec\u000b\u008a\u0010\u00b0\u0084r1#:*\u00cb6\u00ec-\u0013\u0013\u00a78\u00f9\u00f8p\u00af\u0019\u0084\u00c2\u0016<c\u00ees\u0019\u0096\u009d\u00a3";
        int limit = "Z\u0080\u0011\u001d\u00dd\u00ec\u000b\u008a\u0010\u00b0\u0084r1#:*\u00cb6\u00ec-\u0013\u0013\u00a78\u00f9\u00f8p\u00af\u0019\u0084\u00c2\u0016<c\u00ees\u0019\u0096\u009d\u00a3".length();
        char segmentLength = 20;
        int readPos = -1;
        boolean firstBlock = true;

        while (true) {
            ++readPos;
            String segment = stamp.substring(readPos, readPos + segmentLength);
            char[] chars = segment.toCharArray();
            int x = 0;

            do {
                int mask;
                switch (x % 7) {
                    case 0:
                        mask = 25;
                        break;
                    case 1:
                        mask = 8;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 83;
                        break;
                    case 4:
                        mask = 19;
                        break;
                    case 5:
                        mask = 4;
                        break;
                    default:
                        mask = 119;
                }

                chars[x] = (char) (chars[x] ^ mask);
                ++x;
            } while (x < chars.length);

            table[count++] = new String(chars).intern();
            readPos += segmentLength;
            if (readPos < limit) {
                segmentLength = stamp.charAt(readPos);
                continue;
            }
            if (!firstBlock) {
                break;
            }
            firstBlock = false;
            stamp = "k\u008dz\u00f1|\u00c76\u00b5\u009a7n\u00d5\u00ee\u0013r-\"\u00af\u0006<\u009d]M\u00a1}";
            limit = "k\u008dz\u00f1|\u00c76\u00b5\u009a7n\u00d5\u00ee\u0013r-\"\u00af\u0006<\u009d]M\u00a1}".length();
            segmentLength = 18;
            readPos = -1;
        }
        encodedStrings = table;
        decodedStrings = new String[4];
    }

}
