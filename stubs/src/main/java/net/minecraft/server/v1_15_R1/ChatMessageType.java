// Stand-in for Minecraft's net.minecraft.server.v1_15_R1.ChatMessageType: where a chat packet is shown.
package net.minecraft.server.v1_15_R1;

public enum ChatMessageType {
    CHAT, SYSTEM, GAME_INFO
}
