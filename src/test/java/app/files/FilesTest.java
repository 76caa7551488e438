/*
 * Tests the text-file helpers on the real disk: the mod folder created at load, a write, append
 * and read round trip, line searches, deletion, and the fallbacks for missing files and folders.
 * The first test works under the mod folder in the game folder. The second works in a JUnit
 * temporary directory, so nothing it makes outlives the test.
 */
package app.files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.files.dirs.DirectoryHelper;
import app.files.text.FileOps;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.files.text.TextFiles;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestGame;

class FilesTest {
    /** The mod's folder is made in the game folder at load; lines written there (parent folders made, file replaced) read back. */
    @Test
    void linesRoundTripInTheModFolder() {
        TestGame.load();
        assertEquals(new File(Minecraft.func_71410_x().field_71412_D, "utilmod").getPath(), FilePaths.getWorkDir());
        assertTrue(new File(FilePaths.getWorkDir()).isDirectory());
        // The lists folder does not exist yet, and writeLines creates it.
        String path = FilePaths.getHomeDir() + "lists" + File.separator + "a.txt";
        LineWriter.writeLines(new ArrayList<>(List.of("one", "Two")), path);
        // The second write replaces the whole file, so "one" and "Two" are gone before "five" is
        // appended.
        LineWriter.writeLines(new ArrayList<>(List.of("three", "Four")), path);
        LineWriter.appendLine("five", path);
        ArrayList<String> lines = FileReader.readLines(path);
        assertEquals(List.of("three", "Four", "five"), lines);
        // Adding to the returned list does not change the file, and the checks below never see
        // "six".
        lines.add("six");
        assertTrue(TextFiles.canRead(path));
        // "three" has no "ou", so the first matching line is "Four".
        assertEquals("Four", TextFiles.findLineContaining("ou", path));
        assertTrue(TextFiles.hasLineEqualIgnoreCase("FIVE", path));
        FileOps.deleteFile(path);
        assertFalse(TextFiles.canRead(path));
    }

    /** A missing file reads as no lines and finds nothing; a folder is not readable as a file and is not overwritten. */
    @Test
    void missingFilesReadAsEmpty(@TempDir Path dir) {
        String missing = dir.resolve("none.txt").toString();
        assertEquals(List.of(), FileReader.readLines(missing));
        // A missing file gives "" even for the empty search text, which any line would contain.
        assertEquals("", TextFiles.findLineContaining("", missing));
        assertFalse(TextFiles.hasLineEqualIgnoreCase("", missing));
        assertFalse(TextFiles.canRead(dir.toString()));
        // Writing to a folder path throws nothing and leaves the folder in place.
        LineWriter.writeLines(new ArrayList<>(List.of("x")), dir.toString());
        assertTrue(dir.toFile().isDirectory());
        String nested = dir.resolve("a").resolve("b").toString();
        // Both missing levels, a and b, are created in one call.
        DirectoryHelper.ensureDirectory(nested);
        assertTrue(new File(nested).isDirectory());
    }
}
