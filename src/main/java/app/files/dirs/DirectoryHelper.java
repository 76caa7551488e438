/*
 * Creates a directory and any missing parents, ignoring the boolean result of mkdirs.
 */
package app.files.dirs;

import java.io.File;

public class DirectoryHelper {

    public static void ensureDirectory(String path) {
        new File(path).mkdirs();
    }
}
