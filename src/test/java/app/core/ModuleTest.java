/*
 * Tests the module lifecycle and the settings tree. drawsBoxes ticks once and then reports whether
 * the next frame holds any box line, which shows whether the path overlay is on the event bus. The
 * settings test checks, in both directions, that every module's features are in the shared
 * registry, then checks one module's parents, owner, root order and setting types.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import S.U.O.L.bots.MerchantAutoTrader;
import app.node.Node;
import app.node.SettingType;
import app.overlay.path.PathDistanceOverlay;
import app.registry.UtilityMod;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.Record;
import testsupport.TestGame;

class ModuleTest {
    private static boolean drawsBoxes() {
        TestGame.run("tick");
        return TestGame.run("look").stream().anyMatch(line -> line.startsWith("box "));
    }

    /** Enabling puts the module on the event bus through its own onEnable (GuiOpener's opens the marker screen and switches itself off), disabling takes it off; the plain setter does neither. */
    @Test
    void enablingRegistersTheModuleAndDisablingUnregistersIt() {
        TestGame.load();
        UtilityMod.moduleManager.renderState.hudSettings.setEnabled(false);
        PathDistanceOverlay overlay = UtilityMod.moduleManager.pathOverlay;
        // The flag alone is set here, so the overlay is never registered and nothing is drawn.
        overlay.setEnabled(true);
        assertFalse(drawsBoxes());
        // Clearing the flag first makes the next toggle switch the overlay on, which registers it.
        overlay.setEnabled(false);
        overlay.toggle();
        assertTrue(drawsBoxes());
        overlay.toggle();
        // After toggling off, the flag is set on again, but the overlay stays unregistered and
        // draws nothing.
        overlay.setEnabled(true);
        assertFalse(drawsBoxes());

        // Record is emptied so that the next check sees only guiOpener's output.
        Record.take();
        UtilityMod.moduleManager.guiOpener.toggle();
        assertEquals(List.of("open MarkerScreen"), Record.take());
        assertFalse(UtilityMod.moduleManager.guiOpener.isEnabled());
    }

    /** Each factory adds its setting to the module's list, in creation order, and to the registry of all settings. */
    @Test
    void settingsMadeByTheFactoriesAreListed() {
        TestGame.load();
        for (Module module : (List<Module>) UtilityMod.moduleManager.allModules) {
            assertTrue(UtilityMod.featureManager.entries.containsAll(module.getFeatures()));
        }
        for (Node entry : (List<Node>) UtilityMod.featureManager.entries) {
            assertTrue(entry.getOwner().getFeatures().contains(entry));
        }

        MerchantAutoTrader trader = UtilityMod.moduleManager.merchantTrader;
        // mainToggle is made first, so it heads the feature list and is the parent of sellEnabled.
        assertSame(trader.mainToggle, trader.getFeatures().get(0));
        assertSame(trader.mainToggle, trader.sellEnabled.getParent());
        assertSame(trader, trader.sellEnabled.getOwner());
        // Root settings keep creation order. sellEnabled is left out because it has a parent.
        assertEquals(List.of(trader.mainToggle, trader.delay, trader.notifySetting), trader.getRootSettings());
        assertEquals(List.of(trader.delay), trader.getSettingsOfType(SettingType.Integer));
        // Only delay is an Integer, and all the other features count as Boolean.
        assertEquals(trader.getFeatures().size() - 1, trader.getSettingsOfType(SettingType.Boolean).size());
    }
}
