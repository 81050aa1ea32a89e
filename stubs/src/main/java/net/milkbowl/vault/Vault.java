// Stand-in for Vault's main class: the "Vault" plugin, registering an in-memory Economy and Permission provider.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
    private final Map<String, Double> balances = new HashMap<>();
    private final Map<String, String> groups = new HashMap<>();

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new Bank(), this, ServicePriority.Normal);
        getServer().getServicesManager().register(Permission.class, new Groups(), this, ServicePriority.Normal);
    }

    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    public void setBalance(String player, double amount) {
        balances.put(key(player), amount);
    }

    public double getBalance(String player) {
        return balances.getOrDefault(key(player), 0.0);
    }

    /** Sets the player's primary group ("default" until set). */
    public void setGroup(String player, String group) {
        groups.put(key(player), group);
    }

    public String getGroup(String player) {
        return groups.getOrDefault(key(player), "default");
    }

    /** Balances by player name; every transaction is logged as "[Vault] ...". */
    private final class Bank implements Economy {
        @Override
        public boolean isEnabled() {
            return Vault.this.isEnabled();
        }

        @Override
        public String getName() {
            return "StandInEconomy";
        }

        @Override
        public String format(double amount) {
            return String.format(Locale.ROOT, "%.2f", amount);
        }

        @Override
        public double getBalance(OfflinePlayer player) {
            return Vault.this.getBalance(player.getName());
        }

        @Override
        public boolean has(OfflinePlayer player, double amount) {
            return getBalance(player) >= amount;
        }

        @Override
        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            double balance = getBalance(player);
            if (amount < 0) {
                return new EconomyResponse(0, balance, EconomyResponse.ResponseType.FAILURE,
                        "Cannot withdraw negative funds");
            }
            if (balance < amount) {
                return new EconomyResponse(0, balance, EconomyResponse.ResponseType.FAILURE, "Insufficient funds");
            }
            setBalance(player.getName(), balance - amount);
            getLogger().info("withdrew " + format(amount) + " from " + player.getName() + ", balance "
                    + format(balance - amount));
            return new EconomyResponse(amount, balance - amount, EconomyResponse.ResponseType.SUCCESS, null);
        }

        @Override
        public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            double balance = getBalance(player);
            if (amount < 0) {
                return new EconomyResponse(0, balance, EconomyResponse.ResponseType.FAILURE,
                        "Cannot deposit negative funds");
            }
            setBalance(player.getName(), balance + amount);
            getLogger().info("deposited " + format(amount) + " to " + player.getName() + ", balance "
                    + format(balance + amount));
            return new EconomyResponse(amount, balance + amount, EconomyResponse.ResponseType.SUCCESS, null);
        }
    }

    /** Primary groups by player name. */
    private final class Groups extends Permission {
        @Override
        public String getName() {
            return "StandInPermissions";
        }

        @Override
        public boolean isEnabled() {
            return Vault.this.isEnabled();
        }

        @Override
        public String getPrimaryGroup(String world, OfflinePlayer player) {
            return getGroup(player.getName());
        }
    }
}
