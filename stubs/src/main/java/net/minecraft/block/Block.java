// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block {
    public final int id;
    public String name;
    public float hardness;
    private final IBlockState defaultState = new IBlockState() {
        public Block func_177230_c() {
            return Block.this;
        }

        public float func_185887_b(World world, BlockPos pos) {
            return hardness;
        }

        public AxisAlignedBB func_185890_d(World world, BlockPos pos) {
            return Block.this == Blocks.field_150350_a ? null : new AxisAlignedBB(0, 0, 0, 1, 1, 1);
        }
    };

    public Block(int id, String name) {
        this.id = id;
        this.name = name;
        Blocks.REGISTRY.put(id, this);
    }

    /** getBlockById; an id no constant names gets a nameless block of its own on first use. */
    public static Block func_149729_e(int id) {
        Block block = Blocks.REGISTRY.get(id);
        return block != null ? block : new Block(id, "");
    }

    public IBlockState func_176223_P() {
        return defaultState;
    }

    public String func_149732_F() {
        return name;
    }
}
