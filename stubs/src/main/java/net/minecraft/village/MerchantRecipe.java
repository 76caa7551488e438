// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.village;

import net.minecraft.item.ItemStack;

public class MerchantRecipe {
    private final ItemStack itemToBuy;
    private final ItemStack itemToSell;
    public boolean disabled;

    public MerchantRecipe(ItemStack itemToBuy, ItemStack itemToSell) {
        this.itemToBuy = itemToBuy;
        this.itemToSell = itemToSell;
    }

    public ItemStack func_77394_a() {
        return itemToBuy;
    }

    public ItemStack func_77397_d() {
        return itemToSell;
    }

    /**
     * Reads a plain flag, where the game counts uses reaching maximum uses.
     */
    public boolean func_82784_g() {
        return disabled;
    }
}
