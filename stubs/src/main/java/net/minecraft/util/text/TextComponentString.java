// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    public String func_150260_c() {
        return text;
    }

    public String func_150254_d() {
        return text;
    }
}
