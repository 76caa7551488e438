package utility.client.module.impl.bots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.registry.UtilityMod;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class ChestRefillTest {
    private static List<String> lines(String line, String prefix) {
        return TestGame.run(line).stream().filter(l -> l.startsWith(prefix)).collect(Collectors.toList());
    }

    /** With the main inventory full it goes to the saved place, opens the containers around it from the first found on,
     *  moves stackable items into an open chest's empty slot, and closes a full chest. */
    @Test
    void storesInventoryInNearbyChests() {
        TestGame.load();
        Minecraft mc = Minecraft.func_71410_x();
        ChestRefill module = UtilityMod.moduleManager.chestRefill;
        for (int i = 0; i < 36; i++) {
            mc.field_71439_g.field_71071_by.func_70299_a(i, new ItemStack(Item.func_150899_d(4), 10, 0));
        }
        module.savedPos.updateFromPlayer();
        module.toggle();
        // the block name filter is hidden (""), so every block within 3.5 of the eyes counts: the first found is -3 64 -2
        assertEquals("use block -3 64 -2", lines("tick 8", "use block").get(0));

        Container chest = new Container(7);
        InventoryBasic items = new InventoryBasic(27);
        for (int i = 0; i < 27; i++) {
            chest.func_75146_a(new Slot(items, i, 0, 0));
        }
        for (int i = 0; i < 36; i++) {
            chest.func_75146_a(new Slot(mc.field_71439_g.field_71071_by, (i + 9) % 36, 0, 0));
        }
        mc.func_147108_a(new GuiChest(chest));
        assertEquals(List.of("click window=7 slot=27 button=0 type=PICKUP", "click window=7 slot=0 button=0 type=PICKUP"),
                lines("tick 24", "click").subList(0, 2));

        for (int i = 0; i < 27; i++) {
            items.func_70299_a(i, new ItemStack(Item.func_150899_d(4), 64, 0));
        }
        assertTrue(lines("tick 24", "close").contains("close"));
        module.toggle();
    }
}
