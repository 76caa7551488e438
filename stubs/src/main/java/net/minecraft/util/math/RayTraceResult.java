// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public final EnumFacing field_178784_b;     // sideHit
    private final BlockPos blockPos;

    public RayTraceResult(EnumFacing sideHit, BlockPos blockPos) {
        field_178784_b = sideHit;
        this.blockPos = blockPos;
    }

    public BlockPos func_178782_a() {
        return blockPos;
    }
}
