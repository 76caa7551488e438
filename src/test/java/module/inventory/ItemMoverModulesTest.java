package module.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.core.Module;
import app.registry.UtilityMod;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

/** The modules that move items through the item mover (clicks name the player window's slots). */
class ItemMoverModulesTest {
    private InventoryPlayer inventory;

    @BeforeEach
    void emptyInventory() {
        TestGame.load();
        inventory = Minecraft.func_71410_x().field_71439_g.field_71071_by;
        for (int i = 0; i < 41; i++) {
            inventory.func_70299_a(i, ItemStack.field_190927_a);
        }
        inventory.field_70461_c = 0;
    }

    /** The first clicks (at most 3) of what the module does once switched on; it is off and the mover idle afterwards. */
    private static List<String> firstMove(Module module) {
        module.toggle();
        List<String> clicks = TestGame.run("tick 24").stream().filter(l -> l.startsWith("click")).collect(Collectors.toList());
        module.setEnabledAndRegister(false);
        TestGame.run("tick 24");
        return clicks.subList(0, Math.min(3, clicks.size()));
    }

    private static String pickup(int slot) {
        return "click window=0 slot=" + slot + " button=0 type=PICKUP";
    }

    private static ItemStack stack(int id, int count, int damage) {
        return new ItemStack(Item.func_150899_d(id), count, damage);
    }

    /** A hotbar stack at half or less is topped up: a shift-click when the spare stack fits, else a swap. */
    @Test
    void hotbarRefill() {
        HotbarRefill module = UtilityMod.moduleManager.hotbarRefill;
        inventory.func_70299_a(0, stack(4, 40, 0));
        inventory.func_70299_a(20, stack(4, 20, 0));
        assertEquals(List.of(), firstMove(module));
        inventory.func_70299_a(0, stack(4, 10, 0));
        assertEquals("click window=0 slot=20 button=0 type=QUICK_MOVE", firstMove(module).get(0));
        inventory.func_70299_a(20, stack(4, 60, 0));
        assertEquals(List.of(pickup(20), pickup(36), pickup(20)), firstMove(module));
    }

    /** One use swaps worn elytra for a chestplate or back, then the module is off; with nothing to wear it just switches off. */
    @Test
    void elytraChestSwap() {
        ElytraChestSwap module = UtilityMod.moduleManager.elytraChestSwap;
        inventory.func_70299_a(38, new ItemStack(Items.field_185160_cR));
        inventory.func_70299_a(15, stack(303, 1, 0));
        module.toggle();
        List<String> lines = TestGame.run("tick 24");
        assertEquals(List.of(pickup(15), pickup(6), pickup(15)), lines.stream().filter(l -> l.startsWith("click")).collect(Collectors.toList()));
        assertFalse(module.isEnabled());

        inventory.func_70299_a(38, stack(303, 1, 0));
        inventory.func_70299_a(15, new ItemStack(Items.field_185160_cR));
        assertEquals(List.of(pickup(15), pickup(6), pickup(15)), firstMove(module));
        inventory.func_70299_a(15, ItemStack.field_190927_a);
        assertEquals(List.of(), firstMove(module));
    }

    /** A nearly broken tool in the hotbar is swapped for a sound one of the same item, else put in an empty slot; worn armour likewise. */
    @Test
    void inventoryRefill() {
        InventoryRefill module = UtilityMod.moduleManager.inventoryRefill;
        // setting names are hidden (""), so at load every setting took the first saved one's value: set each one used
        module.hotbarSetting.setEnabled(true);
        module.armorSetting.setEnabled(true);
        Item.func_150899_d(267).maxDamage = 250;
        inventory.func_70299_a(2, stack(267, 1, 248));
        inventory.func_70299_a(14, stack(267, 1, 10));
        assertEquals(List.of(pickup(38), pickup(14), pickup(38)), firstMove(module));
        inventory.func_70299_a(14, ItemStack.field_190927_a);
        assertEquals(List.of(pickup(38), pickup(9)), firstMove(module).subList(0, 2));

        inventory.func_70299_a(2, ItemStack.field_190927_a);
        Item.func_150899_d(306).maxDamage = 165;
        inventory.func_70299_a(38, stack(306, 1, 163));
        inventory.func_70299_a(20, stack(306, 1, 0));
        assertEquals(List.of(pickup(6), pickup(20), pickup(6)), firstMove(module));
    }

    private static ItemStack mending(int id, int damage) {
        Item.func_150899_d(id).maxDamage = 200;
        ItemStack stack = stack(id, 1, damage);
        stack.enchantments.put(Enchantments.field_185296_A, 1);
        return stack;
    }

    /** Fully mended worn armour is swapped for a damaged mending piece; else a damaged mending item goes to the hand. */
    @Test
    void autoArmor() {
        AutoArmor module = UtilityMod.moduleManager.autoArmor;
        module.armorSetting.setEnabled(true);
        module.handSetting.setEnabled(true);
        module.offhandSetting.setEnabled(false);
        inventory.func_70299_a(39, mending(306, 0));
        inventory.func_70299_a(12, stack(306, 1, 50));
        assertEquals(List.of(), firstMove(module));
        inventory.func_70299_a(12, mending(306, 50));
        assertEquals(List.of(pickup(12), pickup(5), pickup(12)), firstMove(module));

        inventory.func_70299_a(12, ItemStack.field_190927_a);
        inventory.func_70299_a(20, mending(257, 30));
        assertEquals(List.of(pickup(20), pickup(36)), firstMove(module).subList(0, 2));
        inventory.func_70299_a(20, ItemStack.field_190927_a);
        inventory.func_70299_a(4, mending(257, 30));
        assertEquals(List.of(), firstMove(module));
        assertEquals(4, inventory.field_70461_c);
    }
}
