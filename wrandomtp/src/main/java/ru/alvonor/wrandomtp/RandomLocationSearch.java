/*
 * Decides whether a randomly chosen Location is usable for a player, returning it or null.
 * findLocation packs its two int arguments into one long key, XORs it with fixed masks to get
 * several derived keys, splits those into 16- and 32-bit pieces, and passes them along to each
 * outside call. Every outside call goes through a private link helper. On first use the helper
 * asks the bootstrap method a on ReflectionTable for a CallSite and stores it, or the error
 * raised, in its own slot of Linkage.settledLinks, and later calls reuse that slot. A candidate is
 * dropped when the region or protection sites report it, or when the nearby-entity filter leaves
 * any entity in its list.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * findLocation never reads the search parameters directly; it hands this instance to the linked
 * sites in slots 3 to 6, 9 and 15 to 18.
 */
class RandomLocationSearch extends LocationCache {

    /**
     * These seven fields are written only in the constructor and are not read directly by any
     * method of this class.
     */
    final Location center;
    final int minRange;
    final int maxRange;
    final boolean checkRegions;
    final Player player;
    final int distance;
    final TeleportManager owner;

    /**
     * The key parts keyHigh, keyMiddle and keyLow are interleaved with the search parameters and
     * only feed the superclass, while the rest are stored as fields; the superclass call has to
     * come first, so the key is decoded inline rather than into a local.
     */
    RandomLocationSearch(final TeleportManager owner, final int keyHigh, final Location center, final int minRange, final int maxRange, final boolean checkRegions, final short keyMiddle, final Player player, final int distance, final int keyLow) {
        // unpack runs three times because no local can exist before super, and it has no side
        // effects, so all three calls see the same long. The pieces are bits 48-63 as a short,
        // bits 16-47 as an int and bits 0-15 as an int; a long of 0x0001_00000002_0003 yields 1, 2
        // and 3.
        super((short) (unpack(keyHigh, keyMiddle, keyLow) >>> 48), (int) (unpack(keyHigh, keyMiddle, keyLow) << 16 >>> 32), (int) (unpack(keyHigh, keyMiddle, keyLow) << 48 >>> 48));
        this.owner = owner;
        this.center = center;
        this.minRange = minRange;
        this.maxRange = maxRange;
        this.checkRegions = checkRegions;
        this.player = player;
        this.distance = distance;
    }

