/*
 * Hands a fresh HashMap to a lazily linked call site at construction and routes every Map access
 * in the public methods through further linked call sites. Each public method packs its small
 * numeric arguments into one long call key. It passes that key, with a fixed site id, to private
 * static helpers. Each helper links its call site on first use with the bootstrap handle found on
 * ReflectionTable, then keeps the result in its own slot of LinkCell.cells. getOrPut, lookup and
 * store each first obtain a Map from one site, then act on it through another. A failed link is
 * kept as well, so later calls rethrow the same error instead of linking again.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;

public abstract class LocationCache {
   private Map values;

   public LocationCache(short keyHigh, int keyMiddle, int keyLow) {
      // Bits 48–63 take keyHigh, bits 16–47 take all 32 bits of keyMiddle, and bits 0–15 take the
      // low 16 bits of keyLow. For example, 1, 2, 3 gives 0x0001000000020003, and keyLow 0x10003
      // still yields 3 in the low field.
      linkConstructor(this, new HashMap(), -629256751488988760L, (long)keyHigh << 48L | (long)keyMiddle << 32L >>> 16L | (long)keyLow << 48L >>> 48L);
   }

   public abstract Location findLocation(int keyHigh, int keyLow);

   /**
    * Returns the value for key, inserting defaultValue first only when the flag site returns 0 and
    * the containment site reports the key absent.
    */
   public Object getOrPut(String key, short keyHigh, int keyMiddle, Object defaultValue, short keyLow) {
      // Same 16/32/16 layout as the constructor. keyHigh 1, keyMiddle 2, keyLow 3 packs to
      // 0x0001000000020003.
      long callKey = (long)keyHigh << 48L | (long)keyMiddle << 32L >>> 16L | (long)keyLow << 48L >>> 48L;
      // Any nonzero flag goes to the else branch, which reads without ever inserting.
      if (linkFlag(-7392509460679171379L, callKey) == 0) {
         // The Map is fetched afresh from a separate linked site before each step (slots 3, 6 and
         // 7), so each fetch is its own call rather than one shared local.
         if (!linkContainsKey(linkValues(this, -7391172983261501567L, callKey), key, -7387790045974786197L, callKey)) {
            linkPut(linkValuesForPut(this, -7391172983261501567L, callKey), key, defaultValue, -7387157180667599380L, callKey);
         }

         // Reads through slot 8 whether or not a put just happened, so the caller sees whatever
         // that site returns for key.
         return linkGet(linkValuesAfterPut(this, -7391172983261501567L, callKey), key, -7403450737740663299L, callKey);
      } else {
         return linkGet(linkValues(this, -7391172983261501567L, callKey), key, -7403450737740663299L, callKey);
      }
   }

   public Object lookup(int keyHigh, int keyMiddle, String key, byte keyLow) {
      // keyHigh fills bits 32–63, the low 24 bits of keyMiddle fill bits 8–31, and keyLow fills
      // bits 0–7. For example, 1, 2, 3 gives 0x0000000100000203, and keyMiddle's top byte is
      // dropped.
      long callKey = (long)keyHigh << 32L | (long)keyMiddle << 40L >>> 32L | (long)keyLow << 56L >>> 56L;
      return linkLookup(linkValuesForLookup(this, 8321343501836881303L, callKey), key, 8311312023650099179L, callKey);
   }

   public Object store(String key, int keyHigh, Object value, char keyMiddle, short keyLow) {
      // keyHigh fills bits 32–63, the 16-bit char keyMiddle fills bits 16–31, and the low 16 bits
      // of keyLow fill bits 0–15. For example, 1, 2, 3 gives 0x0000000100020003.
      long callKey = (long)keyHigh << 32L | (long)keyMiddle << 48L >>> 32L | (long)keyLow << 48L >>> 48L;
      linkStore(linkValuesForStore(this, 4468989782285697257L, callKey), key, value, 4473137096501117572L, callKey);
      // Returns the argument itself, not the result of the linked put, so callers get back exactly
      // what they passed.
      return value;
   }

   private static void linkConstructor(LocationCache cache, Map values, long siteId, long callKey) {
      // Every link helper follows this pattern: read its slot, and only if it is empty, link and
      // keep the result. When two threads race, both link, but keep lets only the first result
      // stick.
      LinkCell linked = (LinkCell)LinkCell.cells.get(0);
      if (linked == null) {
         try {
            linked = LinkCell.keep(0, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "G", constructorType()), null);
         } catch (LinkageError error) {
            // The LinkageError is stored in place of a site, so every later constructor call
            // rethrows it from get() without relinking.
            linked = LinkCell.keep(0, null, error);
         }
      }

      // invokeExact demands that the argument types match constructorType exactly, which is why
      // the map is passed as Map and the keys as long.
      try {
         ((CallSite)linked.get()).getTarget().invokeExact(cache, values, siteId, callKey);
      } catch (Throwable thrown) {
         // pass rethrows the original throwable unchanged, checked or not, so callers see the
         // target's own exception.
         throw LinkCell.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      // Slot 1 holds the bootstrap MethodHandle itself, shared by all twelve call-site slots.
      LinkCell linked = (LinkCell)LinkCell.cells.get(1);
      if (linked == null) {
         try {
            linked = LinkCell.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            // Reflective lookup failures are turned into the matching LinkageError, so the
            // cached-error path stays uniform.
            linked = LinkCell.keep(1, null, LinkCell.failure(error));
         } catch (LinkageError error) {
            linked = LinkCell.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      // The standard bootstrap shape: (Lookup, String name, MethodType) returning CallSite.
      return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class});
   }

   private static MethodType constructorType() {
      // Takes the instance, its Map, the site id and the packed key, and returns nothing.
      return MethodType.methodType(Void.TYPE, new Class[]{LocationCache.class, Map.class, Long.TYPE, Long.TYPE});
   }

   private static int linkFlag(long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(2);
      if (linked == null) {
         try {
            linked = LinkCell.keep(2, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "I", flagType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(2, null, error);
         }
      }

      try {
         // The int cast fixes the return type in invokeExact's signature to int, which must equal
         // flagType's return or the call throws WrongMethodTypeException.
         return (int)((CallSite)linked.get()).getTarget().invokeExact(siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static MethodType flagType() {
      return MethodType.methodType(Integer.TYPE, new Class[]{Long.TYPE, Long.TYPE});
   }

   private static Map linkValues(LocationCache cache, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(3);
      if (linked == null) {
         try {
            // Slots 3, 6, 7, 10 and 12 all link the same name and mapAccessType, but each is
            // linked and cached independently.
            linked = LinkCell.keep(3, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", mapAccessType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(3, null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(cache, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static MethodType mapAccessType() {
      return MethodType.methodType(Map.class, new Class[]{LocationCache.class, Long.TYPE, Long.TYPE});
   }

   private static boolean linkContainsKey(Map values, Object key, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(4);
      if (linked == null) {
         try {
            // Slots 4, 5, 8, 9 and 11 share this name, and the differing method types keep them
            // apart.
            linked = LinkCell.keep(4, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "N", containsKeyType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(4, null, error);
         }
      }

      try {
         // The boolean cast must match containsKeyType's return for invokeExact to succeed.
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(values, key, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static MethodType containsKeyType() {
      return MethodType.methodType(Boolean.TYPE, new Class[]{Map.class, Object.class, Long.TYPE, Long.TYPE});
   }

   private static Object linkPut(Map values, Object key, Object value, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(5);
      if (linked == null) {
         try {
            linked = LinkCell.keep(5, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "N", putType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(5, null, error);
         }
      }

      try {
         // No cast is needed here because putType already returns Object, so the call's return
         // type matches as written.
         return ((CallSite)linked.get()).getTarget().invokeExact(values, key, value, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static MethodType putType() {
      return MethodType.methodType(Object.class, new Class[]{Map.class, Object.class, Object.class, Long.TYPE, Long.TYPE});
   }

   private static Map linkValuesForPut(LocationCache cache, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(6);
      if (linked == null) {
         try {
            linked = LinkCell.keep(6, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", mapAccessType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(6, null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(cache, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static Map linkValuesAfterPut(LocationCache cache, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(7);
      if (linked == null) {
         try {
            linked = LinkCell.keep(7, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", mapAccessType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(7, null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(cache, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static Object linkGet(Map values, Object key, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(8);
      if (linked == null) {
         try {
            linked = LinkCell.keep(8, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "N", getType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(8, null, error);
         }
      }

      try {
         // The explicit Object cast keeps the call's return type identical to getType's Object
         // return.
         return (Object)((CallSite)linked.get()).getTarget().invokeExact(values, key, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static MethodType getType() {
      return MethodType.methodType(Object.class, new Class[]{Map.class, Object.class, Long.TYPE, Long.TYPE});
   }

   private static Object linkLookup(Map values, Object key, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(9);
      if (linked == null) {
         try {
            linked = LinkCell.keep(9, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "N", getType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(9, null, error);
         }
      }

      try {
         // Same name and getType as slot 8, but linked separately in slot 9, so lookup and
         // getOrPut never share a site.
         return (Object)((CallSite)linked.get()).getTarget().invokeExact(values, key, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static Map linkValuesForLookup(LocationCache cache, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(10);
      if (linked == null) {
         try {
            linked = LinkCell.keep(10, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", mapAccessType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(10, null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(cache, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static Object linkStore(Map values, Object key, Object value, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(11);
      if (linked == null) {
         try {
            linked = LinkCell.keep(11, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "N", putType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(11, null, error);
         }
      }

      try {
         return ((CallSite)linked.get()).getTarget().invokeExact(values, key, value, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   private static Map linkValuesForStore(LocationCache cache, long siteId, long callKey) {
      LinkCell linked = (LinkCell)LinkCell.cells.get(12);
      if (linked == null) {
         try {
            linked = LinkCell.keep(12, LinkCell.site(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", mapAccessType()), null);
         } catch (LinkageError error) {
            linked = LinkCell.keep(12, null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(cache, siteId, callKey);
      } catch (Throwable thrown) {
         throw LinkCell.pass(thrown);
      }
   }

   // Holds each linked call site (or the error from linking it) once, shared by all threads.
   private static final class LinkCell {
      /**
       * Thirteen slots, indexed 0–12: slot 1 holds the bootstrap handle and the others one call
       * site each. A null slot means it is not yet linked.
       */
      static final AtomicReferenceArray cells = new AtomicReferenceArray(13);
      final Object value;
      final LinkageError error;

      LinkCell(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet from null means the first stored cell wins. Returning the slot's current
       * content hands a racing loser the winner's cell, not its own.
       */
      static LinkCell keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new LinkCell(value, error));
         return (LinkCell)cells.get(cell);
      }

      Object get() {
         // A cell holds either a value or an error, and an error is rethrown on every access.
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * arguments are (Lookup, name, MethodType). The result must be a CallSite whose target type
       * equals the requested type exactly, since callers use invokeExact.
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
            // Errors, including LinkageErrors, propagate unchanged. Anything else, such as the
            // ClassCastException or WrongMethodTypeException above, is wrapped in
            // BootstrapMethodError so the callers' LinkageError handlers catch it.
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            // Accepts only a bootstrap taking at least two parameters, the first a Lookup. The
            // result passes through identity for the class in arguments[2], which converts it to
            // that type or throws.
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

      static LinkageError failure(ReflectiveOperationException thrown) {
         // A LinkageError cause is returned as-is. Otherwise the exception type chooses the error,
         // for example NoSuchMethodException gives NoSuchMethodError, and anything unmatched gives
         // IncompatibleClassChangeError.
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            Object error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            ((LinkageError)error).initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            // The new error's cause is the original's cause when present, else the original
            // exception, so the stack trace still shows the reflective failure.
            return (LinkageError)error;
         }
      }

      /**
       * Callers infer T as RuntimeException, which lets checked throwables leave methods that
       * declare none.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // Always throws and never returns. The RuntimeException return type exists only so
         // callers can write throw pass(...) and satisfy definite-return rules.
         throw (T)thrown;
      }
   }
}
