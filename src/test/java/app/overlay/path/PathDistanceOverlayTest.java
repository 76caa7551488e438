package app.overlay.path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.registry.UtilityMod;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class PathDistanceOverlayTest {
    private static List<String> frame(String kind) {
        return TestGame.run("look").stream().filter(line -> line.startsWith(kind)).collect(Collectors.toList());
    }

    /** Start and end are taken at the player's block when their settings are set; the panel gives distance+1 and the spans, both blocks are boxed in the complement (255-c) of the colour. */
    @Test
    void measuresBetweenTheMarkedBlocks() {
        TestGame.load();
        PathDistanceOverlay overlay = UtilityMod.moduleManager.pathOverlay;
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        overlay.colorSetting.setMode(1);
        overlay.colorSetting.setRed(255);
        overlay.colorSetting.setGreen(55);
        overlay.colorSetting.setBlue(0);
        // hidden digit set (""): no range is read, so no marker boxes between the two
        overlay.rangeSetting.setText("2");
        overlay.toggle();
        overlay.startBind.setEnabled(true);
        TestGame.run("tick");
        player.field_70165_t = 3.5;
        player.field_70163_u = 68;
        overlay.endBind.setEnabled(true);
        TestGame.run("tick 2");
        assertFalse(overlay.startBind.isEnabled() || overlay.endBind.isEnabled());
        // the panel's title is the module's name, hidden ("")
        assertEquals(List.of("", "6.0", "3", "4", "0"), frame("text ").stream().map(line -> line.split("\"")[1]).collect(Collectors.toList()));
        String colour = " 0 " + 200 / 255F + " 1 " + 100 / 255F;
        String start = "box 0 64 0 1 65 1" + colour;
        String end = "box 3 68 0 4 69 1" + colour;
        assertEquals(List.of(start, start, end, end), frame("box "));
    }
}
