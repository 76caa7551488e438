/*
 * Each player tick, this code looks for a damaged item that carries one particular enchantment and
 * moves it into a slot in a fixed order: head, chest, legs and feet armour, then the held slot,
 * then optionally the offhand. It fills a slot only when the item already there fails needsRepair
 * and a slot 0–35 other than the held one holds an item that passes it. Each transfer is started
 * through the shared UtilityMod.itemMover, and the handler returns right after, so at most one
 * transfer begins per tick. The module name and option labels come from a string table built once
 * by the static initializer.
 */
package module.inventory;

import app.registry.UtilityMod;
import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;
import S.U.P.inventory.InventoryUtil;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class AutoArmor extends Module
{
    /**
     * These three options switch the armour, held-slot and offhand stages of onPlayerTick; the
     * offhand stage starts switched off.
     */
    BoolOption armorSetting;
    BoolOption handSetting;
    BoolOption offhandSetting;
    int delay;
    private int lastSlot;
    private int stepCounter;
    private boolean pending;
    /**
     * Filled by the static initializer before any instance exists; the constructor reads indexes 0
     * to 7 for the module and option labels.
     */
    private static final String[] strings;
    
    public AutoArmor() {
    	
        super(strings[3], strings[0], 0, ModuleCategory.PLAYER, true);
        this.armorSetting = this.addBooleanSetting(null, strings[5], strings[1], true);
        this.handSetting = this.addBooleanSetting(null, strings[7], strings[2], true);
        this.offhandSetting = this.addBooleanSetting(null, strings[4], strings[6], false);
        this.delay = 0;
        this.lastSlot = 0;
        this.stepCounter = 0;
        this.pending = false;
    }
    
    @Override
    public void onEnable() {
        super.onEnable();
        this.lastSlot = 0;
        this.stepCounter = 0;
        this.pending = false;
    }
    
    @SubscribeEvent
    public void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // Without a player there are no slots to read, so the tick is skipped.
        if (!this.isEnabled() || this.mc.field_71439_g == null) {
            return;
        }
        final GuiScreen screen = this.mc.field_71462_r;
        // With any other screen open the tick does nothing; with no screen or one of these three,
        // it goes on.
        if (screen != null && !(screen instanceof GuiInventory) && !(screen instanceof GuiChat) && !(screen instanceof GuiIngameMenu)) {
            return;
        }
        // While the shared mover is still busy, no new transfer starts, so moves never overlap;
        // the two player-state calls also stop the tick when either returns true.
        if (UtilityMod.itemMover.isActive() || this.mc.field_71439_g.func_184812_l_() || this.mc.field_71439_g.func_175149_v()) {
            return;
        }
        // armour slots: 39 head, 38 chest, 37 legs, 36 feet
        if (this.armorSetting.isEnabled()) {
            // Example: slot 39 holds an item that is not damaged, and slot 12 holds a damaged
            // helmet with the enchantment; the mover is asked to move 12 to 39 and the tick ends,
            // so the chest slot is only checked on a later tick.
            if (!this.needsRepair(InventoryUtil.getSlotStack(39)) && this.findHelmetSlot() != -1) {
                UtilityMod.itemMover.beginFromPlayer(this.findHelmetSlot(), 39);
                return;
            }
            if (!this.needsRepair(InventoryUtil.getSlotStack(38)) && this.findChestplateSlot() != -1) {
                UtilityMod.itemMover.beginFromPlayer(this.findChestplateSlot(), 38);
                return;
            }
            if (!this.needsRepair(InventoryUtil.getSlotStack(37)) && this.findLeggingsSlot() != -1) {
                UtilityMod.itemMover.beginFromPlayer(this.findLeggingsSlot(), 37);
                return;
            }
            if (!this.needsRepair(InventoryUtil.getSlotStack(36)) && (this.findBootsSlot() != -1 || this.lastSlot == 36)) {
                UtilityMod.itemMover.beginFromPlayer(this.findBootsSlot(), 36);
                return;
            }
        }
        if (this.handSetting.isEnabled()) {
            // The held slot is filled only when its item fails needsRepair. A candidate in slots
            // 0–8 is selected by changing the held slot, with nothing moved; a candidate at 9 or
            // above is moved into the held slot index.
            if (!this.needsRepair(InventoryUtil.getSlotStack(InventoryUtil.getHeldSlot())) && this.findRepairableSlot() != -1) {
                // findRepairableSlot rescans the inventory on every call; because nothing changes
                // within this tick, each call returns the same slot.
                if (this.findRepairableSlot() < 9) {
                    InventoryUtil.setHeldSlot(this.findRepairableSlot());
                }
                else {
                    UtilityMod.itemMover.beginFromPlayer(this.findRepairableSlot(), InventoryUtil.getHeldSlot());
                }
                return;
            }
        }
        // slot 40 is the offhand
        if (!this.offhandSetting.isEnabled() || this.needsRepair(InventoryUtil.getSlotStack(40)) || this.findRepairableSlot() == -1) {
            return;
        }
        UtilityMod.itemMover.beginFromPlayer(this.findRepairableSlot(), 40);
    }
    
    // true for a damageable, damaged item carrying the enchantment
    private boolean needsRepair(final ItemStack stack) {
        // An item with a maximum damage of zero cannot wear, so it never counts as needing repair.
        if (stack.func_77958_k() == 0) {
            return false;
        }
        // An enchantment level of zero means the stack does not carry the enchantment, so it is
        // rejected however worn it is.
        if (EnchantmentHelper.func_77506_a(Enchantments.field_185296_A, stack) == 0) {
            return false;
        }
        // A damage value of 0 means full durability, so only a worn stack returns true.
        return stack.func_77952_i() > 0;
    }
    
    private int findHelmetSlot() {
        // Slots are scanned in index order, so the lowest matching slot wins. The held slot is
        // skipped so that equipping armour never takes the item out of the player's hand.
        for (int x = 0; x < 36; ++x) {
            final ItemStack itemStack = InventoryUtil.getSlotStack(x);
            final int itemID = Item.func_150891_b(itemStack.func_77973_b());
            // The numeric registry ID of each stack's item is compared against this piece's fixed
            // ID set; the three methods below repeat this pattern with their own sets.
            switch (itemID) {
                case 310:
                case 298:
                case 302:
                case 306: {
                    if (needsRepair(itemStack) && x != InventoryUtil.getHeldSlot()) {
                        return x;
                    }
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        return -1;
    }
    
    private int findChestplateSlot() {
        for (int x = 0; x < 36; ++x) {
            final ItemStack itemStack = InventoryUtil.getSlotStack(x);
            final int itemID = Item.func_150891_b(itemStack.func_77973_b());
            switch (itemID) {
                case 311:
                case 299:
                case 303:
                case 307:
                case 443: {
                    if (needsRepair(itemStack) && x != InventoryUtil.getHeldSlot()) {
                        return x;
                    }
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        return -1;
    }
    
    private int findLeggingsSlot() {
        for (int x = 0; x < 36; ++x) {
            final ItemStack itemStack = InventoryUtil.getSlotStack(x);
            final int itemID = Item.func_150891_b(itemStack.func_77973_b());
            switch (itemID) {
                case 312:
                case 300:
                case 304:
                case 308: {
                    if (needsRepair(itemStack) && x != InventoryUtil.getHeldSlot()) {
                        return x;
                    }
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        return -1;
    }
    
    private int findBootsSlot() {
        for (int x = 0; x < 36; ++x) {
            final ItemStack itemStack = InventoryUtil.getSlotStack(x);
            final int itemID = Item.func_150891_b(itemStack.func_77973_b());
            switch (itemID) {
                case 313:
                case 301:
                case 305:
                case 309: {
                    if (needsRepair(itemStack) && x != InventoryUtil.getHeldSlot()) {
                        return x;
                    }
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        return -1;
    }
    
    // prefers items that are neither armour pieces nor elytra, then takes any match
    private int findRepairableSlot() {
        // First pass: the held slot, ID 443 and IDs 298 to 317 are all excluded. Example: a worn
        // enchanted item with ID 300 in slot 5 is passed over here.
        for (int x = 0; x < 36; ++x) {
            final ItemStack itemStack = InventoryUtil.getSlotStack(x);
            final int itemID = Item.func_150891_b(itemStack.func_77973_b());
            if (x != InventoryUtil.getHeldSlot() && needsRepair(itemStack) && itemID != 443 && (itemID < 298 || itemID > 317)) {
                return x;
            }
        }
        // Second pass: any slot except the held one that passes needsRepair qualifies, so the slot
        // 5 item from the example above is returned if nothing else matched.
        for (int x = 0; x < 36; ++x) {
            final ItemStack itemStack = InventoryUtil.getSlotStack(x);
            Item.func_150891_b(itemStack.func_77973_b());
            if (x != InventoryUtil.getHeldSlot()) {
                if (needsRepair(itemStack)) {
                    return x;
                }
            }
        }
        return -1;
    }
    
    // decodes the XOR-encoded string table
    static {
        // Strings go into decoded in the order their chunks are read, and count is the next free
        // index.
        String[] decoded = new String[8];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0013';
        int index = -1;
        // Each chunk's length is taken from the character just before it, and index moves past the
        // chunk before the next length is read.
        outer: while (!data.isEmpty()) {
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int key;
                    // Each character is XORed with one of seven keys chosen by its position modulo
                    // 7, so the same key cycle restarts at the start of every chunk.
                    switch (k % 7) {
                        case 0:
                            key = 75;
                            break;
                        case 1:
                            key = 36;
                            break;
                        case 2:
                            key = 122;
                            break;
                        case 3:
                            key = 36;
                            break;
                        case 4:
                            key = 82;
                            break;
                        case 5:
                            key = 122;
                            break;
                        default:
                            key = 43;
                            break;
                    }
                    chars[k] = (char) (chars[k] ^ key);
                }
                // Decoded values are interned, so equal labels share a single String instance.
                String value = new String(chars).intern();
                // pass is -1 for a chunk reached from the outer loop and 0 for one read inside the
                // inner loop; both branches store the value and read the next length, and they
                // differ only in how the loop goes on.
                switch (pass) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < dataLength) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < dataLength) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        dataLength = ""
                                .length();
                        chunkLength = '8';
                        index = -1;
                        break;
                }
                index++;
                chunk = data.substring(index, index + chunkLength);
                pass = 0;
            }
        }
        // Published once here, when the class is initialised; the constructor always runs after
        // this, so its reads of strings see the finished table.
        strings = decoded;
    }
}
