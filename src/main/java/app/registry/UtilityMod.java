/*
 * Forge entry point that, in pre-initialization, prepares the mod's folders, builds the shared
 * managers and renderers held in static fields, restores saved setting and module state from
 * line-based files, and then registers event handlers. The static initializer runs first: it fills
 * stringTable and builds every config file path from it, so the paths exist before onPreInit reads
 * them. Loading follows a fixed order: ensureDirectories, then construction of the managers whose
 * collections are iterated, then loadSettingLists, then loadModuleLists. All three of those
 * methods read setupPhase and take a different path when it is nonzero.
 */
package app.registry;

import client.input.KeyInputHandler;
import chat.handler.CoordinateChatHandler;
import chat.handler.PathTracer;
import app.hud.render.HudRenderer;
import hud.overlay2.HudOverlayRenderer;
import ui.hud.HudOverlay;
import S.U.P.inventory.ItemAutoMover;
import hud.overlay.OverlayRenderer;
import app.base.Base;
import app.core.Module;
import app.core.ModuleManager;
import app.node.Node;
import app.node.NodeRegistry;
import app.node.api.BoolOption;
import app.node.api.ColorSetting;
import app.node.api.CycleSelector;
import app.node.api.FolderSelection;
import app.node.api.IntOption;
import app.node.api.ProfileEntry;
import app.node.api.SavedPosition;
import app.files.FilePaths;
import app.chat.util.NumberParser;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.files.dirs.DirectoryHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(
        modid = "utilmod",
        name = "ExampleUtilityMod",
        version = "4.1.0 beta"
)
public class UtilityMod {
    public static final Minecraft mc;
    public static ModuleManager moduleManager;
    public static NodeRegistry featureManager;
    public static HudOverlayRenderer hudOverlayRenderer;
    public static HudOverlay hudOverlay;
    public static PathTracer pathTracer;
    public static ItemAutoMover itemMover;
    public static OverlayRenderer overlayRenderer;
    private static final ResourceLocation logoLocation;
    /**
     * These path fields are assembled once in the static initializer from the home directory, a
     * folder, a subfolder and a file name taken from stringTable.
     */
    public static final String enabledModulesFile;
    public static final String knownModulesFile;
    public static final String expandedModulesFile;
    public static final String keyBindsFile;
    public static final String enabledBooleanSettingsFile;
    public static final String knownBooleanSettingsFile;
    public static final String sliderSettingsFile;
    public static final String stringSettingsFile;
    public static final String colorSettingsFile;
    public static final String modeSettingsFile;
    public static final String configDirectory;
    /**
     * Set at class initialization (initialized true, the other two false); ensureDirectories later
     * sets freshInstall when the work directory is missing.
     */
    public static boolean initialized;
    public static boolean freshInstall;
    public static boolean loadFailed;
    public static long startTime;
    @Mod.Instance
    public UtilityMod instance;
    @SidedProxy(
            clientSide = "",
            serverSide = ""
    )
    public static Base proxy;
    /**
     * Read by ensureDirectories, loadModuleLists and loadSettingLists; at 0 they do their full
     * work, and any other value sends each of them down its alternate branch.
     */
    public static int setupPhase;
    /**
     * Filled in the static initializer and indexed by position for path segments and for the
     * key-bind separator.
     */
    private static final String[] stringTable;

    public static void main(String[] args) {
        System.out.println(System.currentTimeMillis());
    }

    /**
     * Returns the same entry that loadModuleLists places between a module name and its key bind,
     * so callers can split those stored lines with it.
     */
    public static String getKeyBindSeparator() {
        return stringTable[3];
    }

