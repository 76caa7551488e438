package app.core;

import app.registry.UtilityMod;
import app.combat.Guard;
import app.combat.TaskRunner;
import app.combat.VillagerTracker;
import app.combat.VillagerTradeBot;
import app.mivatix.LootMivaTix;
import app.mivatix.MooshroomShearer;
import app.mivatix.SlimeTracker;
import S.U.O.L.movement.RouteAssist;
import S.U.O.L.movement.SpeedModifier;
import S.U.O.L.bots.AutoRefill;
import S.U.O.L.bots.AutoStash;
import S.U.O.L.bots.BotModule;
import utility.client.module.impl.bots.ChestRefill;
import S.U.O.L.bots.GuiOpener;
import S.U.O.L.bots.MerchantAutoTrader;
import S.U.O.L.bots.PortalBuilderModule;
import S.U.O.L.bots.ReachModule;
import S.U.O.L.bots.SpeedModule;
import app.hud.render.PortalBuilder;
import module.inventory.AutoArmor;
import module.inventory.BlockBreaker;
import module.inventory.ElytraChestSwap;
import module.inventory.HotbarRefill;
import module.inventory.InventoryRefill;
import module.inventory.PlayerGuard;
import module.inventory.QuickMoveHandler;
import app.overlay.path.PathDistanceOverlay;
import app.chat.ChatHandler;
import app.chat.ChatSuffixFilter;
import render.hud.RenderState;
import app.registry.Theme;
import app.license.Base64Codec;
import app.files.text.FileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ModuleManager {
    private static final String[] STRINGS;
    
    public ArrayList modules;
    public ArrayList allModules = new ArrayList();
    public ArrayList registeredModules = new ArrayList();
    public Minecraft mc = Minecraft.func_71410_x();
    public MerchantAutoTrader merchantTrader = (MerchantAutoTrader)this.addModule(new MerchantAutoTrader());
    public AutoStash autoStash = (AutoStash)this.addModule(new AutoStash());
    public ReachModule reach = (ReachModule)this.addModule(new ReachModule());
    public SpeedModule speedModule = (SpeedModule)this.addModule(new SpeedModule());
    public AutoRefill autoRefill = (AutoRefill)this.addModule(new AutoRefill());
    public PortalBuilderModule portalBuilderModule = (PortalBuilderModule)this.addModule(new PortalBuilderModule());
    public GuiOpener guiOpener = (GuiOpener)this.addModule(new GuiOpener());
    public PlayerGuard playerGuard = (PlayerGuard)this.addModule(new PlayerGuard());
    public QuickMoveHandler quickMoveHandler = (QuickMoveHandler)this.addModule(new QuickMoveHandler());
    public HotbarRefill hotbarRefill = (HotbarRefill)this.addModule(new HotbarRefill());
    public ElytraChestSwap elytraChestSwap = (ElytraChestSwap)this.addModule(new ElytraChestSwap());
    public LootMivaTix lootMivaTix = (LootMivaTix)this.addModule(new LootMivaTix());
    public SlimeTracker slimeTracker = (SlimeTracker)this.addModule(new SlimeTracker());
    public MooshroomShearer mooshroomShearer;
    public SpeedModifier speedModifier;
    public RouteAssist routeAssist;
    public PathDistanceOverlay pathOverlay;
    public BlockBreaker blockBreaker;
    public Guard guard;
    public TaskRunner taskRunner;
    public VillagerTradeBot villagerTradeBot;
    public InventoryRefill inventoryRefill;
    public AutoArmor autoArmor;
    public ChatSuffixFilter chatSuffixFilter;
    public ChatHandler chatHandler;
    public ChestRefill chestRefill;
    public VillagerTracker villagerTracker;
    public RenderState renderState;
    public PortalBuilder portalBuilder;
    public BotModule botModule;
    public Theme theme = (Theme)this.addModule(new Theme());

    public ModuleManager() {
        this.mooshroomShearer = (MooshroomShearer)this.addModule(new MooshroomShearer());
        this.speedModifier = (SpeedModifier)this.addModule(new SpeedModifier());
        this.routeAssist = (RouteAssist)this.addModule(new RouteAssist());
        this.pathOverlay = (PathDistanceOverlay)this.addModule(new PathDistanceOverlay());
        this.blockBreaker = (BlockBreaker)this.addModule(new BlockBreaker());
        this.guard = (Guard)this.addModule(new Guard());
        this.taskRunner = (TaskRunner)this.addModule(new TaskRunner());
        this.villagerTradeBot = (VillagerTradeBot)this.addModule(new VillagerTradeBot());
        this.inventoryRefill = (InventoryRefill)this.addModule(new InventoryRefill());
        this.autoArmor = (AutoArmor)this.addModule(new AutoArmor());
        this.chatSuffixFilter = (ChatSuffixFilter)this.addModule(new ChatSuffixFilter());
        this.chatHandler = (ChatHandler)this.addUnregistered(new ChatHandler());
        this.chestRefill = (ChestRefill)this.addUnregistered(new ChestRefill());
        this.villagerTracker = (VillagerTracker)this.addUnregistered(new VillagerTracker());
        this.renderState = (RenderState)this.addUnregistered(new RenderState());
        this.portalBuilder = (PortalBuilder)this.addUnregistered(new PortalBuilder());
        this.botModule = (BotModule)this.addUnregistered(new BotModule());
        this.modules = UtilityMod.initialized ? this.allModules : this.registeredModules;
        try {
            this.verifyLicense();
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    private Module addModule(Module module) {
        this.allModules.add(module);
        this.registeredModules.add(module);
        return module;
    }

    private Module addUnregistered(Module module) {
        this.allModules.add(module);
        return module;
    }

    public Module findModule(String name) {
        for (Module module : (ArrayList<Module>) this.modules) {
            if (!module.getName().equalsIgnoreCase(name)) continue;
            return module;
        }
        return null;
    }

    public static ArrayList getModules() {
        return UtilityMod.moduleManager.modules;
    }

    public static ArrayList getModulesByCategory(ModuleCategory moduleCategory) {
        ArrayList arrayList = new ArrayList();
        for (Module module : (ArrayList<Module>) UtilityMod.moduleManager.modules) {
            if (module.getCategory() != moduleCategory) continue;
            arrayList.add(module);
        }
        return arrayList;
    }

    public static List getModulesByCategoryList(ModuleCategory moduleCategory) {
        ArrayList<Module> arrayList = new ArrayList<Module>();
        for (Module module : (ArrayList<Module>) UtilityMod.moduleManager.modules) {
            if (module.getCategory() != moduleCategory) continue;
            arrayList.add(module);
        }
        return arrayList;
    }

    private void verifyLicense() throws NoSuchAlgorithmException {
        String licenseLine = this.readLicenseLine();
        if (!(STRINGS[0] + licenseLine).equals(this.computeLicenseId())) {
            return;
        }
        UtilityMod.loadFailed = !UtilityMod.loadFailed;
    }

    private String computeLicenseId() throws NoSuchAlgorithmException {
        String propertyValue = System.getProperty(STRINGS[18]).toLowerCase();
        String fingerprint = "";
        if (propertyValue.contains(STRINGS[33])) {
            String seed = "";
            String firstInput = this.runCommand(STRINGS[11]);
            String secondInput = this.runCommand(STRINGS[9]) + Runtime.getRuntime().availableProcessors() + this.runCommand(STRINGS[2]) + this.getEnv(STRINGS[6]) + this.getEnv(STRINGS[28]) + this.getEnv(STRINGS[16]) + this.getEnv(STRINGS[23]);
            String firstPart = Base64Codec.hash(firstInput).substring(3, 6);
            String secondPart = Base64Codec.hash(secondInput).substring(12, 15);
            String partSum = this.addHex(firstPart, secondPart);
            String seedSum = this.addHex(seed, partSum);
            String seedDigit = seedSum.substring(seedSum.length() - 1);
            String firstSum = this.addHex(partSum, firstPart);
            String firstDigits = firstSum.substring(firstSum.length() - 2);
            String secondSum = this.addHex(partSum, secondPart);
            String secondDigits = secondSum.substring(secondSum.length() - 2);
            String sumDigits = partSum.substring(partSum.length() - 3);
            fingerprint = seedDigit + firstDigits + sumDigits + secondDigits;
        } else if (propertyValue.contains(STRINGS[10])) {
            String seed = fingerprint;
            String firstInput = this.runCommand(STRINGS[24]);
            String secondInput = this.readCommandSection();
            String firstPart = Base64Codec.hash(firstInput).substring(3, 6);
            String secondPart = Base64Codec.hash(secondInput).substring(12, 15);
            String partSum = this.addHex(firstPart, secondPart);
            String seedSum = this.addHex(seed, partSum);
            String seedDigit = seedSum.substring(seedSum.length() - 1);
            String firstSum = this.addHex(partSum, firstPart);
            String firstDigits = firstSum.substring(firstSum.length() - 2);
            String secondSum = this.addHex(partSum, secondPart);
            String secondDigits = secondSum.substring(secondSum.length() - 2);
            String sumDigits = partSum.substring(partSum.length() - 3);
            fingerprint = seedDigit + firstDigits + sumDigits + secondDigits;
        } else if (propertyValue.contains(STRINGS[7]) || propertyValue.contains(STRINGS[22]) || propertyValue.contains(STRINGS[3])) {
            String seed = "";
            String firstInput = readFileValue();
            String secondInput = runCommandOutput(STRINGS[8]);
            String firstPart = Base64Codec.hash(firstInput).substring(3, 6);
            String secondPart = Base64Codec.hash(secondInput).substring(12, 15);
            String partSum = this.addHex(firstPart, secondPart);
            String seedSum = this.addHex(seed, partSum);
            String seedDigit = seedSum.substring(seedSum.length() - 1);
            String firstSum = this.addHex(partSum, firstPart);
            String firstDigits = firstSum.substring(firstSum.length() - 2);
            String secondSum = this.addHex(partSum, secondPart);
            String secondDigits = secondSum.substring(secondSum.length() - 2);
            String sumDigits = partSum.substring(partSum.length() - 3);
            fingerprint = seedDigit + firstDigits + sumDigits + secondDigits;
        }
        String fingerprintHash = Base64Codec.hash(fingerprint);
        String salted = fingerprintHash + STRINGS[31];
        String innerHash = Base64Codec.hash(salted.substring(2, 20) + STRINGS[13]);
        String keyBase = innerHash + STRINGS[32];
        String outerHash = Base64Codec.hash(keyBase + STRINGS[26] + keyBase);
        String finalHash = Base64Codec.hash(keyBase + STRINGS[29] + outerHash);
        String shortHash = finalHash.substring(0, 13);
        return STRINGS[4] + shortHash;
    }

    private String runCommand(String command) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            return stringBuilder.substring(stringBuilder.indexOf("\n"), stringBuilder.length()).trim();
        }
        catch (IOException iOException) {
            return STRINGS[14];
        }
    }

    private String getEnv(String name) {
        try {
            return System.getenv(name);
        }
        catch (Exception exception) {
            return STRINGS[14];
        }
    }

    private String readCommandSection() {
        try {
            String command = STRINGS[5];
            StringBuffer stringBuffer = new StringBuffer();
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line + "\n");
            }
            String output = stringBuffer.toString();
            String section = output.substring(stringBuffer.indexOf(STRINGS[12]), stringBuffer.length());
            String result = section.replace(STRINGS[25], "");
            process.waitFor();
            bufferedReader.close();
            return result;
        }
        catch (Exception exception) {
            return STRINGS[27];
        }
    }

    public static String readFileValue() {
        try {
            return (String)Files.lines(Paths.get(STRINGS[20])).filter(line -> line.startsWith(STRINGS[30])).map(line -> line.replaceAll(STRINGS[1], "")).findFirst().orElse("");
        }
        catch (Exception exception) {
            return STRINGS[14];
        }
    }

    public static String runCommandOutput(String command) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            return stringBuilder.toString();
        }
        catch (IOException iOException) {
            return STRINGS[14];
        }
    }

    private String addHex(String first, String second) {
        return Integer.toHexString(this.parseHex(first) + this.parseHex(second));
    }

    private int parseHex(String hex) {
        return Integer.parseInt(hex, 16);
    }

    private String readLicenseLine() {
        try {
            return (String)FileReader.readLines(this.getLicenseFilePath()).get(0);
        }
        catch (Exception exception) {
            return STRINGS[19];
        }
    }

    private String getLicenseDirectory() {
        return System.getProperty(STRINGS[15]) + File.separator + STRINGS[17];
    }

    private String getLicenseFilePath() {
        return this.getLicenseDirectory() + File.separator + STRINGS[21];
    }

    static {
        String[] decoded = new String[34];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int chunkLength = 3;
        // two packed blocks; each chunk is preceded by its length, the first one's length is fixed
        for (int pass = 0; pass < 2; ++pass) {
            int packedLength = packed.length();
            int offset = -1;
            while (!packed.isEmpty()) {
                ++offset;
                char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
                for (int j = 0; j < chars.length; ++j) {
                    int key;
                    switch (j % 7) {
                        case 0: {
                            key = 77;
                            break;
                        }
                        case 1: {
                            key = 13;
                            break;
                        }
                        case 2: {
                            key = 73;
                            break;
                        }
                        case 3: {
                            key = 11;
                            break;
                        }
                        case 4: {
                            key = 63;
                            break;
                        }
                        case 5: {
                            key = 13;
                            break;
                        }
                        default: {
                            key = 65;
                        }
                    }
                    chars[j] = (char)(chars[j] ^ key);
                }
                decoded[count++] = new String(chars).intern();
                offset += chunkLength;
                if (offset >= packedLength) break;
                chunkLength = packed.charAt(offset);
            }
            packed = "";
            chunkLength = 7;
        }
        STRINGS = decoded;
    }
}
