// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.renderer.entity;

public class RenderManager {
    public double field_78730_l;
    public double field_78731_m;
    public double field_78728_n;
}