    /**
     * Directories are ensured first so the later file writes have folders to land in.
     * featureManager and moduleManager must exist before the two load methods, which iterate their
     * collections. The HudOverlayRenderer and HudOverlay registered below are new objects, not the
     * ones stored in the static fields, while itemMover, overlayRenderer and pathTracer are
     * registered as the stored instances.
     */
    @Mod.EventHandler
    public void onPreInit(FMLPreInitializationEvent event) throws Exception {
        this.ensureDirectories();
        hudOverlayRenderer = new HudOverlayRenderer();
        hudOverlay = new HudOverlay();
        pathTracer = new PathTracer();
        itemMover = new ItemAutoMover();
        featureManager = new NodeRegistry();
        moduleManager = new ModuleManager();
        overlayRenderer = new OverlayRenderer();
        this.loadSettingLists();
        this.loadModuleLists();
        // Registers the Forge-injected instance held in the instance field, not a new UtilityMod.
        MinecraftForge.EVENT_BUS.register(this.instance);
        MinecraftForge.EVENT_BUS.register(new KeyInputHandler());
        MinecraftForge.EVENT_BUS.register(new HudOverlayRenderer());
        MinecraftForge.EVENT_BUS.register(new HudOverlay());
        MinecraftForge.EVENT_BUS.register(itemMover);
        MinecraftForge.EVENT_BUS.register(overlayRenderer);
        MinecraftForge.EVENT_BUS.register(new CoordinateChatHandler());
        MinecraftForge.EVENT_BUS.register(new HudRenderer());
        MinecraftForge.EVENT_BUS.register(new render.hud.HudOverlayRenderer());
        MinecraftForge.EVENT_BUS.register(pathTracer);
    }

    @Mod.EventHandler
    public void onPreInitAux(FMLPreInitializationEvent event) {
    }

    public void ensureDirectories() {
        int phase = setupPhase;
        // At phase 0 this flag is later reassigned to describe the base directory, so it describes
        // the work directory only up to that point.
        boolean exists = Files.isDirectory(Paths.get(FilePaths.getWorkDir()));
        if (phase == 0) {
            if (!exists) {
                // Set before the create attempt, and the IOException is swallowed, so freshInstall
                // is true even when creating the folder fails.
                freshInstall = true;

                try {
                    // Files.createDirectory fails if the parent is missing or the folder already
                    // exists; it is only reached when the folder was found missing.
                    Files.createDirectory(Paths.get(FilePaths.getWorkDir()));
                } catch (IOException ignored) {
                }
            }

            // The shared parent folder under the work directory is ensured before the eight
            // subfolders placed inside it.
            DirectoryHelper.ensureDirectory(FilePaths.getWorkDir() + File.separator + stringTable[31]);
            DirectoryHelper.ensureDirectory(FilePaths.getWorkDir() + File.separator + stringTable[31] + File.separator + stringTable[11]);
            DirectoryHelper.ensureDirectory(FilePaths.getWorkDir() + File.separator + stringTable[31] + File.separator + stringTable[17]);
            DirectoryHelper.ensureDirectory(FilePaths.getWorkDir() + File.separator + stringTable[31] + File.separator + stringTable[6]);
            DirectoryHelper.ensureDirectory(FilePaths.getWorkDir() + File.separator + stringTable[31] + File.separator + stringTable[1]);
            DirectoryHelper.ensureDirectory(FilePaths.getWorkDir() + File.separator + stringTable[31] + File.separator + stringTable[13]);
            DirectoryHelper.ensureDirectory(FilePaths.getWorkDir() + File.separator + stringTable[31] + File.separator + stringTable[2]);
            DirectoryHelper.ensureDirectory(FilePaths.getWorkDir() + File.separator + stringTable[31] + File.separator + stringTable[10]);
            DirectoryHelper.ensureDirectory(FilePaths.getWorkDir() + File.separator + stringTable[31] + File.separator + stringTable[25]);
            // From here on the flag refers to the base directory, so the check below decides
            // whether the folder under the base directory is made.
            exists = Files.isDirectory(Paths.get(FilePaths.getBaseDir()));
        }

        if (exists) {
            DirectoryHelper.ensureDirectory(FilePaths.getBaseDir() + File.separator + stringTable[20]);
        }

        if (phase == 0) {
            return;
        }

        // Reached only when setupPhase is nonzero; it inverts the static flag shared through Node.
        Node.dirty = !Node.dirty;
    }

