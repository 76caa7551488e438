// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

public class Enchantments {
    public static final Enchantment field_185296_A = new Enchantment();
}
