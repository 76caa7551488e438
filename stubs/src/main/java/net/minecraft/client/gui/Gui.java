// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.gui;

import standin.Record;

public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        Record.frame.add("rect " + left + " " + top + " " + right + " " + bottom + String.format(" #%08x", color));
    }

    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {
    }
}
