/*
 * Each player tick, while enabled, tops up the first hotbar stack (slots 0–8) that is at or below
 * half its maximum size, taking items from the main inventory (slots 9–35). A matching stack that
 * fits is shift-moved with InventoryUtil.quickMoveSlot; failing that, any matching stack is handed
 * to the shared UtilityMod.itemMover for slot i. At most one move starts per tick, so refilling
 * spreads over several ticks.
 */
package module.inventory;

import app.core.Module;
import app.core.ModuleCategory;
import app.registry.UtilityMod;
import S.U.P.inventory.InventoryUtil;
import S.U.P.inventory.ItemStackUtil;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class HotbarRefill extends Module {
    public HotbarRefill() {
        super(strings[1], strings[0], 0, ModuleCategory.PLAYER, true);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!isEnabled()) return;
        if (mc.field_71439_g == null) return;

        for (int i = 0; i < 9; ++i) {
            ItemStack hotbarStack = mc.field_71439_g.field_71071_by.func_70301_a(i);
            if (hotbarStack.func_77973_b() == Items.field_190931_a) continue;
            // Only stacks at or below half size are refilled: with max 64, a count of 33 is
            // skipped and 32 is refilled. With max 1, 1/2 is 0, so unstackable items are always
            // skipped.
            if (hotbarStack.func_190916_E() > hotbarStack.func_77976_d() / 2) continue;

            int slotFrom = -1;
            for (int k = 9; k < 36; ++k) {
                ItemStack spareStack = mc.field_71439_g.field_71071_by.func_70301_a(k);

                if (!ItemStackUtil.isSameItemAndData(hotbarStack, spareStack)) continue;
                // A spare stack that would overflow the hotbar stack, e.g. 20 + 50 > 64, is
                // accepted here only when the hotbar has no free slot; otherwise the second pass
                // handles it.
                if (hotbarStack.func_190916_E() + spareStack.func_190916_E() > hotbarStack.func_77976_d())
                    if (!isHotbarFull()) continue;

                slotFrom = k;
                break;
            }

            if (slotFrom != -1) {
                InventoryUtil.quickMoveSlot(slotFrom);
                // Returning stops the scan, so this tick leaves the other hotbar slots alone.
                return;
            }

            // Second pass: the first matching stack of any size, moved by itemMover straight into
            // hotbar slot i.
            for (int k = 9; k < 36; ++k) {
                ItemStack spareStack = mc.field_71439_g.field_71071_by.func_70301_a(k);

                if (!ItemStackUtil.isSameItemAndData(hotbarStack, spareStack)) continue;

                slotFrom = k;
                break;
            }

            if (slotFrom == -1) continue;
            // While the mover is busy, no other slot is tried this tick.
            if (UtilityMod.itemMover.isActive()) return;

            UtilityMod.itemMover.beginFromPlayer(slotFrom, i);
            return;
        }
    }

    /**
     * Returns true only when no hotbar slot holds the item that Item.func_150899_d(0) returns.
     */
    private boolean isHotbarFull() {
        for (int i = 0; i < 9; ++i) {
            if (mc.field_71439_g.field_71071_by.func_70301_a(i).func_77973_b() == Item.func_150899_d(0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the two constructor arguments for Module, filled once by the static block below.
     */
    private static final String[] strings;

    static {
        String[] array = new String[2];
        java.util.Arrays.fill(array, "");
        int n = 0;
        String s = "";
        int n2 = s.length();
        char c = '\u001c';
        int n3 = -1;
        while (!s.isEmpty()) {
            ++n3;
            char[] charArray = s.substring(n3, n3 + c).toCharArray();
            int n4 = charArray.length;
            char[] array2 = charArray;
            for (int i = 0; i < (n4 = n4); ++i) {
                char[] array3 = array2;
                int n5 = i;
                char c2 = array3[n5];
                char c3;
                switch (i % 7) {
                    case 0: {
                        c3 = '@';
                        break;
                    }
                    case 1: {
                        c3 = '2';
                        break;
                    }
                    case 2: {
                        c3 = 'x';
                        break;
                    }
                    case 3: {
                        c3 = 'S';
                        break;
                    }
                    case 4: {
                        c3 = '_';
                        break;
                    }
                    case 5: {
                        c3 = '\u007f';
                        break;
                    }
                    default: {
                        c3 = 'F';
                        break;
                    }
                }
                array3[n5] = (char)(c2 ^ c3);
            }
            String intern = new String(array2).intern();
            n4 = n4;
            array[n++] = intern;
            n3 += c;
            if (n3 >= n2) {
                break;
            }
            c = s.charAt(n3);
        }
        strings = array;
    }
}
