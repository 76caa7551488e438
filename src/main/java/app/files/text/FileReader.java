/*
 * Reads every line of a text file into a new modifiable list. Any IOException, including one for a
 * missing file, yields an empty list instead.
 */
package app.files.text;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class FileReader {

    public static ArrayList<String> readLines(String path) {
        try {
            return new ArrayList<>(Files.readAllLines(Paths.get(path)));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
