package hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.ModuleManager;
import app.registry.Theme;
import app.registry.UtilityMod;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Record;
import testsupport.TestGame;

class HudTest {
    private static List<String> atLoad;

    @BeforeAll
    static void load() {
        TestGame.load();
        atLoad = Record.take();
    }

    /** The text of the next frame, without colours (the theme's text colour is a rainbow). */
    private static List<String> frame() {
        TestGame.run("tick");
        return TestGame.run("look").stream().map(line -> line.replaceAll(" #\\p{XDigit}{6}$", "")).collect(Collectors.toList());
    }

    /** The player is greeted by name once, on joining; on a fresh install a second line follows (other text hidden: only the prefix's formatting codes). */
    @Test
    void greetsOnceOnJoin() {
        assertEquals(List.of("message \u00a7d\u00a7l\u00a7rPlayer", "message \u00a7d\u00a7l\u00a7r"), atLoad);
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(Game.mc.field_71439_g));
        assertEquals(List.of(), Record.take());
    }

    /** With Theme on: the watermark, the enabled listed modules widest first, and the coordinates (x and z times 8 in the Nether). */
    @Test
    void drawsWatermarkModuleListAndCoordinates() {
        ModuleManager modules = UtilityMod.moduleManager;
        Theme theme = modules.theme;
        // booleans load as off: the settings files have hidden names "", so every path is the mod folder itself
        theme.showPosition.toggle();
        theme.showModules.toggle();
        theme.showArmor.toggle();
        modules.reach.toggle();
        modules.speedModifier.toggle();
        modules.guard.toggle();
        modules.guard.setExpanded(false);
        EntityPlayerSP player = Game.mc.field_71439_g;
        player.field_70165_t = 100.7;
        player.field_70161_v = -200.2;
        assertEquals(List.of(), frame());

        theme.toggle();
        // the watermark is hidden text at positionX/positionY ("2"), read as 0 since the digit set is hidden too
        assertEquals(List.of("text \"\" 0 0", "text \"SpeedModifier\" 347 2", "text \"ReachModule\" 359 13", "text \"Theme\" 395 24",
                "text \"-200\" 400 228", "text \"-25\" 400 217", "text \"64\" 380 228", "text \"12\" 360 217", "text \"100\" 354 228",
                "text \"\" 354 228"), frame());

        player.field_71093_bK = -1;
        List<String> nether = frame();
        player.field_71093_bK = 0;
        assertTrue(nether.containsAll(List.of("text \"-1601\" 394 228", "text \"-200\" 394 217", "text \"100\" 348 217", "text \"805\" 348 228")), nether.toString());
    }

    /** Registered lines are drawn under their module's name, longest name first, blank line between; new lines replace a module's old ones and go after half a second. */
    @Test
    void infoPanelDrawsRegisteredLines() throws InterruptedException {
        ModuleManager modules = UtilityMod.moduleManager;
        UtilityMod.overlayRenderer.register(modules.theme, new ArrayList<>(List.of("c")));
        UtilityMod.overlayRenderer.register(modules.reach, new ArrayList<>(List.of("a", "b")));
        UtilityMod.overlayRenderer.register(modules.reach, new ArrayList<>(List.of("x")));
        List<String> panel = List.of("text \"ReachModule\" 4 69", "text \"x\" 4 84", "text \"\" 4 99", "text \"Theme\" 4 114", "text \"c\" 4 129");
        assertTrue(Collections.indexOfSubList(frame(), panel) >= 0);

        Thread.sleep(600);
        assertTrue(frame().stream().noneMatch(line -> line.matches("text \".*\" 4 \\d+")));
    }
}