    // The packed key parts are decoded before being handed to the superclass
    private static long unpack(final int keyHigh, final short keyMiddle, final int keyLow) {
        // Lays keyHigh into bits 32-63, the 16 bits of keyMiddle into bits 16-31 and the low 16
        // bits of keyLow into bits 0-15, then XORs with a fixed mask. The <<48>>>32 and <<48>>>48
        // pairs drop the short's sign extension and keyLow's upper bits, so a keyMiddle of -1
        // contributes only 0xFFFF and cannot spill into keyHigh's bits.
        return ((long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x6aff60c91482L;
    }

    /**
     * Returns the candidate only when every check passes, otherwise null, and a null from the
     * location site ends the search at once. The labeled blocks let the counter flag skip the
     * region and protection steps: with a nonzero flag only the checkRegions result decides
     * rejection before the nearby-entity test.
     */
    @Override
    public Location findLocation(final int keyHigh, final int keyLow) {
        // Joins the two ints into one long with keyLow treated as unsigned; the <<32>>>32 pair
        // clears the sign extension, so keyHigh=2 and keyLow=-1 give 0x2_FFFFFFFF rather than -1.
        long key = (long) keyHigh << 32 | (long) keyLow << 32 >>> 32;
        // Each mask below yields its own derived key from the same base. Each derived key is cut
        // in one of two layouts: 32/16/16 bits for the plugin and check keys, or 16/32/16 bits for
        // the teleport and location keys.
        long pluginKey = key ^ 0x19a750f58adcL;
        int pluginKeyHigh = (int) (pluginKey >>> 32);
        // The <<32>>>48 pair keeps bits 16-31, so for a pluginKey of 0x00000005_0006_0007 the
        // high, middle and low parts come out as 5, 6 and 7.
        int pluginKeyMiddle = (int) (pluginKey << 32 >>> 48);
        int pluginKeyLow = (int) (pluginKey << 48 >>> 48);
        long teleportKey = key ^ 0x55137d9b5db7L;
        int teleportKeyHigh = (int) (teleportKey >>> 48);
        // Here the middle piece is 32 bits wide (bits 16-47) and the high piece only 16 bits;
        // teleportKeyHigh and teleportKeyLow are later narrowed to short to fit the member-region
        // site's parameter types.
        int teleportKeyMiddle = (int) (teleportKey << 16 >>> 32);
        int teleportKeyLow = (int) (teleportKey << 48 >>> 48);
        long checkKey = key ^ 0x5692eb4cec83L;
        int checkKeyHigh = (int) (checkKey >>> 32);
        int checkKeyMiddle = (int) (checkKey << 32 >>> 48);
        int checkKeyLow = (int) (checkKey << 48 >>> 48);
        long locationKey = key ^ 0xf92c778404bL;
        int locationKeyHigh = (int) (locationKey >>> 48);
        int locationKeyMiddle = (int) (locationKey << 16 >>> 32);
        int locationKeyLow = (int) (locationKey << 48 >>> 48);
        // The counter site's result is read once per call and steers the branches below: zero runs
        // the region and protection checks, and nonzero skips them.
        int flag = linkCounter(-4629743614593678310L, key);
        // The site is invoked with exactly the types declared in findRandomLocationType, so the
        // short and char casts are required. The center and range values come from sites that
        // receive this instance, not from the fields directly.
        final Location location = linkFindRandomLocation(linkCenter(this, -4630556605869013791L, key), (short) locationKeyHigh,
                linkMinRange(this, -4632348268315615353L, key), locationKeyMiddle, (char) locationKeyLow,
                linkMaxRange(this, -4627228416057732955L, key), -4623997958307134992L, key);
        if (location != null) {
            // rejected starts as the checkRegions site's result. On the zero-flag path a true
            // value only means the member-region check must run, while on the nonzero path it
            // directly rejects the candidate at the test after the labeled blocks.
            boolean rejected = linkCheckRegions(this, -4637176214127748773L, key);
            Object result;
            // result is reused: it holds the plugin from slot 10 before the protection check and
            // is then overwritten with the collected list, which the emptiness test reads as a
            // List.
            collect: {
                check: {
                    if (flag == 0) {
                        if (rejected) {
                            // The plugin for this check comes from slot 8, a different slot from
                            // the one used at the protection step, although both use the same key
                            // parts, site key and getInstanceType signature. A true result from
                            // the member-region site ends the search with null.
                            rejected = linkIsInMemberRegion(linkPluginForPlayer(pluginKeyHigh, (short) pluginKeyMiddle, pluginKeyLow, -4633210381820165572L, key),
                                    linkPlayer(this, -4635717373510200455L, key), (short) teleportKeyHigh, teleportKeyMiddle,
                                    (short) teleportKeyLow, location, -4627438744044922299L, key);
                            if (flag != 0) {
                                break check;
                            }
                            if (rejected) {
                                return null;
                            }
                        }
                        // Fetches the plugin again through slot 10 and keeps it in result for the
                        // protection call, which casts it back to RandomTpPlugin.
                        result = linkPluginForLocation(pluginKeyHigh, (short) pluginKeyMiddle, pluginKeyLow, -4633210381820165572L, key);
                        int checkValue = flag;
                        // Chooses the int passed to the protection site: checkKeyHigh when keyLow
                        // is at or below zero, otherwise the flag value, which is zero on this
                        // path. For keyLow = -5 the site gets checkKeyHigh; for keyLow = 7 it gets
                        // 0.
                        if (keyLow <= 0) {
                            if (checkValue != 0) {
                                break collect;
                            }
                            checkValue = checkKeyHigh;
                        }
                        // The protection result replaces rejected, so on this path the earlier
                        // checkRegions value no longer matters once the member-region check has
                        // passed.
                        rejected = linkIsProtected((RandomTpPlugin) result, checkValue, location, checkKeyMiddle, (short) checkKeyLow,
                                -4627245477287283068L, key);
                    }
                }
                // Reached on both paths; a true value here ends the search before any entity
                // lookup is made.
                if (rejected) {
                    return null;
                }
                // Builds the search box from three int sites (slots 15 to 17), whose results widen
                // to double, asks the candidate's world for entities in that box around it, and
                // turns the returned collection into a Stream through slot 12. The three size
                // sites share one site key but have separate slots, and so separate cached links.
                Stream stream = linkStream(linkNearbyEntities(linkWorld(location, -4654871988300085221L, key), location,
                        linkDistanceX(this, -4642238403476987915L, key), linkDistanceY(this, -4642238403476987915L, key),
                        linkDistanceZ(this, -4642238403476987915L, key), -4620921008799316805L, key), -4645657165800337022L, key);
                // Fetched once before the lambda so the predicate captures an effectively final
                // local; this local shadows the player field of the same name.
                Player player = linkPlayerForFilter(this, -4635717373510200455L, key);
                // The predicate decides what ends up in the list, and any entry at all makes the
                // candidate unusable.
                result = linkCollect(linkFilter(stream, entity -> {
                    // The lambda derives its counter and equality calls from this fixed key rather
                    // than from findLocation's key, so its site keys do not depend on the method's
                    // arguments.
                    long lambdaKey = 78370838138999L;
                    // With a zero lambdaFlag the predicate keeps only Players that the equality
                    // site does not match to the captured player. With a nonzero flag it keeps
                    // every Player and drops all other entities.
                    int lambdaFlag = linkCounterInFilter(-3447312740347434099L, lambdaKey);
                    boolean matches = entity instanceof Player;
                    if (lambdaFlag == 0) {
                        if (!matches) {
                            return false;
                        }
                        // matches changes meaning here: it now holds the equality result, which is
                        // why the tail returns its negation.
                        matches = linkEquals(entity, player, -3444247281487137892L, lambdaKey);
                    }
                    if (lambdaFlag != 0) {
                        return matches;
                    }
                    // Negates the equality result, so a Player matched to the captured one is
                    // dropped and any other Player is kept.
                    if (!matches) {
                        return true;
                    }
                    return false;
                }, -4641893212414234321L, key), linkToList(-4656232891901637565L, key), -4655924725521943517L, key);
            }
            // A non-empty list means some entity passed the filter near the candidate, so the
            // location is refused; only an empty list lets it be returned.
            if (!linkIsEmpty((List) result, -4626975298992570902L, key)) {
                return null;
            }
            return location;
        }
        // Reached only when the location site returned null.
        return null;
    }

    /**
     * Every link helper below follows this pattern: read its slot, link on first use, then
     * invokeExact the cached site's current target. A linking failure is stored in the slot, so a
     * later call rethrows the same LinkageError without trying to link again.
     */
    private static int linkCounter(long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(0);
        if (linked == null) {
            try {
                // bootstrapHandle can itself throw the LinkageError cached in slot 1. That error
                // is caught here too and stored in slot 0, so one failed bootstrap lookup poisons
                // every slot that tries to link after it.
                linked = Linkage.settleTarget(0, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "I", counterType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(0, null, error);
            }
        }
        try {
            // getTarget is read on each call rather than kept, so a MutableCallSite or
            // VolatileCallSite that gets retargeted takes effect on the next invocation. The
            // symbolic type (long, long) int must match counterType exactly.
            return (int) ((CallSite) linked.unsettle()).getTarget().invokeExact(siteKey, callKey);
        } catch (Throwable thrown) {
            // Any Throwable from the target, checked or not, leaves through rethrow unchanged
            // rather than wrapped.
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * Resolves the shared bootstrap once into slot 1; the first link of every other slot goes
     * through it.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.settledLinks.get(1);
        if (linked == null) {
            try {
                // The lookup uses this class's Lookup, so a must be accessible from
                // RandomLocationSearch. Its type has to equal bootstrapType exactly, or findStatic
                // throws NoSuchMethodException.
                linked = Linkage.settleTarget(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are turned into the matching LinkageError so they can be
                // cached and rethrown like the errors the other slots store.
                linked = Linkage.settleTarget(1, null, Linkage.missingLink(error));
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(1, null, error);
            }
        }
        // When the lookup failed, this throws the cached error instead of returning a handle.
        return (MethodHandle) linked.unsettle();
    }

    /**
     * The signature (Lookup, String, MethodType) returning CallSite is what makeStaticSite
     * supplies: it passes this class's lookup, a name string and the slot's MethodType, in that
     * order.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameterTypes = {
            MethodHandles.Lookup.class,
            String.class,
            MethodType.class
        };
        return MethodType.methodType(CallSite.class, parameterTypes);
    }

    /**
     * Shared by slots 0 and 21, whose helpers pass exactly two long values and expect an int back.
     */
    private static MethodType counterType() {
        Class<?>[] parameterTypes = {
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Integer.TYPE, parameterTypes);
    }

    /**
     * Parameter order and primitive types must match findRandomLocationType one to one, because
     * invokeExact rejects even a short passed where an int is declared.
     */
    private static Location linkFindRandomLocation(Location location, short keyHigh, int minRange, int keyMiddle, char keyLow, int maxRange, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(2);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(2, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", findRandomLocationType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(2, null, error);
            }
        }
        try {
            // Swapping minRange and keyMiddle, both int, would still pass the type check but would
            // send the values to the wrong parameters of the target.
            return (Location) ((CallSite) linked.unsettle()).getTarget().invokeExact(location,
                                                                                 keyHigh,
                                                                                 minRange,
                                                                                 keyMiddle,
                                                                                 keyLow,
                                                                                 maxRange,
                                                                                 siteKey,
                                                                                 callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * The short and char entries are why findLocation narrows locationKeyHigh and locationKeyLow
     * before the call.
     */
    private static MethodType findRandomLocationType() {
        Class<?>[] parameterTypes = {
            Location.class,
            Short.TYPE,
            Integer.TYPE,
            Integer.TYPE,
            Character.TYPE,
            Integer.TYPE,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Location.class, parameterTypes);
    }

    /**
     * Slots 4, 5 and 15 to 17 pass the bootstrap the same name and the same searchToIntType, so at
     * link time they differ only by slot; the siteKey and callKey given on each call are the
     * remaining inputs to the target.
     */
    private static Location linkCenter(RandomLocationSearch randomLocationSearch, long siteKey,
                                       long callKey) {
        Linkage linked = Linkage.settledLinks.get(3);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(3, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", centerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(3, null, error);
            }
        }
        try {
            return (Location) ((CallSite) linked.unsettle()).getTarget().invokeExact(randomLocationSearch,
                                                                                 siteKey,
                                                                                 callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * Differs from searchToIntType, checkRegionsType and playerType only in its return type.
     */
    private static MethodType centerType() {
        Class<?>[] parameterTypes = {
            RandomLocationSearch.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Location.class, parameterTypes);
    }

    private static int linkMinRange(RandomLocationSearch randomLocationSearch, long siteKey,
                                    long callKey) {
        Linkage linked = Linkage.settledLinks.get(4);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(4, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", searchToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(4, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.unsettle()).getTarget().invokeExact(randomLocationSearch,
                                                                            siteKey,
                                                                            callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * Shared by slots 4, 5, 15, 16 and 17, each of which returns an int from this instance and two
     * longs.
     */
    private static MethodType searchToIntType() {
        Class<?>[] parameterTypes = {
            RandomLocationSearch.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Integer.TYPE, parameterTypes);
    }

    private static int linkMaxRange(RandomLocationSearch randomLocationSearch, long siteKey,
                                    long callKey) {
        Linkage linked = Linkage.settledLinks.get(5);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(5, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", searchToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(5, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.unsettle()).getTarget().invokeExact(randomLocationSearch,
                                                                            siteKey,
                                                                            callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * The boolean returned here seeds rejected in findLocation.
     */
    private static boolean linkCheckRegions(RandomLocationSearch randomLocationSearch, long siteKey,
                                            long callKey) {
        Linkage linked = Linkage.settledLinks.get(6);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(6, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", checkRegionsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(6, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.unsettle()).getTarget().invokeExact(randomLocationSearch,
                                                                                siteKey,
                                                                                callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType checkRegionsType() {
        Class<?>[] parameterTypes = {
            RandomLocationSearch.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Boolean.TYPE, parameterTypes);
    }

    /**
     * Arguments go in this order: the plugin, the player, three key pieces typed short, int and
     * short, the candidate location, then the site and call keys.
     */
    private static boolean linkIsInMemberRegion(RandomTpPlugin plugin, Player player, short keyHigh, int keyMiddle, short keyLow,
                                             Location location, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(7);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(7, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "N", isInMemberRegionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(7, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.unsettle()).getTarget().invokeExact(plugin,
                                                                                player,
                                                                                keyHigh,
                                                                                keyMiddle,
                                                                                keyLow,
                                                                                location,
                                                                                siteKey,
                                                                                callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType isInMemberRegionType() {
        Class<?>[] parameterTypes = {
            RandomTpPlugin.class,
            Player.class,
            Short.TYPE,
            Integer.TYPE,
            Short.TYPE,
            Location.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Boolean.TYPE, parameterTypes);
    }

    /**
     * Shares getInstanceType and the name string with linkPluginForLocation but caches in slot 8
     * instead of 10, so the two are linked, and can fail, independently.
     */
    private static RandomTpPlugin linkPluginForPlayer(int keyHigh, short keyMiddle, int keyLow, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(8);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(8, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", getInstanceType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(8, null, error);
            }
        }
        try {
            return (RandomTpPlugin) ((CallSite) linked.unsettle()).getTarget().invokeExact(keyHigh,
                                                                                       keyMiddle,
                                                                                       keyLow,
                                                                                       siteKey,
                                                                                       callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * The int, short and int key pieces line up with the 32/16/16 split of pluginKey in
     * findLocation.
     */
    private static MethodType getInstanceType() {
        Class<?>[] parameterTypes = {
            Integer.TYPE,
            Short.TYPE,
            Integer.TYPE,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(RandomTpPlugin.class, parameterTypes);
    }

    private static Player linkPlayer(RandomLocationSearch randomLocationSearch, long siteKey,
                                     long callKey) {
        Linkage linked = Linkage.settledLinks.get(9);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(9, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", playerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(9, null, error);
            }
        }
        try {
            return (Player) ((CallSite) linked.unsettle()).getTarget().invokeExact(randomLocationSearch,
                                                                               siteKey,
                                                                               callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * Shared by slots 9 and 18, whose helpers have identical code apart from the slot index.
     */
    private static MethodType playerType() {
        Class<?>[] parameterTypes = {
            RandomLocationSearch.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Player.class, parameterTypes);
    }

    private static RandomTpPlugin linkPluginForLocation(int keyHigh, short keyMiddle, int keyLow, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(10);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(10, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", getInstanceType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(10, null, error);
            }
        }
        try {
            return (RandomTpPlugin) ((CallSite) linked.unsettle()).getTarget().invokeExact(keyHigh,
                                                                                       keyMiddle,
                                                                                       keyLow,
                                                                                       siteKey,
                                                                                       callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * Parameter order here is plugin, int, location, int, short; findLocation passes checkValue,
     * location, checkKeyMiddle and the narrowed checkKeyLow to match.
     */
    private static boolean linkIsProtected(RandomTpPlugin plugin, int keyHigh, Location location, int keyMiddle, short keyLow,
                                           long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(11);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(11, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "N", isProtectedType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(11, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.unsettle()).getTarget().invokeExact(plugin,
                                                                                keyHigh,
                                                                                location,
                                                                                keyMiddle,
                                                                                keyLow,
                                                                                siteKey,
                                                                                callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType isProtectedType() {
        Class<?>[] parameterTypes = {
            RandomTpPlugin.class,
            Integer.TYPE,
            Location.class,
            Integer.TYPE,
            Short.TYPE,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Boolean.TYPE, parameterTypes);
    }

    /**
     * Receives the raw Collection produced through slot 13 and returns a raw Stream for the filter
     * step.
     */
    private static Stream linkStream(Collection entities, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(12);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(12, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "N", streamType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(12, null, error);
            }
        }
        try {
            return (Stream) ((CallSite) linked.unsettle()).getTarget().invokeExact(entities, siteKey, callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType streamType() {
        Class<?>[] parameterTypes = {
            Collection.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Stream.class, parameterTypes);
    }

    private static Collection linkNearbyEntities(World world, Location location, double x, double y,
                                                 double z, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(13);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(13, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "N", nearbyEntitiesType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(13, null, error);
            }
        }
        try {
            // The three box sizes arrive already widened from int to double, matching the
            // Double.TYPE entries of nearbyEntitiesType.
            return (Collection) ((CallSite) linked.unsettle()).getTarget()
                .invokeExact(world,
                             location,
                             x,
                             y,
                             z,
                             siteKey,
                             callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType nearbyEntitiesType() {
        Class<?>[] parameterTypes = {
            World.class,
            Location.class,
            Double.TYPE,
            Double.TYPE,
            Double.TYPE,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Collection.class, parameterTypes);
    }

    /**
     * Slot 14 turns the candidate Location into the World that the entity search runs against.
     */
    private static World linkWorld(Location location, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(14);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(14, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "N", worldType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(14, null, error);
            }
        }
        try {
            return (World) ((CallSite) linked.unsettle()).getTarget().invokeExact(location, siteKey, callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType worldType() {
        Class<?>[] parameterTypes = {
            Location.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(World.class, parameterTypes);
    }

    /**
     * The X, Y and Z helpers differ only in slot (15, 16, 17); findLocation calls them with the
     * same site key and call key.
     */
    private static int linkDistanceX(RandomLocationSearch randomLocationSearch, long siteKey,
                                     long callKey) {
        Linkage linked = Linkage.settledLinks.get(15);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(15, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", searchToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(15, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.unsettle()).getTarget().invokeExact(randomLocationSearch,
                                                                            siteKey,
                                                                            callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static int linkDistanceY(RandomLocationSearch randomLocationSearch, long siteKey,
                                     long callKey) {
        Linkage linked = Linkage.settledLinks.get(16);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(16, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", searchToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(16, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.unsettle()).getTarget().invokeExact(randomLocationSearch,
                                                                            siteKey,
                                                                            callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static int linkDistanceZ(RandomLocationSearch randomLocationSearch, long siteKey,
                                     long callKey) {
        Linkage linked = Linkage.settledLinks.get(17);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(17, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", searchToIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(17, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.unsettle()).getTarget().invokeExact(randomLocationSearch,
                                                                            siteKey,
                                                                            callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * Same code and type as linkPlayer but cached in slot 18, so the player captured by the filter
     * comes from a separately linked site.
     */
    private static Player linkPlayerForFilter(RandomLocationSearch randomLocationSearch, long siteKey,
                                              long callKey) {
        Linkage linked = Linkage.settledLinks.get(18);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(18, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00c2", playerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(18, null, error);
            }
        }
        try {
            return (Player) ((CallSite) linked.unsettle()).getTarget().invokeExact(randomLocationSearch,
                                                                               siteKey,
                                                                               callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * The (Object) cast on invokeExact gives the call the symbolic return type Object, matching
     * collectType; callers must cast the result themselves, as findLocation does with List.
     */
    private static Object linkCollect(Stream stream, Collector collector, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(19);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(19, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "N", collectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(19, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.unsettle()).getTarget().invokeExact(stream, collector, siteKey, callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType collectType() {
        Class<?>[] parameterTypes = {
            Stream.class,
            Collector.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Object.class, parameterTypes);
    }

    /**
     * Takes the lambda as a raw Predicate and returns the filtered raw Stream that linkCollect
     * consumes.
     */
    private static Stream linkFilter(Stream stream, Predicate filter, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(20);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(20, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "N", filterType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(20, null, error);
            }
        }
        try {
            return (Stream) ((CallSite) linked.unsettle()).getTarget().invokeExact(stream, filter, siteKey, callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType filterType() {
        Class<?>[] parameterTypes = {
            Stream.class,
            Predicate.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Stream.class, parameterTypes);
    }

    /**
     * Uses slot 21 with counterType, so the lambda's counter is linked separately from the slot 0
     * counter in findLocation.
     */
    private static int linkCounterInFilter(long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(21);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(21, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "I", counterType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(21, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.unsettle()).getTarget().invokeExact(siteKey, callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    /**
     * Both arguments are typed Object so any entity can be compared with the captured Player
     * without a cast.
     */
    private static boolean linkEquals(Object first, Object second, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(22);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(22, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "N", equalsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(22, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.unsettle()).getTarget().invokeExact(first, second, siteKey, callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType equalsType() {
        Class<?>[] parameterTypes = {
            Object.class,
            Object.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Boolean.TYPE, parameterTypes);
    }

    /**
     * Returns a raw Collector, which findLocation hands straight to linkCollect.
     */
    private static Collector linkToList(long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(23);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(23, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "\u00e1", toListType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(23, null, error);
            }
        }
        try {
            return (Collector) ((CallSite) linked.unsettle()).getTarget().invokeExact(siteKey,
                                                                                  callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType toListType() {
        Class<?>[] parameterTypes = {
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Collector.class, parameterTypes);
    }

    /**
     * Its result decides the final outcome of findLocation: only true lets the candidate be
     * returned.
     */
    private static boolean linkIsEmpty(List list, long siteKey, long callKey) {
        Linkage linked = Linkage.settledLinks.get(24);
        if (linked == null) {
            try {
                linked = Linkage.settleTarget(24, Linkage.makeStaticSite(bootstrapHandle(), MethodHandles.lookup(), "N", isEmptyType()), null);
            } catch (LinkageError error) {
                linked = Linkage.settleTarget(24, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.unsettle()).getTarget().invokeExact(list, siteKey, callKey);
        } catch (Throwable thrown) {
            throw Linkage.rethrow(thrown);
        }
    }

    private static MethodType isEmptyType() {
        Class<?>[] parameterTypes = {
            List.class,
            Long.TYPE,
            Long.TYPE
        };
        return MethodType.methodType(Boolean.TYPE, parameterTypes);
    }

    // Caches each linked call site (or the error raised while linking it) once per slot
    private static final class Linkage {

        /**
         * Exactly 25 cells, one for each slot 0 to 24 used by the helpers above; an index of 25 or
         * more would make get and compareAndSet throw IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage> settledLinks = new AtomicReferenceArray<>(25);
        /**
         * Holds a CallSite for most slots and a MethodHandle for slot 1; callers cast it to the
         * type they expect.
         */
        final Object invoke;
        /**
         * Non-null only when linking failed, and in that case invoke is null.
         */
        final LinkageError deferredError;

        Linkage(Object invoke, LinkageError deferredError) {
            this.invoke = invoke;
            this.deferredError = deferredError;
        }

        /**
         * compareAndSet from null means the first stored entry wins. A thread that lost the race
         * gets the winner's entry back, so all callers of one slot use the same site or the same
         * error, and a later success never replaces a cached failure.
         */
        static Linkage settleTarget(int cell, Object value, LinkageError error) {
            settledLinks.compareAndSet(cell, null, new Linkage(value, error));
            return settledLinks.get(cell);
        }

        /**
         * Throws the stored error instance itself, so every call on a failed slot rethrows the
         * original error with its first stack trace.
         */
        Object unsettle() {
            if (this.deferredError != null) {
                throw this.deferredError;
            }
            return this.invoke;
        }

        static Object makeStaticSite(MethodHandle bootstrap, Object... arguments) {
            try {
                // The arguments are the lookup, the name and the type, in that order, as built by
                // the link helpers.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Compares the site's target type with arguments[2], the MethodType the helper
                // asked for, so a later invokeExact with that type cannot fail on a type mismatch.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires a bootstrap with at least two parameters and a Lookup first. The result
                // is passed through the identity handle of the class in arguments[2], so a value
                // of the wrong type raises ClassCastException, which is then wrapped as
                // BootstrapMethodError.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError missingLink(ReflectiveOperationException cause) {
            // If the reflective exception already wraps a LinkageError, that error is returned as
            // is.
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }
            // Starts from IncompatibleClassChangeError and narrows to the matching subclass; a
            // NoSuchMethodException from findStatic, for example, becomes a NoSuchMethodError with
            // the same message.
            LinkageError linkError = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                linkError = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                linkError = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                linkError = new NoSuchFieldError(cause.getMessage());
            }
            // Keeps the deepest known cause: the wrapped cause when there is one, otherwise the
            // reflective exception itself.
            linkError.initCause(cause.getCause() == null ? cause : cause.getCause());
            return linkError;
        }

        /**
         * The unchecked cast to E is erased, so any Throwable, checked ones included, is thrown
         * unchanged. The RuntimeException return type only lets callers write throw rethrow(t) so
         * the compiler sees the branch end; the method never returns normally.
         */
        static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
