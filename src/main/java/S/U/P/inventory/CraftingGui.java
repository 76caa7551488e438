/*
 * Drives a GuiCrafting screen through static helpers. interactBlock compares the block at a
 * position with Blocks.field_150462_ai and either reports the position to chat or calls
 * func_187099_a on it. The other helpers read slots and stacks from the screen's container or send
 * a PICKUP click. Each slot helper re-reads field_71462_r on every call, so it acts on whatever
 * screen is open at that moment.
 */
package S.U.P.inventory;

import app.chat.util.ChatMessenger;
import world.blockscan.BlockScanner;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class CraftingGui {

    public static void interactBlock(BlockPos blockPos) {
        Minecraft mc = Minecraft.func_71410_x();
        if (BlockScanner.getBlockState(blockPos).func_177230_c() != Blocks.field_150462_ai) {
            ChatMessenger.sendPlainMessage(blockPos.toString() + suffix);
            return;
        }
        mc.field_71442_b.func_187099_a(mc.field_71439_g, mc.field_71441_e, blockPos, EnumFacing.DOWN, mc.field_71439_g.func_70040_Z(), EnumHand.MAIN_HAND);
    }

    public static ItemStack getCraftingStack(int slot) {
        try {
            GuiCrafting crafting = (GuiCrafting) (Minecraft.func_71410_x().field_71462_r);
            // This assert only runs when assertions are enabled; otherwise a null screen fails at
            // the field access below and lands in the catch.
            assert crafting != null;
            return crafting.field_147002_h.func_75139_a(slot).func_75211_c();
        } catch (Exception e) {
            // Any exception, including a ClassCastException when another screen is open, gives a
            // stack built from Item.func_150899_d(0) rather than null.
            return new ItemStack(Item.func_150899_d(0));
        }
    }

    public static ArrayList getCraftingSlots() {
        try {
            GuiCrafting crafting = (GuiCrafting) (Minecraft.func_71410_x().field_71462_r);
            assert crafting != null;
            return (ArrayList) crafting.field_147002_h.field_75151_b;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public static Slot getCraftingSlot(int slotId) {
        try {
            GuiCrafting crafting = (GuiCrafting) (Minecraft.func_71410_x().field_71462_r);
            assert crafting != null;
            return crafting.field_147002_h.field_75151_b.get(slotId);
        } catch (Exception e) {
            // On failure this returns a new Slot with a null inventory instead of null.
            return new Slot(null, 0, 0, 0);
        }
    }

    public static void clickCraftingSlot(int slotId) {
        try {
            Minecraft mc = Minecraft.func_71410_x();
            GuiCrafting crafting = (GuiCrafting) mc.field_71462_r;
            assert crafting != null;
            // This sends button 0 with ClickType.PICKUP, and any failure is swallowed silently.
            mc.field_71442_b.func_187098_a(crafting.field_147002_h.field_75152_c, slotId, 0, ClickType.PICKUP, mc.field_71439_g);
        } catch (Exception e) {
        }
    }

    private static final String suffix = "";

}
