// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.util;

public class MovementInput {
    public float field_192832_b;    // moveForward
}
