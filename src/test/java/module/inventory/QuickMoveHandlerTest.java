/*
 * Checks that the quick-move handler, once on, shift-clicks slot 0 of an open inventory or
 * crafting table window, where the crafted result sits, and makes no click when the 36 main
 * inventory slots are full or the render state module is on.
 */
package module.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.registry.UtilityMod;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class QuickMoveHandlerTest {
    /**
     * Runs the given command line and keeps only the click lines, in the order they were sent.
     */
    private static List<String> clicks(String line) {
        return TestGame.run(line).stream().filter(l -> l.startsWith("click")).collect(Collectors.toList());
    }

    /** A crafted result is shift-clicked out of the inventory's or a crafting table's grid while there is room and no highlight runs. */
    @Test
    void shiftClicksCraftingResultOut() {
        TestGame.load();
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        UtilityMod.moduleManager.quickMoveHandler.toggle();
        mc.func_147108_a(new GuiInventory(player));
        // Nothing is in slot 0 yet, so the open inventory gives no click.
        assertEquals(List.of(), clicks("tick"));
        player.field_71069_bz.func_75139_a(0).func_75215_d(new ItemStack(Item.func_150899_d(5), 4, 0));
        String quickMove = "click window=0 slot=0 button=0 type=QUICK_MOVE";
        // Only the first click of the tick is checked; any clicks after it are ignored.
        assertEquals(List.of(quickMove), clicks("tick").subList(0, 1));

        // Every main slot holds a full stack of 64, so the result has nowhere to go and no click
        // follows.
        for (int i = 0; i < 36; i++) {
            player.field_71071_by.func_70299_a(i, new ItemStack(Item.func_150899_d(6), 64, 0));
        }
        assertEquals(List.of(), clicks("tick"));
        // Emptying slot 20 makes room again, so the empty result on the next tick comes from the
        // render state alone.
        player.field_71071_by.func_70299_a(20, ItemStack.field_190927_a);

        UtilityMod.moduleManager.renderState.setEnabledAndRegister(true);
        assertEquals(List.of(), clicks("tick"));
        UtilityMod.moduleManager.renderState.setEnabledAndRegister(false);

        Container table = new Container(3);
        InventoryBasic grid = new InventoryBasic(10);
        grid.func_70299_a(0, new ItemStack(Item.func_150899_d(5), 1, 0));
        table.func_75146_a(new Slot(grid, 0, 0, 0));
        mc.func_147108_a(new GuiCrafting(table));
        // The click names the table's window id 3, given to its Container, instead of the
        // inventory's 0.
        assertEquals(List.of("click window=3 slot=0 button=0 type=QUICK_MOVE"), clicks("tick").subList(0, 1));
        mc.func_147108_a(null);
    }
}
