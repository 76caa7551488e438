// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockState {
    Block func_177230_c();

    float func_185887_b(World world, BlockPos pos);

    AxisAlignedBB func_185890_d(World world, BlockPos pos);
}
