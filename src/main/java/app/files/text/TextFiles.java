/*
 * Provides small queries over text files read through FileReader. It checks whether a path is a
 * readable regular file, finds the first line containing a substring (returning an empty string
 * when no line matches or the file cannot be read), and tests whether any line equals a text
 * ignoring case.
 */
package app.files.text;

import java.io.File;

public class TextFiles {

    public static boolean canRead(String path) {
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    public static String findLineContaining(String needle, String path) {
        for (String line : FileReader.readLines(path)) {
            if (line.contains(needle)) {
                return line;
            }
        }
        return "";
    }

    public static boolean hasLineEqualIgnoreCase(String text, String path) {
        for (String line : FileReader.readLines(path)) {
            if (line.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
}
