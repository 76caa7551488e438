// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.world.storage;

public class MapData {
    public byte[] field_76198_e = new byte[16384];  // colors
}
