// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
    private final IInventory inventory;
    private final int index;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
    }

    public ItemStack func_75211_c() {
        return inventory.func_70301_a(index);
    }

    /**
     * Marks nothing changed afterwards, unlike the game's slot.
     */
    public void func_75215_d(ItemStack stack) {
        inventory.func_70299_a(index, stack);
    }
}
