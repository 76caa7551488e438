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

public class IntOption extends Node {
    private int value;
    private int min;
    private int max;
    private static final String[] keyParts;

    // Decodes the XOR-packed key strings; each chunk is prefixed by its length.
    static {
        String[] parts = new String[3];
        java.util.Arrays.fill(parts, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        while (!packed.isEmpty()) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 15;
                        break;
                    case 1:
                        key = 8;
                        break;
                    case 2:
                        key = 33;
                        break;
                    case 3:
                        key = 103;
                        break;
                    case 4:
                        key = 18;
                        break;
                    case 5:
                        key = 53;
                        break;
                    default:
                        key = 58;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            parts[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        keyParts = parts;
    }

    public IntOption(Module module, Node parent, String name, String description, int value, int min, int max) {
        super(module, parent, SettingType.Integer, name, description);
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
        this.saveValue(value);
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return this.max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public ArrayList restoreValue(ArrayList lines) {
        int mode = BoolOption.flag;
        String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + IntOption.keyParts[2];
        int index = ListSearch.findIndexContaining(key, lines);
        if (mode != 0) {
            return lines;
        }

        if (index == -1) {
            lines.add(key + this.value);
            return lines;
        }

        // Read the stored value from the last word; rewrite the line if it is not a number.
        String[] words = ((String) lines.get(index)).split(" ");
        try {
            this.value = Integer.parseInt(words[words.length - 1]);
            return lines;
        } catch (NumberFormatException e) {
            lines.set(index, key + this.value);
            return lines;
        }
    }

    public int readValue() {
        int mode = BoolOption.flag;
        StringBuilder digits = new StringBuilder();
        String line = TextFiles.findLineContaining(this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + IntOption.keyParts[1], UtilityMod.sliderSettingsFile);
        int collecting = line.length();
        if (mode == 0) {
            if (collecting < 3) {
                this.saveValue(this.value);
                return this.value;
            }
            collecting = 0;
        }

        // Collect the allowed characters that follow the start marker.
        for (char ch : line.toCharArray()) {
            if (mode != 0) {
                return collecting;
            }
            if (collecting != 0) {
                if (IntOption.keyParts[0].indexOf(ch) != -1) {
                    digits.append(ch);
                }
            } else if ("".indexOf(ch) != -1) {
                collecting = 1;
            }
        }

        try {
            return Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            this.setValue(0);
            return 0;
        }
    }

    public void saveValue(int value) {
        int mode = BoolOption.flag;
        ArrayList lines = FileReader.readLines(UtilityMod.sliderSettingsFile);
        String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + IntOption.keyParts[2];
        int index = ListSearch.indexOfContaining(lines, key);
        if (mode == 0 && index == -1) {
            lines.add(key + value);
        } else {
            lines.set(index, key + value);
        }
        LineWriter.writeLines(lines, UtilityMod.sliderSettingsFile);
    }
}
