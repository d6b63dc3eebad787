// Stand-in for Minecraft's Packet: a message to a client; the stand-in has no network.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
