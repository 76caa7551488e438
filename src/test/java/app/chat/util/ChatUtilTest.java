/*
 * Tests the chat helper utilities: number and key-bind parsing, block offsets from the player's
 * position, half-up rounding, and substring searches over string lists. The number and coordinate
 * tests call TestGame.load first. The coordinate test then empties Record so that only the chat
 * line from sendBlockOffset is compared.
 */
package app.chat.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.Module;
import app.registry.UtilityMod;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Record;
import testsupport.TestGame;

class ChatUtilTest {
    /** The digit sets and the key separator are hidden "": no character counts as a digit, so every number reads as 0. */
    @Test
    void numberParserFindsNoDigits() {
        TestGame.load();
        assertEquals(0, NumberParser.extractNumber("x: 42"));
        Module reach = UtilityMod.moduleManager.reach;
        // With no line for this module in the list, findKeyBind keeps the bind set here, 19.
        // Adding a "ReachModule" line changes the result to the parsed number, 0.
        reach.setKeyBindRaw(19);
        assertEquals(19, NumberParser.findKeyBind(reach, new ArrayList<>(List.of("Theme 5"))));
        assertEquals(0, NumberParser.findKeyBind(reach, new ArrayList<>(List.of("Theme 5", "ReachModule 33"))));
    }

    /** Offsets from the player's block are absolute; the direction words are hidden "", and sendBlockOffset sends them as chat. */
    @Test
    void coordinateFormatGivesOffsetsFromThePlayer() {
        TestGame.load();
        Record.take();
        EntityPlayerSP player = Game.mc.field_71439_g;
        player.field_70165_t = 3.7;
        player.field_70163_u = 64;
        player.field_70161_v = -2.5;
        // The player's 3.7 floors to block 3, so 10 gives |10 - 3| = 7.0 and -2 gives |-2 - 3| =
        // 5.0.
        assertEquals("7.0", CoordinateFormat.formatOffset(10, 3.7));
        assertEquals("5.0", CoordinateFormat.formatOffset(-2, 3.7));
        // Flooring, not truncation: z -2.5 becomes block -3, so -3 gives 0.0 and y gives |60 - 64|
        // = 4.0. Each value is followed by a space.
        assertEquals("7.0 4.0 0.0 ", CoordinateFormat.formatOffsetXYZ(10, 60, -3));
        assertEquals("0.0 3.0 ", CoordinateFormat.formatOffsetXZ(3, 0));
        // Block (0, 64, 0) against player block (3, 64, -3) gives 3.0 0.0 3.0.
        CoordinateFormat.sendBlockOffset(new BlockPos(0, 64, 0));
        assertEquals(List.of("chat 3.0 0.0 3.0 "), Record.take());
    }

    @Test
    void mathUtilRoundsHalfUp() {
        assertEquals(2.35, MathUtil.round(2.345, 2));
        // The negative half rounds away from zero, to the same magnitude as the positive case.
        assertEquals(-2.35, MathUtil.round(-2.345, 2));
        assertEquals(3.0, MathUtil.round(2.5, 0));
    }

    @Test
    void listSearchFindsAndExcludes() {
        ArrayList<String> list = new ArrayList<>(List.of("alpha", "Beta", "gamma", "beta"));
        assertEquals(2, ListSearch.findIndexContaining("mm", list));
        assertEquals(-1, ListSearch.findIndexContaining("zz", list));
        // indexOfContaining takes the list first, and both searches are case-sensitive. "eta"
        // first matches "Beta" at index 1, while "ETA" matches nothing.
        assertEquals(1, ListSearch.indexOfContaining(list, "eta"));
        assertEquals(-1, ListSearch.indexOfContaining(list, "ETA"));
        // Both "Beta" and "beta" are dropped for "BETA".
        assertEquals(List.of("alpha", "gamma"), ListSearch.excludeIgnoreCase(list, "BETA"));
    }
}
