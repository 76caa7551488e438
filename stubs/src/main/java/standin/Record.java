// Stand-in for the game: the record of what the mod asks of the game, as plain lines, and the text drawn in the last frame.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Record {
    public static final List<String> lines = new ArrayList<>();
    public static final List<String> frame = new ArrayList<>();

    private Record() {
    }

    public static void add(String line) {
        lines.add(line);
    }

    /** The lines recorded since the last call, removed from the record. */
    public static List<String> take() {
        List<String> taken = new ArrayList<>(lines);
        lines.clear();
        return taken;
    }

    /** A number as the record writes it: whole numbers without ".0". */
    public static String num(double value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static String num(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
