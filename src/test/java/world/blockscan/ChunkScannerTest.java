package world.blockscan;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class ChunkScannerTest {
    /** A chunk counts as loaded when any block of it is not air, its last column (x 15) and last row (z 15) included. */
    @Test
    void everyChunkOfTheSpanNeedsABlockUpToItsLastColumnAndRow() {
        TestGame.load();
        World world = Minecraft.func_71410_x().field_71441_e;
        BlockPos from = new BlockPos(-16, 0, 0);
        BlockPos to = new BlockPos(15, 0, 5);
        assertFalse(ChunkScanner.hasNonAirInRange(from, to));
        world.func_175656_a(new BlockPos(-1, 70, 3), Blocks.field_150462_ai.func_176223_P());
        assertFalse(ChunkScanner.hasNonAirInRange(from, to));
        world.func_175656_a(new BlockPos(4, 0, 15), Blocks.field_150462_ai.func_176223_P());
        assertTrue(ChunkScanner.hasNonAirInRange(from, to));
    }
}
