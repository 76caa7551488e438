// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150260_c();

    String func_150254_d();
}
