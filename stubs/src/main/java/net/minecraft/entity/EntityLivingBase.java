// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.util.EnumHand;

public class EntityLivingBase extends Entity {
    public float health = 20.0F;

    public float func_110143_aJ() {
        return health;
    }

    public float func_70079_am() {
        return field_70177_z;
    }

    public void func_184609_a(EnumHand hand) {
    }
}
