package S.U.O.L.bots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.registry.UtilityMod;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class AutoRefillTest {
    private static final Minecraft mc = Minecraft.func_71410_x();

    /** Loads the mod and switches the module on; the wanted items are those named in its list, all "" (hidden), so nameless items. */
    private static AutoRefill start() {
        TestGame.load();
        AutoRefill refill = UtilityMod.moduleManager.autoRefill;
        // Saved numbers share one key while names are hidden (""), so all load as 5: the user sets the search radius (3.5).
        refill.radiusSetting.setValue(350);
        refill.setEnabledAndRegister(true);
        return refill;
    }

    private static void fill(Item item) {
        for (int i = 0; i < 36; i++) {
            mc.field_71439_g.field_71071_by.func_70299_a(i, item == null ? ItemStack.field_190927_a : new ItemStack(item, 16, 0));
        }
    }

    private static List<String> actions(String line) {
        return TestGame.run(line).stream().filter(l -> l.startsWith("use") || l.startsWith("click")).toList();
    }

    /** Full of wanted items at the saved spot, it opens the containers around from the first one found and fills them, a step every six ticks (the delay, 5, counted once a tick). */
    @Test
    void storesItemsInTheContainersAround() {
        start().positionTracker.updateFromPlayer();
        fill(Item.func_150899_d(1));
        // The block name filter is hidden (""), so every block within 3.5 counts; (-3, 62, -2) comes first.
        assertEquals(List.of(), actions("tick 7"));
        assertEquals("use block -3 62 -2", actions("tick").get(0));

        InventoryBasic items = new InventoryBasic(27);
        Container chest = new Container(5);
        for (int i = 0; i < 63; i++) {
            chest.func_75146_a(i < 27 ? new Slot(items, i, 0, 0) : new Slot(mc.field_71439_g.field_71071_by, (i - 18) % 36, 0, 0));
        }
        mc.func_147108_a(new GuiChest(chest));
        assertEquals(List.of("click window=5 slot=27 button=0 type=PICKUP", "click window=5 slot=0 button=0 type=PICKUP"), actions("tick 12"));

        // Back at the spot a second time, it starts again from the first container.
        mc.func_147108_a(null);
        fill(Items.field_151153_ao);
        TestGame.run("tick 4");
        fill(Item.func_150899_d(1));
        assertEquals("use block -3 62 -2", actions("tick 8").get(0));
    }

    /** Over 400 wanted items on the ground: it heads for the largest pile; still for 1000 ticks, it clicks the first free slot (hotbar 0 = slot 36). */
    @Test
    void headsForPilesAndClicksAFreeSlotWhenStuck() {
        start();
        fill(null);
        EntityItem pile = new EntityItem(new ItemStack(Item.func_150899_d(1), 300, 0));
        pile.field_70165_t = 5;
        pile.field_70163_u = 64;
        mc.field_71441_e.field_72996_f.add(pile);
        mc.field_71441_e.field_72996_f.add(new EntityItem(new ItemStack(Item.func_150899_d(1), 200, 0)));
        // Offsets are sent after hidden labels (""), so the line is the plain offset from the player.
        assertTrue(TestGame.run("tick 2").contains("chat 5.0 0.0 0.0 "));
        assertTrue(actions("tick 1000").contains("click window=0 slot=36 button=0 type=PICKUP"));
    }
}
