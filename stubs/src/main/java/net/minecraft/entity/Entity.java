// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.entity;

import java.util.UUID;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public class Entity {
    private static int nextEntityID;
    public int field_145783_c = nextEntityID++;     // entityId
    public String name = "";
    public double field_70165_t;                    // posX
    public double field_70163_u;                    // posY
    public double field_70161_v;                    // posZ
    public double field_70142_S;                    // lastTickPosX
    public double field_70137_T;                    // lastTickPosY
    public double field_70136_U;                    // lastTickPosZ
    public double field_70159_w;                    // motionX
    public double field_70179_y;                    // motionZ
    public float field_70177_z;                     // rotationYaw
    public float field_70125_A;                     // rotationPitch
    public float field_70131_O = 1.8F;              // height
    public int field_70176_ah;                      // chunkCoordX
    public int field_70164_aj;                      // chunkCoordZ
    public int field_71093_bK;                      // dimension
    public boolean field_70128_L;                   // isDead
    /**
     * Derived from the entity id, so it repeats across runs, unlike the game's random UUID.
     */
    public UUID field_96093_i = new UUID(0L, field_145783_c);    // entityUniqueID

    public int func_145782_y() {
        return field_145783_c;
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    /**
     * Returns the plain name field, empty by default; the game gives the custom name or the entity
     * type's name.
     */
    public String func_70005_c_() {
        return name;
    }

    public ITextComponent func_145748_c_() {
        return new TextComponentString(func_70005_c_());
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u, field_70161_v);
    }

    public Vec3d func_70040_Z() {
        double yaw = -field_70177_z * 0.017453292F - Math.PI;
        double pitch = -field_70125_A * 0.017453292F;
        return new Vec3d(Math.sin(yaw) * -Math.cos(pitch), Math.sin(pitch), Math.cos(yaw) * -Math.cos(pitch));
    }
}
