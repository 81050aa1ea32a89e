// Stand-in for Minecraft's net.minecraft.server.v1_15_R1.PacketPlayOutChat: a chat line or action bar for a client.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent component;
    private final ChatMessageType type;

    public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
        this.component = component;
        this.type = type;
    }

    public IChatBaseComponent getComponent() {
        return component;
    }

    public ChatMessageType getType() {
        return type;
    }
}
