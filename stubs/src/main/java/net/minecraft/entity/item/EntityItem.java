// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

public class EntityItem extends Entity {
    private final ItemStack item;

    public EntityItem(ItemStack item) {
        this.item = item;
    }

    public ItemStack func_92059_d() {
        return item;
    }
}
