// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/** Air everywhere but where func_175656_a set a block. */
public class World {
    public final List<Entity> field_72996_f = new ArrayList<>();          // loadedEntityList
    public final List<TileEntity> field_147482_g = new ArrayList<>();     // loadedTileEntityList
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();

    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public List<Entity> func_72910_y() {
        return field_72996_f;
    }
}