    /**
     * Reads the known, enabled, expanded and key-bind lists, then for each module either applies
     * its stored state or records its current defaults, and writes all four lists back. For
     * example, a module absent from the known list that starts enabled is added to the known and
     * enabled lists, gets a key-bind line, has onEnable called, and on the next start is restored
     * as enabled.
     */
    public void loadModuleLists() {
        ArrayList knownNames = FileReader.readLines(knownModulesFile);
        ArrayList enabledNames = FileReader.readLines(enabledModulesFile);
        int phase = setupPhase;
        ArrayList expandedNames = FileReader.readLines(expandedModulesFile);
        ArrayList keyBindLines = FileReader.readLines(keyBindsFile);
        Iterator iterator = moduleManager.modules.iterator();

        while (iterator.hasNext()) {
            Module module = (Module) iterator.next();
            if (phase != 0) {
                LineWriter.writeLines(knownNames, module.getName());
                return;
            }

            // A known module takes all its state from the files: membership in the enabled and
            // expanded lists decides those flags.
            if (knownNames.contains(module.getName())) {
                module.setEnabled(enabledNames.contains(module.getName()));
                module.setExpanded(expandedNames.contains(module.getName()));
                // The key bind is resolved from the stored key-bind lines by
                // NumberParser.findKeyBind.
                module.setKeyBindRaw(NumberParser.findKeyBind(module, keyBindLines));
            } else {
                knownNames.add(module.getName());

                if (module.isExpanded()) {
                    expandedNames.add(module.getName());
                }

                if (module.isEnabled()) {
                    enabledNames.add(module.getName());
                }

                // Stored as name, separator, key bind; the separator is the same table entry
                // getKeyBindSeparator returns.
                keyBindLines.add(module.getName() + stringTable[3] + module.getKeyBind());
            }

            // Runs for known and new modules alike, after their state has been set, so onEnable
            // sees the restored flags.
            if (module.isEnabled()) {
                module.onEnable();
            }
        }

        // Writes every list back even when nothing changed, which is how newly seen modules get
        // persisted.
        LineWriter.writeLines(knownNames, knownModulesFile);
        LineWriter.writeLines(enabledNames, enabledModulesFile);
        LineWriter.writeLines(expandedNames, expandedModulesFile);
        LineWriter.writeLines(keyBindLines, keyBindsFile);
    }

    /**
     * Restores each setting node in featureManager by its type, using the case numbers from
     * SettingTypeMap. Booleans are keyed by owner name, path and name joined by single spaces, for
     * example "Owner Path Name". The known-boolean, slider, color and mode lists are written back
     * at the end, while enabledBooleans is only read here.
     */
    public void loadSettingLists() {
        ArrayList knownBooleans = FileReader.readLines(knownBooleanSettingsFile);
        ArrayList enabledBooleans = FileReader.readLines(enabledBooleanSettingsFile);
        ArrayList sliderLines = FileReader.readLines(sliderSettingsFile);
        ArrayList colorLines = FileReader.readLines(colorSettingsFile);
        ArrayList modeLines = FileReader.readLines(modeSettingsFile);
        int phase = setupPhase;
        Iterator iterator = featureManager.entries.iterator();

        while (iterator.hasNext()) {
            Node node = (Node) iterator.next();
            if (phase != 0) {
                return;
            }

            // A type whose slot was never set reads 0 and falls to default, so that node is
            // skipped; Integer, for example, maps to 2 and takes the IntOption branch.
            switch (SettingTypeMap.settingTypeOrdinals[node.getType().ordinal()]) {
                case 1:
                    BoolOption optionToggle = (BoolOption) node;
                    // A known key takes its state from the enabled list without going through the
                    // normal enable path.
                    if (knownBooleans.contains(node.getOwner().getName() + " " + node.getPath() + " " + node.getName())) {
                        optionToggle.setEnabledSilently(enabledBooleans.contains(node.getOwner().getName() + " " + node.getPath() + " " + node.getName()));
                    } else {
                        // A new boolean persists its current value and is added to the known list,
                        // so the next load finds it.
                        optionToggle.persist(optionToggle.isEnabled());
                        knownBooleans.add(node.getOwner().getName() + " " + node.getPath() + " " + node.getName());
                    }

                    // Runs in both branches, applying the listed state through the regular setter
                    // after the silent or persisted update.
                    optionToggle.setEnabled(optionToggle.isListedEnabled());
                    break;
                case 2:
                    // The returned list replaces the local one, so later IntOption nodes and the
                    // final write see this node's changes; color and mode follow the same pattern.
                    sliderLines = ((IntOption) node).restoreValue(sliderLines);
                    break;
                case 3:
                    // String, string-list and block-position settings each load their own stored
                    // value instead of using the lists read above.
                    ProfileEntry profileEntry = (ProfileEntry) node;
                    profileEntry.setText(profileEntry.readText());
                    break;
                case 4:
                    FolderSelection folderSelection = (FolderSelection) node;
                    folderSelection.setSelected(folderSelection.loadEntries());
                    break;
                case 5:
                    SavedPosition savedPosition = (SavedPosition) node;
                    savedPosition.setPositionFromBlockPos(savedPosition.loadBlockPos());
                    break;
                case 6:
                    colorLines = ((ColorSetting) node).restoreValues(colorLines);
                    break;
                case 7:
                    modeLines = ((CycleSelector) node).restoreSelection(modeLines);
                    break;
                default:
                    break;
            }
        }

        LineWriter.writeLines(knownBooleans, knownBooleanSettingsFile);
        LineWriter.writeLines(sliderLines, sliderSettingsFile);
        LineWriter.writeLines(colorLines, colorSettingsFile);
        LineWriter.writeLines(modeLines, modeSettingsFile);
    }

