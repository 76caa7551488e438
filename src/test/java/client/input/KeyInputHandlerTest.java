package client.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import S.U.O.L.bots.GuiOpener;
import app.core.Module;
import app.core.ModuleCategory;
import app.registry.UtilityMod;
import client.mod.gui.screen.marker.MarkerScreen;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import module.inventory.PlayerGuard;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Record;
import testsupport.TestGame;

class KeyInputHandlerTest {
    private static final Minecraft mc = Minecraft.func_71410_x();

    @BeforeEach
    void noScreen() {
        TestGame.load();
        mc.field_71462_r = null;
        Record.take();
    }

    /** A bound key toggles its module: onEnable puts its tick listener on the bus, onDisable takes it off again. */
    @Test
    void boundKeyTogglesModuleAndItsListeners() {
        PlayerGuard guard = UtilityMod.moduleManager.playerGuard;
        guard.heightToggle.setEnabledSilently(true);
        guard.guardToggle.setEnabledSilently(true);
        mc.field_71439_g.field_70163_u = -10;
        guard.setKeyBind(35);
        TestGame.run("key 35");
        assertTrue(guard.isEnabled());
        assertTrue(TestGame.run("tick").contains("disconnect"));
        TestGame.run("key 35");
        assertFalse(guard.isEnabled());
        guard.setEnabled(true);
        assertFalse(TestGame.run("tick").contains("disconnect"), "listener still on the bus");
        guard.setEnabled(false);
        mc.field_71439_g.field_70163_u = 64;
    }

    /** Key code 0 (no key) and a key no module is bound to toggle nothing, though every unbound module has key 0. */
    @Test
    void unboundKeysToggleNothing() {
        assertEquals(List.of(), TestGame.run("key 0"));
        assertEquals(List.of(), TestGame.run("key 44"));
        for (Module module : (ArrayList<Module>) UtilityMod.moduleManager.modules) {
            assertFalse(module.isEnabled(), module.getClass().getName());
        }
    }

    /** Right Shift opens the click GUI, one panel title per category; Escape closes it. */
    @Test
    void rightShiftOpensClickGui() {
        assertEquals(List.of("open HudEditorScreen"), TestGame.run("key 54"));
        TestGame.run("tick");
        Pattern title = Pattern.compile("text \"([A-Z]+)\" \\d+ 6 #.*");
        List<String> titles = TestGame.run("look").stream().map(title::matcher).filter(Matcher::matches)
                .map(m -> m.group(1)).collect(Collectors.toList());
        assertEquals(Arrays.stream(ModuleCategory.values()).map(Enum::name).collect(Collectors.toList()), titles);
        assertEquals(List.of("close"), TestGame.run("key 1"));
    }

    /** Switching GuiOpener on (here by its key) opens the marker screen, and the module switches itself off. */
    @Test
    void guiOpenerOpensMarkerScreenAndSwitchesOff() {
        GuiOpener opener = UtilityMod.moduleManager.guiOpener;
        opener.setKeyBind(34);
        assertEquals(List.of("open MarkerScreen"), TestGame.run("key 34"));
        assertSame(MarkerScreen.instance, mc.field_71462_r);
        assertFalse(opener.isEnabled());
    }
}
