/*
 * Produces a destination Location through a call site, then returns it or null depending on the
 * results of further call-site checks. findLocation overrides LocationCache: it rebuilds a 64-bit
 * key from two ints and derives four sub-keys from it. It passes each helper a constant site key,
 * the full key and its own fields. Every helper obtains its target from a bootstrap method in
 * ReflectionTable on first use. The helpers share twelve cells that keep either the linked
 * CallSite or the LinkageError raised while linking, so linking is attempted at most once per cell
 * once a result is stored.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.entity.Player;

class TeleportSearch extends LocationCache {
   /**
    * All six fields are set once by the constructor; the helpers receive the whole instance as
    * their first argument rather than individual fields.
    */
   final Player player;
   final boolean checkRegions;
   final int minRange;
   final int maxRange;
   final Location center;
   final TeleportManager owner;

   TeleportSearch(TeleportManager owner, Location center, long key, int minRange, short keyLow, int maxRange, boolean checkRegions, Player player) {
      // mixKey runs three times with the same inputs and gives one 64-bit value. Bits 63..48
      // become a signed short, bits 47..16 an int, and bits 15..0 a non-negative int from 0 to
      // 65535.
      super((short) (mixKey(key, keyLow) >>> 48),
              (int) (mixKey(key, keyLow) << 16 >>> 32),
              (int) (mixKey(key, keyLow) << 48 >>> 48));
      this.owner = owner;
      this.center = center;
      this.minRange = minRange;
      this.maxRange = maxRange;
      this.checkRegions = checkRegions;
      this.player = player;
   }

   // Combines the key parts that are split up for the superclass constructor
   private static long mixKey(long key, short keyLow) {
      // Shifting key left by 16 drops its top 16 bits. keyLow << 48 >>> 48 zero-extends the short,
      // so keyLow -1 contributes only 0xFFFF; sign extension would instead OR ones over every bit
      // of key.
      return (key << 16 | (long) keyLow << 48 >>> 48) ^ 0x7b8be62ca1f1L;
   }

   @Override
   public Location findLocation(int keyHigh, int keyLow) {
      // The low half is zero-extended by << 32 >>> 32 so a negative keyLow cannot fill the high
      // half with ones; for example, keyHigh 1 and keyLow -1 give 0x00000001FFFFFFFF.
      long key = (long) keyHigh << 32 | (long) keyLow << 32 >>> 32;
      // Each derived key is split into three parts in one of two layouts. The plugin and protected
      // keys use top 32 bits, bits 31..16 and bits 15..0. The member-region and find-safe keys use
      // top 16 bits, bits 47..16 and bits 15..0.
      long pluginKey = key ^ 0x19a750f58adcL;
      int pluginKeyA = (int) (pluginKey >>> 32);
      int pluginKeyB = (int) (pluginKey << 32 >>> 48);
      int pluginKeyC = (int) (pluginKey << 48 >>> 48);
      long memberRegionKey = key ^ 0x55137d9b5db7L;
      int memberRegionKeyA = (int) (memberRegionKey >>> 48);
      int memberRegionKeyB = (int) (memberRegionKey << 16 >>> 32);
      int memberRegionKeyC = (int) (memberRegionKey << 48 >>> 48);
      long protectedKey = key ^ 0x5692eb4cec83L;
      int protectedKeyA = (int) (protectedKey >>> 32);
      int protectedKeyB = (int) (protectedKey << 32 >>> 48);
      int protectedKeyC = (int) (protectedKey << 48 >>> 48);
      long findSafeKey = key ^ 0xf92c778404bL;
      int findSafeKeyA = (int) (findSafeKey >>> 48);
      int findSafeKeyB = (int) (findSafeKey << 16 >>> 32);
      int findSafeKeyC = (int) (findSafeKey << 48 >>> 48);
      // Only flag == 0 lets the member-region and protected checks run; any other value leaves the
      // cell 6 result as the sole filter.
      int flag = linkCounter(-4629743614593678310L, key);
      // The candidate comes from the cell 2 call site, fed with values fetched for this instance
      // through cells 3, 4 and 5. Argument order and primitive types must match findSafeType
      // exactly because invokeExact performs no conversion.
      Location found = linkFindSafe(linkCenter(this, -4642726016535952195L, key), (short) findSafeKeyA,
              linkMinRange(this, -4645176398571234286L, key), findSafeKeyB, (char) findSafeKeyC,
              linkMaxRange(this, -4627469835938344011L, key), -4623997958307134992L, key);
      // A null candidate is returned as null without running any check.
      if (found != null) {
         // rejected starts as the cell 6 result; when flag is nonzero the candidate survives only
         // if that result is false.
         boolean rejected = linkCheckRegions(this, -4647460785454377803L, key);
         check: {
            if (flag == 0) {
               if (rejected) {
                  // The member-region check runs only when the cell 6 result was true, and a true
                  // answer rejects the candidate at once.
                  rejected = linkIsInMemberRegion(linkPluginFor(pluginKeyA, (short) pluginKeyB, pluginKeyC, -4633210381820165572L, key),
                          linkPlayer(this, -4632916293979602946L, key), (short) memberRegionKeyA, memberRegionKeyB,
                          (short) memberRegionKeyC, found, -4627438744044922299L, key);
                  if (flag != 0) {
                     break check;
                  }
                  if (rejected) {
                     return null;
                  }
               }
               // With flag 0 this overwrites rejected, so the final decision rests on the cell 10
               // result even when the cell 6 result was false.
               rejected = linkIsProtected(linkPluginAt(pluginKeyA, (short) pluginKeyB, pluginKeyC, -4633210381820165572L, key),
                       protectedKeyA, found, protectedKeyB, (short) protectedKeyC, -4627245477287283068L, key);
            }
         }
         if (rejected) {
            return null;
         }
         return found;
      }
      return null;
   }

   /**
    * Links cell 0 on first use. A LinkageError from bootstrapHandle, including one it had cached,
    * is caught here and cached in cell 0 too, so later calls rethrow it without retrying.
    */
   private static int linkCounter(long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(0);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "I", counterType());
            linked = CallSiteLinker.keep(0, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(0, null, error);
         }
      }

      try {
         // The (int) cast fixes the symbolic return type of invokeExact; it must equal
         // counterType's return type or the call throws WrongMethodTypeException.
         return (int)((CallSite)linked.get()).getTarget().invokeExact(siteKey, key);
      }
      catch (Throwable thrown) {
         // pass rethrows the original Throwable unchanged, checked or not; the throw keyword only
         // satisfies the compiler.
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Resolves ReflectionTable's static method a with the (Lookup, String, MethodType) to CallSite
    * shape once and caches it in cell 1. Reflective failures are turned into LinkageError by
    * failure so they can be cached like the rest.
    */
   private static MethodHandle bootstrapHandle() {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(1);
      if (linked == null) {
         try {
            MethodHandle handle = MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType());
            linked = CallSiteLinker.keep(1, handle, null);
         }
         catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(1, null, error);
         }
      }

      // After a failed lookup this throws the same cached error on every call.
      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType counterType() {
      Class[] parameters = new Class[]{Long.TYPE, Long.TYPE};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   /**
    * Follows the same link-once-then-invokeExact pattern as linkCounter, using cell 2; the char
    * and short parameters must stay exactly as findSafeType declares them.
    */
   private static Location linkFindSafe(Location center, short keyA, int minRange, int keyB, char keyC, int maxRange, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(2);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", findSafeType());
            linked = CallSiteLinker.keep(2, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(2, null, error);
         }
      }

      try {
         return (Location)((CallSite)linked.get()).getTarget().invokeExact(center, keyA, minRange, keyB, keyC, maxRange, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType findSafeType() {
      Class[] parameters = new Class[]{Location.class, Short.TYPE, Integer.TYPE, Integer.TYPE, Character.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Location.class, parameters);
   }

   /**
    * Cell 3 pattern; the Location cast must match centerType's return type for invokeExact.
    */
   private static Location linkCenter(TeleportSearch search, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(3);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", centerType());
            linked = CallSiteLinker.keep(3, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(3, null, error);
         }
      }

      try {
         return (Location)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType centerType() {
      Class[] parameters = new Class[]{TeleportSearch.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Location.class, parameters);
   }

   /**
    * Cells 4 and 5 request the same name and the same intRangeType, yet each is linked and cached
    * in its own cell.
    */
   private static int linkMinRange(TeleportSearch search, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(4);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", intRangeType());
            linked = CallSiteLinker.keep(4, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(4, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Shared by cells 4 and 5.
    */
   private static MethodType intRangeType() {
      Class[] parameters = new Class[]{TeleportSearch.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   private static int linkMaxRange(TeleportSearch search, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(5);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", intRangeType());
            linked = CallSiteLinker.keep(5, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(5, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Cell 6 pattern; the boolean cast must match checkRegionsType.
    */
   private static boolean linkCheckRegions(TeleportSearch search, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(6);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", checkRegionsType());
            linked = CallSiteLinker.keep(6, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(6, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType checkRegionsType() {
      Class[] parameters = new Class[]{TeleportSearch.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Cell 7 pattern; the candidate Location is the sixth argument, after the three key parts.
    */
   private static boolean linkIsInMemberRegion(RandomTpPlugin plugin, Player player, short keyA, int keyB, short keyC, Location target, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(7);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", isInMemberRegionType());
            linked = CallSiteLinker.keep(7, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(7, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(plugin, player, keyA, keyB, keyC, target, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType isInMemberRegionType() {
      Class[] parameters = new Class[]{RandomTpPlugin.class, Player.class, Short.TYPE, Integer.TYPE, Short.TYPE, Location.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Cells 8 and 11 request the same name and pluginType but are linked and cached separately.
    */
   private static RandomTpPlugin linkPluginFor(int keyA, short keyB, int keyC, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(8);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", pluginType());
            linked = CallSiteLinker.keep(8, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(8, null, error);
         }
      }

      try {
         return (RandomTpPlugin)((CallSite)linked.get()).getTarget().invokeExact(keyA, keyB, keyC, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType pluginType() {
      Class[] parameters = new Class[]{Integer.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
      return MethodType.methodType(RandomTpPlugin.class, parameters);
   }

   /**
    * Cell 9 pattern returning a Player for this instance.
    */
   private static Player linkPlayer(TeleportSearch search, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(9);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", playerType());
            linked = CallSiteLinker.keep(9, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(9, null, error);
         }
      }

      try {
         return (Player)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType playerType() {
      Class[] parameters = new Class[]{TeleportSearch.class, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Player.class, parameters);
   }

   /**
    * Cell 10 pattern; the Location sits between the int key parts, matching isProtectedType's
    * order.
    */
   private static boolean linkIsProtected(RandomTpPlugin plugin, int keyA, Location target, int keyB, short keyC, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(10);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", isProtectedType());
            linked = CallSiteLinker.keep(10, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(10, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(plugin, keyA, target, keyB, keyC, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType isProtectedType() {
      Class[] parameters = new Class[]{RandomTpPlugin.class, Integer.TYPE, Location.class, Integer.TYPE, Short.TYPE, Long.TYPE, Long.TYPE};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Cell 11 counterpart of linkPluginFor, used only on the protected-check path.
    */
   private static RandomTpPlugin linkPluginAt(int keyA, short keyB, int keyC, long siteKey, long key) {
      CallSiteLinker linked = (CallSiteLinker)CallSiteLinker.cells.get(11);
      if (linked == null) {
         try {
            CallSite site = (CallSite)CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", pluginType());
            linked = CallSiteLinker.keep(11, site, null);
         }
         catch (LinkageError error) {
            linked = CallSiteLinker.keep(11, null, error);
         }
      }

      try {
         return (RandomTpPlugin)((CallSite)linked.get()).getTarget().invokeExact(keyA, keyB, keyC, siteKey, key);
      }
      catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Holds the outcome of one linking attempt: the linked object, or the LinkageError raised while
    * producing it.
    */
   private static final class CallSiteLinker {
      /**
       * Indexed 0 to 11 by the helpers above; a null slot means linking has not been stored yet.
       */
      static final AtomicReferenceArray<TeleportSearch.CallSiteLinker> cells = new AtomicReferenceArray(12);
      final Object value;
      final LinkageError error;

      CallSiteLinker(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static TeleportSearch.CallSiteLinker keep(int cell, Object value, LinkageError error) {
         // compareAndSet keeps whichever result was stored first when threads race. A losing
         // thread discards its own result and returns the winner's, so all callers share one
         // object per cell.
         cells.compareAndSet(cell, null, new TeleportSearch.CallSiteLinker(value, error));
         return (TeleportSearch.CallSiteLinker)cells.get(cell);
      }

      /**
       * Rethrows the identical LinkageError instance on each call after a failed link.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * arguments holds lookup, name and type, so arguments[2] is the requested MethodType. A
       * non-CallSite result or a mismatched target type raises a RuntimeException that ends up
       * wrapped in BootstrapMethodError. Errors pass through unchanged, so callers that catch
       * LinkageError cache both kinds.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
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

      /**
       * Accepts only bootstrap handles with at least two parameters whose first is a Lookup. The
       * bootstrap's result goes through identity for the Class in arguments[2], whose invoke casts
       * it; a misfit becomes a BootstrapMethodError.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Maps a reflective exception to a LinkageError. For example, findStatic failing with
       * NoSuchMethodException yields NoSuchMethodError, and an exception whose cause is already a
       * LinkageError yields that cause itself.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            // IncompatibleClassChangeError is the fallback when none of the three specific
            // exception types match.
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

            // The cause chain keeps the underlying exception, falling back to the reflective
            // exception itself when it has no cause.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return (LinkageError)error;
         }
      }

      /**
       * The cast to T is erased at runtime, so any Throwable, checked ones included, escapes
       * unwrapped and undeclared. The RuntimeException return type only lets callers write throw
       * pass(...).
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
