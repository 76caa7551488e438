/*
 * Collects block positions and block states from the world held by the Minecraft client, reading
 * the field_71439_g entity's coordinates at the moment of each call. getPositionsAround lists
 * whole 256-high columns around that entity without reading the world. getBlocksNear scans a cube
 * and keeps positions that pass a name check and a distance check. getBlocksNear also raises the
 * shared scanCounter. Nothing here guards against the world or player being absent, except the
 * NullPointerException fallback in getBlock.
 */
package world.blockscan;

import app.registry.UtilityMod;
import app.node.Node;
import S.U.P.distance.DistanceUtil;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

public class BlockScanner {

    /**
     * Shared across calls: getBlocksNear raises it by one on each call made while Node.dirty is
     * set, and nothing else here changes it.
     */
    public static int scanCounter = 0;
    private static final String blockNameFilter = "".intern();

    public static IBlockState getBlockState(BlockPos blockPos) {
        return (Minecraft.func_71410_x()).field_71441_e.func_180495_p(blockPos);
    }

    public static IBlockState getBlockStateAt(int x, int y, int z) {
        return (Minecraft.func_71410_x()).field_71441_e.func_180495_p(new BlockPos(x, y, z));
    }

    /**
     * Falls back to Blocks.field_150350_a when the world or the state lookup throws
     * NullPointerException, so callers still get a block with no world loaded.
     */
    public static Block getBlock(BlockPos pos) {
        try {
            return UtilityMod.mc.field_71441_e.func_180495_p(pos).func_177230_c();
        } catch (NullPointerException e) {
            return Blocks.field_150350_a;
        }
    }

    public static ArrayList<BlockPos> getPositionsAround(int range) {
        ArrayList<BlockPos> positions = new ArrayList<>();

        // Bounds are cast with (int), which truncates toward zero, and the upper bound is
        // excluded: with range 2 and field_70165_t at 10.5, x runs from 8 to 12. Each column adds
        // 256 positions, so 5 by 5 columns give 6400.
        for (int x = (int) (UtilityMod.mc.field_71439_g.field_70165_t - range);
             x < UtilityMod.mc.field_71439_g.field_70165_t + range; x++) {
            for (int z = (int) (UtilityMod.mc.field_71439_g.field_70161_v - range);
                 z < UtilityMod.mc.field_71439_g.field_70161_v + range; z++) {
                // Every height of the column, from the top down
                for (int y = 255; y >= 0; y--) {
                    try {
                        positions.add(new BlockPos(x, y, z));
                    } catch (NullPointerException e) {
                        throw e;
                    }
                }
            }
        }

        return positions;
    }

    public static ArrayList<BlockPos> getBlocksNear(Double maxDistance) {
        ArrayList<BlockPos> positions = new ArrayList<>();
        Minecraft mc = Minecraft.func_71410_x();
        int counter = scanCounter;
        // Rounding up keeps every block within maxDistance inside the cube: 4.5 gives radius 5, so
        // each axis covers 11 values and the scan makes 1331 lookups. A null maxDistance fails
        // here on unboxing.
        int radius = (int) Math.ceil(maxDistance);

        for (int x = (int) Math.floor(mc.field_71439_g.field_70165_t) - radius;
             x <= (int) Math.floor(mc.field_71439_g.field_70165_t) + radius; x++) {
            for (int z = (int) Math.floor(mc.field_71439_g.field_70161_v) - radius;
                 z <= (int) Math.floor(mc.field_71439_g.field_70161_v) + radius; ++z) {
                for (int y = (int) Math.floor(mc.field_71439_g.field_70163_u) - radius;
                     y <= (int) Math.floor(mc.field_71439_g.field_70163_u) + radius; ++y) {
                    Block block = mc.field_71441_e.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
                    boolean flag = block.toString().contains(blockNameFilter);

                    try {
                        // The comparison is strict, so a block at exactly maxDistance is left out.
                        if (flag && DistanceUtil.distanceToBlockEye(x, y, z) < maxDistance) {
                            positions.add(new BlockPos(x, y, z));
                        }
                    } catch (NullPointerException e) {
                        throw e;
                    }
                }
            }
        }

        try {
            // counter was read before the scan, so scanCounter becomes its value at call start
            // plus one.
            if (Node.dirty) {
                ++counter;
                scanCounter = counter;
            }

            return positions;
        } catch (NullPointerException e) {
            throw e;
        }
    }
}
