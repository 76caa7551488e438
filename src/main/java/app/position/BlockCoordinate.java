/*
 * Holds boxed x, y, z values and measures the straight-line distance from the block's center to
 * field_71439_g.
 */
package app.position;

import net.minecraft.client.Minecraft;

public class BlockCoordinate {

    Double x;
    Double y;
    Double z;

    public BlockCoordinate(Double x, Double y, Double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Double distanceToPlayer() {
        // The 0.5 offsets aim at the block center: for x=0 and a player x of 3.5, the x term is 3
        // squared, which is 9.
        return Math.pow(Math.pow((getX() + 0.5) - Minecraft.func_71410_x().field_71439_g.field_70165_t, 2) + Math.pow((getY() + 0.5) - Minecraft.func_71410_x().field_71439_g.field_70163_u, 2) + Math.pow((getZ() + 0.5) - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2), 0.5);
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public Double getZ() {
        return z;
    }
}
