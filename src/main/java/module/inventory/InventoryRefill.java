/*
 * Swaps a nearly broken hotbar item or armour piece for a replacement from the inventory on each
 * player tick while the module is enabled. Ticks are skipped for a missing, creative or spectator
 * player, when a screen other than the inventory, chat or pause menu is open, or while the item
 * mover is busy. The hotbar is checked before armour, and at most one move starts per tick, handed
 * to UtilityMod.itemMover with the worn slot and the chosen slot. Names and descriptions come from
 * a static string table filled once at class load.
 */
package module.inventory;

import app.registry.UtilityMod;
import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;
import S.U.P.inventory.InventoryUtil;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class InventoryRefill extends Module {
    public InventoryRefill() {
        super(strings[4], strings[1], 0, ModuleCategory.PLAYER, true);

        this.hotbarSetting = this.addBooleanSetting(null, strings[5], strings[2], true);
        this.armorSetting = this.addBooleanSetting(null, strings[3], strings[0], true);
    }

    @SubscribeEvent
    public void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // The handler returns at once while the module is off.
        if (!this.isEnabled()) {
            return;
        }

        // There is no player before a world is joined, and the slot reads below need one.
        if (this.mc.field_71439_g == null) {
            return;
        }

        // Creative players are skipped.
        if (this.mc.field_71439_g.func_184812_l_()) {
            return;
        }

        // Spectators are skipped.
        if (this.mc.field_71439_g.func_175149_v()) {
            return;
        }

        // Only runs with no screen open or with the inventory, chat or pause menu open
        if ((this.mc.field_71462_r != null
                && !(this.mc.field_71462_r instanceof GuiInventory
                || this.mc.field_71462_r instanceof GuiChat
                || this.mc.field_71462_r instanceof GuiIngameMenu))
                || UtilityMod.itemMover.isActive()) {
            return;
        }

        boolean didRefill = false;

        if (this.hotbarSetting.isEnabled()) {
            // Checks slots 0 to 8 and starts a move only for the first worn slot that has a
            // replacement; the break limits it to one move.
            for (int p = 0; p < 9; ++p) {
                if (this.isLowDurability(InventoryUtil.getSlotStack(p))) {
                    // Looks for a replacement of the same item as the worn stack.
                    final int index = this.findMainSlot(InventoryUtil.getSlotStack(p).func_77973_b());

                    if (index != -1) {
                        didRefill = true;

                        UtilityMod.itemMover.beginFromPlayer(p, index);
                        break;
                    }
                }
            }
        }

        // Armour is considered only on ticks where no hotbar move began.
        if (didRefill) {
            return;
        }

        if (this.armorSetting.isEnabled()) {
            // Checks slots 36 to 39, the range the armour option covers.
            for (int q = 36; q < 40; ++q) {
                if (this.isLowDurability(InventoryUtil.getSlotStack(q))) {
                    final int index = this.findItemSlot(InventoryUtil.getSlotStack(q).func_77973_b());

                    if (index != -1) {
                        UtilityMod.itemMover.beginFromPlayer(q, index);
                        break;
                    }
                }
            }
        }
    }

    /**
     * A stack counts as nearly broken when it can take damage and fewer than 3 uses remain; for
     * example, max 250 with damage 248 leaves 2 and counts, while damage 247 leaves 3 and does
     * not. Items with maximum damage 0, which never wear, never count.
     */
    private boolean isLowDurability(final ItemStack i) {
        return (i.func_77958_k() != 0 && (i.func_77958_k() - i.func_77952_i() < 3));
    }

    // Prefers the same item, then an empty slot, then any slot that is not nearly broken
    private int findMainSlot(final Item item) {
        Item currentItem = null;
        Item targetItem = null;

        // The first pass scans only slots 9 to 35, so a hotbar slot is never chosen as the source,
        // and it accepts the same item only when it is not nearly broken.
        for (int slot = 9; slot < 36; ++slot) {
            currentItem = InventoryUtil.getSlotStack(slot).func_77973_b();
            targetItem = item;

            if (currentItem != targetItem) {
                continue;
            }

            if (!this.isLowDurability(InventoryUtil.getSlotStack(slot))) {
                return slot;
            }
        }

        for (int slot = 9; slot < 36; ++slot) {
            currentItem = InventoryUtil.getSlotStack(slot).func_77973_b();
            // Items are compared by identity against the item with id 0.
            targetItem = Item.func_150899_d(0);

            if (currentItem != targetItem) {
                continue;
            }

            if (!this.isLowDurability(InventoryUtil.getSlotStack(slot))) {
                return slot;
            }
        }

        // The last pass takes the first slot in range that is not nearly broken, whatever it
        // holds.
        for (int slot = 9; slot < 36; ++slot) {
            if (!this.isLowDurability(InventoryUtil.getSlotStack(slot))) {
                return slot;
            }
        }

        return -1;
    }

    // Prefers the same item, then an empty slot
    private int findItemSlot(final Item item) {
        Item currentItem = null;
        Item targetItem = null;

        // Unlike findMainSlot, this scans slots 0 to 35, hotbar included, and has no fallback
        // pass, so it returns -1 when neither match is found.
        for (int slot = 0; slot < 36; ++slot) {
            currentItem = InventoryUtil.getSlotStack(slot).func_77973_b();
            targetItem = item;

            if (currentItem != targetItem) {
                continue;
            }

            if (!this.isLowDurability(InventoryUtil.getSlotStack(slot))) {
                return slot;
            }
        }

        for (int slot = 0; slot < 36; ++slot) {
            currentItem = InventoryUtil.getSlotStack(slot).func_77973_b();
            targetItem = Item.func_150899_d(0);

            if (currentItem != targetItem) {
                continue;
            }

            if (!this.isLowDurability(InventoryUtil.getSlotStack(slot))) {
                return slot;
            }
        }

        return -1;
    }

    /**
     * Both options are assigned in the constructor and read on every tick.
     */
    BoolOption hotbarSetting;
    BoolOption armorSetting;

    /**
     * Indexed by the constructor: entries 4 and 1 name and describe the module, 5 and 2 the hotbar
     * option, and 3 and 0 the armour option.
     */
    private static final String[] strings;

    // Splits the two packed strings into length-prefixed segments and unmasks each one
    static {
        // All six slots are filled first, so any entry the loop does not produce is an empty
        // string rather than null.
        final String[] decoded = new String[6];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = ':';
        int position = -1;
        boolean lastPart = false;

        while (!packed.isEmpty()) {
            position++;
            final char[] chars = packed.substring(position, position + segmentLength).toCharArray();

            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 71;
                        break;
                    case 1:
                        mask = 12;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 113;
                        break;
                    case 4:
                        mask = 107;
                        break;
                    case 5:
                        mask = 113;
                        break;
                    default:
                        mask = 60;
                        break;
                }
                chars[k] = (char) (chars[k] ^ mask);
            }

            decoded[count++] = new String(chars).intern();

            if ((position += segmentLength) < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }

            if (lastPart) {
                break;
            }

            lastPart = true;
            packed = "";
            packedLength = "".length();
            segmentLength = '\t';
            position = -1;
        }

        strings = decoded;
    }
}
