// Stand-in for Minecraft's net.minecraft.server.v1_15_R1.Packet: something the server sends a client.
package net.minecraft.server.v1_15_R1;

public interface Packet {
}
