// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {
    private final List<ItemStack> stacks;

    public InventoryBasic(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.field_190927_a));
    }

    public int func_70302_i_() {
        return stacks.size();
    }

    /**
     * Throws for an out-of-range index; the game returns the empty stack.
     */
    public ItemStack func_70301_a(int index) {
        return stacks.get(index);
    }

    public void func_70299_a(int index, ItemStack stack) {
        stacks.set(index, stack);
    }
}
