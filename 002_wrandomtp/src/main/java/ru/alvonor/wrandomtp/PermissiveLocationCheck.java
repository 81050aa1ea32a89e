package ru.alvonor.wrandomtp;

import org.bukkit.World;

public class PermissiveLocationCheck implements SoundEffect {

    @Override
    public boolean isSafe(byte z, World w, int x, int y, int py, int ph) {
        return true;
    }
}
