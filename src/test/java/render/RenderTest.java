/*
 * Checks the block highlight drawing: each position in the render state's set becomes a filled box
 * and an outline, with colours passed as fractions of 255. While the module is on, the set follows
 * the blocks scanned within 3.5. The path tracer's target gets one rainbow outline.
 */
package render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.position.BlockCoordinate;
import app.registry.UtilityMod;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import render.hud.RenderState;
import testsupport.TestGame;
import world.blockscan.BlockScanner;

class RenderTest {
    /**
     * Ticks once so the modules update, then reads the drawn frame and keeps only its box lines.
     */
    private static List<String> boxes() {
        TestGame.run("tick");
        return TestGame.run("look").stream().filter(line -> line.startsWith("box ")).collect(Collectors.toList());
    }

    /** The highlighted positions are drawn as a filled box and an outline while the setting is on; colours go to the game as 0-1. */
    @Test
    void highlightDrawsEachPositionAsABox() {
        TestGame.load();
        RenderState state = UtilityMod.moduleManager.renderState;
        state.getBlockPositions().add(new BlockPos(1, 2, 3));
        // With the hud setting off the position stays in the set, but nothing is drawn.
        state.hudSettings.setEnabled(false);
        assertEquals(List.of(), boxes());
        state.hudSettings.setEnabled(true);
        // Corners run from the position to the position plus one on each axis. The fill is 150 150
        // 20 at alpha 165 and the outline 0 0 250 at alpha 50, each divided by 255.
        assertEquals(List.of("box 1 2 3 2 3 4 " + 150 / 255F + " " + 150 / 255F + " " + 20 / 255F + " " + 165 / 255F,
                "box 1 2 3 2 3 4 0 0 " + 250 / 255F + " " + 50 / 255F), boxes());
    }

    /** While on, RenderState tracks the blocks that the scan finds within reach each tick; switched off, it draws none. */
    @Test
    void renderStateHighlightsTheScannedBlocksUntilSwitchedOff() {
        TestGame.load();
        World world = UtilityMod.mc.field_71441_e;
        world.func_175656_a(new BlockPos(1, 64, 0), Block.func_149729_e(49).func_176223_P());
        world.func_175656_a(new BlockPos(0, 63, 0), Block.func_149729_e(7).func_176223_P());
        world.func_175656_a(new BlockPos(-1, 65, 1), Blocks.field_150462_ai.func_176223_P());
        RenderState state = UtilityMod.moduleManager.renderState;
        state.hudSettings.setEnabled(true);
        state.setEnabledAndRegister(true);
        List<String> drawn = boxes();
        List<String> expected = new ArrayList<>();
        // The expectation uses the scanner's own list and order, two boxes per position, so the
        // test does not depend on how many blocks lie within 3.5.
        for (BlockPos pos : BlockScanner.getBlocksNear(3.5)) {
            String corners = pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p() + " "
                    + (pos.func_177958_n() + 1) + " " + (pos.func_177956_o() + 1) + " " + (pos.func_177952_p() + 1);
            expected.add("box " + corners + " " + 150 / 255F + " " + 150 / 255F + " " + 20 / 255F + " " + 165 / 255F);
            expected.add("box " + corners + " 0 0 " + 250 / 255F + " " + 50 / 255F);
        }
        assertEquals(expected, drawn);
        // These keep the check from passing on an empty scan: each of the three placed blocks must
        // appear.
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("box 1 64 0 2 65 1 ")), drawn.toString());
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("box 0 63 0 1 64 1 ")), drawn.toString());
        assertTrue(drawn.stream().anyMatch(line -> line.startsWith("box -1 65 1 0 66 2 ")), drawn.toString());
        state.setEnabledAndRegister(false);
        assertEquals(List.of(), boxes());
    }

    /** The rainbow outline (PathTracer's target) passes its colour and alpha as 0-1 too. */
    @Test
    void rainbowOutlineUsesZeroToOneColours() {
        TestGame.load();
        UtilityMod.moduleManager.renderState.hudSettings.setEnabled(false);
        UtilityMod.pathTracer.setTarget(new BlockCoordinate(5.5, 6.0, -7.2));
        List<String> drawn = boxes();
        UtilityMod.pathTracer.reset();
        assertEquals(1, drawn.size());
        String[] words = drawn.get(0).split(" ");
        // The target 5.5, 6.0, -7.2 is drawn at the block 5 6 -8, since -7.2 rounds down to -8,
        // and it spans one block.
        assertEquals("box 5 6 -8 6 7 -7", String.join(" ", List.of(words).subList(0, 7)));
        // The rainbow colour changes, so only its range is checked; the alpha after it is fixed at
        // 70/255.
        for (int i = 7; i < 10; i++) {
            float colour = Float.parseFloat(words[i]);
            assertTrue(colour >= 0 && colour <= 1, drawn.get(0));
        }
        assertEquals(String.valueOf(70 / 255F), words[10]);
    }
}
