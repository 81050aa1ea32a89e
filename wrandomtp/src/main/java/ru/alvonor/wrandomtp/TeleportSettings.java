package ru.alvonor.wrandomtp;

public class TeleportSettings extends CraftBukkitEnvironment {
    private static final String label;
    private static int[] constants;
    
    
    static {
        initConstants();
        // Decodes the label with an XOR key that repeats every seven characters
        final char[] charArray = "\u0014\u000b\u0002sMj".toCharArray();
        for (int index = TeleportSettings.constants[5]; index < charArray.length; index++) {
            final int key;
            switch (index % TeleportSettings.constants[6]) {
                case 0:
                    key = TeleportSettings.constants[7];
                    break;
                case 1:
                    key = TeleportSettings.constants[8];
                    break;
                case 2:
                    key = TeleportSettings.constants[9];
                    break;
                case 3:
                    key = TeleportSettings.constants[10];
                    break;
                case 4:
                    key = TeleportSettings.constants[11];
                    break;
                case 5:
                    key = TeleportSettings.constants[12];
                    break;
                default:
                    key = TeleportSettings.constants[0];
                    break;
            }
            charArray[index] = (char)(charArray[index] ^ key);
        }
        label = new String(charArray).intern();
    }
    
    public TeleportSettings() {
        super((0x76667798ef47L ^ 0x5459ea6601b2L) >>> TeleportSettings.constants[0],
                (short)((0x76667798ef47L ^ 0x5459ea6601b2L) << TeleportSettings.constants[1] >>> TeleportSettings.constants[1]));
    }
    
    @Override
    public String getName(final int keyHigh, final short keyMiddle, final short keyLow) {
        final long key = (long) keyHigh << TeleportSettings.constants[2] | (long) keyMiddle << TeleportSettings.constants[1] >>> TeleportSettings.constants[2] | (long) keyLow << TeleportSettings.constants[1] >>> TeleportSettings.constants[1];
        return TeleportSettings.label;
    }
    
    @Override
    public boolean isSpigot() {
        return TeleportSettings.constants[3] != 0;
    }
    
    private static void initConstants() {
        (TeleportSettings.constants = new int[13])[0] = (3 ^ 0x13);
        TeleportSettings.constants[1] = (0x91 ^ 0xa1);
        TeleportSettings.constants[2] = (0x57 ^ 0x77);
        TeleportSettings.constants[3] = " ".length();
        TeleportSettings.constants[4] = -" ".length();
        TeleportSettings.constants[5] = ((0x69 ^ 0 ^ (0x69 ^ 0x27)) & (0x43 ^ 0x53 ^ (0x15 ^ 0x22) ^ -" ".length()));
        TeleportSettings.constants[6] = 53 + 79 - 6 + 47 ^ 79 + 158 - 227 + 160;
        TeleportSettings.constants[7] = (0x83 ^ 0xba ^ (0x5b ^ 0x25));
        TeleportSettings.constants[8] = (7 ^ 0x3c ^ (0x2f ^ 0x6f));
        TeleportSettings.constants[9] = (0 ^ 0x6b);
        TeleportSettings.constants[10] = (0x50 ^ 0x2d ^ (0xcf ^ 0xa6));
        TeleportSettings.constants[11] = 91 + 133 - 181 + 181 ^ 168 + 186 - 226 + 66;
        TeleportSettings.constants[12] = (0x79 ^ 0x67);
    }
}
