/*
 * Writes lines to text files, creating any missing parent directories first. writeLines replaces
 * the file's whole content, while appendLine adds one line at the end and creates the file if it
 * is absent. I/O failures are printed to standard error and not rethrown, so callers never see
 * them.
 */
package app.files.text;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;

public class LineWriter {

    public static void writeLines(ArrayList lines, String path) {
        try {
            Files.write(prepare(path), (ArrayList<String>) lines);
        } catch (IOException e) {
            System.err.println(e);
        }
    }

    public static void appendLine(String line, String path) {
        try {
            Files.write(prepare(path), Collections.singletonList(line), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println(e);
        }
    }

    /**
     * Resolves the path and makes its parent directories before any write.
     */
    private static Path prepare(String path) throws IOException {
        Path file = Paths.get(path);
        // A bare file name has no parent, so no directory is created in that case.
        if (file.getParent() != null) {
            Files.createDirectories(file.getParent());
        }
        return file;
    }
}
