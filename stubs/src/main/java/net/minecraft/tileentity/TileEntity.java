// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.tileentity;

import net.minecraft.util.math.BlockPos;

public class TileEntity {
    public BlockPos field_174879_c = new BlockPos(0, 0, 0);    // pos

    public BlockPos func_174877_v() {
        return field_174879_c;
    }
}
