// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.init;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.item.Item;

public class Items {
    public static final Map<Integer, Item> REGISTRY = new HashMap<>();
    public static final Item field_190931_a = new Item(0, "Air");
    public static final Item field_151153_ao = new Item(322, "Golden Apple");
    public static final Item field_151166_bC = new Item(388, "Emerald");
    public static final Item field_185160_cR = new Item(443, "Elytra");
}
