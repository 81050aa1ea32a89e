package ru.alvonor.wrandomtp;

public class CraftBukkitEnvironment extends ServerEnvironment
{

    private static final String text;
    private static int[] constants;

    static
    {
        initConstants();
        final int marker = constants[3];
        if((0x23 ^ 0x58 ^ 0 + 120 - 103 + 110) > -" ".length())
        {
            final char[] chars = "B!\u0012\u0003\u001c\u0013\u0000j8\u001a\u0011".toCharArray();
            int pos = constants[4];
            // XOR each character with a key that cycles every seven positions
            do
            {
                final char c = chars[pos];
                final int phase = pos % constants[6];
                int key;
                if(!notEqual(phase, (0x6A ^ 0x37) & ~(0xD8 ^ 0x85)))
                    key = constants[5];
                else if(!notEqual(phase, " ".length()))
                    key = constants[7];
                else if(!notEqual(phase, "  ".length()))
                    key = constants[8];
                else if(!notEqual(phase, "   ".length()))
                    key = constants[9];
                else if(!notEqual(phase, 0x68 ^ 0x6C))
                    key = constants[10];
                else if(!notEqual(phase, 0x7F ^ 0x7A))
                    key = constants[11];
                else//default
                    key = constants[12];
                chars[pos] = (char)(c ^ key);
                pos++;
            }
            while(!isAtMost(chars.length, pos));
            final String str = new String(chars);
            text = str.intern();
        }
        else
        {
            text = null;
        }
    }

    private static boolean isAtMost(int length, int i)
    {
        return length <= i;
    }

    private static boolean notEqual(int phase, int i)
    {
        return phase != i;
    }

    public CraftBukkitEnvironment(final long keyHigh, final short keyLow)
    {
        super((short)(unpack(keyHigh, keyLow) >>> constants[1]), (unpack(keyHigh, keyLow) << constants[0]) >>> constants[0]);
    }

    // Unpacks the key parts that are split up for the superclass constructor
    private static long unpack(final long keyHigh, final short keyLow)
    {
        return (keyHigh << constants[0] | ((long)keyLow << constants[1]) >>> constants[1]) ^ 0x46B0CF82C575L;
    }

    @Override
    public String getName(final int keyHigh, final short keyMid, final short keyLow)
    {
        final long key = ((long)keyHigh << constants[2]) | ((((long)keyMid << constants[1]) >>> constants[2])) | ((((long)keyLow << constants[1]) >>> constants[1]));
        return CraftBukkitEnvironment.text;
    }

    private static void initConstants()
    {
        constants = new int[11 + 2];
        constants[0] = 0x66 ^ 0x46 ^ (0xC ^ 0x3C);
        constants[1] = 79 + 112 - 164 + 158 ^ 38 + 100 - 26 + 25;
        constants[2] = 0x99 ^ 0xB9;
        constants[3] = -" ".length();
        constants[4] = (3 ^ 0x3E) & ~(0xAC ^ 0x91);
        constants[5] = " ".length();
        constants[6] = 0x1C ^ 0x1B;
        constants[7] = 0xCC ^ 0x9F;
        constants[8] = 0xF ^ 0xA ^ (0x42 ^ 0x34);
        constants[9] = 0xDD ^ 0xA5 ^ (0x98 ^ 0x85);
        constants[10] = 0xAD ^ 0xC5;
        constants[11] = 0x48 ^ 0x76 ^ (0x50 ^ 0x3F);
        constants[12] = 206 + 185 - 324 + 162 ^ 103 + 61 - 63 + 43;
    }

}
