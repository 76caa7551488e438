/*
 * Binds a texture and stretches the whole of it over a screen rectangle.
 */
package render.gl;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

public class TextureOverlayRenderer {
    public static void drawTexturedOverlay(int x, int y, int width, int height, ResourceLocation location) {
        // Both corners are at (0,0), so this rectangle covers no pixels.
        Gui.func_73734_a(0, 0, 0, 0, new Color(1, 1, 1, .5F).getRGB());
        Minecraft.func_71410_x().field_71446_o.func_110577_a(location);
        // A 1×1 source region on a 1×1 tile size maps the entire texture onto width×height.
        Gui.func_152125_a(x, y, 0, 0, 1, 1, width, height, 1, 1);
    }
}
