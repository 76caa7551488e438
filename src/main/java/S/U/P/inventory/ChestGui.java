package S.U.P.inventory;

import app.chat.util.ChatMessenger;
import app.files.EventLog;
import world.blockscan.BlockScanner;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class ChestGui {

    public static void interactBlockByName(BlockPos blockPos) {
        Minecraft mc = Minecraft.func_71410_x();
        if (BlockScanner.getBlockState(blockPos).func_177230_c().toString().contains(messages[0])) {
            mc.field_71442_b.func_187099_a(mc.field_71439_g, mc.field_71441_e, blockPos, EnumFacing.DOWN, mc.field_71439_g.func_70040_Z(), EnumHand.MAIN_HAND);
            return;

        }
        // the block at this position did not match, report it
        ChatMessenger.sendPlainMessage(blockPos.toString() + messages[2]);
    }

    public static ArrayList getChestSlots() {
        try {
            GuiChest guiChest = (GuiChest) (Minecraft.func_71410_x().field_71462_r);
            assert guiChest != null;
            return (ArrayList) guiChest.field_147002_h.field_75151_b;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public static Slot getChestSlot(int slot) {
        try {
            GuiChest guiChest = (GuiChest) (Minecraft.func_71410_x().field_71462_r);
            assert guiChest != null;
            return guiChest.field_147002_h.field_75151_b.get(slot);
        } catch (Exception e) {
            return null;
        }
    }

    public static ItemStack getChestStack(int slot) {
        try {
            if (Minecraft.func_71410_x().field_71462_r == null) {
                EventLog.writeLog(messages[1]);
                return new ItemStack(Item.func_150899_d(0));
            }
            return ((GuiChest) (Minecraft.func_71410_x().field_71462_r)).field_147002_h.field_75151_b.get(slot).func_75211_c();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasEmptySlot() {
        try {
            return (findItemSlot(Item.func_150899_d(0)) != -1);
        } catch (NullPointerException npe) {
            throw npe;
        }
    }

    public static boolean isChestFull() {
        try {
            return (findItemSlot(Item.func_150899_d(0)) == -1);
        } catch (NullPointerException npe) {
            throw npe;
        }
    }

    public static int findItemSlot(Item item) {
        int limit = 0;
        GuiChest guiChest = (GuiChest) Minecraft.func_71410_x().field_71462_r;
        // container sizes include the 36 player slots: 27 chest slots for a single chest, 54 for a double one
        try {
            if (guiChest.field_147002_h.func_75138_a().size() == 63) limit = 27;
            if (guiChest.field_147002_h.func_75138_a().size() == 90) limit = 54;
        } catch (NullPointerException npe) {
            throw npe;
        }
        for (int i = 0; i < limit; i++) {
            Slot slot = guiChest.field_147002_h.field_75151_b.get(i);
            if (slot.func_75211_c().func_77973_b() == item) {
                return i;
            }
        }
        return -1;
    }

    public static int findItemSlotFrom(Item item) {
        int start = 0;

        GuiChest guiChest = (GuiChest) Minecraft.func_71410_x().field_71462_r;
        try {
            if (guiChest.field_147002_h.func_75138_a().size() == 63) start = 27;
            if (guiChest.field_147002_h.func_75138_a().size() == 90) start = 54;
        } catch (NullPointerException npe) {
            throw npe;
        }
        for (int i = start; i < guiChest.field_147002_h.func_75138_a().size(); i++) {
            Slot slot = guiChest.field_147002_h.field_75151_b.get(i);
            if (slot.func_75211_c().func_77973_b() == item) {
                return i;
            }
        }
        return -1;
    }

    public static void pickUpChestSlot(int slot) {
        // -1 means no slot was found
        if(slot == -1) return;
        try {
            GuiChest guiChest = (GuiChest) Minecraft.func_71410_x().field_71462_r;
            if (guiChest == null) return;
            Minecraft.func_71410_x().field_71442_b.func_187098_a(guiChest.field_147002_h.field_75152_c, slot, 0, ClickType.PICKUP, Minecraft.func_71410_x().field_71439_g);
        } catch (Exception e) {
        }
    }

    public static int findItemSlotByDamage(Item item, int dmg) {
        int limit = 0;
        GuiChest guiChest = (GuiChest) Minecraft.func_71410_x().field_71462_r;
        try {
            if (guiChest.field_147002_h.func_75138_a().size() == 63) limit = 27;
        } catch (NullPointerException npe) {
            throw npe;
        }
        try {
            if (guiChest.field_147002_h.func_75138_a().size() == 90) limit = 54;
        } catch (NullPointerException npe) {
            throw npe;
        }
        for (int i = 0; i < limit; i++) {
            ItemStack stack = guiChest.field_147002_h.field_75151_b.get(i).func_75211_c();
            try {
                if (stack.func_77973_b() == item) {
                    if (stack.func_77960_j() == dmg) return i;
                }
            } catch (NullPointerException npe) {
                throw npe;
            }
        }
        return -1;
    }

    public static void clickChestSlot(ClickType type, int slotId) {
        GuiChest guiChest = (GuiChest) Minecraft.func_71410_x().field_71462_r;
        if (guiChest == null) return;
        Minecraft.func_71410_x().field_71442_b.func_187098_a(guiChest.field_147002_h.field_75152_c, slotId, 0, type, Minecraft.func_71410_x().field_71439_g);
    }

    private static final String[] messages;

    static {
        // packed message table: the first chunk is 5 chars long, each later chunk is prefixed by its length;
        // every chunk is XOR-masked with a seven-entry key
        String packed = "";
        String[] decoded = new String[3];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        int length = packed.length();
        char chunkLength = '\u0005';
        int index = -1;
        while (!packed.isEmpty()) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 87;
                        break;
                    case 1:
                        key = 98;
                        break;
                    case 2:
                        key = 46;
                        break;
                    case 3:
                        key = 110;
                        break;
                    case 4:
                        key = 109;
                        break;
                    case 5:
                        key = 53;
                        break;
                    default:
                        key = 36;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(index);
        }
        messages = decoded;
    }

}
