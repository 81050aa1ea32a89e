package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeleportCommand extends AbstractCommand {
   private static final String[] encryptedStrings;
   private static final String[] decodedStrings;

   // Unpacks the two batches of encoded constants into the string table.
   static {
      String[] table = new String[8];
      int count = 0;
      String data = "T\u00dc\u00e6\u00c7D\u00c0\u0010\u00f5\u0014q,{[\u00a6\u00efw\u001e\u001c8\u008e\u00d3\u008bM\b\u00a3\u00aa\u00d8\u0099\u001b\u00b5\u0001\u0002\u0006\u007fx\u00c7k\u00ac[";
      int dataLength = "T\u00dc\u00e6\u00c7D\u00c0\u0010\u00f5\u0014q,{[\u00a6\u00efw\u001e\u001c8\u008e\u00d3\u008bM\b\u00a3\u00aa\u00d8\u0099\u001b\u00b5\u0001\u0002\u0006\u007fx\u00c7k\u00ac["
         .length();
      int chunkLength = 6;
      int offset = -1;
      outer:
      while (true) {
         offset++;
         String chunk = data.substring(offset, offset + chunkLength);
         int batchFlag = -1;
         while (true) {
            int currentBatch = batchFlag;
            char[] chars = chunk.toCharArray();
            int length = chars.length;
            int index = 0;
            int end = length;
            char[] buffer = chars;
            int pending;
            if (length <= 1) {
               pending = 0;
            } else {
               pending = 1;
            }
            while (true) {
               if (pending != 0) {
                  if (end <= index) {
                     String decoded = new String(buffer).intern();
                     if (currentBatch != 0) {
                        table[count++] = decoded;
                        if ((offset += chunkLength) < dataLength) {
                           chunkLength = data.charAt(offset);
                           continue outer;
                        }
                        data = "\u00ac\u0095\u00ea\u00f5\u00b2\u00f5-\u000b\u000f\u0005\u00f4\u0090f\u00f2\u00073ky\u00b5\u0017F\u00a7\u0007Z\u00b5\u0095\u007f6L%{_b?\u0016\u00d0\u0012\u00b5\u00a1N\u00e7\u00acU\r\u00fb\u0099_#\u00a7\u00f8/\u008cE\u0091 =5";
                        dataLength = "\u00ac\u0095\u00ea\u00f5\u00b2\u00f5-\u000b\u000f\u0005\u00f4\u0090f\u00f2\u00073ky\u00b5\u0017F\u00a7\u0007Z\u00b5\u0095\u007f6L%{_b?\u0016\u00d0\u0012\u00b5\u00a1N\u00e7\u00acU\r\u00fb\u0099_#\u00a7\u00f8/\u008cE\u0091 =5"
                           .length();
                        chunkLength = 7;
                        offset = -1;
                     } else {
                        table[count++] = decoded;
                        if ((offset += chunkLength) >= dataLength) {
                           encryptedStrings = table;
                           decodedStrings = new String[8];
                           break outer;
                        }
                        chunkLength = data.charAt(offset);
                     }
                     offset++;
                     chunk = data.substring(offset, offset + chunkLength);
                     batchFlag = 0;
                     break;
                  }
                  pending = 0;
                  continue;
               }
               char[] target = buffer;
               int position = index;
               while (true) {
                  char current = target[position];
                  int phase = index % 7;
                  target[position] = (char) (current ^ (phase != 0
                     ? phase != 1 ? phase != 2 ? phase != 3 ? phase != 4 ? phase != 5 ? 35 : 80 : 123 : 18 : 56 : 119 : 120));
                  index++;
                  if (end != 0) {
                     break;
                  }
                  target = buffer;
                  position = end;
               }
               pending = 1;
            }
         }
      }
   }

   @Override
   public String getPermission(char keyHigh, char keyMid, int keyLow) {
      return decryptString(947767170 - (char) -22837, -947767170 - -25653, (int)((long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32));
   }

   @Override
   public String getOthersPermission(short keyHigh, int keyMid, short keyLow) {
      return decryptString(55966890 - 14970, 55966890 - 27739, (int)((long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48));
   }

   @Override
   public String getName(int keyHigh, byte keyMid, int keyLow) {
      return decryptString(1461168360 + 15690, 1461168360 + 6402, (int)((long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40));
   }

   @Override
   public String getPointMissingMessage(byte keyHigh, int keyMid, int keyLow) {
      return decryptString(539484120 - 25604, -539484120 - -26100, (int)((long)keyHigh << 56 | (long)keyMid << 32 >>> 8 | (long)keyLow << 40 >>> 40));
   }

   @Override
   public boolean isPlayerOnly() {
      return false;
   }

   @Override
   public String getDescription(int keyHigh, byte keyMid, int keyLow) {
      long key = (long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40;
      long textKey = key ^ 0x766b38265118L;
      return getMessage(
         (char)(int)(textKey >>> 48),
         decryptString(1426959090 + (char) -7128, -1427090160 - -(char) -19449, (int)key),
         (char)(int)(textKey << 16 >>> 48),
         (int)(textKey << 32 >>> 32),
         -6936610361117942429L,
         key
      );
   }

   @Override
   public RandomTeleportTask execute(long keyHigh, CommandSender sender, Player player, byte keyLow, RandomTeleportPoint point, String[] args) {
      long key = keyHigh << 8 | (long)keyLow << 56 >>> 56;
      long maxRadiusKey = key ^ 0x37c13f42e22bL;
      int maxRadiusHigh = (int)(maxRadiusKey >>> 32);
      int maxRadiusMid = (int)(maxRadiusKey << 32 >>> 48);
      int maxRadiusLow = (int)(maxRadiusKey << 48 >>> 48);
      long pluginKey = key ^ 0x68b9bf5c7df2L;
      int pluginHigh = (int)(pluginKey >>> 32);
      int pluginMid = (int)(pluginKey << 32 >>> 48);
      int pluginLow = (int)(pluginKey << 48 >>> 48);
      long minRadiusKey = key ^ 0x35f440896494L;
      int minRadiusHigh = (int)(minRadiusKey >>> 48);
      int minRadiusMid = (int)(minRadiusKey << 16 >>> 32);
      int minRadiusLow = (int)(minRadiusKey << 48 >>> 48);
      long configKey = key ^ 0x61d01a42d881L;
      int configHigh = (int)(configKey >>> 48);
      long configLow = configKey << 16 >>> 16;
      long flagKey = key ^ 0x625a6ef9cf0aL;
      int flagHigh = (int)(flagKey >>> 48);
      int flagMid = (int)(flagKey << 16 >>> 32);
      int flagLow = (int)(flagKey << 48 >>> 48);
      long managerKey = key ^ 0xf2a508359d9L;
      int managerHigh = (int)(managerKey >>> 48);
      int managerMid = (int)(managerKey << 16 >>> 32);
      int managerLow = (int)(managerKey << 48 >>> 48);
      long startKey = key ^ 0x2ef1d8cf4ae1L;
      return start(
         getTeleportManager(
            getPlugin(pluginHigh, (short)pluginMid, pluginLow, 5232609553997952274L, key),
            (char)managerHigh,
            managerMid,
            (short)managerLow,
            5237666634082838439L,
            key
         ),
         (int)(startKey >>> 32),
         (short)(int)(startKey << 32 >>> 48),
         player,
         getMinRadius(point, (char)minRadiusHigh, minRadiusMid, (short)minRadiusLow, 5239471143732337782L, key),
         getMaxRadius(point, maxRadiusHigh, maxRadiusMid, (char)maxRadiusLow, 5255928168909586221L, key),
         (short)(int)(startKey << 48 >>> 48),
         readConfigInt((short)configHigh, configLow, decryptString(1152760650 - 25328, -1152760650 - -19331, (int)key), 5257848623948283927L, key),
         readOtherConfigInt((short)configHigh, configLow, decryptString(1152760650 - 25326, 1152760650 - 25699, (int)key), 5257848623948283927L, key),
         readConfigBoolean((short)flagHigh, flagMid, (short)flagLow, decryptString(1152760650 - 25324, -1152760650 - -16605, (int)key), 5235386825219419102L, key),
         5258030164492962819L,
         key
      );
   }

   @Override
   public List tabComplete(int keyHigh, CommandSender sender, String[] args, byte keyMid, int keyLow) {
      return null;
   }

   @Override
   public List getAliases(short keyHigh, long keyLow) {
      return null;
   }

   private static String decryptString(int indexSeed, int xorSeed, int key) {
      int slot = (indexSeed ^ key ^ 4240) & '\uffff';
      if (decodedStrings[slot] == null) {
         char[] chars = encryptedStrings[slot].toCharArray();
         int selector = chars[0] & 255;
         char shift;
         // the table below is ordered from the highest selector down
         switch (255 - selector) {
            case 0:
               shift = 'r';
               break;
            case 1:
               shift = 'q';
               break;
            case 2:
               shift = '\u0088';
               break;
            case 3:
               shift = '\u0099';
               break;
            case 4:
               shift = '\f';
               break;
            case 5:
               shift = '\u009f';
               break;
            case 6:
               shift = '\u00ca';
               break;
            case 7:
               shift = '\u00f4';
               break;
            case 8:
               shift = '\u00aa';
               break;
            case 9:
               shift = '\u008c';
               break;
            case 10:
               shift = '\u00ef';
               break;
            case 11:
               shift = 'x';
               break;
            case 12:
               shift = '\u00cf';
               break;
            case 13:
               shift = '\u00e3';
               break;
            case 14:
               shift = '\u00c4';
               break;
            case 15:
               shift = '.';
               break;
            case 16:
               shift = '\u00d3';
               break;
            case 17:
               shift = '\u00f0';
               break;
            case 18:
               shift = 'Y';
               break;
            case 19:
               shift = '\u0086';
               break;
            case 20:
               shift = '"';
               break;
            case 21:
               shift = '3';
               break;
            case 22:
               shift = '\u00f9';
               break;
            case 23:
               shift = ' ';
               break;
            case 24:
               shift = '\u0082';
               break;
            case 25:
               shift = '\u0002';
               break;
            case 26:
               shift = 'D';
               break;
            case 27:
               shift = '\u0095';
               break;
            case 28:
               shift = '\u0019';
               break;
            case 29:
               shift = '\u0006';
               break;
            case 30:
               shift = ':';
               break;
            case 31:
               shift = 'K';
               break;
            case 32:
               shift = '\u00e4';
               break;
            case 33:
               shift = '\u00c8';
               break;
            case 34:
               shift = 'N';
               break;
            case 35:
               shift = 'b';
               break;
            case 36:
               shift = 'j';
               break;
            case 37:
               shift = '+';
               break;
            case 38:
               shift = '\u0011';
               break;
            case 39:
               shift = '\u0093';
               break;
            case 40:
               shift = 'Z';
               break;
            case 41:
               shift = '\u000e';
               break;
            case 42:
               shift = '\u00d0';
               break;
            case 43:
               shift = 'Q';
               break;
            case 44:
               shift = '\u00be';
               break;
            case 45:
               shift = '\u00a9';
               break;
            case 46:
               shift = '\u001e';
               break;
            case 47:
               shift = '_';
               break;
            case 48:
               shift = '5';
               break;
            case 49:
               shift = '\u00f6';
               break;
            case 50:
               shift = 'n';
               break;
            case 51:
               shift = '\b';
               break;
            case 52:
               shift = 'g';
               break;
            case 53:
               shift = '\u00d2';
               break;
            case 54:
               shift = '\u008d';
               break;
            case 55:
               shift = '?';
               break;
            case 56:
               shift = '\u00e2';
               break;
            case 57:
               shift = '#';
               break;
            case 58:
               shift = 'T';
               break;
            case 59:
               shift = '\u0091';
               break;
            case 60:
               shift = '\u0000';
               break;
            case 61:
               shift = '\u00c7';
               break;
            case 62:
               shift = '\u00a3';
               break;
            case 63:
               shift = '\u00ed';
               break;
            case 64:
               shift = '\u00a5';
               break;
            case 65:
               shift = '\'';
               break;
            case 66:
               shift = '\u00de';
               break;
            case 67:
               shift = '@';
               break;
            case 68:
               shift = '\u000f';
               break;
            case 69:
               shift = '0';
               break;
            case 70:
               shift = 'v';
               break;
            case 71:
               shift = 'O';
               break;
            case 72:
               shift = '\u008e';
               break;
            case 73:
               shift = 'p';
               break;
            case 74:
               shift = '-';
               break;
            case 75:
               shift = '<';
               break;
            case 76:
               shift = 'k';
               break;
            case 77:
               shift = '\u0096';
               break;
            case 78:
               shift = 'c';
               break;
            case 79:
               shift = '\u00ce';
               break;
            case 80:
               shift = '\u009d';
               break;
            case 81:
               shift = '\u00e9';
               break;
            case 82:
               shift = '\u00d7';
               break;
            case 83:
               shift = '\u00b6';
               break;
            case 84:
               shift = '\u0080';
               break;
            case 85:
               shift = '\u00b1';
               break;
            case 86:
               shift = '\u00b3';
               break;
            case 87:
               shift = '\u00dd';
               break;
            case 88:
               shift = '\u0090';
               break;
            case 89:
               shift = '\u0010';
               break;
            case 90:
               shift = '\u0007';
               break;
            case 91:
               shift = '\u00af';
               break;
            case 92:
               shift = '\u00f1';
               break;
            case 93:
               shift = '\u00a6';
               break;
            case 94:
               shift = '\u0089';
               break;
            case 95:
               shift = '\u0085';
               break;
            case 96:
               shift = 'M';
               break;
            case 97:
               shift = 'H';
               break;
            case 98:
               shift = '\u00ba';
               break;
            case 99:
               shift = '\u00d1';
               break;
            case 100:
               shift = '\u00c6';
               break;
            case 101:
               shift = '\u0015';
               break;
            case 102:
               shift = '\u00bf';
               break;
            case 103:
               shift = '\u00a2';
               break;
            case 104:
               shift = '\u00e6';
               break;
            case 105:
               shift = '\u009c';
               break;
            case 106:
               shift = 'A';
               break;
            case 107:
               shift = 'R';
               break;
            case 108:
               shift = '\u00c1';
               break;
            case 109:
               shift = '\u00db';
               break;
            case 110:
               shift = '\u00d9';
               break;
            case 111:
               shift = 'I';
               break;
            case 112:
               shift = '\u008a';
               break;
            case 113:
               shift = 'y';
               break;
            case 114:
               shift = '\u009b';
               break;
            case 115:
               shift = '\u007f';
               break;
            case 116:
               shift = '\u0003';
               break;
            case 117:
               shift = '\u00f7';
               break;
            case 118:
               shift = '\u00ee';
               break;
            case 119:
               shift = '\u009a';
               break;
            case 120:
               shift = 'h';
               break;
            case 121:
               shift = '\u00f3';
               break;
            case 122:
               shift = '\u001b';
               break;
            case 123:
               shift = '\u00fb';
               break;
            case 124:
               shift = 'l';
               break;
            case 125:
               shift = '*';
               break;
            case 126:
               shift = '\u001a';
               break;
            case 127:
               shift = 'U';
               break;
            case 128:
               shift = '\u00ac';
               break;
            case 129:
               shift = 'V';
               break;
            case 130:
               shift = '\u00cc';
               break;
            case 131:
               shift = '\t';
               break;
            case 132:
               shift = ',';
               break;
            case 133:
               shift = '\r';
               break;
            case 134:
               shift = 'X';
               break;
            case 135:
               shift = '{';
               break;
            case 136:
               shift = 'z';
               break;
            case 137:
               shift = '\u0005';
               break;
            case 138:
               shift = '\u0017';
               break;
            case 139:
               shift = '\u00ea';
               break;
            case 140:
               shift = '[';
               break;
            case 141:
               shift = '\u00df';
               break;
            case 142:
               shift = '$';
               break;
            case 143:
               shift = '\u0012';
               break;
            case 144:
               shift = 'i';
               break;
            case 145:
               shift = '\u00fd';
               break;
            case 146:
               shift = '\u001f';
               break;
            case 147:
               shift = '\u00e7';
               break;
            case 148:
               shift = '4';
               break;
            case 149:
               shift = '!';
               break;
            case 150:
               shift = '\u00ad';
               break;
            case 151:
               shift = 'E';
               break;
            case 152:
               shift = '\u0092';
               break;
            case 153:
               shift = '\u00a1';
               break;
            case 154:
               shift = '2';
               break;
            case 155:
               shift = '7';
               break;
            case 156:
               shift = '\u00fc';
               break;
            case 157:
               shift = '|';
               break;
            case 158:
               shift = 't';
               break;
            case 159:
               shift = '\u00c0';
               break;
            case 160:
               shift = '\u00dc';
               break;
            case 161:
               shift = 'f';
               break;
            case 162:
               shift = 'W';
               break;
            case 163:
               shift = '\u0081';
               break;
            case 164:
               shift = '^';
               break;
            case 165:
               shift = '\u00da';
               break;
            case 166:
               shift = '\u00f2';
               break;
            case 167:
               shift = '\u00bb';
               break;
            case 168:
               shift = '\u0087';
               break;
            case 169:
               shift = '`';
               break;
            case 170:
               shift = ';';
               break;
            case 171:
               shift = '\u00d8';
               break;
            case 172:
               shift = 'G';
               break;
            case 173:
               shift = ')';
               break;
            case 174:
               shift = 'B';
               break;
            case 175:
               shift = '\u00b5';
               break;
            case 176:
               shift = 'S';
               break;
            case 177:
               shift = '\u00bd';
               break;
            case 178:
               shift = '\u00a8';
               break;
            case 179:
               shift = '\u00ae';
               break;
            case 180:
               shift = '\u009e';
               break;
            case 181:
               shift = 'e';
               break;
            case 182:
               shift = '\u00f8';
               break;
            case 183:
               shift = '=';
               break;
            case 184:
               shift = '\u00a7';
               break;
            case 185:
               shift = '\u00d6';
               break;
            case 186:
               shift = '\u0013';
               break;
            case 187:
               shift = '\u0094';
               break;
            case 188:
               shift = '%';
               break;
            case 189:
               shift = '1';
               break;
            case 190:
               shift = '\u00eb';
               break;
            case 191:
               shift = 'w';
               break;
            case 192:
               shift = 'C';
               break;
            case 193:
               shift = '\u00a0';
               break;
            case 194:
               shift = '>';
               break;
            case 195:
               shift = ']';
               break;
            case 196:
               shift = '\\';
               break;
            case 197:
               shift = '\u001c';
               break;
            case 198:
               shift = 'P';
               break;
            case 199:
               shift = '\u00b8';
               break;
            case 200:
               shift = '\u00b9';
               break;
            case 201:
               shift = 'u';
               break;
            case 202:
               shift = '\u00c5';
               break;
            case 203:
               shift = '\u0018';
               break;
            case 204:
               shift = '\u00a4';
               break;
            case 205:
               shift = 'a';
               break;
            case 206:
               shift = 's';
               break;
            case 207:
               shift = '\u00b0';
               break;
            case 208:
               shift = 'o';
               break;
            case 209:
               shift = '\u00e8';
               break;
            case 210:
               shift = 'F';
               break;
            case 211:
               shift = '\u00ff';
               break;
            case 212:
               shift = '\u00c9';
               break;
            case 213:
               shift = '\u00cd';
               break;
            case 214:
               shift = '\u0001';
               break;
            case 215:
               shift = '\u00ec';
               break;
            case 216:
               shift = '\u00cb';
               break;
            case 217:
               shift = '\u00e1';
               break;
            case 218:
               shift = '\u00e0';
               break;
            case 219:
               shift = '8';
               break;
            case 220:
               shift = 'L';
               break;
            case 221:
               shift = '&';
               break;
            case 222:
               shift = '~';
               break;
            case 223:
               shift = '\u00ab';
               break;
            case 224:
               shift = '\u00fe';
               break;
            case 225:
               shift = '\u0097';
               break;
            case 226:
               shift = '\u001d';
               break;
            case 227:
               shift = '\u00d5';
               break;
            case 228:
               shift = '\u0004';
               break;
            case 229:
               shift = '6';
               break;
            case 230:
               shift = '\u0014';
               break;
            case 231:
               shift = '9';
               break;
            case 232:
               shift = '\u00fa';
               break;
            case 233:
               shift = '\n';
               break;
            case 234:
               shift = '/';
               break;
            case 235:
               shift = '\u0016';
               break;
            case 236:
               shift = '\u00c2';
               break;
            case 237:
               shift = 'd';
               break;
            case 238:
               shift = '\u00e5';
               break;
            case 239:
               shift = '\u00b7';
               break;
            case 240:
               shift = '\u0084';
               break;
            case 241:
               shift = '\u008b';
               break;
            case 242:
               shift = '\u0083';
               break;
            case 243:
               shift = '\u00bc';
               break;
            case 244:
               shift = '\u00c3';
               break;
            case 245:
               shift = 'm';
               break;
            case 246:
               shift = '}';
               break;
            case 247:
               shift = 'J';
               break;
            case 248:
               shift = '\u00d4';
               break;
            case 249:
               shift = '(';
               break;
            case 250:
               shift = '\u00b2';
               break;
            case 251:
               shift = '\u00f5';
               break;
            case 252:
               shift = '\u00b4';
               break;
            case 253:
               shift = '\u0098';
               break;
            case 254:
               shift = '\u000b';
               break;
            default:
               shift = '\u008f';
         }

         char offset = shift;
         int seed = (xorSeed ^ key) & 255;
         int evenKey = seed - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }

         seed = (xorSeed ^ key) >>> 8 & 255;
         int oddKey = seed - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char)(chars[position] ^ evenKey);
               evenKey = evenKey >>> 3 | evenKey << 5;
               evenKey ^= chars[position];
               evenKey &= 255;
            } else {
               chars[position] = (char)(chars[position] ^ oddKey);
               oddKey = oddKey >>> 3 | oddKey << 5;
               oddKey ^= chars[position];
               oddKey &= 255;
            }
         }

         decodedStrings[slot] = new String(chars).intern();
      }

      return decodedStrings[slot];
   }

   private static String getMessage(
      char high, String path, char middle, int low, long callKey, long key
   ) {
      CallSiteLinker linked = CallSiteLinker.cells.get(0);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               0,
               CallSiteLinker.site(
                  bootstrapHandle(), MethodHandles.lookup(), "", messageType()
               ),
               null
            );
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(0, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(high, path, middle, low, callKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      CallSiteLinker linked = CallSiteLinker.cells.get(1);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               1,
               MethodHandles.lookup()
                  .findStatic(ReflectionTable.class, "a", bootstrapType()),
               null
            );
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class);
   }

   private static MethodType messageType() {
      return MethodType.methodType(String.class, char.class, String.class, char.class, int.class, long.class, long.class);
   }

   private static RandomTeleportTask start(
      TeleportManager manager,
      int high,
      short middle,
      Player player,
      int minRadius,
      int maxRadius,
      short low,
      int attempts,
      int distance,
      boolean check,
      long callKey,
      long key
   ) {
      CallSiteLinker linked = CallSiteLinker.cells.get(2);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               2,
               CallSiteLinker.site(
                  bootstrapHandle(), MethodHandles.lookup(), "", startType()
               ),
               null
            );
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(2, null, error);
         }
      }

      try {
         return (RandomTeleportTask)((CallSite)linked.get()).getTarget().invokeExact(manager, high, middle, player, minRadius, maxRadius, low, attempts, distance, check, callKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType startType() {
      return MethodType.methodType(
         RandomTeleportTask.class,
         TeleportManager.class,
         int.class,
         short.class,
         Player.class,
         int.class,
         int.class,
         short.class,
         int.class,
         int.class,
         boolean.class,
         long.class,
         long.class
      );
   }

   private static TeleportManager getTeleportManager(
      RandomTpPlugin plugin, char high, int middle, short low, long callKey, long key
   ) {
      CallSiteLinker linked = CallSiteLinker.cells.get(3);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               3,
               CallSiteLinker.site(
                  bootstrapHandle(), MethodHandles.lookup(), "", managerType()
               ),
               null
            );
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(3, null, error);
         }
      }

      try {
         return (TeleportManager)((CallSite)linked.get()).getTarget().invokeExact(plugin, high, middle, low, callKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType managerType() {
      return MethodType.methodType(TeleportManager.class, RandomTpPlugin.class, char.class, int.class, short.class, long.class, long.class);
   }

   private static RandomTpPlugin getPlugin(int high, short middle, int low, long callKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(4);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               4,
               CallSiteLinker.site(
                  bootstrapHandle(), MethodHandles.lookup(), "", pluginType()
               ),
               null
            );
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(4, null, error);
         }
      }

      try {
         return (RandomTpPlugin)((CallSite)linked.get()).getTarget().invokeExact(high, middle, low, callKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType pluginType() {
      return MethodType.methodType(RandomTpPlugin.class, int.class, short.class, int.class, long.class, long.class);
   }

   private static int getMinRadius(
      RandomTeleportPoint point, char high, int middle, short low, long callKey, long key
   ) {
      CallSiteLinker linked = CallSiteLinker.cells.get(5);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               5,
               CallSiteLinker.site(
                  bootstrapHandle(), MethodHandles.lookup(), "", minRadiusType()
               ),
               null
            );
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(5, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(point, high, middle, low, callKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType minRadiusType() {
      return MethodType.methodType(int.class, RandomTeleportPoint.class, char.class, int.class, short.class, long.class, long.class);
   }

   private static int getMaxRadius(RandomTeleportPoint point, int high, int middle, char low, long callKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(6);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               6,
               CallSiteLinker.site(
                  bootstrapHandle(), MethodHandles.lookup(), "", maxRadiusType()
               ),
               null
            );
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(6, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(point, high, middle, low, callKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType maxRadiusType() {
      return MethodType.methodType(int.class, RandomTeleportPoint.class, int.class, int.class, char.class, long.class, long.class);
   }

   private static int readConfigInt(
      short high, long low, String path, long callKey, long key
   ) {
      CallSiteLinker linked = CallSiteLinker.cells.get(7);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               7,
               CallSiteLinker.site(
                  bootstrapHandle(), MethodHandles.lookup(), "", configIntType()
               ),
               null
            );
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(7, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(high, low, path, callKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType configIntType() {
      return MethodType.methodType(int.class, short.class, long.class, String.class, long.class, long.class);
   }

   private static int readOtherConfigInt(
      short high, long low, String path, long callKey, long key
   ) {
      CallSiteLinker linked = CallSiteLinker.cells.get(8);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               8,
               CallSiteLinker.site(
                  bootstrapHandle(), MethodHandles.lookup(), "", configIntType()
               ),
               null
            );
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(8, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(high, low, path, callKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static boolean readConfigBoolean(
      short high, int middle, short low, String path, long callKey, long key
   ) {
      CallSiteLinker linked = CallSiteLinker.cells.get(9);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(
               9,
               CallSiteLinker.site(
                  bootstrapHandle(), MethodHandles.lookup(), "", configBooleanType()
               ),
               null
            );
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(9, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(high, middle, low, path, callKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType configBooleanType() {
      return MethodType.methodType(boolean.class, short.class, int.class, short.class, String.class, long.class, long.class);
   }

   private static final class CallSiteLinker {
      static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(10);
      final Object value;
      final LinkageError error;

      CallSiteLinker(Object init, LinkageError err) {
         this.value = init;
         this.error = err;
      }

      static CallSiteLinker keep(int i, Object init, LinkageError err) {
         CallSiteLinker val = new CallSiteLinker(init, err);
         cells.compareAndSet(i, null, val);
         return cells.get(i);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object result = bootstrap.invokeWithArguments(arguments);
            if (!(result instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)result).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return result;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2
               && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               Class type = (Class)arguments[2];
               Object value = bootstrap.invokeWithArguments(arguments);
               return MethodHandles.identity(type).invoke(value);
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException error) {
         if (error.getCause() instanceof LinkageError) {
            return (LinkageError)error.getCause();
         } else {
            LinkageError result = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
               result = new IllegalAccessError(error.getMessage());
            }

            if (error instanceof NoSuchMethodException) {
               result = new NoSuchMethodError(error.getMessage());
            }

            if (error instanceof NoSuchFieldException) {
               result = new NoSuchFieldError(error.getMessage());
            }

            result.initCause(error.getCause() == null ? error : error.getCause());
            return result;
         }
      }

      static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
         throw (T) error;
      }
   }
}
