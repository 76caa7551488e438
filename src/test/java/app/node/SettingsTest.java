package app.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.files.FilePaths;
import app.node.api.ColorSetting;
import app.node.api.CycleSelector;
import app.node.api.IntOption;
import app.registry.Theme;
import app.registry.UtilityMod;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.Record;
import testsupport.TestGame;

class SettingsTest {
    /**
     * Every list file name is hidden (""), so each list path is the mod folder itself: nothing is read back and writes fail
     * harmlessly. Booleans then load off; unnamed modules and settings (names hidden) share one key, so they take the
     * first one's slider value and key bind; named ones keep theirs; a module enabled when the lists load is started.
     */
    @Test
    void loadingWithTheHiddenListNames() {
        UtilityMod mod = TestGame.load();
        Path folder = Paths.get(FilePaths.getWorkDir());
        for (String path : List.of(UtilityMod.enabledModulesFile, UtilityMod.knownModulesFile, UtilityMod.expandedModulesFile, UtilityMod.keyBindsFile,
                UtilityMod.enabledBooleanSettingsFile, UtilityMod.knownBooleanSettingsFile, UtilityMod.sliderSettingsFile, UtilityMod.stringSettingsFile, UtilityMod.colorSettingsFile, UtilityMod.modeSettingsFile)) {
            assertEquals(folder, Paths.get(path));
        }
        Theme theme = UtilityMod.moduleManager.theme;
        assertFalse(theme.hoverHighlight.isEnabled());
        theme.hoverHighlight.setEnabled(true);
        assertFalse(theme.hoverHighlight.isListedEnabled());
        assertTrue(Files.isDirectory(folder));
        assertEquals(5, UtilityMod.moduleManager.merchantTrader.delay.getValue());
        assertEquals(5, UtilityMod.moduleManager.villagerTradeBot.searchRange.getValue());
        assertEquals(50, theme.panelOpacity.getValue());

        UtilityMod.moduleManager.routeAssist.setKeyBindRaw(30);
        UtilityMod.moduleManager.guard.setKeyBindRaw(31);
        UtilityMod.moduleManager.guiOpener.setEnabled(true);
        Record.take();
        mod.loadModuleLists();
        assertEquals(0, UtilityMod.moduleManager.routeAssist.getKeyBind());
        assertEquals(31, UtilityMod.moduleManager.guard.getKeyBind());
        assertEquals(List.of("open MarkerScreen"), Record.take());
    }

    /** The per-type rules on the lists handed to them: a missing line is added, a line found is read or rewritten. */
    @Test
    void settingsReadAndWriteTheirLines() {
        TestGame.load();
        Theme theme = UtilityMod.moduleManager.theme;
        // the separator before a value is hidden (""), so a written line runs the value into the name
        IntOption scale = theme.scale;
        assertEquals(List.of("Theme  scale50"), scale.restoreValue(new ArrayList<>()));
        assertEquals(List.of("Theme  scale 80"), scale.restoreValue(new ArrayList<>(List.of("Theme  scale 80"))));
        assertEquals(80, scale.getValue());
        assertEquals(List.of("Theme  scale80"), scale.restoreValue(new ArrayList<>(List.of("Theme  scale x"))));

        // the value markers are hidden (""), so a line found restores no colour and stays as it is
        ColorSetting colour = theme.accentColor;
        assertEquals(List.of("Theme  accentColor" + 0 + 10 + 60 + 100 + 255 + 55 + 0 + 12 + 65 + 100), colour.restoreValues(new ArrayList<>()));
        assertEquals(List.of("Theme  accentColor 1 3 3 3 9 9 9 1 1 1"), colour.restoreValues(new ArrayList<>(List.of("Theme  accentColor 1 3 3 3 9 9 9 1 1 1"))));
        assertEquals(0, colour.getMode());

        // no digit is read after the hidden marker, so a line found is rewritten with the current index
        CycleSelector mode = theme.displayMode;
        assertEquals(List.of("Theme  displayMode0"), mode.restoreSelection(new ArrayList<>()));
        assertEquals(List.of("Theme  displayMode0"), mode.restoreSelection(new ArrayList<>(List.of("Theme  displayMode 1"))));
        assertEquals(0, mode.getIndex());
    }
}
