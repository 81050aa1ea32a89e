package ru.alvonor.wrandomtp;

public class SpigotServerEnvironment extends CraftBukkitEnvironment {
    private static final String label;
    private static int[] constants;
    
    
    static {
        initConstants();
        // Decodes the label with an XOR key that repeats every seven characters
        final char[] charArray = "\u0014\u000b\u0002sMj".toCharArray();
        for (int index = SpigotServerEnvironment.constants[5]; index < charArray.length; index++) {
            final int key;
            switch (index % SpigotServerEnvironment.constants[6]) {
                case 0:
                    key = SpigotServerEnvironment.constants[7];
                    break;
                case 1:
                    key = SpigotServerEnvironment.constants[8];
                    break;
                case 2:
                    key = SpigotServerEnvironment.constants[9];
                    break;
                case 3:
                    key = SpigotServerEnvironment.constants[10];
                    break;
                case 4:
                    key = SpigotServerEnvironment.constants[11];
                    break;
                case 5:
                    key = SpigotServerEnvironment.constants[12];
                    break;
                default:
                    key = SpigotServerEnvironment.constants[0];
                    break;
            }
            charArray[index] = (char)(charArray[index] ^ key);
        }
        label = new String(charArray).intern();
    }
    
    public SpigotServerEnvironment() {
        super((0x76667798ef47L ^ 0x5459ea6601b2L) >>> SpigotServerEnvironment.constants[0],
                (short)((0x76667798ef47L ^ 0x5459ea6601b2L) << SpigotServerEnvironment.constants[1] >>> SpigotServerEnvironment.constants[1]));
    }
    
    @Override
    public String getName(final int keyHigh, final short keyMiddle, final short keyLow) {
        final long key = (long) keyHigh << SpigotServerEnvironment.constants[2] | (long) keyMiddle << SpigotServerEnvironment.constants[1] >>> SpigotServerEnvironment.constants[2] | (long) keyLow << SpigotServerEnvironment.constants[1] >>> SpigotServerEnvironment.constants[1];
        return SpigotServerEnvironment.label;
    }
    
    @Override
    public boolean isSpigot() {
        return SpigotServerEnvironment.constants[3] != 0;
    }
    
    private static void initConstants() {
        (SpigotServerEnvironment.constants = new int[13])[0] = (3 ^ 0x13);
        SpigotServerEnvironment.constants[1] = (0x91 ^ 0xa1);
        SpigotServerEnvironment.constants[2] = (0x57 ^ 0x77);
        SpigotServerEnvironment.constants[3] = " ".length();
        SpigotServerEnvironment.constants[4] = -" ".length();
        SpigotServerEnvironment.constants[5] = ((0x69 ^ 0 ^ (0x69 ^ 0x27)) & (0x43 ^ 0x53 ^ (0x15 ^ 0x22) ^ -" ".length()));
        SpigotServerEnvironment.constants[6] = 53 + 79 - 6 + 47 ^ 79 + 158 - 227 + 160;
        SpigotServerEnvironment.constants[7] = (0x83 ^ 0xba ^ (0x5b ^ 0x25));
        SpigotServerEnvironment.constants[8] = (7 ^ 0x3c ^ (0x2f ^ 0x6f));
        SpigotServerEnvironment.constants[9] = (0 ^ 0x6b);
        SpigotServerEnvironment.constants[10] = (0x50 ^ 0x2d ^ (0xcf ^ 0xa6));
        SpigotServerEnvironment.constants[11] = 91 + 133 - 181 + 181 ^ 168 + 186 - 226 + 66;
        SpigotServerEnvironment.constants[12] = (0x79 ^ 0x67);
    }
}
