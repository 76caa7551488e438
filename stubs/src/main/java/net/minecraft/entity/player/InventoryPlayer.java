// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** Indices as in the game: 0-8 hotbar, 9-35 main, 36-39 armour (feet first), 40 off-hand. */
public class InventoryPlayer implements IInventory {
    public final List<ItemStack> field_70462_a = stacks(36);     // mainInventory
    public final List<ItemStack> field_70460_b = stacks(4);      // armorInventory
    public final List<ItemStack> field_184439_c = stacks(1);     // offHandInventory
    public int field_70461_c;                                    // currentItem
    private final List<List<ItemStack>> parts = List.of(field_70462_a, field_70460_b, field_184439_c);

    private static List<ItemStack> stacks(int size) {
        return new ArrayList<>(Collections.nCopies(size, ItemStack.field_190927_a));
    }

    public int func_70302_i_() {
        return 41;
    }

    public ItemStack func_70301_a(int index) {
        for (List<ItemStack> part : parts) {
            if (index < part.size()) {
                return part.get(index);
            }
            index -= part.size();
        }
        return ItemStack.field_190927_a;
    }

    public void func_70299_a(int index, ItemStack stack) {
        for (List<ItemStack> part : parts) {
            if (index < part.size()) {
                // Accepts null here; the game's fixed-size lists reject a null stack.
                part.set(index, stack);
                return;
            }
            index -= part.size();
        }
    }
}
