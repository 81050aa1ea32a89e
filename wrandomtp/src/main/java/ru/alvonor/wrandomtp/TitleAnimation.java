/*
 * A repeating scheduler task that walks a list of pages. Each run passes the entry at the current
 * index to the sendTitle site with the timings 0, 10 and 0, then moves the index forward and wraps
 * it to 0 past the last entry. The task cancels itself once the player lookup returns null or the
 * flag check returns true. schedule packs three key ints into one long, derives the plugin and
 * task keys from it, builds the task and hands it off with delay 0 and period 1. No step is done
 * directly: each goes through a private static wrapper that links a call site once through the
 * ReflectionTable.a bootstrap and caches it, or its LinkageError, in that wrapper's own slot of
 * CallSiteLinker.cells.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class TitleAnimation extends BukkitRunnable {
   private Player player;
   private int index;
   private List pages;

   /**
    * Builds the animation for the given player and pages and returns the BukkitTask that the
    * scheduleTask site produces, passing the task, the plugin from getPlugin, delay 0 and period
    * 1.
    */
   public static BukkitTask schedule(Player player, List pages, int keyHigh, int keyMid, int keyLow) {
      // keyHigh fills bits 32-63, the low 16 bits of keyMid fill bits 16-31 and the low 16 bits of
      // keyLow fill bits 0-15; higher bits of keyMid and keyLow are shifted out. For example,
      // keyHigh 1, keyMid 2 and keyLow 3 give 0x0000000100020003.
      long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
      long pluginKey = key ^ 0x44d524c76345L;
      int pluginHigh = (int)(pluginKey >>> 32);
      // pluginKey is split the same way key was packed: its top 32 bits, bits 16-31 and bits 0-15.
      // The middle and low parts come out in the range 0 to 65535, and the middle one is narrowed
      // to short in the call below.
      int pluginMid = (int)(pluginKey << 32 >>> 48);
      int pluginLow = (int)(pluginKey << 48 >>> 48);
      long taskKey = key ^ 0x59e92d9b7663L;
      // The task key reaches the constructor as its top 32 bits and its low 32 bits, and the
      // constructor joins them back into the same long.
      return scheduleTask(new TitleAnimation(player, (int)(taskKey >>> 32), pages, taskKey << 32 >>> 32), getPlugin(pluginHigh, (short)pluginMid, pluginLow, 6209015584144223141L, key), 0L, 1L, 6197756180806285362L, key);
   }

   /**
    * Stores index 0, the player and the pages through three setter sites, in that order, all with
    * the same rebuilt key. The low half is masked with << 32 >>> 32 so that its upper bits can't
    * overwrite keyHigh in the OR.
    */
   private TitleAnimation(Player player, int keyHigh, List pages, long keyLow) {
      long key = (long)keyHigh << 32 | keyLow << 32 >>> 32;
      setIndex(this, 0, 2326204674336621971L, key);
      setPlayer(this, player, 2320745955723677440L, key);
      setPages(this, pages, 2315278357948154438L, key);
   }

   /**
    * Runs once per scheduler period. When the flag check is false and the player site returns
    * non-null, it shows one entry, moves the index forward and returns. In every other case it
    * falls through to cancelTask.
    */
   public void run() {
      long key = 61562871899848L;
      // titleKey is split into its upper 48 bits and its low 16 bits, and sendTitle receives these
      // as its extra long and char arguments.
      long titleKey = key ^ 0x21eab7650f83L;
      long titleHigh = titleKey >>> 16;
      int titleLow = (int)(titleKey << 48 >>> 48);
      // The flag is read once per run and the same value is tested again when the next index is
      // chosen.
      boolean flag = checkFlag(7386940706186451172L, key);
      TitleAnimation target = this;
      if (!flag) {
         if (getPlayer(target, 7414879793427827154L, key) != null) {
            // The player is fetched again through its own site in slot 9 rather than reusing the
            // value just tested. The entry is cast to String, so a non-String element of pages
            // makes this throw ClassCastException.
            sendTitle(getPlayerAgain(this, 7414879793427827154L, key), (String)getEntry(getPages(this, 7418421041989354644L, key), getIndex(this, 7393315299096347457L, key), 7415005564822754477L, key), titleHigh, (char)titleLow, 0, 10, 0, 7395878189416133680L, key);
            // nextIndex is the position after the one just shown. size comes from the pages list,
            // read again through slot 15.
            int nextIndex = getIndexAgain(this, 7393315299096347457L, key) + 1;
            int size = getSize(getPagesAgain(this, 7418421041989354644L, key), 7416877326332503421L, key);
            int newIndex;
            if (!flag) {
               // wrap around to the first entry after the last one
               if (nextIndex >= size) {
                  // Example: with 3 pages and index 2, nextIndex is 3, which is not below size, so
                  // the index resets to 0.
                  newIndex = 0;
               } else {
                  // Here the index is read a third time and 1 is added, so index 0 of 3 becomes 1.
                  // From this point size holds the step 1, not the list size.
                  nextIndex = getIndexThird(this, 7393315299096347457L, key);
                  size = 1;
                  newIndex = nextIndex + size;
               }
            } else {
               newIndex = nextIndex + size;
            }

            // The index is stored before returning, so the next run shows the following entry.
            setIndexAgain(this, newIndex, 7393315299096347457L, key);
            return;
         }

         target = this;
      }

      // Reached when the flag is set or the player site returned null; the task itself is passed
      // to the cancel site.
      cancelTask(target, 7398233205838490499L, key);
   }

   /**
    * Slot 0 wrapper. The first call links site "N" with type (TitleAnimation, Plugin, long, long,
    * long, long) → BukkitTask and stores it. If linking throws a LinkageError, that error is
    * stored instead and rethrown on this call and on every later one. The BukkitTask cast and the
    * argument types must match scheduleType exactly for invokeExact, or it throws
    * WrongMethodTypeException.
    */
   private static BukkitTask scheduleTask(TitleAnimation task, Plugin plugin, long delay, long period, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(0);
      // Two threads may both find the slot empty and link twice. keep stores only the first
      // result, and both threads continue with that stored entry.
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", scheduleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(0, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (BukkitTask)target.invokeExact(task, plugin, delay, period, siteKey, key);
      } catch (Throwable thrown) {
         // Any throwable from the linked target, checked or not, leaves this method unchanged
         // through pass.
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Slot 1 holds the handle to the static method a of ReflectionTable, the bootstrap every other
    * slot links through. A failed lookup is turned into a matching LinkageError by failure and
    * cached. Every wrapper that still has to link then gets that error from get, catches it as a
    * LinkageError and stores it in its own slot as well.
    */
   private static MethodHandle bootstrapHandle() {
      CallSiteLinker linked = CallSiteLinker.cells.get(1);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * findStatic needs ReflectionTable.a to have exactly this signature, (Lookup, String,
    * MethodType) → CallSite. Any other signature gives NoSuchMethodException, which failure maps
    * to NoSuchMethodError.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = new Class<?>[3];
      parameters[0] = MethodHandles.Lookup.class;
      parameters[1] = String.class;
      parameters[2] = MethodType.class;
      return MethodType.methodType(CallSite.class, parameters);
   }

   /**
    * Must match the types scheduleTask passes to invokeExact, and site checks the linked target's
    * type against it.
    */
   private static MethodType scheduleType() {
      Class<?>[] parameters = new Class<?>[6];
      parameters[0] = TitleAnimation.class;
      parameters[1] = Plugin.class;
      parameters[2] = Long.TYPE;
      parameters[3] = Long.TYPE;
      parameters[4] = Long.TYPE;
      parameters[5] = Long.TYPE;
      return MethodType.methodType(BukkitTask.class, parameters);
   }

   /**
    * Slot 2 wrapper, linking site "á" with type (int, short, int, long, long) → RandomTpPlugin.
    * Because keyMid arrives as a short, a middle value of 32768 or more from schedule shows up
    * here as negative.
    */
   private static RandomTpPlugin getPlugin(int keyHigh, short keyMid, int keyLow, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(2);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "á", getPluginType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(2, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (RandomTpPlugin)target.invokeExact(keyHigh, keyMid, keyLow, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType getPluginType() {
      Class<?>[] parameters = new Class<?>[5];
      parameters[0] = Integer.TYPE;
      parameters[1] = Short.TYPE;
      parameters[2] = Integer.TYPE;
      parameters[3] = Long.TYPE;
      parameters[4] = Long.TYPE;
      return MethodType.methodType(RandomTpPlugin.class, parameters);
   }

   /**
    * Slot 3 wrapper for the "G" site of type (TitleAnimation, int, long, long) → void, called only
    * from the constructor. setIndexAgain links the same name and type separately in slot 17.
    */
   private static void setIndex(TitleAnimation task, int value, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(3);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "G", setIndexType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(3, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         target.invokeExact(task, value, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType setIndexType() {
      Class<?>[] parameters = new Class<?>[4];
      parameters[0] = TitleAnimation.class;
      parameters[1] = Integer.TYPE;
      parameters[2] = Long.TYPE;
      parameters[3] = Long.TYPE;
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Slot 4. The three setter sites share the name "G" and differ only in the second parameter
    * type of the MethodType handed to the bootstrap; here it is Player.
    */
   private static void setPlayer(TitleAnimation task, Player value, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(4);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "G", setPlayerType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(4, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         target.invokeExact(task, value, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType setPlayerType() {
      Class<?>[] parameters = new Class<?>[4];
      parameters[0] = TitleAnimation.class;
      parameters[1] = Player.class;
      parameters[2] = Long.TYPE;
      parameters[3] = Long.TYPE;
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Slot 5, shaped like setPlayer but with List as the value type.
    */
   private static void setPages(TitleAnimation task, List value, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(5);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "G", setPagesType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(5, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         target.invokeExact(task, value, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType setPagesType() {
      Class<?>[] parameters = new Class<?>[4];
      parameters[0] = TitleAnimation.class;
      parameters[1] = List.class;
      parameters[2] = Long.TYPE;
      parameters[3] = Long.TYPE;
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Slot 6, site "I" of type (long, long) → boolean. It takes no task, only the two key values.
    */
   private static boolean checkFlag(long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(6);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "I", checkFlagType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(6, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (boolean)target.invokeExact(siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType checkFlagType() {
      Class<?>[] parameters = new Class<?>[2];
      parameters[0] = Long.TYPE;
      parameters[1] = Long.TYPE;
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   /**
    * Slot 7, site "Â" of type (TitleAnimation, long, long) → Player. run uses its result only for
    * the null test.
    */
   private static Player getPlayer(TitleAnimation task, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(7);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "Â", getPlayerType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(7, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (Player)target.invokeExact(task, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType getPlayerType() {
      Class<?>[] parameters = new Class<?>[3];
      parameters[0] = TitleAnimation.class;
      parameters[1] = Long.TYPE;
      parameters[2] = Long.TYPE;
      return MethodType.methodType(Player.class, parameters);
   }

   /**
    * Slot 8, site "á" with nine parameters. sendTitleType must list them in this same order, with
    * char in fourth place, or invokeExact fails.
    */
   private static void sendTitle(Player player, String title, long keyHigh, char keyLow, int fadeIn, int stay, int fadeOut, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(8);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "á", sendTitleType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(8, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         target.invokeExact(player, title, keyHigh, keyLow, fadeIn, stay, fadeOut, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType sendTitleType() {
      Class<?>[] parameters = new Class<?>[9];
      parameters[0] = Player.class;
      parameters[1] = String.class;
      parameters[2] = Long.TYPE;
      parameters[3] = Character.TYPE;
      parameters[4] = Integer.TYPE;
      parameters[5] = Integer.TYPE;
      parameters[6] = Integer.TYPE;
      parameters[7] = Long.TYPE;
      parameters[8] = Long.TYPE;
      return MethodType.methodType(Void.TYPE, parameters);
   }

   /**
    * Slot 9 links the same name and type as getPlayer, but as a separate call site, so the two are
    * linked and cached independently.
    */
   private static Player getPlayerAgain(TitleAnimation task, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(9);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(9, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "Â", getPlayerType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(9, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (Player)target.invokeExact(task, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Slot 10, site "N" of type (List, int, long, long) → Object. The Object cast on the call is
    * needed so that invokeExact sees Object as its return type.
    */
   private static Object getEntry(List list, int position, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(10);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(10, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", getEntryType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(10, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (Object)target.invokeExact(list, position, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType getEntryType() {
      Class<?>[] parameters = new Class<?>[4];
      parameters[0] = List.class;
      parameters[1] = Integer.TYPE;
      parameters[2] = Long.TYPE;
      parameters[3] = Long.TYPE;
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Slot 11, site "Â" returning List. getPagesAgain in slot 15 links the same name and type on
    * its own.
    */
   private static List getPages(TitleAnimation task, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(11);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(11, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "Â", getPagesType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(11, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (List)target.invokeExact(task, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType getPagesType() {
      Class<?>[] parameters = new Class<?>[3];
      parameters[0] = TitleAnimation.class;
      parameters[1] = Long.TYPE;
      parameters[2] = Long.TYPE;
      return MethodType.methodType(List.class, parameters);
   }

   /**
    * Slot 12. getIndexAgain in slot 13 and getIndexThird in slot 16 share this name and
    * getIndexType, but each links its own site.
    */
   private static int getIndex(TitleAnimation task, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(12);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(12, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "Â", getIndexType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(12, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (int)target.invokeExact(task, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType getIndexType() {
      Class<?>[] parameters = new Class<?>[3];
      parameters[0] = TitleAnimation.class;
      parameters[1] = Long.TYPE;
      parameters[2] = Long.TYPE;
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   private static int getIndexAgain(TitleAnimation task, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(13);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(13, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "Â", getIndexType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(13, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (int)target.invokeExact(task, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Slot 14, site "N" of type (List, long, long) → int; run uses its result as the wrap limit.
    */
   private static int getSize(List list, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(14);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(14, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", getSizeType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(14, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (int)target.invokeExact(list, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType getSizeType() {
      Class<?>[] parameters = new Class<?>[3];
      parameters[0] = List.class;
      parameters[1] = Long.TYPE;
      parameters[2] = Long.TYPE;
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   private static List getPagesAgain(TitleAnimation task, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(15);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(15, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "Â", getPagesType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(15, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (List)target.invokeExact(task, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static int getIndexThird(TitleAnimation task, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(16);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(16, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "Â", getIndexType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(16, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         return (int)target.invokeExact(task, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Slot 17, which writes the index that run computes; it has the same name and type as setIndex
    * in slot 3.
    */
   private static void setIndexAgain(TitleAnimation task, int value, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(17);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(17, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "G", setIndexType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(17, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         target.invokeExact(task, value, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   /**
    * Slot 18, the highest slot, which is why cells holds 19 entries.
    */
   private static void cancelTask(TitleAnimation task, long siteKey, long key) {
      CallSiteLinker linked = CallSiteLinker.cells.get(18);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(18, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "N", cancelTaskType()), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(18, null, error);
         }
      }

      try {
         MethodHandle target = ((CallSite)linked.get()).getTarget();
         target.invokeExact(task, siteKey, key);
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static MethodType cancelTaskType() {
      Class<?>[] parameters = new Class<?>[3];
      parameters[0] = TitleAnimation.class;
      parameters[1] = Long.TYPE;
      parameters[2] = Long.TYPE;
      return MethodType.methodType(Void.TYPE, parameters);
   }

   // Caches each linked call site (or the linkage error) per slot.
   private static final class CallSiteLinker {
      /**
       * One entry per wrapper, indexed 0 to 18. A slot stays null until its first call and, once
       * set, is never replaced.
       */
      static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(19);
      final Object value;
      final LinkageError error;

      /**
       * Callers pass either a value with a null error or a null value with an error.
       */
      CallSiteLinker(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * Stores the entry only if the slot is still null, then returns whatever the slot holds.
       * That is the earlier entry if another thread stored first, so a cached error is never
       * replaced by a later successful link.
       */
      static CallSiteLinker keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
         return cells.get(cell);
      }

      /**
       * Rethrows the same cached LinkageError instance on every call and never retries the link.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Calls the bootstrap with the lookup, name and MethodType, in that order. It accepts the
       * result only if it is a CallSite whose target type equals the requested type in
       * arguments[2]. The ClassCastException or WrongMethodTypeException thrown here, like any
       * other non-Error, is wrapped in BootstrapMethodError, which is a LinkageError, so the
       * calling wrapper caches it.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }

            if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }

            return made;
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Accepts only a bootstrap whose first parameter is a Lookup and that takes at least two
       * parameters. Its result is then passed through an identity handle for the class in
       * arguments[2], so a result that can't convert to that class fails here. Non-Error
       * throwables become BootstrapMethodError.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2
                  || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }

            return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Turns a reflective lookup failure into the LinkageError a linker would raise. A cause that
       * is already a LinkageError is returned as is. Otherwise the type is mapped to
       * IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
       * IncompatibleClassChangeError as the default. For example, a NoSuchMethodException with no
       * cause becomes a NoSuchMethodError with the same message whose cause is that exception.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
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

            Throwable cause = thrown.getCause();
            if (cause == null) {
               cause = thrown;
            }

            error.initCause(cause);
            return error;
         }
      }

      // Rethrows any throwable without wrapping it.
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // The cast to T is erased, so nothing is checked at run time and the original throwable
         // is thrown. The RuntimeException return type lets callers write throw pass(thrown),
         // which the compiler accepts as ending the path even though the method never returns.
         throw (T)thrown;
      }
   }
}
