// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;

public class EntitySlime extends EntityLivingBase {
    public int size = 1;

    public int func_70809_q() {
        return size;
    }
}
