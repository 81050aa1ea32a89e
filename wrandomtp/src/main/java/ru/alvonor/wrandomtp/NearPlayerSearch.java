package ru.alvonor.wrandomtp;

import io.netty.util.internal.ThreadLocalRandom;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.entity.Player;

class NearPlayerSearch
    extends LocationCache {

  final List candidates;
  final int minDistance;
  final int maxDistance;
  final boolean checkRegions;
  final Player player;
  final TeleportManager owner;
  private static final String targetKey;

  static {
    char[] chars = "h=i\u0002&\n".toCharArray();
    // decoded in place with a mask that repeats every seven characters
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 7) {
      case 0:
        mask = 28;
        break;
      case 1:
        mask = 92;
        break;
      case 2:
        mask = 27;
        break;
      case 3:
        mask = 101;
        break;
      case 4:
        mask = 67;
        break;
      case 5:
        mask = 126;
        break;
      default:
        mask = 44;
        break;
      }
      chars[index] ^= mask;
    }
    targetKey = new String(chars).intern();
  }

  NearPlayerSearch(int keyHigh, TeleportManager owner, List candidates, int minDistance, int maxDistance, long keyLow, boolean checkRegions, Player player) {
    super((short)(parentKey(keyHigh, keyLow) >>> 48), (int)(parentKey(keyHigh, keyLow) << 16 >>> 32), (int)(parentKey(keyHigh, keyLow) << 48 >>> 48));
    this.owner = owner;
    this.candidates = candidates;
    this.minDistance = minDistance;
    this.maxDistance = maxDistance;
    this.checkRegions = checkRegions;
    this.player = player;
  }

  // joins both key halves and applies the mask whose parts go to the parent constructor
  private static long parentKey(int keyHigh, long keyLow) {
    return ((long)keyHigh << 32 | keyLow << 32 >>> 32) ^ 0x6f0522044220L;
  }

  @Override
  public Location findLocation(int keyHigh, int keyLow) {
    long packed = (long)keyHigh << 32 | (long)keyLow << 32 >>> 32;
    long pluginKey = packed ^ 0x19a750f58adcL;
    int pluginKeyHigh = (int)(pluginKey >>> 32);
    int pluginKeyMid = (int)(pluginKey << 32 >>> 48);
    int pluginKeyLow = (int)(pluginKey << 48 >>> 48);
    long memberRegionKey = packed ^ 0x55137d9b5db7L;
    int memberRegionKeyHigh = (int)(memberRegionKey >>> 48);
    int memberRegionKeyMid = (int)(memberRegionKey << 16 >>> 32);
    int memberRegionKeyLow = (int)(memberRegionKey << 48 >>> 48);
    long checkKey = packed ^ 0x5692eb4cec83L;
    int checkKeyHigh = (int)(checkKey >>> 32);
    int checkKeyMid = (int)(checkKey << 32 >>> 48);
    int checkKeyLow = (int)(checkKey << 48 >>> 48);
    long playerKey = packed ^ 0x5f664e8226d7L;
    int playerKeyHigh = (int)(playerKey >>> 48);
    int playerKeyMid = (int)(playerKey << 16 >>> 32);
    int playerKeyLow = (int)(playerKey << 48 >>> 48);
    long locationKey = packed ^ 0xf92c778404bL;
    int locationKeyHigh = (int)(locationKey >>> 48);
    int locationKeyMid = (int)(locationKey << 16 >>> 32);
    int locationKeyLow = (int)(locationKey << 48 >>> 48);
    int flowState = resolveCounter(-4629743614593678310L, packed);
    Player target = (Player)resolveGetOrPut(this, targetKey, (short)playerKeyHigh, playerKeyMid, resolveObjectFromList(resolveCandidates(this, -4645773677528674857L, packed), resolveRandomInt(resolveRandom(-4640833778343759870L, packed), 0, resolveListSize(resolveCandidatesAgain(this, -4645773677528674857L, packed), -4627996178868175787L, packed), -4641091776304915000L, packed), -4625369332039365243L, packed), (short)playerKeyLow, -4635539308495141241L, packed);
    Location location = resolveRandomLocation(resolvePlayerLocation(target, -4628173967621293509L, packed), (short)locationKeyHigh, resolveMinDistance(this, -4633238311377296308L, packed), locationKeyMid, (char)locationKeyLow, resolveMaxDistance(this, -4628083379030444248L, packed), -4623997958307134992L, packed);
    if (location == null) {
      return null;
    } else {
      boolean rejected = resolveCheckRegions(this, -4640682446370574079L, packed);
      checks:
      {
        if (flowState == 0) {
          if (rejected) {
            rejected = resolveIsInMemberRegion(resolvePluginForPlayer(pluginKeyHigh, (short)pluginKeyMid, pluginKeyLow, -4633210381820165572L, packed), resolvePlayer(this, -4621002346028454297L, packed), (short)memberRegionKeyHigh, memberRegionKeyMid, (short)memberRegionKeyLow, location, -4627438744044922299L, packed);
            if (flowState != 0) {
              break checks;
            }
            if (rejected) {
              return null;
            }
          }
          rejected = resolveIsProtectedLocation(resolvePluginForLocation(pluginKeyHigh, (short)pluginKeyMid, pluginKeyLow, -4633210381820165572L, packed), checkKeyHigh, location, checkKeyMid, (short)checkKeyLow, -4627245477287283068L, packed);
        }
      }

      if (rejected) {
        return null;
      }
      return location;
    }
  }

  // every call site below is linked once through ReflectionTable.a and cached in its own cell
  private static int resolveCounter(long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(0);
    if (linked == null) {
      try {
        linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "I", resolveCounterSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(0, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodHandle bootstrapHandle() {
    Linkage linked = Linkage.cells.get(1);
    if (linked == null) {
      try {
        linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapSignature()), null);
      } catch (ReflectiveOperationException error) {
        linked = Linkage.keep(1, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(1, null, error);
      }
    }

    return (MethodHandle)linked.get();
  }

  private static MethodType bootstrapSignature() {
    Class<?>[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
    return MethodType.methodType(CallSite.class, parameters);
  }

  private static MethodType resolveCounterSignature() {
    Class<?>[] parameters = new Class[]{Long.TYPE, Long.TYPE};
    return MethodType.methodType(Integer.TYPE, parameters);
  }

  private static Object resolveGetOrPut(LocationCache cache, String name, short keyHigh, int keyMid, Object entry, short keyLow, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(2);
    if (linked == null) {
      try {
        linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", resolveGetOrPutSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(2, null, error);
      }
    }

    try {
      return ((CallSite)linked.get()).getTarget().invokeExact(cache, name, keyHigh, keyMid, entry, keyLow, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveGetOrPutSignature() {
    Class<?>[] parameters = new Class[]{LocationCache.class, String.class, Short.TYPE, Integer.TYPE, Object.class, Short.TYPE, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Object.class, parameters);
  }

  private static Object resolveObjectFromList(List list, int index, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(3);
    if (linked == null) {
      try {
        linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", resolveObjectFromListSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(3, null, error);
      }
    }

    try {
      return ((CallSite)linked.get()).getTarget().invokeExact(list, index, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveObjectFromListSignature() {
    Class<?>[] parameters = new Class[]{List.class, Integer.TYPE, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Object.class, parameters);
  }

  private static List resolveCandidates(NearPlayerSearch search, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(4);
    if (linked == null) {
      try {
        linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00C2", resolveCandidatesSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(4, null, error);
      }
    }

    try {
      return (List)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveCandidatesSignature() {
    Class<?>[] parameters = new Class[]{NearPlayerSearch.class, Long.TYPE, Long.TYPE};
    return MethodType.methodType(List.class, parameters);
  }

  private static int resolveRandomInt(ThreadLocalRandom random, int origin, int bound, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(5);
    if (linked == null) {
      try {
        linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", resolveRandomIntSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(5, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(random, origin, bound, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveRandomIntSignature() {
    Class<?>[] parameters = new Class[]{ThreadLocalRandom.class, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Integer.TYPE, parameters);
  }

  private static ThreadLocalRandom resolveRandom(long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(6);
    if (linked == null) {
      try {
        linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00E1", resolveRandomSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(6, null, error);
      }
    }

    try {
      return (ThreadLocalRandom)((CallSite)linked.get()).getTarget().invokeExact(siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveRandomSignature() {
    Class<?>[] parameters = new Class[]{Long.TYPE, Long.TYPE};
    return MethodType.methodType(ThreadLocalRandom.class, parameters);
  }

  private static int resolveListSize(List list, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(7);
    if (linked == null) {
      try {
        linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", resolveListSizeSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(7, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(list, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveListSizeSignature() {
    Class<?>[] parameters = new Class[]{List.class, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Integer.TYPE, parameters);
  }

  private static List resolveCandidatesAgain(NearPlayerSearch search, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(8);
    if (linked == null) {
      try {
        linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00C2", resolveCandidatesSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(8, null, error);
      }
    }

    try {
      return (List)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static Location resolveRandomLocation(Location origin, short keyHigh, int minDistance, int keyMid, char keyLow, int maxDistance, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(9);
    if (linked == null) {
      try {
        linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00E1", resolveRandomLocationSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(9, null, error);
      }
    }

    try {
      return (Location)((CallSite)linked.get()).getTarget().invokeExact(origin, keyHigh, minDistance, keyMid, keyLow, maxDistance, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveRandomLocationSignature() {
    Class<?>[] parameters = new Class[]{Location.class, Short.TYPE, Integer.TYPE, Integer.TYPE, Character.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Location.class, parameters);
  }

  private static Location resolvePlayerLocation(Player player, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(10);
    if (linked == null) {
      try {
        linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", resolvePlayerLocationSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(10, null, error);
      }
    }

    try {
      return (Location)((CallSite)linked.get()).getTarget().invokeExact(player, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolvePlayerLocationSignature() {
    Class<?>[] parameters = new Class[]{Player.class, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Location.class, parameters);
  }

  private static int resolveMinDistance(NearPlayerSearch search, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(11);
    if (linked == null) {
      try {
        linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00C2", resolveIntFieldSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(11, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveIntFieldSignature() {
    Class<?>[] parameters = new Class[]{NearPlayerSearch.class, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Integer.TYPE, parameters);
  }

  private static int resolveMaxDistance(NearPlayerSearch search, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(12);
    if (linked == null) {
      try {
        linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00C2", resolveIntFieldSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(12, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static boolean resolveCheckRegions(NearPlayerSearch search, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(13);
    if (linked == null) {
      try {
        linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00C2", resolveBooleanFieldSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(13, null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveBooleanFieldSignature() {
    Class<?>[] parameters = new Class[]{NearPlayerSearch.class, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Boolean.TYPE, parameters);
  }

  private static boolean resolveIsInMemberRegion(RandomTpPlugin plugin, Player player, short keyHigh, int keyMid, short keyLow, Location location, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(14);
    if (linked == null) {
      try {
        linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", resolveIsInMemberRegionSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(14, null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(plugin, player, keyHigh, keyMid, keyLow, location, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveIsInMemberRegionSignature() {
    Class<?>[] parameters = new Class[]{RandomTpPlugin.class, Player.class, Short.TYPE, Integer.TYPE, Short.TYPE, Location.class, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Boolean.TYPE, parameters);
  }

  private static RandomTpPlugin resolvePluginForPlayer(int keyHigh, short keyMid, int keyLow, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(15);
    if (linked == null) {
      try {
        linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00E1", resolvePluginSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(15, null, error);
      }
    }

    try {
      return (RandomTpPlugin)((CallSite)linked.get()).getTarget().invokeExact(keyHigh, keyMid, keyLow, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolvePluginSignature() {
    Class<?>[] parameters = new Class[]{Integer.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE};
    return MethodType.methodType(RandomTpPlugin.class, parameters);
  }

  private static Player resolvePlayer(NearPlayerSearch search, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(16);
    if (linked == null) {
      try {
        linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00C2", resolvePlayerSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(16, null, error);
      }
    }

    try {
      return (Player)((CallSite)linked.get()).getTarget().invokeExact(search, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolvePlayerSignature() {
    Class<?>[] parameters = new Class[]{NearPlayerSearch.class, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Player.class, parameters);
  }

  private static boolean resolveIsProtectedLocation(RandomTpPlugin plugin, int keyHigh, Location location, int keyMid, short keyLow, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(17);
    if (linked == null) {
      try {
        linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "N", resolveIsProtectedLocationSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(17, null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(plugin, keyHigh, location, keyMid, keyLow, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static MethodType resolveIsProtectedLocationSignature() {
    Class<?>[] parameters = new Class[]{RandomTpPlugin.class, Integer.TYPE, Location.class, Integer.TYPE, Short.TYPE, Long.TYPE, Long.TYPE};
    return MethodType.methodType(Boolean.TYPE, parameters);
  }

  private static RandomTpPlugin resolvePluginForLocation(int keyHigh, short keyMid, int keyLow, long siteKey, long packed) {
    Linkage linked = Linkage.cells.get(18);
    if (linked == null) {
      try {
        linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00E1", resolvePluginSignature()), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(18, null, error);
      }
    }

    try {
      return (RandomTpPlugin)((CallSite)linked.get()).getTarget().invokeExact(keyHigh, keyMid, keyLow, siteKey, packed);
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  private static final class Linkage {

    static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(19);
    final Object value;
    final LinkageError error;

    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static Linkage keep(int cell, Object value, LinkageError error) {
      Linkage created = new Linkage(value, error);
      cells.compareAndSet(cell, null, created);
      return cells.get(cell);
    }

    Object get() {
      if (this.error != null) {
        throw this.error;
      } else {
        return this.value;
      }
    }

    static Object site(MethodHandle bootstrap, Object ... arguments) {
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

    static Object constant(MethodHandle bootstrap, Object ... arguments) {
      try {
        if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
          return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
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
      LinkageError result;
      if (thrown.getCause() instanceof LinkageError) {
        result = (LinkageError)thrown.getCause();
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
        result = error;
      }

      return result;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T)thrown;
    }
  }
}
