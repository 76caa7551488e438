/*
 * Draws a one-line label in the bottom-left corner of the scaled screen while the mouse hovers
 * over a given rectangle, styled by the theme's display mode. The static counter is read by the
 * classes in this package to pick between their full path and an early exit; drawing and list
 * updates run in full only when it is zero.
 */
package hud.overlay;

import app.registry.UtilityMod;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;

public class HudText {

    public static int counter;

    public static void drawLabel(String text, int x, int y, int width, int height, int mouseX, int mouseY) {
        int flag = counter;

        // The label's rectangle spans 14 pixels up from the bottom edge and is 8 pixels wider than
        // the text, so a text 50 pixels wide gets a box from x 0 to 58 with the text at x 4,
        // leaving 4 pixels of margin on each side.
        final ScaledResolution resolution = new ScaledResolution(Minecraft.func_71410_x());
        // the label is only drawn while (mouseX, mouseY) lies strictly inside the rectangle
        if (flag == 0) {
            if (mouseX <= x || mouseY <= y || mouseX >= x + width || mouseY >= y + height) {
                return;
            }
        } else if (mouseX >= x) {
            return;
        }

        int style = UtilityMod.moduleManager.theme.displayMode.getIndex();
        if (flag != 0) {
            return;
        }

        // Style 0 uses the theme's background and text colours. Any other style uses an opaque
        // black box and red text, because hue 1.0 at full saturation and brightness is red.
        if (style == 0) {
            Gui.func_73734_a(
                    0,
                    resolution.func_78328_b(),
                    Minecraft.func_71410_x().field_71466_p.func_78256_a(text) + 8,
                    resolution.func_78328_b() - 14,
                    UtilityMod.moduleManager.theme.backgroundColor.getRgb()
            );

            Minecraft.func_71410_x().field_71466_p.func_78276_b(
                    text,
                    4,
                    resolution.func_78328_b() - 10,
                    UtilityMod.moduleManager.theme.textColor.getRgb()
            );

        } else {
            Gui.func_73734_a(
                    0,
                    resolution.func_78328_b(),
                    Minecraft.func_71410_x().field_71466_p.func_78256_a(text) + 8,
                    resolution.func_78328_b() - 14,
                    new Color(0, 0, 0, 255).getRGB()
            );

            Minecraft.func_71410_x().field_71466_p.func_175063_a(
                    text,
                    4.0F,
                    resolution.func_78328_b() - 10,
                    Color.getHSBColor(1.0F, 1.0F, 1.0F).getRGB()
            );
        }
    }
}
