/*
 * Serves as the base for toggleable client features. Each instance carries a name, a category, a
 * key binding, enabled and expanded flags, and a list of setting nodes. Enabling registers the
 * instance on the Forge event bus so its @SubscribeEvent methods run, and disabling unregisters
 * it. setEnabledAndRegister couples that switch with persisting the module's name in the
 * enabled-modules file. Settings are created through the add*Setting helpers, which record each
 * node both on the module and in the global feature manager, while key bindings and expanded state
 * are saved to their own text files.
 */
package app.core;

import app.registry.UtilityMod;
import app.chat.util.ListSearch;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.node.Node;
import app.node.SettingType;
import app.node.api.BoolOption;
import app.node.api.ColorSetting;
import app.node.api.CycleSelector;
import app.node.api.FolderSelection;
import app.node.api.IntOption;
import app.node.api.ProfileEntry;
import app.node.api.SavedPosition;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;

public class Module {
    /**
     * The game client singleton is fetched once per instance at construction.
     */
    public Minecraft mc = Minecraft.func_71410_x();
    private final String name;
    private final String description;
    private final ModuleCategory category;
    private final ArrayList<Node> features = new ArrayList<>();
    private int keyBind;
    private boolean enabled;
    private boolean expanded;
    private boolean waitingForKey;

    public Module(String name, String description, int keyBind, ModuleCategory category, boolean expanded) {
        this.name = name;
        this.description = description;
        this.keyBind = keyBind;
        this.category = category;
        this.expanded = expanded;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public ModuleCategory getCategory() {
        return this.category;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Changes only the flag, with no event-bus registration and no file write, unlike
     * setEnabledAndRegister.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onEnable() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    public void onDisable() {
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    public void setEnabledAndRegister(boolean enabled) {
        // Returning early on an unchanged state avoids a second register or unregister on the
        // event bus and skips the file write.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            this.onEnable();
        } else {
            this.onDisable();
        }
        // Writes this.enabled rather than the argument, so if onEnable switched the module back
        // off through a nested call (as GuiOpener does), the file still ends up matching the final
        // state.
        this.storeName(UtilityMod.enabledModulesFile, this.enabled);
    }

    public void toggle() {
        this.setEnabledAndRegister(!this.isEnabled());
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setExpandedAndStore(boolean expanded) {
        this.expanded = expanded;
        this.storeName(UtilityMod.expandedModulesFile, expanded);
    }

    public int getKeyBind() {
        return this.keyBind;
    }

    /**
     * Sets the binding in memory only; setKeyBind below also rewrites the key-binds file.
     */
    public void setKeyBindRaw(int keyBind) {
        this.keyBind = keyBind;
    }

    public void setKeyBind(int keyBind) {
        this.keyBind = keyBind;
        // A missing or unreadable file reads as an empty list, so the first binding simply appends
        // a line.
        ArrayList<String> lines = FileReader.readLines(UtilityMod.keyBindsFile);
        // An index of -1 means no existing entry, so a new "name + separator + key" line is
        // appended; otherwise the matching line is replaced in place.
        int index = ListSearch.indexOfContaining(lines, this.getName());
        if (index == -1) {
            lines.add(this.getName() + UtilityMod.getKeyBindSeparator() + keyBind);
        } else {
            lines.set(index, this.getName() + UtilityMod.getKeyBindSeparator() + keyBind);
        }
        LineWriter.writeLines(lines, UtilityMod.keyBindsFile);
    }

    public boolean isWaitingForKey() {
        return this.waitingForKey;
    }

    public void setWaitingForKey(boolean waitingForKey) {
        this.waitingForKey = waitingForKey;
    }

    /**
     * Hidden is always the inverse of expanded.
     */
    public boolean isHidden() {
        return !this.isExpanded();
    }

    public String getConfigDirectory() {
        return UtilityMod.configDirectory;
    }

    public ArrayList<Node> getFeatures() {
        return this.features;
    }

    /**
     * Returns the nodes with no parent, in the order they were added.
     */
    public ArrayList<Node> getRootSettings() {
        ArrayList<Node> roots = new ArrayList<>();
        for (Node node : this.features) {
            if (node.getParent() == null) {
                roots.add(node);
            }
        }
        return roots;
    }

    public ArrayList<Node> getSettingsOfType(SettingType type) {
        ArrayList<Node> settings = new ArrayList<>();
        for (Node node : this.features) {
            if (node.getType() == type) {
                settings.add(node);
            }
        }
        return settings;
    }

    public BoolOption addBooleanSetting(Node parent, String name, String description, boolean value) {
        return this.addSetting(new BoolOption(this, parent, name, description, value));
    }

    public IntOption addNumberSetting(Node parent, String name, String description, int value, int min, int max) {
        return this.addSetting(new IntOption(this, parent, name, description, value, min, max));
    }

    public ProfileEntry addStringSetting(Node parent, String name, String description, String value) {
        return this.addSetting(new ProfileEntry(this, parent, name, description, value));
    }

    public SavedPosition addBlockPosSetting(Node parent, String name, String description, int x, int y, int z) {
        return this.addSetting(new SavedPosition(this, parent, name, description, x, y, z, false));
    }

    public FolderSelection addListSetting(Node parent, String name, String description, ArrayList entries, ArrayList selected) {
        return this.addSetting(new FolderSelection(this, parent, name, description, entries, selected));
    }

    public CycleSelector addModeSetting(Node parent, String name, String description, ArrayList groups, ArrayList labels, int index) {
        return this.addSetting(new CycleSelector(this, parent, name, description, groups, labels, index));
    }

    public ColorSetting addColorSetting(Node parent, String name, String description) {
        return this.addSetting(new ColorSetting(this, parent, name, description));
    }

    /**
     * Adds the node to both the module's list and the global feature manager, then returns the
     * same object with its concrete type so callers can keep it in a typed field.
     */
    private <T extends Node> T addSetting(T setting) {
        this.features.add(setting);
        UtilityMod.featureManager.entries.add(setting);
        return setting;
    }

    /**
     * Adds the name when listed is true and it is absent, removes one matching line when listed is
     * false and it is present, and otherwise leaves the lines unchanged.
     */
    private void storeName(String path, boolean listed) {
        ArrayList<String> lines = FileReader.readLines(path);
        if (lines.contains(this.getName()) != listed) {
            if (listed) {
                lines.add(this.getName());
            } else {
                lines.remove(this.getName());
            }
        }
        // The write happens even when nothing changed, which creates the file and its directories
        // if they were missing.
        LineWriter.writeLines(lines, path);
    }
}
