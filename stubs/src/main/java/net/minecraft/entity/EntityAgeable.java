// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.entity;

public class EntityAgeable extends EntityLivingBase {
    public int growingAge;

    public int func_70874_b() {
        return growingAge;
    }
}
