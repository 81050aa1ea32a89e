// Stand-in for Bukkit's org.bukkit.command.Command: name, aliases, usage and permission of a command.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private final String name;
    private String usageMessage;
    private List<String> aliases = new ArrayList<>();
    private String permission;
    private String permissionMessage;

    protected Command(String name) {
        this.name = name;
        this.usageMessage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usageMessage;
    }

    public Command setUsage(String usage) {
        this.usageMessage = usage == null ? "" : usage;
        return this;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = new ArrayList<>(aliases);
        return this;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Command setPermissionMessage(String message) {
        this.permissionMessage = message;
        return this;
    }

    /** True if the sender may run the command; otherwise tells the sender so. */
    public boolean testPermission(CommandSender target) {
        if (permission == null || permission.isEmpty() || target.hasPermission(permission)) {
            return true;
        }
        target.sendMessage(permissionMessage != null ? permissionMessage.replace("<permission>", permission)
                : "\u00A7cI'm sorry, but you do not have permission to perform this command."
                        + " Please contact the server administrators if you believe that this is in error.");
        return false;
    }
}
