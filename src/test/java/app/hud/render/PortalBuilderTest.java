package app.hud.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.registry.UtilityMod;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import standin.Record;
import testsupport.TestGame;

class PortalBuilderTest {
    private static final Minecraft mc = Minecraft.func_71410_x();

    private static long chats(List<String> lines) {
        return lines.stream().filter(l -> l.startsWith("chat")).count();
    }

    /** The area's bounds are typed digits read through a hidden digit set (""), so all are 0: a single column, which it refuses. */
    @Test
    void refusesAnAreaOfOneColumn() {
        TestGame.load();
        TestGame.run("tick");
        PortalBuilder builder = UtilityMod.moduleManager.portalBuilder;
        builder.setEnabled(false);
        builder.setEnabledAndRegister(true);
        assertFalse(builder.isEnabled());
        assertEquals(List.of("chat ", "message "), Record.take().stream().map(l -> l.replaceAll("\u00a7.", "")).toList());
    }

    /**
     * It sends the player to each block to clear in the area and shows its stage and counts on the HUD; standing in a portal
     * it says where to go once and, stepping out, goes back to scanning.
     */
    @Test
    void guidesTheClearingAndLeavesThePortalStage() {
        TestGame.load();
        PortalBuilder builder = UtilityMod.moduleManager.portalBuilder;
        // Saved settings share one key while names are hidden (""), so switches load off and numbers as 5: the user sets them.
        builder.dimension.setValue(0);
        builder.minLayer.setValue(0);
        builder.showHud.setEnabled(true);
        builder.portalGroup.setEnabled(true);
        builder.showAirBlocks.setEnabled(true);
        // Switched on as a loaded module is, past onEnable's refusal of the one-column area (see above).
        builder.setEnabled(true);
        MinecraftForge.EVENT_BUS.register(builder);
        mc.field_71439_g.field_70159_w = 0.1;
        World world = mc.field_71441_e;
        world.func_175656_a(new BlockPos(0, 0, 0), Block.func_149729_e(7).func_176223_P());
        world.func_175656_a(new BlockPos(0, 2, 0), Blocks.field_150462_ai.func_176223_P());

        // Offsets follow hidden labels (""), so each line is the plain offset of the block from the player.
        List<String> lines = TestGame.run("tick 2");
        assertEquals(2, lines.stream().filter(l -> l.equals("chat 0.0 62.0 0.0 ")).count(), lines.toString());
        assertEquals(2, builder.state);
        List<String> frame = TestGame.run("look");
        assertTrue(frame.contains("text \"2\" 8 176 #b30000"), frame.toString());
        assertTrue(frame.contains("text \"1\" 8 212 #ff0000"), frame.toString());
        assertTrue(frame.stream().anyMatch(l -> l.startsWith("box 0 2 0 1 3 1 ")), frame.toString());

        world.func_175656_a(new BlockPos(0, 2, 0), Blocks.field_150350_a.func_176223_P());
        TestGame.run("tick");
        assertEquals(1, builder.state);

        // The portal block is nameless here, like the hidden name it is compared with ("").
        world.func_175656_a(new BlockPos(0, 64, 0), Block.func_149729_e(119).func_176223_P());
        lines = TestGame.run("tick 410");
        assertEquals(5, builder.state);
        assertEquals(1, chats(lines), lines.toString());
        world.func_175656_a(new BlockPos(0, 64, 0), Blocks.field_150350_a.func_176223_P());
        TestGame.run("tick");
        assertEquals(1, builder.state);
    }
}
