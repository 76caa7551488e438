/*
 * Runs a four-stage refill loop on the local player's END-phase ticks. Stage 0 waits for a full
 * main inventory and records the spot, stage 1 waits to stand still near the saved position, stage
 * 2 opens nearby blocks in turn while the shared itemMover shifts stackable items into each chest,
 * and stage 3 waits to be back near the recorded spot. The needsUpdate flag makes each stage send
 * its chat line or offset once per entry.
 */
package utility.client.module.impl.bots;

import app.registry.UtilityMod;
import app.core.ModuleCategory;
import app.node.api.ProfileEntry;
import app.node.api.SavedPosition;
import app.core.Module;
import S.U.P.inventory.ChestGui;
import S.U.P.inventory.InventoryUtil;
import S.U.P.inventory.ItemStackUtil;
import S.U.P.distance.DistanceUtil;
import S.U.P.distance.Rotator;
import S.U.P.distance.PlayerPos;
import app.chat.util.CoordinateFormat;
import app.chat.util.ChatMessenger;
import world.blockscan.BlockScanner;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ChestRefill extends Module {
    /**
     * Ten entries, all set to empty first and then filled by the static initializer; the settings,
     * constructor and chat calls index into it.
     */
    private static final String[] STRINGS;

    // decodes the string table at class load
    static {
        String[] decoded = new String[10];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '0';
        int offset = -1;
        outer:
        while (!encoded.isEmpty()) {
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                // Each character is XORed with one of seven fixed keys chosen by its index modulo
                // 7, so the key sequence restarts every seven characters.
                for (int index = 0; index < charCount; index++) {
                    char original = chars[index];
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 36;
                            break;
                        case 1:
                            key = 93;
                            break;
                        case 2:
                            key = 2;
                            break;
                        case 3:
                            key = 16;
                            break;
                        case 4:
                            key = 70;
                            break;
                        case 5:
                            key = 31;
                            break;
                        default:
                            key = 123;
                            break;
                    }
                    chars[index] = (char) (original ^ key);
                }
                String value = new String(chars).intern();
                switch (currentMode) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }
                        encoded = "";
                        encodedLength = ""
                                .length();
                        chunkLength = 'M';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }
        STRINGS = decoded;
    }

    /**
     * Drop-off position: stage 1 waits to get within 2 blocks of it before scanning for blocks.
     */
    public SavedPosition savedPos = this.addBlockPosSetting(null, STRINGS[4], STRINGS[8], 0, 0, 0);
    /**
     * Its text is appended to the chat line sent in stage 0.
     */
    public ProfileEntry profileEntry = this.addStringSetting(null, STRINGS[9], STRINGS[6], STRINGS[1]);
    /**
     * Blocks found within 3.5 on entering stage 2, visited in list order through positionIndex.
     */
    private ArrayList positions = new ArrayList();
    // set while a tick is being handled
    private boolean handlingTick = false;
    /**
     * When true, the current stage sends its chat line or offset on the next tick and clears it;
     * stage changes, logout, enabling and long idling set it.
     */
    private boolean needsUpdate = true;
    private int counter = 0;

    private int positionIndex = 0;

    @Override
    public void onEnable() {
        super.onEnable();
        this.needsUpdate = true;
    }

    @Override
    public void onDisable() {
        super.onDisable();
        // Sends one chat line whenever the module is disabled, including the off-and-on cycle in
        // stage 2.
        mc.field_71439_g.func_71165_d(STRINGS[2]);
    }
    private int state = 0;
    int idleTicks = 0;
    /**
     * Where the inventory was found full in stage 0; stage 3 waits to come back within 15 blocks
     * of it.
     */
    private BlockPos lastPos = null;

    public ChestRefill() {
        super(STRINGS[3], STRINGS[7], 0, ModuleCategory.BOTS, true);

    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        this.needsUpdate = true;
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases and for every player entity, so only
        // the local player's END phase goes on.
        if (event.phase != TickEvent.Phase.END || event.player != this.mc.field_71439_g) {
            return;
        }
        if (!this.isEnabled()) return;
        if (this.mc.field_71439_g == null) return;
        if (this.handlingTick) return;
        // Stops the stage logic from running again while a tick is still being handled; it is
        // cleared at the end.
        this.handlingTick = true;
        // counts ticks without horizontal motion
        if (this.mc.field_71439_g.field_70159_w != 0) {
            this.idleTicks = 0;
        } else if (this.mc.field_71439_g.field_70179_y == 0) {
            // Counting from 0, the trigger comes on the 602nd still tick, when idleTicks is
            // already 601; in stages 0 and 1 it sends a chat line and re-arms needsUpdate so the
            // command or offset is repeated.
            if (this.idleTicks > 600) {
                this.idleTicks = 0;
                if (this.state == 0 || this.state == 1) {
                    ChatMessenger.sendChatMessage(STRINGS[0]);
                    this.needsUpdate = true;
                }
            } else {
                this.idleTicks++;
            }
        } else {
            this.idleTicks = 0;
        }
        switch (this.state) {
            case 0: {
                if (InventoryUtil.isMainInventoryFull()) {
                    this.state = 1;
                    this.needsUpdate = true;
                    this.lastPos = PlayerPos.getPlayerPosition();
                } else if (this.needsUpdate) {
                    this.mc.field_71439_g.func_71165_d(STRINGS[5] + this.profileEntry.getText());
                    this.needsUpdate = false;
                }
                break;
            }
            case 1: {
                double distance = DistanceUtil.distanceToBlock(this.savedPos.getBlockPos());
                // Needing zero horizontal motion as well as a distance under 2 keeps the switch
                // waiting until the player has stopped.
                if (distance < 2.0 && this.mc.field_71439_g.field_70159_w == 0 && this.mc.field_71439_g.field_70179_y == 0) {
                    this.state = 2;
                    this.needsUpdate = true;
                    // The scan is taken once here, so blocks appearing later are not visited
                    // during this pass.
                    this.positions = BlockScanner.getBlocksNear(Double.valueOf(3.5));
                    this.positionIndex = 0;
                } else if (this.needsUpdate) {
                    CoordinateFormat.sendBlockOffset(this.savedPos.getBlockPos());
                    this.needsUpdate = false;
                }
                break;
            }
            case 2: {
                if (this.hasStackableItem()) {
                    if (this.mc.field_71462_r instanceof GuiChest) {
                        // The target is a chest slot reported for item id 0, an empty slot; the
                        // source is the first stackable player slot that findChestSlot finds.
                        if (ChestGui.hasEmptySlot()) {
                            if (!UtilityMod.itemMover.isActive()) {
                                UtilityMod.itemMover.beginFromChest(this.findChestSlot(), ChestGui.findItemSlot(Item.func_150899_d(0)));
                            }
                        } else if (!UtilityMod.itemMover.isActive()) {
                            // With no room left in this chest it is closed, so the next shouldAct
                            // call opens the following block.
                            ItemStackUtil.closeScreen();
                        }
                    } else if (this.mc.field_71462_r != null) {
                        if (!UtilityMod.itemMover.isActive()) {
                            ItemStackUtil.closeScreen();
                        }
                    } else if (this.shouldAct(5)) {
                        if (positionIndex < positions.size()) {
                            Rotator.aimAtBlock(((BlockPos) positions.get(positionIndex)));
                            ChestGui.interactBlockByName((BlockPos) positions.get(positionIndex));
                            positionIndex ++;
                        } else if (!InventoryUtil.isMainInventoryFull()) {
                            this.state = 3;
                            this.needsUpdate = true;
                        } else {
                            this.setEnabledAndRegister(false);
                            this.positionIndex = 0;
                            this.state = 3;
                            this.setEnabledAndRegister(true);
                        }
                    }
                } else if (this.mc.field_71462_r == null) {
                    this.state = 3;
                    this.needsUpdate = true;
                } else if (this.shouldAct(10) && !UtilityMod.itemMover.isActive()) {
                    ItemStackUtil.closeScreen();
                }
                break;
            }
            case 3: {
                // A null lastPos also counts as arrived.
                if (DistanceUtil.distanceToBlock(this.lastPos) < 15.0 || this.lastPos == null) {
                    this.state = 0;
                    this.needsUpdate = true;
                } else if (this.needsUpdate) {
                    CoordinateFormat.sendBlockOffset(this.lastPos);
                    this.needsUpdate = false;
                }
                break;
            }

            default: {
                break;
            }
        }
        this.handlingTick = false;
    }

    /**
     * Scans main inventory slots 9 to 35, leaving out the hotbar, for a non-empty stack whose
     * func_77976_d value is above 1; a main inventory with no such stack returns false.
     */
    private boolean hasStackableItem() {
        int i = 9;
        while (i < 36) {
            ItemStack s = InventoryUtil.getSlotStack(i);
            if (s.func_77973_b() != Item.func_150899_d(0)) {
                s = InventoryUtil.getSlotStack(i);
                if (s.func_77976_d() > 1) return true;
            }
            ++i;
        }
        return false;
    }

    private int findChestSlot() {
        GuiChest chest = (GuiChest) Minecraft.func_71410_x().field_71462_r;
        int startSlot = 0;
        // Skips the chest's own slots so only the player's part is searched: 63 slots are 27 chest
        // slots plus 36 player slots, so the search starts at 27; 90 starts at 54, and any other
        // size starts at 0.
        if (chest.field_147002_h.func_75138_a().size() == 63) {
            startSlot = 27;
        }
        if (chest.field_147002_h.func_75138_a().size() == 90) {
            startSlot = 54;
        }
        int i = startSlot;
        while (i < chest.field_147002_h.func_75138_a().size()) {
            ItemStack s = ChestGui.getChestStack(i);
            if (s.func_77973_b() != Item.func_150899_d(0)) {
                s = ChestGui.getChestStack(i);
                if (s.func_77976_d() > 1) return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Returns true on every (interval + 1)th call: with 5 the counter climbs from 0 to 5 over five
     * false calls, and the sixth call returns true and resets it; 0 & 1 makes the other calls
     * false.
     */
    private boolean shouldAct(int interval) {
        if (interval <= this.counter) {
            this.counter = 0;
            return true;
        }
        ++this.counter;
        int i = 0;
        return (i & 1) != 0;
    }
}
