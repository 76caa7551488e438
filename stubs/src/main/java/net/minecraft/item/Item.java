// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.item;

import net.minecraft.init.Items;

public class Item {
    public final int id;
    public String name;
    public int maxStackSize = 64;
    public int maxDamage;

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
        Items.REGISTRY.put(id, this);
    }

    /** getItemById; an id no constant names gets a nameless item of its own on first use. */
    public static Item func_150899_d(int id) {
        Item item = Items.REGISTRY.get(id);
        return item != null ? item : new Item(id, "");
    }

    public static int func_150891_b(Item item) {
        return item.id;
    }
}
