// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.gui;

import standin.Record;

public class FontRenderer {
    public int field_78288_b = 9;

    /**
     * Every character counts as 6 pixels here, unlike the game's per-glyph widths.
     */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return draw(text, x, y, color);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return draw(text, x, y, color);
    }

    private int draw(String text, float x, float y, int color) {
        Record.frame.add("text \"" + text + "\" " + Record.num(x) + " " + Record.num(y) + String.format(" #%06x", color & 0xFFFFFF));
        return (int) x + func_78256_a(text);
    }
}
