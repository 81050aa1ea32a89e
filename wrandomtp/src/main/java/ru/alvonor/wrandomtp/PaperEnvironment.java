package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;

public class PaperEnvironment
extends SpigotEnvironment {
   // Substitution table of the string cipher, stored from index 255 down to index 0.
   private static final int[] SUBSTITUTION = {
         99, 115, 75, 247, 62, 249, 114,
         164, 91, 58, 49, 141, 235, 67, 171, 12, 216, 4, 107, 20, 10, 134, 219, 251, 238,
         118, 100, 147, 195, 23, 127, 129, 130, 96, 9, 224, 36, 148, 191, 220, 159, 47,
         207, 137, 175, 60, 54, 101, 167, 203, 152, 42, 68, 182, 186, 226, 31, 46, 254, 32,
         135, 11, 236, 27, 211, 218, 97, 65, 214, 57, 2, 53, 149, 43, 128, 221, 231, 150,
         143, 181, 1, 102, 168, 172, 142, 157, 80, 56, 66, 109, 73, 196, 169, 64, 156, 37,
         0, 104, 176, 205, 252, 230, 116, 136, 39, 229, 246, 244, 192, 197, 51, 8, 188,
         133, 228, 82, 35, 160, 227, 200, 204, 187, 103, 78, 74, 38, 145, 183, 213, 34,
         112, 131, 140, 48, 185, 253, 6, 153, 45, 193, 189, 17, 105, 121, 25, 120, 61, 84,
         210, 16, 119, 117, 79, 212, 13, 24, 123, 106, 241, 248, 233, 76, 245, 184, 215,
         177, 232, 110, 108, 174, 21, 208, 237, 242, 87, 155, 173, 132, 29, 14, 165, 178,
         250, 199, 166, 72, 113, 201, 5, 30, 243, 198, 126, 122, 93, 55, 40, 19, 179, 240,
         7, 28, 162, 92, 139, 52, 83, 202, 63, 59, 26, 144, 225, 146, 234, 180, 89, 50,
         88, 222, 90, 255, 190, 161, 44, 206, 69, 94, 239, 41, 154, 3, 158, 163, 98, 151,
         95, 111, 194, 22, 85, 223, 77, 81, 71, 217, 18, 15, 33, 86, 138, 124, 170, 125,
         70, 209
   };

   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   static {
      String[] strings = new String[3];
      int count = 0;
      String packed = "f\u0087\u00e4\r\bY\u008e\u00bb\b\u00d2^\u00d5}M\u00bad\u00fdc\u00e0/%\n\u001c\u0017\u001cF\u00ab&\u00e6L\u00bf=q\u00ba\u00c2y\u00f1/p[^\u00ba.\u008ae\u00e4\u00bd\u0005\u00ad\u00c8HF\u0003";
      int packedLength = packed.length();
      char chunkLength = '\u0017';
      int offset = -1;

      while (true) {
         offset++;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         int index = 0;

         // the first character is always processed, even for an empty chunk
         do {
            int mask;
            switch (index % 7) {
            case 0:
               mask = 36;
               break;
            case 1:
               mask = 26;
               break;
            case 2:
               mask = 83;
               break;
            case 3:
               mask = 52;
               break;
            case 4:
               mask = 108;
               break;
            case 5:
               mask = 32;
               break;
            default:
               mask = 9;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
         } while (index < chars.length);

         strings[count++] = new String(chars).intern();

         if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }
         break;
      }

      encodedStrings = strings;
      decodedStrings = new String[3];
   }

   public PaperEnvironment(final short high, final short middle, final int low) {
      super();
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long versionKey = key ^ 0x207996752349L;
      int versionHigh = (int) (versionKey >>> 32);
      int versionMiddle = (int) (versionKey << 32 >>> 48);
      int versionLow = (int) (versionKey << 48 >>> 48);
      long versionPatchKey = key ^ 0x6b84cf2bdd2cL;
      long versionPatchHigh = versionPatchKey >>> 16;
      int versionPatchLow = (int) (versionPatchKey << 48 >>> 48);

      try {
         boolean passed;
         decided: {
            fallback: {
               if (checkVersionPatch(this, 13, versionPatchHigh, 1, (char) versionPatchLow, -2570146332304272797L, key)) {
                  bindAsyncChunkLoader(this, new AsyncChunkLoader(), -2565303458390939881L, key);
                  bindAsyncTeleporter(this, new AsyncTeleport(), -2559040025514628874L, key);
                  if (low < 0) {
                     break fallback;
                  }
               }

               passed = checkVersion(this, 9, versionHigh, versionMiddle, versionLow, -2570627612224535179L, key);
               if (high < 0) {
                  break decided;
               }
               if (!passed) {
                  break fallback;
               }

               passed = checkLaterVersion(this, 13, versionHigh, versionMiddle, versionLow, -2570627612224535179L, key);
               if (high >= 0) {
                  if (!passed) {
                     bindCallbackChunkLoader(this, new CallbackChunkLoader(), -2565303458390939881L, key);
                     bindPreloadingTeleporter(this, new PreloadingTeleport(), -2559040025514628874L, key);
                  }
                  break fallback;
               }
               break decided;
            }

            passed = checkGeneratedApiVersion(this, 12, versionHigh, versionMiddle, versionLow, -2570627612224535179L, key);
         }

         reflective: {
            optional: {
               if (middle <= 0) {
                  break optional;
               }
               if (passed) {
                  bindChunkGeneratedCheck(this, new WorldChunkGeneratedCheck(), -2591812311905826116L, key);
                  bindBlockStateFactory(this, new OptionalSnapshotBlockSampler(), -2562994334453971304L, key);
               }
               if (middle <= 0) {
                  break reflective;
               }
               passed = checkUrgentVersionPatch(this, 15, versionPatchHigh, 2, (char) versionPatchLow, -2570146332304272797L, key);
            }

            if (!passed) {
               return;
            }

            try {
               getDeclaredWorldMethod(World.class, decodeString(-694539930 + -(char) -26636, -694539930 - 24325, (int) key),
                     new Class[]{Location.class}, -2590056328207926667L, key);
               bindUrgentChunkLoader(this, new UrgentChunkLoader(), -2565303458390939881L, key);
               getDeclaredEntityMethod(HumanEntity.class, decodeString(-694539930 + -(char) -26637, -694539930 - 13305, (int) key),
                     new Class[0], -2590056328207926667L, key);
            } catch (NoSuchMethodException missing) {
               // a missing method skips the rest of the setup
               return;
            }
         }

         try {
            bindBedSpawnLookup(this, new AsyncBedSpawnLookup(), -2572474346155276217L, key);
         } catch (NoSuchMethodException ignored) {
            // a missing method is ignored here
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public String getName(int keyHigh, short keyMiddle, short keyLow) {
      return decodeString(-1703254650 + -(char) -19814, 1703254650 + (char) -12664,
            (int) ((long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48));
   }

   @Override
   public boolean isPaper() {
      return true;
   }

   private static String decodeString(int indexKey, int seedKey, int key) {
      int index = (indexKey ^ key ^ 0x4d50) & 0xffff;

      if (decodedStrings[index] == null) {
         char[] array = encodedStrings[index].toCharArray();
         int shift = SUBSTITUTION[255 - (array[0] & 0xff)];
         int seeds = seedKey ^ key;

         int evenSeed = (seeds & 0xff) - shift;
         if (evenSeed < 0) {
            evenSeed += 256;
         }
         int oddSeed = ((seeds & 0xffff) >>> 8) - shift;
         if (oddSeed < 0) {
            oddSeed += 256;
         }

         for (int i = 0; i < array.length; i++) {
            if (i % 2 == 0) {
               array[i] = (char) (array[i] ^ evenSeed);
               evenSeed = ((evenSeed >>> 3 | evenSeed << 5) ^ array[i]) & 0xff;
            } else {
               array[i] = (char) (array[i] ^ oddSeed);
               oddSeed = ((oddSeed >>> 3 | oddSeed << 5) ^ array[i]) & 0xff;
            }
         }
         decodedStrings[index] = new String(array).intern();
      }
      return decodedStrings[index];
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
   }

   private static boolean checkVersionPatch(ServerEnvironment target, int minor, long keyHigh, int patch, char keyLow, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(0);
      if (link == null) {
         try {
            link = CallSiteLink.keep(0, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", versionPatchCheckType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(0, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) link.get()).getTarget().invokeExact(target, minor, keyHigh, patch, keyLow, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      CallSiteLink link = CallSiteLink.cells.get(1);
      if (link == null) {
         try {
            link = CallSiteLink.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            link = CallSiteLink.keep(1, null, CallSiteLink.failure(error));
         } catch (LinkageError error) {
            link = CallSiteLink.keep(1, null, error);
         }
      }

      return (MethodHandle) link.get();
   }

   private static MethodType bootstrapType() {
      Class<?>[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType versionPatchCheckType() {
      Class<?>[] parameters = new Class[]{ServerEnvironment.class, Integer.TYPE, Long.TYPE, Integer.TYPE, Character.TYPE, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   private static void bindAsyncChunkLoader(ServerEnvironment target, ChunkLoader loader, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(2);
      if (link == null) {
         try {
            link = CallSiteLink.keep(2, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", chunkLoaderSetterType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(2, null, error);
         }
      }

      try {
         ((CallSite) link.get()).getTarget().invokeExact(target, loader, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodType chunkLoaderSetterType() {
      Class<?>[] parameters = new Class[]{ServerEnvironment.class, ChunkLoader.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static void bindAsyncTeleporter(ServerEnvironment target, EntityTeleporter teleporter, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(3);
      if (link == null) {
         try {
            link = CallSiteLink.keep(3, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", entityTeleporterSetterType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(3, null, error);
         }
      }

      try {
         ((CallSite) link.get()).getTarget().invokeExact(target, teleporter, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodType entityTeleporterSetterType() {
      Class<?>[] parameters = new Class[]{ServerEnvironment.class, EntityTeleporter.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static boolean checkVersion(ServerEnvironment target, int minor, int keyHigh, int keyMiddle, int keyLow, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(4);
      if (link == null) {
         try {
            link = CallSiteLink.keep(4, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", versionCheckType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(4, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) link.get()).getTarget().invokeExact(target, minor, keyHigh, keyMiddle, keyLow, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodType versionCheckType() {
      Class<?>[] parameters = new Class[]{ServerEnvironment.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   private static boolean checkLaterVersion(ServerEnvironment target, int minor, int keyHigh, int keyMiddle, int keyLow, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(5);
      if (link == null) {
         try {
            link = CallSiteLink.keep(5, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", versionCheckType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(5, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) link.get()).getTarget().invokeExact(target, minor, keyHigh, keyMiddle, keyLow, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static void bindCallbackChunkLoader(ServerEnvironment target, ChunkLoader loader, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(6);
      if (link == null) {
         try {
            link = CallSiteLink.keep(6, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", chunkLoaderSetterType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(6, null, error);
         }
      }

      try {
         ((CallSite) link.get()).getTarget().invokeExact(target, loader, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static void bindPreloadingTeleporter(ServerEnvironment target, EntityTeleporter teleporter, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(7);
      if (link == null) {
         try {
            link = CallSiteLink.keep(7, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", entityTeleporterSetterType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(7, null, error);
         }
      }

      try {
         ((CallSite) link.get()).getTarget().invokeExact(target, teleporter, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static boolean checkGeneratedApiVersion(ServerEnvironment target, int minor, int keyHigh, int keyMiddle, int keyLow, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(8);
      if (link == null) {
         try {
            link = CallSiteLink.keep(8, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", versionCheckType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(8, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) link.get()).getTarget().invokeExact(target, minor, keyHigh, keyMiddle, keyLow, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static void bindChunkGeneratedCheck(ServerEnvironment target, ChunkGeneratedCheck checker, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(9);
      if (link == null) {
         try {
            link = CallSiteLink.keep(9, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", chunkGeneratedCheckSetterType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(9, null, error);
         }
      }

      try {
         ((CallSite) link.get()).getTarget().invokeExact(target, checker, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodType chunkGeneratedCheckSetterType() {
      Class<?>[] parameters = new Class[]{ServerEnvironment.class, ChunkGeneratedCheck.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static void bindBlockStateFactory(ServerEnvironment target, BlockRecordFactory factory, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(10);
      if (link == null) {
         try {
            link = CallSiteLink.keep(10, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", blockStateFactorySetterType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(10, null, error);
         }
      }

      try {
         ((CallSite) link.get()).getTarget().invokeExact(target, factory, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodType blockStateFactorySetterType() {
      Class<?>[] parameters = new Class[]{ServerEnvironment.class, BlockRecordFactory.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static boolean checkUrgentVersionPatch(ServerEnvironment target, int minor, long keyHigh, int patch, char keyLow, long siteKey, long key) {
      CallSiteLink link = CallSiteLink.cells.get(11);
      if (link == null) {
         try {
            link = CallSiteLink.keep(11, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", versionPatchCheckType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(11, null, error);
         }
      }

      try {
         return (boolean) ((CallSite) link.get()).getTarget().invokeExact(target, minor, keyHigh, patch, keyLow, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static Method getDeclaredWorldMethod(Class owner, String name, Class[] parameterTypes, long siteKey, long key) throws NoSuchMethodException {
      CallSiteLink link = CallSiteLink.cells.get(12);
      if (link == null) {
         try {
            link = CallSiteLink.keep(12, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", declaredMethodType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(12, null, error);
         }
      }

      try {
         return (Method) ((CallSite) link.get()).getTarget().invokeExact(owner, name, parameterTypes, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodType declaredMethodType() {
      Class<?>[] parameters = new Class[]{Class.class, String.class, Class[].class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Method.class, parameters);
   }

   private static void bindUrgentChunkLoader(ServerEnvironment target, ChunkLoader loader, long siteKey, long key) throws NoSuchMethodException {
      CallSiteLink link = CallSiteLink.cells.get(13);
      if (link == null) {
         try {
            link = CallSiteLink.keep(13, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", chunkLoaderSetterType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(13, null, error);
         }
      }
      try {
         ((CallSite) link.get()).getTarget().invokeExact(target, loader, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static Method getDeclaredEntityMethod(Class owner, String name, Class[] parameterTypes, long siteKey, long key) throws NoSuchMethodException {
      CallSiteLink link = CallSiteLink.cells.get(14);
      if (link == null) {
         try {
            link = CallSiteLink.keep(14, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", declaredMethodType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(14, null, error);
         }
      }

      try {
         return (Method) ((CallSite) link.get()).getTarget().invokeExact(owner, name, parameterTypes, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static void bindBedSpawnLookup(ServerEnvironment target, BedSpawnLookup search, long siteKey, long key) throws NoSuchMethodException {
      CallSiteLink link = CallSiteLink.cells.get(15);
      if (link == null) {
         try {
            link = CallSiteLink.keep(15, CallSiteLink.site(bootstrapHandle(), MethodHandles.lookup(), "", bedSpawnLookupSetterType()), null);
         } catch (LinkageError error) {
            link = CallSiteLink.keep(15, null, error);
         }
      }

      try {
         ((CallSite) link.get()).getTarget().invokeExact(target, search, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLink.pass(thrown);
      }
   }

   private static MethodType bedSpawnLookupSetterType() {
      Class<?>[] parameters = new Class[]{ServerEnvironment.class, BedSpawnLookup.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   // Lazily linked call sites, cached per cell together with any linkage failure.
   private static final class CallSiteLink {
      static final AtomicReferenceArray<CallSiteLink> cells;
      final Object value;
      final LinkageError error;

      private static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      private static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (!(bootstrap.type().parameterCount() < 2) && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      private CallSiteLink(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static CallSiteLink keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteLink(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError) thrown.getCause();
         } else {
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
      }

      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T) thrown;
      }

      static {
         cells = new AtomicReferenceArray<>(16);
      }
   }
}
