// Stand-in for Minecraft's net.minecraft.server.v1_15_R1.EntityPlayer: the server-side player behind a CraftPlayer.
package net.minecraft.server.v1_15_R1;

public class EntityPlayer {
    public PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection) {
        this.playerConnection = playerConnection;
    }
}
