package app.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.registry.UtilityMod;
import gui.overlay.MarkerType;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class BackupFileTest {
    private static final List<String> SAVED = List.of("SelectionPos1 10", "SelectionPos1 70", "SelectionPos1 -21", "SelectionPos2 12", "SelectionPos2 71",
            "SelectionPos2 -20", "PortalOverWorld 5", "PortalOverWorld 64", "PortalOverWorld 5", "PortalNether 1", "PortalNether 64", "PortalNether 1", "base one");

    private static Path write(String name, List<String> lines) throws IOException {
        return Files.write(Paths.get(UtilityMod.configDirectory, name), lines);
    }

    /**
     * Thirteen lines: four x y z triples, one per marker type, then the label. The number start marker and the digit sets
     * are hidden "", so no number parses: each reads as 0 and the file is invalid; a label under 3 characters or a missing one
     * falls back to the hidden default "", and the date from the file name is 0.
     */
    @Test
    void parsesMarkersAndLabel() throws IOException {
        TestGame.load();
        BackupFile file = new BackupFile(write("1700000000000", SAVED).toString());
        assertFalse(file.isValid());
        assertEquals(4, file.getEntries().size());
        for (MarkerType type : MarkerType.values()) {
            assertEquals(new BlockPos(0, 0, 0), file.getEntry(type).getPos());
        }
        assertEquals(0, file.getOriginX());
        assertEquals(0L, file.getDate().getTime());
        assertEquals("base one", file.getLabel());

        List<String> shortLabel = new ArrayList<>(SAVED);
        shortLabel.set(12, "ab");
        assertEquals("", new BackupFile(write("2", shortLabel).toString()).getLabel());
        assertEquals("", new BackupFile(write("3", SAVED.subList(0, 12)).toString()).getLabel());
    }

    /** A file too short for four markers is invalid, as is a missing one. */
    @Test
    void shortOrMissingFileIsInvalid() throws IOException {
        TestGame.load();
        BackupFile file = new BackupFile(write("4", SAVED.subList(0, 7)).toString());
        assertFalse(file.isValid());
        assertEquals(2, file.getEntries().size());
        assertNull(file.getEntry(MarkerType.PortalOverWorld));
        assertFalse(new BackupFile(UtilityMod.configDirectory + "missing").isValid());
    }

    /** The finder lists the mod folder (the backup suffix is hidden "", so every file); files that do not parse are deleted, so none is found.
     *  A folder not written yet holds no backups. */
    @Test
    void finderDeletesInvalidBackups() throws IOException {
        TestGame.load();
        Path saved = write("1700000000001", SAVED);
        int files = BackupFinder.countFiles(UtilityMod.configDirectory);
        assertTrue(files >= 1);
        assertNull(BackupFinder.findNearest());
        assertFalse(Files.exists(saved));
        assertEquals(List.of(), BackupFinder.listValidBackups(UtilityMod.configDirectory));
        assertEquals(0, BackupFinder.countFiles(UtilityMod.configDirectory + "missing"));
        assertEquals(List.of(), BackupFinder.listValidBackups(UtilityMod.configDirectory + "missing"));
    }
}
