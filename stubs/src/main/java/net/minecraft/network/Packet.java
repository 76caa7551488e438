// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.network;

public interface Packet<T> {
}
