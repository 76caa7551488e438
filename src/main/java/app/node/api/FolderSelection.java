package app.node.api;

import app.registry.UtilityMod;
import app.node.Node;
import app.core.Module;
import app.files.FilePaths;
import app.files.text.TextFiles;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.node.SettingType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FolderSelection
extends Node {
    private boolean enabled = false;
    private ArrayList entries;
    private ArrayList selected;
    private final String folder;
    private static final String[] strings;

    public FolderSelection(Module module, Node parent, String name, String description, ArrayList entries, ArrayList selected) {
        super(module, parent, SettingType.StringArrayList, name, description);
        this.folder = new StringBuilder().append(FilePaths.getHomeDir()).append(strings[2]).append(File.separator).append(strings[3]).append(File.separator).toString();
        Collections.sort(entries);
        this.entries = entries;
        this.selected = selected;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        int guard = BoolOption.flag;
        if (guard != 0) {
            return;
        }
        if (enabled) {
            UtilityMod.featureManager.clearAllSelections();
        }
        this.enabled = enabled;
    }

    public void setEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public void toggleEnabled() {
        int guard = BoolOption.flag;
        boolean enabled = this.isEnabled();
        if (guard == 0) {
            enabled = !enabled;
        }
        this.setEnabled(enabled);
    }

    public ArrayList getEntries() {
        return this.entries;
    }

    public ArrayList getSelected() {
        return this.selected;
    }

    public void setSelected(ArrayList selected) {
        this.selected = selected;
    }

    public boolean isSelected(String entry) {
        return this.selected.contains(entry);
    }

    public void updateSelection(String entry, boolean select) {
        int guard = BoolOption.flag;
        if (guard == 0) {
            if (!select) {
                this.selected.remove(entry);
            } else if (!this.selected.contains(entry)) {
                this.selected.add(entry);
            }
        }
        this.saveEntries(this.selected);
    }

    public void toggle(String entry) {
        int guard = BoolOption.flag;
        boolean select = this.isSelected(entry);
        if (guard == 0) {
            select = !select;
        }
        this.updateSelection(entry, select);
    }

    public ArrayList loadEntries() {
        int guard = BoolOption.flag;
        ArrayList list = new ArrayList<>();
        if (guard == 0) {
            if (TextFiles.canRead(this.folder + this.getName() + strings[1])) {
                return FileReader.readLines(this.folder + this.getName() + strings[1]);
            }
            list = this.getSelected();
        }
        this.saveEntries(list);
        return list;
    }

    public void saveEntries(ArrayList list) {
        LineWriter.writeLines(list, this.folder + this.getName() + strings[0]);
    }

    // Decodes the XOR-masked string table, which is stored in two parts.
    static {
        String[] decoded = new String[4];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int pos = -1;
        boolean secondPart = false;
        while (!packed.isEmpty()) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0: {
                        key = 39;
                        break;
                    }
                    case 1: {
                        key = 122;
                        break;
                    }
                    case 2: {
                        key = 82;
                        break;
                    }
                    case 3: {
                        key = 50;
                        break;
                    }
                    case 4: {
                        key = 19;
                        break;
                    }
                    case 5: {
                        key = 30;
                        break;
                    }
                    default: {
                        key = 75;
                    }
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\b';
            pos = -1;
            secondPart = true;
        }
        strings = decoded;
    }
}
