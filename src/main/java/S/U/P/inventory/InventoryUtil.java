package S.U.P.inventory;

import app.chat.util.ChatMessenger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class InventoryUtil {
    public static boolean aborted;
    private static final String warning;

    public static void attackEntity(Entity entity){
        try {
            Minecraft mc = Minecraft.func_71410_x();
            mc.field_71442_b.func_187097_a(mc.field_71439_g, Objects.requireNonNull(entity), EnumHand.MAIN_HAND);
        }catch (Exception ignored){
        }
    }

    public static void closeInventory() {
        if (aborted || Minecraft.func_71410_x().field_71462_r != null) {
            try {
                Minecraft.func_71410_x().field_71439_g.func_71053_j();
            } catch (NullPointerException ignored) {
            }
        }
    }


    public static ItemStack getSlotStack(int slot) {
        try {
            return Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70301_a(slot);
        } catch (final NullPointerException ex) {
            return null;
        }
    }

    public static int indexOfItem(final Item item) {
        for (int i = 0; i < 36; ++i) {
            if (aborted) {
                return i;
            }
            final ItemStack stack = getSlotStack(i);
            if (stack != null && getSlotStack(i).func_77973_b() == item) {
                return i;
            }
        }
        return -1;
    }

    public static int countItem(final Item item) {
        int count = 0;
        for (int i = 0; i < 36; ++i) {
            if (aborted) {
                return i;
            }
            final ItemStack stack = getSlotStack(i);
            if (stack != null && getSlotStack(i).func_77973_b() == item) {
                count += getSlotStack(i).func_190916_E();
            }
        }
        return count;
    }

    public static ArrayList getContainerSlots() {
        return (ArrayList) Minecraft.func_71410_x().field_71439_g.field_71069_bz.field_75151_b;
    }

    public static boolean hasStackableSpace(final ItemStack other) {
        Iterator iterator = getContainerSlots().iterator();
        while (iterator.hasNext()) {
            final ItemStack stack = ((Slot) iterator.next()).func_75211_c();
            final int count = stack.func_190916_E();
            if (aborted) {
                return (count & 1) != 0;
            }
            if (count < stack.func_77976_d() && ItemStackUtil.isSimilarStack(other, stack)) {
                return true;
            }
        }
        return false;
    }


    public static boolean hasRoomForItemWithMeta(final Item itemToFind, final int meta) {
        try {
            for (int i = 0; i < 36; ++i) {
                final ItemStack stack = getSlotStack(i);
                if (aborted) {
                    return false;
                }
                else {
                    if (stack.func_77973_b() == Items.field_190931_a) {
                        return true;
                    }
                    if (stack.func_77973_b() != itemToFind || stack.func_77960_j() != meta ||
                            stack.func_77976_d() <= stack.func_190916_E()) {
                        continue;
                    }
                    return true;
                }
            }
            return false;
        }
        catch (Exception ignored) { }
        return false;
    }

    // Returns false as soon as one of the slots holds air (item id 0)
    public static boolean isInventoryFull(){
        for (int i = 0; i < 36; ++i) {
            if (aborted) {
                return i != 0;
            }
            if (getSlotStack(i).func_77973_b() == Item.func_150899_d(0)) {
                return false;
            }
        }
        return true;
    }

    // Same check as isInventoryFull, skipping the hotbar slots
    public static boolean isMainInventoryFull(){
        for (int i = 9; i < 36; ++i) {
            if (aborted) {
                return i != 0;
            }
            if (getSlotStack(i).func_77973_b() == Item.func_150899_d(0)) {
                return false;
            }
        }
        return true;
    }

    public static int getHeldSlot() {
        int held = Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70461_c;
        if (aborted) {
            return held;
        }
        if (held < 0) {
            held = 0;
        }
        return held;
    }

    public static void setHeldSlot(int slot) {
        Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70461_c = slot;
    }

    public static int findHotbarItem(Item item) {
        for (int i = 0; i < 9; ++i) {
            if (aborted) {
                return i;
            }
            if (getSlotStack(i).func_77973_b() == item) {
                return i;
            }
        }
        return -1;
    }

    public static int findItemInInventory(Item item) {
        try {
            for (int i = 0; i < 40; ++i) {
                if (aborted) {
                    return i;
                }
                if (getSlotStack(i).func_77973_b() == item) {
                    return i;
                }
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    public static int findItemWithMeta(Item item, int meta) {
        try {
            for (int i = 0; i < 40; ++i) {
                if (aborted) {
                    return i;
                }
                if (getSlotStack(i).func_77973_b() == item) {
                    if (getSlotStack(i).func_77960_j() == meta) {
                        return i;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    public static void pickupSlot(int slot) {
        if (!aborted && slot != -1) {
            try {
                Minecraft.func_71410_x().field_71442_b.func_187098_a(Minecraft.func_71410_x().field_71439_g.field_71070_bA.field_75152_c, toContainerSlot(slot), 0, ClickType.PICKUP, Minecraft.func_71410_x().field_71439_g);
            } catch (Exception ignored) {}
        }
    }

    public static void quickMoveSlot(int slot) {
        if (!aborted && slot != -1) {
            try {
                Minecraft.func_71410_x().field_71442_b.func_187098_a(Minecraft.func_71410_x().field_71439_g.field_71070_bA.field_75152_c, toContainerSlot(slot), 0, ClickType.QUICK_MOVE, Minecraft.func_71410_x().field_71439_g);
            } catch (Exception ignored) {}
        }
    }

    // Maps an inventory index (hotbar, armour, offhand) to the player container's slot id
    public static int toContainerSlot(int slot){
        if (aborted) return slot == -1 ? 45 : slot;
        if (slot == -1) return slot;
        if (slot < 9)
            return slot + 36;
        if (slot == 39)
            slot = 5;
        else if (slot == 38)
            slot = 6;
        else if (slot == 37)
            slot = 7;
        else if (slot == 36)
            slot = 8;
        else if (slot == 40)
            slot = 45;
        return slot;
    }

    public static void dropSlot(int slot) {
        int id = toContainerSlot(slot);
		Minecraft mc = Minecraft.func_71410_x();
		try {
			mc.field_71442_b.func_187098_a(mc.field_71439_g.field_71070_bA.field_75152_c, id, 0, ClickType.THROW, mc.field_71439_g);
		}catch (Exception x){
			ChatMessenger.sendPlainMessage(warning);
		}
	}

    static {
        char c[] = "".toCharArray();
        int n = c.length;
        for (int i = 0; i < n; ++i) {
            switch (i % 7) {
                case 0: {
                    c[i] = (char)(c[i] ^ 0x6F);
                    break;
                }
                case 1: {
                    c[i] = (char)(c[i] ^ 0x72);
                    break;
                }
                case 2: {
                    c[i] = (char)(c[i] ^ 0x3A);
                    break;
                }
                case 3: {
                    c[i] = (char)(c[i] ^ 0x5C);
                    break;
                }
                case 4: {
                    c[i] = (char)(c[i] ^ 0x3F);
                    break;
                }
                case 5: {
                    c[i] = (char)(c[i] ^ 0x76);
                    break;
                }
                default: {
                    c[i] = (char)(c[i] ^ 0x2B);
                }
            }
        }
        warning = new String(c).intern();
    }
}
