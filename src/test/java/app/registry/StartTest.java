package app.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.Module;
import app.core.ModuleCategory;
import app.core.ModuleManager;
import app.node.Node;
import app.node.api.BoolOption;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Record;
import testsupport.TestGame;

class StartTest {
    private static UtilityMod mod;
    private static List<String> recordedAtLoad;

    @BeforeAll
    static void load() {
        mod = TestGame.load();
        recordedAtLoad = Record.take();
    }

    private static ArrayList<Module> modules() {
        return (ArrayList<Module>) UtilityMod.moduleManager.modules;
    }

    /** On a fresh game folder the mod makes its folder, builds its managers and puts its listeners on the bus. */
    @Test
    void loadsOnFreshGameFolder() throws IllegalAccessException {
        assertTrue(Files.isDirectory(Paths.get(System.getProperty("standin.gameDir"), "utilmod")));
        assertTrue(UtilityMod.freshInstall);
        assertSame(mod, mod.instance);
        assertSame(UtilityMod.moduleManager.allModules, UtilityMod.moduleManager.modules);
        int fields = 0;
        for (Field field : ModuleManager.class.getFields()) {
            if (Module.class.isAssignableFrom(field.getType())) {
                assertTrue(modules().contains(field.get(UtilityMod.moduleManager)), field.getName());
                fields++;
            }
        }
        assertEquals(fields, modules().size());
        Set<ModuleCategory> categories = EnumSet.noneOf(ModuleCategory.class);
        int settings = 0;
        for (Module module : modules()) {
            categories.add(module.getCategory());
            assertTrue(UtilityMod.featureManager.entries.containsAll(module.getFeatures()));
            settings += module.getFeatures().size();
        }
        assertEquals(EnumSet.allOf(ModuleCategory.class), categories);
        assertTrue(settings > 100, "settings: " + settings);
        // The join event reached the HUD listener: a greeting, and a second line for a fresh install.
        assertEquals(2, recordedAtLoad.stream().filter(line -> line.startsWith("message ")).count(), recordedAtLoad.toString());
    }

    /**
     * Every list file name is a hidden string (""), so each list path is the mod folder itself: nothing is read back and
     * nothing written. Modules keep their defaults, number and text settings too, while every boolean setting ends off
     * (the load keeps one on only if its name is read back from its list).
     */
    @Test
    void savedStateFallsBackToDefaults() throws IOException {
        Path folder = Paths.get(System.getProperty("standin.gameDir"), "utilmod");
        assertEquals(folder, Paths.get(UtilityMod.enabledModulesFile));
        assertEquals(folder, Paths.get(UtilityMod.enabledBooleanSettingsFile));
        try (Stream<Path> files = Files.list(folder)) {
            assertEquals(0, files.count());
        }
        for (Module module : modules()) {
            assertFalse(module.isEnabled(), module.getClass().getName());
            assertTrue(module.isExpanded(), module.getClass().getName());
            assertEquals(0, module.getKeyBind(), module.getClass().getName());
            for (Node node : module.getFeatures()) {
                if (node instanceof BoolOption) {
                    assertFalse(((BoolOption) node).isEnabled(), module.getClass().getName() + " " + node.getName());
                }
            }
        }
        assertEquals(50, UtilityMod.moduleManager.theme.scale.getValue());
        assertEquals("2", UtilityMod.moduleManager.theme.positionX.getText());
    }
}
