package module.inventory;

import app.core.Module;
import app.core.ModuleCategory;
import app.registry.UtilityMod;
import S.U.P.inventory.InventoryUtil;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ElytraChestSwap extends Module {

    public ElytraChestSwap() {
        super(strings[1], strings[0], 0, ModuleCategory.PLAYER, true);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player != mc.field_71439_g) {
            return;
        }
        if (!isEnabled()) return;
        if (mc.field_71439_g == null) return;

        int armorSlot = -1;

        // если в нагруднике летучка или он пустой — ищем нагрудник
        if (InventoryUtil.getSlotStack(38).func_77973_b() == Items.field_185160_cR
                || InventoryUtil.getSlotStack(38).func_77973_b() == Items.field_190931_a) {
            armorSlot = findChestplateSlot();

            // если слот пустой и нагрудника не нашлось — ищем летучку
            if (armorSlot == -1 && InventoryUtil.getSlotStack(38).func_77973_b() == Items.field_190931_a) {
                armorSlot = findElytraSlot();
            }
        } else {
            armorSlot = findElytraSlot();
        }

        if (armorSlot == -1) {
            setEnabledAndRegister(false);
            return;
        }
        if (UtilityMod.itemMover.isActive()) return;

        UtilityMod.itemMover.beginFromPlayer(armorSlot, 38);
        setEnabledAndRegister(false);
    }

    private int findChestplateSlot() {
        for (int i = 0; i < 36; ++i) {
            switch (Item.func_150891_b(InventoryUtil.getSlotStack(i).func_77973_b())) {
                case 299:
                case 303:
                case 307:
                case 311:
                case 315:
                    return i;
            }
        }
        return -1;
    }

    private int findElytraSlot() {
        for (int i = 0; i < 36; ++i) {
            switch (Item.func_150891_b(InventoryUtil.getSlotStack(i).func_77973_b())) {
                case 443:
                    return i;
            }
        }
        return -1;
    }

    private static final String[] strings;

    static {
        String[] array = new String[2];
        java.util.Arrays.fill(array, "");
        int n = 0;
        String s = "";
        int n2 = s.length();
        char c = '\f';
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
                        c3 = 'w';
                        break;
                    }
                    case 1: {
                        c3 = 'T';
                        break;
                    }
                    case 2: {
                        c3 = '(';
                        break;
                    }
                    case 3: {
                        c3 = '\u0005';
                        break;
                    }
                    case 4: {
                        c3 = 'P';
                        break;
                    }
                    case 5: {
                        c3 = '|';
                        break;
                    }
                    default: {
                        c3 = '_';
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
