/*
 * Deletes the file at a path, ignoring whether the delete succeeded.
 */
package app.files.text;

import java.io.File;

public class FileOps {

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
