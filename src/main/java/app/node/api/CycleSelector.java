package app.node.api;

import app.registry.UtilityMod;
import app.node.Node;
import app.core.Module;
import app.chat.util.ListSearch;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.node.SettingType;

import java.util.ArrayList;

public class CycleSelector
extends Node {
    ArrayList items;
    ArrayList labels;
    int index;
    private static final String[] strings;

    public CycleSelector(Module module, Node parent, String name, String description, ArrayList items, ArrayList labels, int index) {
        super(module, parent, SettingType.Mode, name, description);
        this.items = items;
        this.labels = labels;
        this.index = index;
    }

    public ArrayList getItem() {
        return (ArrayList)this.items.get(this.index);
    }

    public String getLabel() {
        return (String)this.labels.get(this.index);
    }

    public int getIndex() {
        return this.index;
    }

    public void next() {
        int guard = BoolOption.flag;
        if (guard != 0 || this.index < this.items.size() - 1) {
            ++this.index;
        } else {
            this.index = 0;
        }
        this.save();
    }

    public ArrayList restoreSelection(ArrayList list) {
        StringBuilder digits = new StringBuilder();
        int guard = BoolOption.flag;
        String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName();
        int lineIndex = ListSearch.findIndexContaining(key, list);
        if (guard == 0 && lineIndex == -1) {
            return this.upsertSelection(list);
        }
        // Characters after the marker that belong to the allowed set are collected.
        boolean afterMarker = false;
        for (char c : ((String)list.get(lineIndex)).toCharArray()) {
            if (guard != 0) break;
            if (afterMarker) {
                if (strings[1].indexOf(c) != -1) {
                    digits.append(c);
                }
                continue;
            }
            if ("".indexOf(c) != -1) {
                afterMarker = true;
            }
        }
        try {
            this.index = Integer.parseInt(digits.toString());
        }
        catch (NumberFormatException numberFormatException) {
            list.set(lineIndex, key + strings[0] + this.index);
        }
        return list;
    }

    public ArrayList upsertSelection(ArrayList list) {
        int guard = BoolOption.flag;
        String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName();
        int lineIndex = ListSearch.findIndexContaining(key, list);
        if (guard != 0 || lineIndex != -1) {
            list.set(lineIndex, key + strings[0] + this.index);
        } else {
            list.add(key + strings[2] + this.index);
        }
        return list;
    }

    public void save() {
        LineWriter.writeLines(this.upsertSelection(FileReader.readLines(UtilityMod.modeSettingsFile)), UtilityMod.modeSettingsFile);
    }

    public ArrayList getItems() {
        return this.items;
    }

    // Decodes the XOR-masked string table.
    static {
        String[] decoded = new String[3];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0003';
        int pos = -1;
        while (!packed.isEmpty()) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0: {
                        key = 114;
                        break;
                    }
                    case 1: {
                        key = 10;
                        break;
                    }
                    case 2: {
                        key = 32;
                        break;
                    }
                    case 3: {
                        key = 77;
                        break;
                    }
                    case 4: {
                        key = 26;
                        break;
                    }
                    case 5: {
                        key = 102;
                        break;
                    }
                    default: {
                        key = 77;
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
        strings = decoded;
    }
}
