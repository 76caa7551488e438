package S.U.P.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.registry.UtilityMod;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class ItemAutoMoverTest {
    private static List<String> clicks(String line) {
        return TestGame.run(line).stream().filter(l -> l.startsWith("click")).collect(Collectors.toList());
    }

    private static String pickup(int window, int slot) {
        return "click window=" + window + " slot=" + slot + " button=0 type=PICKUP";
    }

    /** In the player's inventory: pick up, put down, and put back what the target held, one click every few ticks; one move at a time. */
    @Test
    void playerMoveClicksOverTicks() {
        TestGame.load();
        ItemAutoMover mover = UtilityMod.itemMover;
        InventoryPlayer inventory = Minecraft.func_71410_x().field_71439_g.field_71071_by;
        inventory.func_70299_a(4, new ItemStack(Item.func_150899_d(1), 5, 0));
        TestGame.run("tick 10");

        mover.beginFromPlayer(12, 3);
        mover.beginFromPlayer(20, 5);
        assertEquals(List.of(pickup(0, 12)), clicks("tick"));
        assertEquals(List.of(), clicks("tick 6"));
        assertEquals(List.of(pickup(0, 39)), clicks("tick 2"));
        assertFalse(mover.isActive());

        mover.beginFromPlayer(12, 4);
        assertEquals(List.of(pickup(0, 12), pickup(0, 40), pickup(0, 12)), clicks("tick 24"));
        assertFalse(mover.isActive());
    }

    /** An open chest window: its own slots, then the player's 36 (main inventory first, then the hotbar). */
    private static GuiChest chestScreen(int size) {
        Container chest = new Container(7);
        InventoryBasic items = new InventoryBasic(size);
        for (int i = 0; i < size; i++) {
            chest.func_75146_a(new Slot(items, i, 0, 0));
        }
        for (int i = 0; i < 36; i++) {
            chest.func_75146_a(new Slot(Minecraft.func_71410_x().field_71439_g.field_71071_by, (i + 9) % 36, 0, 0));
        }
        return new GuiChest(chest);
    }

    /** From a chest: raw slots of the chest's window; a move whose chest screen is closed midway is dropped. */
    @Test
    void chestMoveEndsWhenChestScreenCloses() {
        TestGame.load();
        ItemAutoMover mover = UtilityMod.itemMover;
        TestGame.run("tick 12");
        Minecraft.func_71410_x().func_147108_a(chestScreen(27));
        mover.beginFromChest(30, 2);
        assertEquals(List.of(pickup(7, 30), pickup(7, 2)), clicks("tick 12"));
        assertFalse(mover.isActive());

        mover.beginFromChest(30, 2);
        assertEquals(List.of(pickup(7, 30)), clicks("tick 8"));
        Minecraft.func_71410_x().field_71439_g.func_71053_j();
        assertEquals(List.of(), clicks("tick 12"));
        assertFalse(mover.isActive());
    }

    /** ChestGui searches the player's part of an open chest window from its first slot: 27 in a single chest, 54 in a double one. */
    @Test
    void chestSearchFromFirstPlayerSlot() {
        TestGame.load();
        InventoryPlayer inventory = Minecraft.func_71410_x().field_71439_g.field_71071_by;
        inventory.func_70299_a(9, new ItemStack(Items.field_151166_bC));
        Minecraft.func_71410_x().func_147108_a(chestScreen(27));
        assertEquals(27, ChestGui.findItemSlotFrom(Items.field_151166_bC));
        Minecraft.func_71410_x().func_147108_a(chestScreen(54));
        assertEquals(54, ChestGui.findItemSlotFrom(Items.field_151166_bC));
        Minecraft.func_71410_x().field_71439_g.func_71053_j();
        inventory.func_70299_a(9, ItemStack.field_190927_a);
    }
}
