/*
 * A string setting node that keeps its text in memory and mirrors it to a shared string settings
 * file, one line per setting, keyed by the owner's name, the node path and the setting name plus a
 * label suffix. setText updates the field and then calls persist to rewrite the file, while
 * readText looks up the saved line and returns the characters after a marker. If no usable line
 * exists, readText writes the current text first. A separate editing flag records whether the
 * value is being edited.
 */
package app.node.api;

import app.registry.UtilityMod;
import app.node.Node;
import app.core.Module;
import app.chat.util.ListSearch;
import app.files.text.TextFiles;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.node.SettingType;

import java.util.ArrayList;

public class ProfileEntry
extends Node {
    private String text;
    private boolean editing = false;
    private static final String[] labels;

    // Decodes the XOR-masked string table.
    static {
        // Every slot starts as an empty string, so any entry the loop below does not reach is
        // still non-null.
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\t';
        int pos = -1;
        while (!packed.isEmpty()) {
            pos++;
            // Each chunk is chunkLength characters starting at pos, and the character right after
            // a chunk gives the next chunk's length.
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                // The mask cycles every seven characters, so with j = 9 the case used is 9 % 7 =
                // 2.
                switch (j % 7) {
                    case 0: {
                        key = 97;
                        break;
                    }
                    case 1: {
                        key = 127;
                        break;
                    }
                    case 2: {
                        key = 102;
                        break;
                    }
                    case 3: {
                        key = 27;
                        break;
                    }
                    case 4: {
                        key = 107;
                        break;
                    }
                    case 5: {
                        key = 4;
                        break;
                    }
                    default: {
                        key = 40;
                    }
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        labels = decoded;
    }

    /**
     * The default only sets the in-memory text; nothing is written to the file until setText or
     * readText triggers persist.
     */
    public ProfileEntry(Module module, Node parent, String name, String description, String defaultValue) {
        super(module, parent, SettingType.String, name, description);
        this.text = defaultValue;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
        this.persist(value);
    }

    public String readText() {
        StringBuilder result = new StringBuilder();
        int guard = BoolOption.flag;
        String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + labels[1];
        String line = TextFiles.findLineContaining(key, UtilityMod.stringSettingsFile);
        // A found line shorter than three characters is treated as absent: the current text is
        // saved and returned instead of being parsed.
        if (guard == 0 && line.length() < 3) {
            this.persist(this.getText());
            return this.getText();
        }
        // Characters after the marker are collected.
        boolean afterMarker = false;
        for (char c : line.toCharArray()) {
            if (guard != 0) break;
            if (afterMarker) {
                result.append(Character.toString(c));
            }
            if ("".indexOf(c) != -1) {
                afterMarker = true;
            }
        }
        return result.toString();
    }

    /**
     * Reads the whole file, replaces the line matching the key or appends a new one, then writes
     * every line back, so each call rewrites the entire file.
     */
    public void persist(String value) {
        ArrayList list = FileReader.readLines(UtilityMod.stringSettingsFile);
        int guard = BoolOption.flag;
        String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + labels[0];
        int index = ListSearch.indexOfContaining(list, key);
        // A non-negative index means a line containing the key already exists, so it is
        // overwritten rather than duplicated.
        if (guard != 0 || index >= 0) {
            list.set(index, key + value);
        } else {
            list.add(key + value);
        }
        LineWriter.writeLines(list, UtilityMod.stringSettingsFile);
    }

    public boolean isEditing() {
        return this.editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * The value is inverted only when the guard flag is zero; otherwise the current value is
     * written back unchanged.
     */
    public void toggleEditing() {
        int guard = BoolOption.flag;
        boolean editing = this.isEditing();
        if (guard == 0) {
            editing = !editing;
        }
        this.setEditing(editing);
    }
}
