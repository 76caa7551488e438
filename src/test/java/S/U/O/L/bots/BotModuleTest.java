package S.U.O.L.bots;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.registry.UtilityMod;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class BotModuleTest {
    private static final Minecraft mc = Minecraft.func_71410_x();

    private static List<String> actions(String line) {
        return TestGame.run(line).stream().filter(l -> l.startsWith("use") || l.startsWith("click") || l.equals("close")).toList();
    }

    /** Full of stackable items at its drop-off point, it opens the containers around in turn and moves items into them. */
    @Test
    void depositsIntoEachContainerAround() {
        TestGame.load();
        InventoryPlayer inventory = mc.field_71439_g.field_71071_by;
        for (int i = 9; i < 36; i++) {
            inventory.func_70299_a(i, new ItemStack(Item.func_150899_d(1), 64, 0));
        }
        BotModule bot = UtilityMod.moduleManager.botModule;
        bot.dropOffPos.updateFromPlayer();
        // Saved settings share one key while names are hidden (""), so every switch loads off: the user turns on the one needed.
        bot.depositWhenFull.setEnabled(true);
        bot.setEnabledAndRegister(true);
        // The block name filter is hidden (""), so every block within 3.5 of the eyes counts; (-3, 64, -2) comes first.
        assertEquals(List.of("use block -3 64 -2"), actions("tick 8"));

        InventoryBasic items = new InventoryBasic(27);
        Container chest = new Container(7);
        for (int i = 0; i < 63; i++) {
            chest.func_75146_a(i < 27 ? new Slot(items, i, 0, 0) : new Slot(inventory, (i - 18) % 36, 0, 0));
        }
        mc.func_147108_a(new GuiChest(chest));
        assertEquals(List.of("click window=7 slot=27 button=0 type=PICKUP", "click window=7 slot=0 button=0 type=PICKUP"), actions("tick 14"));

        for (int i = 0; i < 27; i++) {
            items.func_70299_a(i, new ItemStack(Item.func_150899_d(1), 64, 0));
        }
        List<String> full = actions("tick 25");
        assertEquals(List.of("close", "use block -3 65 -2"), full.subList(full.indexOf("close"), full.indexOf("close") + 2));
    }
}
