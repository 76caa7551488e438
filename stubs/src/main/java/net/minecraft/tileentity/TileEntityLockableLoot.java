// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

public class TileEntityLockableLoot extends TileEntity implements IInventory {
    private final InventoryBasic items;

    public TileEntityLockableLoot(int size) {
        items = new InventoryBasic(size);
    }

    public int func_70302_i_() {
        return items.func_70302_i_();
    }

    /**
     * Fills in no loot table before reading the slot, unlike the game.
     */
    public ItemStack func_70301_a(int index) {
        return items.func_70301_a(index);
    }

    public void func_70299_a(int index, ItemStack stack) {
        items.func_70299_a(index, stack);
    }
}