    static {
        // Decode the packed string table chunk by chunk
        String[] decoded = new String[32];
        // Filled so any slot the decode does not reach holds a non-null string.
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length is preset here; each later chunk's length is the single
        // character stored just before it.
        char chunkLength = '\u0012';
        int position = -1;

        decode:
        while (!packed.isEmpty()) {
            // position starts at -1 and is advanced before each read, which steps past the length
            // character that precedes every chunk after the first.
            ++position;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;

            while (true) {
                char[] chars = chunk.toCharArray();

                for (int index = 0; index < chars.length; index++) {
                    int key;
                    // Each character is XORed with one of seven key values chosen by its index
                    // within the chunk, so the key cycle restarts at every chunk.
                    switch (index % 7) {
                        case 0:
                            key = 4;
                            break;
                        case 1:
                            key = 117;
                            break;
                        case 2:
                            key = 120;
                            break;
                        case 3:
                            key = 41;
                            break;
                        case 4:
                            key = 91;
                            break;
                        case 5:
                            key = 74;
                            break;
                        default:
                            key = 41;
                            break;
                    }

                    chars[index] = (char) (chars[index] ^ key);
                }

                // Interning makes equal decoded strings share one instance.
                String value = new String(chars).intern();
                // count grows by one per chunk and decoded has 32 slots, so the packed data must
                // hold at most 32 chunks.
                decoded[count++] = value;
                position += chunkLength;

                // stage is 0 only while reading the second source; reaching its end leaves the
                // whole decode.
                if (stage == 0) {
                    if (position >= packedLength) {
                        break decode;
                    }

                    chunkLength = packed.charAt(position);
                } else {
                    if (position < packedLength) {
                        chunkLength = packed.charAt(position);
                        continue decode;
                    }

                    // When the first source is used up, decoding switches to a second source with
                    // its own starting chunk length and a reset position.
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u0013';
                    position = -1;
                }

                ++position;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }

        // Must be assigned before the path fields below, since each of them indexes the table.
        stringTable = decoded;
        mc = Minecraft.func_71410_x();
        logoLocation = new ResourceLocation(stringTable[29]);
        // Unlike the other module files, this path takes entry 24 as its first folder instead of
        // entry 31.
        enabledModulesFile = FilePaths.getHomeDir() + stringTable[24] + File.separator + stringTable[22] + File.separator + stringTable[19];
        knownModulesFile = FilePaths.getHomeDir() + stringTable[31] + File.separator + stringTable[6] + File.separator + stringTable[4];
        expandedModulesFile = FilePaths.getHomeDir() + stringTable[31] + File.separator + stringTable[6] + File.separator + stringTable[0];
        keyBindsFile = FilePaths.getHomeDir() + stringTable[31] + File.separator + stringTable[6] + File.separator + stringTable[14];
        enabledBooleanSettingsFile = FilePaths.getHomeDir() + stringTable[31] + File.separator + stringTable[12] + File.separator + stringTable[9];
        knownBooleanSettingsFile = FilePaths.getHomeDir() + stringTable[31] + File.separator + stringTable[1] + File.separator + stringTable[26];
        sliderSettingsFile = FilePaths.getHomeDir() + stringTable[31] + File.separator + stringTable[7] + File.separator + stringTable[30];
        stringSettingsFile = FilePaths.getHomeDir() + stringTable[31] + File.separator + stringTable[23] + File.separator + stringTable[21];
        colorSettingsFile = FilePaths.getHomeDir() + stringTable[31] + File.separator + stringTable[27] + File.separator + stringTable[5];
        modeSettingsFile = FilePaths.getHomeDir() + stringTable[31] + File.separator + stringTable[16] + File.separator + stringTable[28];
        // Built under the base directory instead of the home directory, and ends with a separator
        // so file names can be appended directly.
        configDirectory = FilePaths.getBaseDir() + File.separator + stringTable[8] + File.separator;
        initialized = true;
        freshInstall = false;
        loadFailed = false;
    }
}
