package client.mod.gui.screen.marker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.backup.BackupFile;
import app.overlay.InfoHud;
import app.registry.UtilityMod;
import gui.screen.ModuleScreen;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.entity.EntityPlayerSP;
import org.junit.jupiter.api.Test;
import standin.Game;
import testsupport.TestGame;

class MarkerScreenTest {
    private static List<String> frame() {
        TestGame.run("tick");
        return TestGame.run("look");
    }

    /**
     * A click on a marker panel takes the player's block, the text box takes the label, save writes both to a file in the
     * mod folder named by the time (the suffix and the separators before the numbers are hidden "") and clears the markers.
     * Browse opens ModuleScreen on that folder: with the digit sets hidden "" no saved file parses, so it is deleted, not listed.
     */
    @Test
    void capturesLabelsSavesAndBrowses() throws IOException {
        TestGame.load();
        Game.mc.func_147108_a(MarkerScreen.instance);
        frame();
        // saving with a marker unset fails with a message (hidden text: only the prefix's formatting codes)
        assertEquals(List.of("message \u00a7d\u00a7l\u00a7r"), TestGame.run("click 213 200"));

        EntityPlayerSP player = Game.mc.field_71439_g;
        player.field_70161_v = -20.5;
        String[] panels = {"click 119 82", "click 225 82", "click 119 154", "click 225 154"};
        for (int i = 0; i < panels.length; i++) {
            player.field_70165_t = 10.5 + i;
            TestGame.run(panels[i]);
        }
        for (String line : List.of("click 148 34", "key 30", "key 48", "key 14", "key 46", "key 28", "key 30")) {
            TestGame.run(line);
        }
        List<String> shown = List.of("text \"10\" 113 89 #990000", "text \"64\" 113 102 #990000", "text \"-21\" 113 115 #990000");
        assertTrue(Collections.indexOfSubList(frame(), shown) >= 0);
        assertTrue(frame().contains("text \"ac\" 207 34 #000000"));

        assertEquals(List.of("message "), TestGame.run("click 213 200"));
        File[] saved = new File(UtilityMod.configDirectory).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d{13}"));
        assertEquals(List.of("SelectionPos110", "SelectionPos164", "SelectionPos1-21", "SelectionPos211", "SelectionPos264", "SelectionPos2-21",
                "PortalOverWorld12", "PortalOverWorld64", "PortalOverWorld-21", "PortalNether13", "PortalNether64", "PortalNether-21", "ac"),
                Files.readAllLines(saved[0].toPath()));
        assertFalse(frame().contains(shown.get(0)));

        assertEquals(List.of("open ModuleScreen"), TestGame.run("click 31 34"));
        frame();
        assertFalse(saved[0].exists());
        assertEquals(List.of("open MarkerScreen"), TestGame.run("click 31 34"));
    }

    /** ModuleScreen lists no backup while none parses (above), so the entry for a saved file is made here: a click selects it, its reset button deletes the file. */
    @Test
    void selectedEntryDeletesItsFile() throws IOException {
        TestGame.load();
        ModuleScreen screen = ModuleScreen.instance;
        Path path = Paths.get(UtilityMod.configDirectory, "1700000000000");
        Files.write(path, Collections.nCopies(13, "label"));
        InfoHud entry = new InfoHud(screen, new BackupFile(path.toString()));
        entry.drawScreen(81, 0, 0);
        entry.handleMouseDown(213, 200, 0);
        assertTrue(Files.exists(path));

        entry.handleMouseDown(20, 90, 0);
        assertSame(entry, screen.getSelected());
        entry.drawScreen(81, 0, 0);
        entry.handleMouseDown(213, 200, 0);
        assertFalse(Files.exists(path));
    }
}
