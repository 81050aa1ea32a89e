// Stand-in for Vault's net.milkbowl.vault.permission.Permission (an abstract class, as in Vault).
package net.milkbowl.vault.permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public abstract class Permission {
    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract String getPrimaryGroup(String world, OfflinePlayer player);

    public String getPrimaryGroup(Player player) {
        return getPrimaryGroup(player.getWorld().getName(), player);
    }
}
