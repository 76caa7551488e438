/*
 * Checks that the block breaker, once on, sends a start-dig and a stop-dig packet for the block
 * the crosshair's ray trace hits, and sends none for air or for a block whose hardness is -1.
 */
package module.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.registry.UtilityMod;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class BlockBreakerTest {
    /**
     * Runs one tick and keeps only the dig packets it sent, so other output of the tick does not
     * matter.
     */
    private static List<String> digPackets() {
        return TestGame.run("tick").stream().filter(l -> l.startsWith("packet dig ")).collect(Collectors.toList());
    }

    /** Each input update sends start and stop digging for the block looked at, unless it is air or unbreakable. */
    @Test
    void digsBlockLookedAt() {
        TestGame.load();
        Minecraft mc = Minecraft.func_71410_x();
        BlockBreaker module = UtilityMod.moduleManager.blockBreaker;
        BlockPos pos = new BlockPos(2, 64, 0);
        Block stone = Block.func_149729_e(1);
        stone.hardness = 1.5F;
        Block bedrock = Block.func_149729_e(7);
        bedrock.hardness = -1.0F;
        module.toggle();
        assertEquals(List.of(), digPackets());

        mc.field_71476_x = new RayTraceResult(EnumFacing.DOWN, pos);
        // The ray trace already points at 2 64 0, but nothing is placed there yet, so this air
        // block sends nothing.
        assertEquals(List.of(), digPackets());
        mc.field_71441_e.func_175656_a(pos, stone.func_176223_P());
        assertEquals(List.of("packet dig START_DESTROY_BLOCK 2 64 0 DOWN", "packet dig STOP_DESTROY_BLOCK 2 64 0 DOWN"), digPackets());
        assertEquals(pos, module.targetPos);
        mc.field_71441_e.func_175656_a(pos, bedrock.func_176223_P());
        assertEquals(List.of(), digPackets());
        // The shared Minecraft instance keeps its ray trace between tests, so it is cleared here.
        mc.field_71476_x = null;
    }
}
