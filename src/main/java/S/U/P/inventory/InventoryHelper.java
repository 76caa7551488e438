/*
 * Works the open GuiMerchant screen: it reads stacks from its container by index, searches and
 * totals stacks of an item, and sends pickup or quick-move clicks through func_187098_a using the
 * container's field_75152_c. All methods except interactWithVillager need field_71462_r to hold a
 * GuiMerchant. Otherwise each helper swallows the exception, so reads return null and the scans
 * come back as -1 or 0 without any error.
 */
package S.U.P.inventory;

import app.registry.UtilityMod;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class InventoryHelper {

    public static void interactWithVillager(EntityVillager villager) {

        try {
            // requireNonNull turns a null villager into an exception that the catch discards, so
            // no interaction is sent.
            Minecraft.func_71410_x().field_71442_b.func_187097_a(UtilityMod.mc.field_71439_g, Objects.requireNonNull(villager), EnumHand.MAIN_HAND);
        } catch (Exception ignored) {
        }
    }

    /**
     * A null or non-merchant screen, or an index outside the container, ends in the catch and
     * returns null; the assert only runs when assertions are enabled.
     */
    public static ItemStack getSlotStack(int slot) {
        try {
            GuiMerchant merchantGui = (GuiMerchant) UtilityMod.mc.field_71462_r;
            assert merchantGui != null;
            ItemStack stack = merchantGui.field_147002_h.func_75138_a().get(slot);
            return stack;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Scans indices 3 to 38, and the strict comparison keeps the earlier slot on ties: counts of
     * 10 at index 5, 10 at 9 and 20 at 12 give 12, and no match gives -1.
     */
    public static int findLargestStackSlot(Item item) {
        int bestslot = -1;
        int bestcount = -1;
        for (int i = 3; i < 39; i++) {
            ItemStack stack = getSlotStack(i);
            if (stack == null)
                continue;
            else {
                stack = getSlotStack(i);
                if (stack.func_77973_b() != item)
                    continue;
                else {
                    stack = getSlotStack(i);
                    if (stack.func_190916_E() <= bestcount)
                        continue;
                }
            }
            bestslot = i;
            bestcount = getSlotStack(i).func_190916_E();
        }
        return bestslot;
    }

    /**
     * Unlike findLargestStackSlot this starts at index 0, so the first three slots are included in
     * the total.
     */
    public static int countItem(Item item) {
        int count = 0;
        for (int i = 0; i < 39; i++) {
            ItemStack stack = getSlotStack(i);
            if (stack == null)
                continue;
            else {
                stack = getSlotStack(i);
                if (stack.func_77973_b() != item)
                    continue;
            }
            count += getSlotStack(i).func_190916_E();
        }
        return count;
    }

    public static void pickupSlot(int id) {
        try {
            GuiMerchant merchantGui = (GuiMerchant) UtilityMod.mc.field_71462_r;
            assert merchantGui != null;
            Minecraft.func_71410_x().field_71442_b.func_187098_a(
                    merchantGui.field_147002_h.field_75152_c,
                    id,
                    0,
                    ClickType.PICKUP,
                    UtilityMod.mc.field_71439_g
            );
        } catch (Exception e) {
        }
    }

    public static void quickMoveSlot(int id) {
        try {
            GuiMerchant merchantGui = (GuiMerchant) UtilityMod.mc.field_71462_r;
            assert merchantGui != null;
            Minecraft.func_71410_x().field_71442_b.func_187098_a(
                    merchantGui.field_147002_h.field_75152_c,
                    id,
                    0,
                    ClickType.QUICK_MOVE,
                    UtilityMod.mc.field_71439_g
            );
        } catch (Exception e) {
        }
    }
}
