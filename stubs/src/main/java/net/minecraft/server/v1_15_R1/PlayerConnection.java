// Stand-in for Minecraft's net.minecraft.server.v1_15_R1.PlayerConnection: prints what reaches the player.
package net.minecraft.server.v1_15_R1;

import java.util.function.BiConsumer;

public class PlayerConnection {
    private final BiConsumer<String, String> display;

    /** display receives (kind, text), kind being "chat" or "actionbar". */
    public PlayerConnection(BiConsumer<String, String> display) {
        this.display = display;
    }

    public void sendPacket(Packet packet) {
        if (packet instanceof PacketPlayOutChat) {
            PacketPlayOutChat chat = (PacketPlayOutChat) packet;
            display.accept(chat.getType() == ChatMessageType.GAME_INFO ? "actionbar" : "chat",
                    chat.getComponent().getText());
        }
    }
}
