package S.U.O.L.bots;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;
import app.node.api.FolderSelection;
import app.node.api.IntOption;
import app.node.api.ProfileEntry;
import app.registry.UtilityMod;
import app.chat.util.ChatMessenger;
import app.chat.util.CoordinateFormat;
import app.chat.util.ListSearch;
import S.U.P.distance.DistanceUtil;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import S.U.P.inventory.ChestGui;
import S.U.P.inventory.InventoryUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityMinecartChest;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class AutoStash extends Module {

    private ArrayList<String> selectedItems = new ArrayList<>(Collections.emptyList());
    private ArrayList<String> itemNames = new ArrayList<>(Arrays.asList(strings[22], strings[61], strings[5],
            strings[58], strings[43], strings[21], strings[10], strings[73], strings[51], strings[13], strings[17],
            strings[39], strings[62], strings[33], strings[41], strings[24], strings[32], strings[47], strings[57],
            strings[45], strings[42], strings[19], strings[3]));

    public BoolOption toggleSetting;
    public FolderSelection itemListSetting;
    public IntOption rangeSetting;
    public BoolOption sendChatSetting;
    public ProfileEntry chatTextSetting;

    private int phase;
    private int targetX;
    private int targetY;
    private int targetZ;
    private double bestDistance;
    private String targetName;
    private ArrayList<String> chestNames;
    private int idleTicks;
    private int stuckTicks;
    private int movedCount;
    private String filePath;
    private boolean busy;
    private boolean needsRefresh;
    private boolean placeFromAbove;

    public AutoStash() {
        super(strings[40], strings[37], 0, ModuleCategory.BOTS, true);

        // Top-level settings (no parent)
        toggleSetting = addBooleanSetting(null, strings[63], strings[72], true);
        itemListSetting = addListSetting(null, strings[70], strings[9], itemNames, selectedItems);
        rangeSetting = addNumberSetting(null, strings[65], strings[23], 320, 0, 500);
        sendChatSetting = addBooleanSetting(null, strings[67], strings[71], false);

        // Nested under sendChatSetting
        chatTextSetting = addStringSetting(sendChatSetting, strings[59], strings[53], strings[15]);

        phase = 0;
        idleTicks = 0;
        stuckTicks = 0;
        movedCount = 0;
        filePath = getConfigDirectory() + strings[29];
        busy = false;
        needsRefresh = true;
        placeFromAbove = true;
    }

    @SubscribeEvent
    public void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        needsRefresh = true;
    }

    @Override
    public void onEnable() {
        super.onEnable();
        needsRefresh = true;
    }

    @Override
    public void onDisable() {
        super.onDisable();
        if (mc.field_71439_g == null)
            return;
        mc.field_71439_g.func_71165_d(strings[16]);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        int range = rangeSetting.getValue();
        if (!isEnabled())
            return;
        if (mc.field_71439_g == null)
            return;

        // Guards against handling a tick while the previous one is still running
        if (busy)
            return;
        busy = true;

        if (mc.field_71462_r instanceof GuiChest) {
            findWantedSlot();
        }

        if (mc.field_71439_g.field_70159_w == 0.0 && mc.field_71439_g.field_70179_y == 0.0) {
            if (stuckTicks > 600) {
                stuckTicks = 0;
                ChatMessenger.sendChatMessage(strings[25]);
                needsRefresh = true;
            } else {
                stuckTicks++;
            }
        } else {
            stuckTicks = 0;
        }

        switch (phase) {
            case 0: {
                chestNames = FileReader.readLines(filePath);
                bestDistance = 999999999.0;
                if (chestNames.size() < 1) {
                    ChatMessenger.sendChatMessage(strings[27]);
                    ChatMessenger.sendChatMessage(strings[60]);
                    toggle();
                    break;
                }

                boolean found = false;
                for (String name : chestNames) {
                    try {
                        boolean inNumber = false;
                        int coordIndex = 0;
                        StringBuilder xBuilder = new StringBuilder();
                        StringBuilder yBuilder = new StringBuilder();
                        StringBuilder zBuilder = new StringBuilder();

                        // Collects the first three runs of number characters as x, y and z
                        for (char c : name.toCharArray()) {
                            if (strings[46].indexOf(c) != -1) {
                                switch (coordIndex) {
                                    case 0:
                                        xBuilder.append(c);
                                        break;
                                    case 1:
                                        yBuilder.append(c);
                                        break;
                                    case 2:
                                        zBuilder.append(c);
                                        break;
                                    default:
                                        break;
                                }
                                inNumber = true;
                            } else {
                                if (inNumber) {
                                    coordIndex++;
                                }
                                inNumber = false;
                            }
                        }

                        int x = (int) Double.parseDouble(xBuilder.toString());
                        int y = (int) Double.parseDouble(yBuilder.toString());
                        int z = (int) Double.parseDouble(zBuilder.toString());

                        if (distanceToPlayer(x, y, z) < bestDistance) {
                            bestDistance = distanceToPlayer(x, y, z);
                            targetName = name;
                            targetX = x;
                            targetY = y;
                            targetZ = z;
                            found = true;
                        }
                    } catch (NumberFormatException e) {
                        ChatMessenger.sendPlainMessage(strings[44] + e.getMessage());
                        ChatMessenger.sendChatMessage(strings[28] + name + strings[56] + name.length());
                        LineWriter.writeLines(ListSearch.excludeIgnoreCase(FileReader.readLines(filePath), name), filePath);
                        ChatMessenger.sendChatMessage(strings[54] + name + strings[7]);
                    }
                }
                if (found) {
                    phase = 1;
                    needsRefresh = true;
                }
                break;
            }

            case 1: {
                if (horizontalDistance(targetX, targetZ) > 200.0) {
                    if (toggleSetting.isEnabled()) {
                        if (isClearAroundPlayer()) {
                            if (mc.field_71439_g.field_70163_u > 63.0) {
                                placeFromAbove = false;
                                phase = 2;
                                needsRefresh = true;
                            } else if (needsRefresh) {
                                needsRefresh = false;
                                ChatMessenger.sendChatMessage(strings[11]);
                                mc.field_71439_g.func_71165_d(strings[55]);
                            }
                        } else {
                            ChatMessenger.sendChatMessage(strings[30]);
                            placeFromAbove = true;
                            phase = 2;
                            needsRefresh = true;
                        }
                    } else {
                        phase = 2;
                        needsRefresh = true;
                    }
                } else {
                    phase = 2;
                }
                break;
            }

            case 2: {
                if (mc.field_71462_r instanceof GuiChest) {
                    phase = 3;
                    needsRefresh = true;
                }

                if (placeFromAbove) {
                    if (horizontalDistance(targetX, targetZ) > 200.0 && mc.field_71439_g.field_70163_u < 45.0) {
                        if (isClearAroundPlayer()) {
                            phase = 1;
                            ChatMessenger.sendChatMessage(strings[1]);
                        }
                    } else {
                        placeFromAbove = false;
                    }
                }

                if (horizontalDistance(targetX, targetZ) < 10.0) {
                    if (isClearAround(targetX, targetZ)) {
                        if (isMinecartNear(targetX, targetY, targetZ, 5)) {
                            if (findChestPos(targetX, targetY, targetZ) != null
                                    && DistanceUtil.distanceToBlockCoords(targetX, targetY, targetZ) < range
                                    && checkDelay(30)) {
                                mc.field_71442_b.func_187099_a(mc.field_71439_g, mc.field_71441_e,
                                        new BlockPos(targetX, targetY, targetZ), EnumFacing.DOWN,
                                        mc.field_71439_g.func_70040_Z(), EnumHand.MAIN_HAND);
                            }
                            EntityMinecartChest minecart = findNearestMinecart(targetX, targetY, targetZ, 5);
                            if (minecart != null && DistanceUtil.distanceToEntityEye(minecart) < range
                                    && checkDelay(30)) {
                                mc.field_71442_b.func_187097_a(mc.field_71439_g, minecart, EnumHand.MAIN_HAND);
                            }
                        } else {
                            phase = 4;
                            ChatMessenger.sendChatMessage(strings[36]);
                            mc.field_71439_g.func_71165_d(strings[38]);
                        }
                    } else {
                        phase = 4;
                        ChatMessenger.sendChatMessage(strings[26]);
                        mc.field_71439_g.func_71165_d(strings[38]);
                    }
                }

                if (needsRefresh && phase == 2) {
                    needsRefresh = false;
                    ChatMessenger.sendChatMessage(strings[68] + targetX + strings[18] +
                            targetY + strings[8] + targetZ + "");
                    mc.field_71439_g.func_71165_d(strings[4] +
                            CoordinateFormat.formatOffsetXYZ(targetX, targetY, targetZ));
                }
                break;
            }

            case 3: {
                if (mc.field_71462_r instanceof GuiChest) {
                    if ((findItemSlot(Item.func_150899_d(322), 1) != -1
                            && InventoryUtil.hasRoomForItemWithMeta(Item.func_150899_d(322), 1))
                            || findWantedSlot() != -1) {
                        if (checkDelay(10)) {
                            if (findItemSlot(Item.func_150899_d(322), 1) != -1) {
                                clickChestSlot(ClickType.QUICK_MOVE, findItemSlot(Item.func_150899_d(322), 1));
                                ChatMessenger.sendChatMessage(strings[2]);
                                movedCount++;
                                if (sendChatSetting.isEnabled()) {
                                    mc.field_71439_g.func_71165_d(chatTextSetting.getText());
                                }
                            } else {
                                ChatMessenger.sendPlainMessage(strings[49]
                                        + ChestGui.getChestSlot(findWantedSlot()).func_75211_c().func_82833_r()
                                        + strings[31]);
                                clickChestSlot(ClickType.QUICK_MOVE, findWantedSlot());
                            }
                        }
                    } else if (checkDelay(10)) {
                        closeContainer();
                        if (InventoryUtil.hasRoomForItemWithMeta(Item.func_150899_d(322), 1)) {
                            phase = 4;
                        } else {
                            ChatMessenger.sendChatMessage(strings[69]);
                        }
                    }
                } else if (InventoryUtil.hasRoomForItemWithMeta(Item.func_150899_d(322), 1)) {
                    phase = 4;
                } else if (checkDelay(40)) {
                    ChatMessenger.sendChatMessage(strings[14]);
                }
                break;
            }

            case 4: {
                LineWriter.writeLines(ListSearch.excludeIgnoreCase(FileReader.readLines(filePath), targetName), filePath);
                ChatMessenger.sendChatMessage(strings[6] + targetName + strings[0]);
                phase = 0;
                needsRefresh = true;
                break;
            }

            default:
                break;
        }

        busy = false;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRenderOverlay(RenderGameOverlayEvent event) {
        if (event.getType() == RenderGameOverlayEvent.ElementType.TEXT) {
            ArrayList<String> info = new ArrayList<>();
            info.add(strings[20] + movedCount);
            UtilityMod.overlayRenderer.register(this, info);
        }
    }

    private Double distanceToPlayer(int x, int y, int z) {
        return Math.pow(Math.pow(x - Minecraft.func_71410_x().field_71439_g.field_70165_t, 2.0) +
                Math.pow(y - Minecraft.func_71410_x().field_71439_g.field_70163_u, 2.0) +
                Math.pow(z - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2.0), 0.5);
    }

    private Double distanceBetween(int x1, int y1, int z1, int x2, int y2, int z2) {
        return Math.pow(Math.pow(x1 - x2, 2.0) +
                Math.pow(y1 - y2, 2.0) +
                Math.pow(z1 - z2, 2.0), 0.5);
    }

    private Double horizontalDistance(int x, int z) {
        return Math.pow(Math.pow(x - Minecraft.func_71410_x().field_71439_g.field_70165_t, 2.0) +
                Math.pow(z - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2.0), 0.5);
    }

    // True as soon as one sampled ground block around (x, z) matches neither name
    private boolean isClearAround(int x, int z) {
        if (!getGroundState(x, z).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState(x, z).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState(x + 5, z).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState(x + 5, z).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState(x - 5, z).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState(x - 5, z).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState(x, z + 5).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState(x, z + 5).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState(x, z - 5).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState(x, z - 5).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState(x + 10, z).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState(x + 10, z).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState(x - 10, z).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState(x - 10, z).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState(x, z + 10).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState(x, z + 10).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState(x, z - 10).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState(x, z - 10).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        return false;
    }

    // Same sampling as isClearAround, centred on the player
    private boolean isClearAroundPlayer() {
        if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[66])) {
            if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                    (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[64])) {
                return true;
            }
        }
        if (!getGroundState((int) mc.field_71439_g.field_70165_t + 5,
                (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState((int) mc.field_71439_g.field_70165_t + 5,
                    (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState((int) mc.field_71439_g.field_70165_t - 5,
                (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState((int) mc.field_71439_g.field_70165_t - 5,
                    (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                (int) mc.field_71439_g.field_70161_v + 5).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                    (int) mc.field_71439_g.field_70161_v + 5).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                (int) mc.field_71439_g.field_70161_v - 5).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                    (int) mc.field_71439_g.field_70161_v - 5).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState((int) mc.field_71439_g.field_70165_t + 10,
                (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState((int) mc.field_71439_g.field_70165_t + 10,
                    (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState((int) mc.field_71439_g.field_70165_t - 10,
                (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState((int) mc.field_71439_g.field_70165_t - 10,
                    (int) mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                (int) mc.field_71439_g.field_70161_v + 10).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                    (int) mc.field_71439_g.field_70161_v + 10).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                (int) mc.field_71439_g.field_70161_v - 10).func_177230_c().func_149732_F().contains(strings[12])) {
            if (!getGroundState((int) mc.field_71439_g.field_70165_t,
                    (int) mc.field_71439_g.field_70161_v - 10).func_177230_c().func_149732_F().contains(strings[52])) {
                return true;
            }
        }
        return false;
    }

    private IBlockState getGroundState(int x, int z) {
        // Start from the top of the world and go down
        for (int y = 255; y >= 0; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            IBlockState state = mc.field_71441_e.func_180495_p(pos);

            if (!(state.func_177230_c() == Block.func_149729_e(0))) {
                return mc.field_71441_e.func_180495_p(new BlockPos(x, y, z));
            }
        }
        return mc.field_71441_e.func_180495_p(new BlockPos(x, 0, z));
    }

    private BlockPos findChestPos(int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        IBlockState state = mc.field_71441_e.func_180495_p(pos);
        return state.func_177230_c().func_149732_F().contains(strings[48]) ? new BlockPos(x, y, z) : null;
    }

    private EntityMinecartChest findNearestMinecart(int x, int y, int z, int r) {
        EntityMinecartChest nearest = null;

        for (Object obj : mc.field_71441_e.func_72910_y()) {
            Entity entity = (Entity) obj;

            if (!(entity instanceof EntityMinecartChest)) {
                continue;
            }

            double entityDistance = distanceBetween((int) entity.field_70165_t, (int) entity.field_70163_u,
                    (int) entity.field_70161_v, x, y, z);

            if (entityDistance >= r) {
                continue;
            }

            if (nearest != null && !(distanceToPlayer((int) nearest.field_70165_t, (int) nearest.field_70163_u,
                    (int) nearest.field_70161_v) > distanceToPlayer((int) entity.field_70165_t,
                    (int) entity.field_70163_u, (int) entity.field_70161_v))) {
                continue;
            }

            nearest = (EntityMinecartChest) entity;
        }

        return nearest;
    }

    private boolean isMinecartNear(int x, int y, int z, int distance) {
        if (mc.field_71441_e.func_180495_p(new BlockPos(x, y, z)).func_177230_c().func_149732_F().contains(strings[35])) {
            return true;
        }

        for (Object obj : mc.field_71441_e.func_72910_y()) {
            Entity entity = (Entity) obj;

            if (!(entity instanceof EntityMinecartChest)) {
                continue;
            }

            double entityDistance = distanceBetween((int) entity.field_70165_t, (int) entity.field_70163_u,
                    (int) entity.field_70161_v, x, y, z);

            if (entityDistance < distance) {
                return true;
            }
        }

        return false;
    }

    private int findMatchingSlot(Item item, int durability) {
        int largestCount = 0;
        int bestSlot = -1;
        GuiChest chestGui = (GuiChest) mc.field_71462_r;

        if (chestGui == null) {
            ChatMessenger.sendChatMessage(strings[50]);
            return -1;
        }

        if (chestGui.field_147002_h.func_75138_a().size() == 63) {
            for (int slot = 0; slot < 27; slot++) {
                Slot chestSlot = chestGui.field_147002_h.field_75151_b.get(slot);
                if (chestSlot.func_75211_c().func_77973_b() != item) {
                    continue;
                }
                if (chestSlot.func_75211_c().func_77960_j() != durability) {
                    continue;
                }
                if (chestSlot.func_75211_c().func_190916_E() > largestCount) {
                    largestCount = chestSlot.func_75211_c().func_190916_E();
                    bestSlot = slot;
                }
            }
        }

        if (chestGui.field_147002_h.func_75138_a().size() != 90) {
            return bestSlot;
        }

        for (int slot = 0; slot < 54; slot++) {
            Slot chestSlot = chestGui.field_147002_h.field_75151_b.get(slot);
            if (chestSlot.func_75211_c().func_77973_b() != item) {
                continue;
            }
            if (chestSlot.func_75211_c().func_77960_j() != durability) {
                continue;
            }
            if (chestSlot.func_75211_c().func_190916_E() > largestCount) {
                largestCount = chestSlot.func_75211_c().func_190916_E();
                bestSlot = slot;
            }
        }

        return bestSlot;
    }

    private int findWantedSlot() {
        GuiChest chestGui = (GuiChest) mc.field_71462_r;
        int slots = 0;

        if (chestGui.field_147002_h.func_75138_a().size() == 63) {
            slots = 27;
        }

        if (chestGui.field_147002_h.func_75138_a().size() == 90) {
            slots = 54;
        }

        for (int slot = 0; slot < slots; slot++) {
            if (itemListSetting.getSelected().contains(ChestGui.getChestSlot(slot).func_75211_c().func_82833_r())) {
                if (InventoryUtil.hasStackableSpace(ChestGui.getChestSlot(slot).func_75211_c())) {
                    return slot;
                }
            }
        }

        return -1;
    }

    private int findItemSlot(Item item, int durability) {
        int largestCount = 0;
        int bestSlot = -1;
        GuiChest chestGui = (GuiChest) mc.field_71462_r;

        if (chestGui == null) {
            ChatMessenger.sendChatMessage(strings[34]);
            return -1;
        }

        if (chestGui.field_147002_h.func_75138_a().size() == 63) {
            for (int slot = 0; slot < 27; slot++) {
                Slot chestSlot = chestGui.field_147002_h.field_75151_b.get(slot);
                if (chestSlot.func_75211_c().func_77973_b() != item) {
                    continue;
                }
                if (chestSlot.func_75211_c().func_77960_j() != durability) {
                    continue;
                }
                if (chestSlot.func_75211_c().func_190916_E() > largestCount) {
                    largestCount = chestSlot.func_75211_c().func_190916_E();
                    bestSlot = slot;
                }
            }
        }

        if (chestGui.field_147002_h.func_75138_a().size() != 90) {
            return bestSlot;
        }

        for (int slot = 0; slot < 54; slot++) {
            Slot chestSlot = chestGui.field_147002_h.field_75151_b.get(slot);
            if (chestSlot.func_75211_c().func_77973_b() != item) {
                continue;
            }
            if (chestSlot.func_75211_c().func_77960_j() != durability) {
                continue;
            }
            if (chestSlot.func_75211_c().func_190916_E() > largestCount) {
                largestCount = chestSlot.func_75211_c().func_190916_E();
                bestSlot = slot;
            }
        }

        return bestSlot;
    }

    public void clickChestSlot(ClickType clickType, int slot) {
        GuiChest chestGui = (GuiChest) mc.field_71462_r;
        if (chestGui == null)
            return;
        mc.field_71442_b.func_187098_a(chestGui.field_147002_h.field_75152_c, slot, 0, clickType, mc.field_71439_g);
    }

    private void closeContainer() {
        if (mc.field_71462_r == null)
            return;
        try {
            mc.field_71439_g.func_71053_j();
        } catch (NullPointerException ignored) {
            // the player can be gone while the screen is still open
        }
    }

    // Returns true once every (ticks + 1) calls
    private boolean checkDelay(int ticks) {
        if (idleTicks < ticks) {
            idleTicks++;
            return false;
        }
        idleTicks = 0;
        return true;
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[74];
        java.util.Arrays.fill(decoded, "");
        int arrayIndex = 0;
        String currentBuffer = "";
        int maxIndex = "".length();
        char currentChar = '\u000b';
        int startIndex = -1;

        decodeLoop:
        while (!currentBuffer.isEmpty()) {
            startIndex++;
            String tempString = currentBuffer.substring(startIndex, startIndex + currentChar);
            int nonce = -1;

            while (true) {
                int decodeNonce = nonce;
                char[] charArrayCopy = tempString.toCharArray();
                int charArrayLength = charArrayCopy.length;

                for (int index = 0; index < charArrayLength; index++) {
                    char element = charArrayCopy[index];
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 42;
                            break;
                        case 1:
                            key = 51;
                            break;
                        case 2:
                            key = 32;
                            break;
                        case 3:
                            key = 70;
                            break;
                        case 4:
                            key = 30;
                            break;
                        case 5:
                            key = 1;
                            break;
                        default:
                            key = 100;
                            break;
                    }
                    charArrayCopy[index] = (char) (element ^ key);
                }

                String value = new String(charArrayCopy).intern();

                switch (decodeNonce) {
                    case 0:
                        decoded[arrayIndex++] = value;
                        startIndex += currentChar;
                        if (startIndex < maxIndex) {
                            currentChar = currentBuffer.charAt(startIndex);
                            break;
                        }
                        break decodeLoop;
                    default:
                        decoded[arrayIndex++] = value;
                        startIndex += currentChar;
                        if (startIndex < maxIndex) {
                            currentChar = currentBuffer.charAt(startIndex);
                            continue decodeLoop;
                        }
                        currentBuffer = "";
                        maxIndex = "".length();
                        currentChar = 'F';
                        startIndex = -1;
                        break;
                }

                startIndex++;
                tempString = currentBuffer.substring(startIndex, startIndex + currentChar);
                nonce = 0;
            }
        }
        strings = decoded;
    }
}
