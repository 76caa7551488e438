/*
 * Keeps a boolean setting node in memory and records it in the enabled-settings text file as one
 * line, "owner path name", joined by single spaces. setEnabled and toggle write through persist,
 * which rereads the whole file, adds or removes that line, and writes the list back;
 * setEnabledSilently changes only the field.
 */
package app.node.api;

import app.registry.UtilityMod;
import app.node.Node;
import app.core.Module;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.node.SettingType;

import java.util.ArrayList;

public class BoolOption extends Node {
    private boolean enabled;
    public static int flag;

    /**
     * The file is not read here, so the starting state comes from the caller.
     */
    public BoolOption(Module module, Node parent, String name, String description, boolean enabled) {
        super(module, parent, SettingType.Boolean, name, description);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.persist(enabled);
    }

    public void setEnabledSilently(boolean enabled) {
        this.enabled = enabled;
    }

    public void toggle() {
        // With flag 0 the state flips; otherwise the current state is persisted unchanged.
        int mode = BoolOption.flag;
        boolean state = this.isEnabled();
        if (mode == 0) {
            state = !state;
        }
        this.setEnabled(state);
    }

    public boolean isListedEnabled() {
        // The key must match the form persist builds.
        return FileReader.readLines(UtilityMod.enabledBooleanSettingsFile).contains(this.getOwner().getName() + " " + this.getPath() + " " + this.getName());
    }

    public void persist(boolean enabled) {
        int mode = BoolOption.flag;
        ArrayList lines = FileReader.readLines(UtilityMod.enabledBooleanSettingsFile);
        String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName();
        if (mode != 0) {
            LineWriter.writeLines(lines, key);
            return;
        }

        // The key is listed exactly when the option is enabled.
        if (lines.contains(key) != enabled) {
            // Because of the check above, enabling an already-listed key adds no duplicate line.
            if (enabled) {
                lines.add(this.getOwner().getName() + " " + this.getPath() + " " + this.getName());
            } else {
                lines.remove(this.getOwner().getName() + " " + this.getPath() + " " + this.getName());
            }
        }
        LineWriter.writeLines(lines, UtilityMod.enabledBooleanSettingsFile);
    }

    public boolean isListedExpanded() {
        // Uses the same key, looked up in the expanded-modules file instead.
        return FileReader.readLines(UtilityMod.expandedModulesFile).contains(this.getOwner().getName() + " " + this.getPath() + " " + this.getName());
    }
}
