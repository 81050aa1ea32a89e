/*
 * Packs three key parts into one masked 64-bit value, re-splits it into the superclass's short and
 * two ints, and always reports no location.
 */
package ru.alvonor.wrandomtp;

import org.bukkit.Location;

class EmptyTeleportSearch extends LocationCache {
   EmptyTeleportSearch(int keyHigh, int keyMid, char keyLow) {

         // Bits 63–48 become the short, bits 47–16 the first int, and bits 15–0 the second int;
         // mixKey runs once per slice.
         super((short) (mixKey(keyHigh, keyMid, keyLow) >>> 48),
                 (int)((mixKey(keyHigh, keyMid, keyLow) << 16) >>> 32),
                 (int)((mixKey(keyHigh, keyMid, keyLow) << 48) >>> 48 ) );

   }

   // Combines the key parts that are split up for the superclass constructor
   private static long mixKey(int keyHigh, int keyMid, char keyLow) {
      // Only the low 16 bits of keyMid survive, landing in bits 31–16, below keyHigh.
      return ((long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48) ^ 0x49d2cf5e590aL;
   }

   @Override
   public Location findLocation(int keyHigh, int keyLow) {
      // Every key gives null.
      return null;
   }
}
