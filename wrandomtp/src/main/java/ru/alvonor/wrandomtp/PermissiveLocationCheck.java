package ru.alvonor.wrandomtp;

import org.bukkit.World;

public class PermissiveLocationCheck implements SpotChecker {

    @Override
    public boolean isSafeLocation(byte z, World w, int x, int y, int py, int ph) {
        return true;
    }
}
