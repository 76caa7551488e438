// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.multiplayer;

public class ServerData {
    public String field_78845_b;
}
