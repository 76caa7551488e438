// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Items;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(Items.field_190931_a, 0, 0);
    public final Item item;
    public final int count;
    public final int damage;
    public final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }

    /**
     * Returns the item even when the count is zero or less, where the game gives Air for an empty
     * stack.
     */
    public Item func_77973_b() {
        return item;
    }

    public int func_190916_E() {
        return count;
    }

    public int func_77952_i() {
        return damage;
    }

    public int func_77960_j() {
        return damage;
    }

    public int func_77958_k() {
        return item.maxDamage;
    }

    public int func_77976_d() {
        return item.maxStackSize;
    }

    public String func_82833_r() {
        return item.name;
    }
}
