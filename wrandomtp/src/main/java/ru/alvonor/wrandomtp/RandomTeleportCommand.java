package ru.alvonor.wrandomtp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

// The /rtp executor: runs the sub-command named (or aliased) by the first word that the sender may use, else
// answers the usage: the descriptions of the sub-commands the sender may use. The key parts passed to the
// sub-commands put their string-table look-ups on their slots.
public class RandomTeleportCommand implements TabExecutor {

    private final List<CommandHandler> handlers = Arrays.asList(new TeleportSubCommand(), new TeleportCommand(), new SetLocationCommand());

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        CommandHandler handler = args.length == 0 ? null : find(sender, args[0]);
        if (handler != null && handler.execute(0x4dL, sender, Arrays.copyOfRange(args, 1, args.length), (byte) 0x77)) {
            return true;
        }
        for (CommandHandler each : handlers) {
            if (allowed(sender, each)) {
                RandomTpUtils.send(0L, sender, each.getDescription(0, (byte) 0, 0x9f8f), (short) 0);
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length > 1) {
            CommandHandler handler = find(sender, args[0]);
            return handler == null ? null : handler.tabComplete(0, sender, Arrays.copyOfRange(args, 1, args.length), (byte) 0, 0);
        }
        List<String> names = new ArrayList<>();
        String typed = args.length == 0 ? "" : args[0].toLowerCase();
        for (CommandHandler each : handlers) {
            if (allowed(sender, each) && each.getName(0, (byte) 0, 0xf6a1).startsWith(typed)) {
                names.add(each.getName(0, (byte) 0, 0xf6a1));
            }
        }
        return names;
    }

    private CommandHandler find(CommandSender sender, String name) {
        for (CommandHandler each : handlers) {
            List aliases = each.getAliases((short) 0, 0x1bd8L);
            if (allowed(sender, each) && (each.getName(0, (byte) 0, 0xf6a1).equalsIgnoreCase(name)
                    || aliases != null && aliases.contains(name.toLowerCase()))) {
                return each;
            }
        }
        return null;
    }

    // The sender has the sub-command's permission, and is a player if the sub-command is for players only.
    private boolean allowed(CommandSender sender, CommandHandler handler) {
        return sender.hasPermission(handler.getPermission((char) 0, (char) 0, 0x3026)) && (!handler.isPlayerOnly() || sender instanceof Player);
    }
}
