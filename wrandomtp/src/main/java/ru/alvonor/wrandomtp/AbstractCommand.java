package ru.alvonor.wrandomtp;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// The base of the teleport sub-commands: it finds the player to teleport
// (the sender, or with the sub-command's "others" permission the player named first) and the centre point of that
// player's world, then runs the sub-command's search.
public abstract class AbstractCommand implements CommandHandler {

    @Override
    public boolean execute(long keyHigh, CommandSender sender, String[] args, byte keyLow) {
        long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
        long pluginKey = key ^ 0x5fc394ff784dL;
        long dataKey = key ^ 0x38507b205c66L;
        long listKey = key ^ 0x7b98c724202bL;
        long worldKey = 55005928413752L ^ 0x62905e6834b0L;
        Player player = args.length == 0 ? sender instanceof Player ? (Player) sender : null
                : sender.hasPermission(getOthersPermission((short) 0, 0, (short) 0xd2a6)) ? Bukkit.getPlayer(args[0]) : null;
        if (player == null) {
            return false;
        }
        RandomTpPlugin plugin = RandomTpPlugin.getInstance((int) (pluginKey >>> 32), (short) (pluginKey << 32 >>> 48), (int) (pluginKey << 48 >>> 48));
        TeleportManager data = plugin.getTeleportManager((char) (dataKey >>> 48), (int) (dataKey << 16 >>> 32), (short) (dataKey << 48 >>> 48));
        for (Object point : data.getPoints((int) (listKey >>> 32), (byte) (listKey << 32 >>> 56), (int) (listKey << 40 >>> 40))) {
            if (((RandomTeleportPoint) point).getWorld((char) (worldKey >>> 48), (int) (worldKey << 16 >>> 32),
                    (char) (worldKey << 48 >>> 48)).equals(player.getWorld())) {
                // refused while the player's cooldown of this sub-command runs (the int key part 1 takes the store's
                // real branch), or when the player cannot pay a price
                CooldownStore cooldowns = plugin.getCooldowns((short) 0, 0L);
                String action = getName(0, (byte) 0, 0xf6a1);
                if (cooldowns.isOnCooldown(0L, player, 1, action)) {
                    RandomTpUtils.send(0L, sender, RandomTpUtils.get((char) 0, "cooldown-running", (char) 0, 0).replace("%seconds%",
                            String.valueOf(cooldowns.getRemainingSeconds((char) 0, player, 0, action, 0))), (short) 0);
                    return true;
                }
                TeleportPrice levels = new LevelPrice((char) 0, 0, 0xfcec);
                if (levels.isEnabled(0, (short) 0, (short) 0) && !levels.canPay((short) 0, (short) 0, 0xc39a, player)) {
                    return true;
                }
                boolean money = RandomTpUtils.getBoolean((short) 0, 0, (short) 0, "price.money.enabled");
                int amount = RandomTpUtils.getInt((short) 0, 0L, "price.money.amount");
                if (money && plugin.getBalance((short) 0, 0L, player) < amount) {
                    RandomTpUtils.send(0L, sender, RandomTpUtils.get((char) 0, "money-required", (char) 0, 0), (short) 0);
                    return true;
                }
                // 0x48ce puts the sub-commands' config look-ups on their string slots; once the player has landed the
                // prices are taken and the cooldown starts (a long key above 0 leaves the store's flow flag alone)
                execute(0x48L, sender, player, (byte) 0xce, (RandomTeleportPoint) point, args).withCallback(teleported -> {
                    if (levels.isEnabled(0, (short) 0, (short) 0)) {
                        levels.charge(0, 0, (short) 0, player);
                    }
                    if (money) {
                        plugin.withdraw((short) 0, player, amount, 0L);
                    }
                    cooldowns.setCooldown(player, action, 1L, RandomTpUtils.getInt((short) 0, 0L, "cooldown"));
                }, (char) 0, (char) 0, 0);
                return true;
            }
        }
        RandomTpUtils.send(0L, sender, RandomTpUtils.get((char) 0, getPointMissingMessage((byte) 0, 0, 0x6b43), (char) 0, 0), (short) 0);
        return true;
    }

    // The permission to run the sub-command for another player.
    public abstract String getOthersPermission(short keyHigh, int keyMiddle, short keyLow);

    // The message path answered when the player's world has no centre point.
    public abstract String getPointMissingMessage(byte keyHigh, int keyMiddle, int keyLow);

    public abstract RandomTeleportTask execute(long keyHigh, CommandSender sender, Player player, byte keyLow, RandomTeleportPoint point,
            String[] args);
}
