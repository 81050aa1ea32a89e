/*
 * A LocationCache whose findLocation returns null for every input, so a search through it never
 * yields a Location; its constructor only repacks its three key arguments for the superclass.
 */
package ru.alvonor.wrandomtp;

import org.bukkit.Location;

class NoSpot extends LocationCache
{

    private static int[] shifts;

    static
    {
        initShifts();
    }

    NoSpot(int keyHigh, int keyMid, char keyLow)
    {
        // The packed value is split again for super: its top 16 bits as a short, bits 16-47 as an
        // int, and its low 16 bits as an int.
        super((short)(unpack(keyHigh, keyMid, keyLow) >>> shifts[1]), (int)((unpack(keyHigh, keyMid, keyLow) << shifts[2]) >>> shifts[0]), (int)((unpack(keyHigh, keyMid, keyLow) << shifts[1]) >>> shifts[1]));
    }

    // Combines the key parts that are split up for the superclass constructor
    private static long unpack(int keyHigh, int keyMid, char keyLow)
    {
        // With shifts 32, 48 and 16, keyHigh fills bits 32-63, the low 16 bits of keyMid fill bits
        // 16-31 and keyLow fills bits 0-15, then a fixed mask is XORed over the whole value.
        return (((long)keyHigh << shifts[0]) | (((long)keyMid << shifts[1]) >>> shifts[0]) | (((long)keyLow << shifts[1]) >>> shifts[1])) ^ (long)0x49D2CF5E590AL;
    }

    @Override
    public Location findLocation(int keyHigh, int keyLow)
    {
        return null;
    }

    private static void initShifts()
    {
        shifts = new int[0x3];
        shifts[0] = 73 + 32 - -6 + 33 ^ 152 + 51 - 81 + 54;
        shifts[1] = 8 ^ 0x4B ^ (0xDC ^ 0xAF);
        shifts[2] = 0x61 ^ 0x38 ^ (0x1B ^ 0x52);
    }

}
