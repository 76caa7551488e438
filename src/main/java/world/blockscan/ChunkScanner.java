/*
 * Tests whether the 16 by 16 chunk columns covering an area hold anything besides air, by reading
 * client world block states one position at a time. hasNonAirInRange maps the area to chunk
 * indices and asks hasNonAirInChunk about each one, stopping at the first chunk with no non-air
 * block.
 */
package world.blockscan;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;

public class ChunkScanner {

    // True only when every chunk touched by the x/z span of the two positions contains a non-air block
    public static boolean hasNonAirInRange(BlockPos pos1, BlockPos pos2) {
        int x1 = Math.min(pos1.func_177958_n(), pos2.func_177958_n());
        int x2 = Math.max(pos1.func_177958_n(), pos2.func_177958_n());
        int z1 = Math.min(pos1.func_177952_p(), pos2.func_177952_p());
        int z2 = Math.max(pos1.func_177952_p(), pos2.func_177952_p());

        // Floor division keeps negative coordinates in the right chunk: x from -1 to 17 covers
        // indices -1, 0 and 1. The y of both positions plays no part.
        for (int chunkX = (int) Math.floor((double) x1 / 16.0D);
             chunkX <= (int) Math.floor((double) x2 / 16.0D); ++chunkX) {
            for (int chunkZ = (int) Math.floor((double) z1 / 16.0D);
                 chunkZ <= (int) Math.floor((double) z2 / 16.0D); ++chunkZ) {
                boolean chunkHasBlocks = hasNonAirInChunk(chunkX, chunkZ);

                try {
                    if (!chunkHasBlocks) return false;
                } catch (NullPointerException e) {
                    throw e;
                }
            }
        }

        return true;
    }

    // Looks for any block other than air (id 0) in the chunk
    public static boolean hasNonAirInChunk(int chunkX, int chunkZ) {
        // Scans upward from y 0 and returns at the first non-air block, so a chunk holding only
        // air costs 65536 lookups.
        for (int y = 0; y < 256; y++) {
            for (int x = chunkX * 16; x < (chunkX + 1) * 16; ++x) {
                for (int z = chunkZ * 16; z < (chunkZ + 1) * 16; ++z) {
                    try {
                        if (Minecraft.func_71410_x().field_71441_e.func_180495_p(new BlockPos(x, y, z))
                                .func_177230_c() != Block.func_149729_e(0)) return true;
                    } catch (NullPointerException e) {
                        throw e;
                    }
                }
            }
        }

        return false;
    }
}
