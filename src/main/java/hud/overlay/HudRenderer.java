/*
 * Draws themed HUD pieces (bars, slot frames, widget backgrounds and text labels) and picks flat
 * coloured rectangles or stretched textures from the theme's displayMode index, read through
 * UtilityMod.moduleManager on every call. Index 0 fills with the theme's colours and opacities,
 * and index 1 passes one of five texture locations to TextureOverlayRenderer based on the type
 * argument. For other indices the three shape methods draw nothing, while drawLabel falls back to
 * shadowed text in a fixed colour. The texture locations are built once, in the static
 * initializer, from encoded parts. Two helpers decide a Node's visibility from its owner's hidden
 * flag and its parent's mark.
 */
package hud.overlay;

import app.registry.UtilityMod;
import app.node.Node;
import render.gl.TextureOverlayRenderer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

public class HudRenderer {
    public static final ResourceLocation barTexture;
    public static final ResourceLocation barFillTexture;
    public static final ResourceLocation frameTexture;
    public static final ResourceLocation cornerTexture;
    public static final ResourceLocation overlayTexture;

    static {
        // Texture paths are stored as length-prefixed encoded parts and decoded on class load
        String[] names = new String[5];
        // Every slot starts non-null, so each ResourceLocation below still gets a string if fewer
        // than five parts are decoded.
        java.util.Arrays.fill(names, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Holds the length of the first part only; each later length is read from the data as the
        // character that follows the previous part.
        char partLength = '\u0015';
        // Starts at -1 because the loop increments offset before reading, which skips one length
        // character; for the first part this lands on 0.
        int offset = -1;
        boolean lastData = false;
        while (!data.isEmpty()) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                // The key repeats every 7 characters by position inside the current part, so equal
                // characters at different positions decode differently.
                switch (j % 7) {
                    case 0:
                        key = 41;
                        break;
                    case 1:
                        key = 101;
                        break;
                    case 2:
                        key = 92;
                        break;
                    case 3:
                        key = 17;
                        break;
                    case 4:
                        key = 83;
                        break;
                    case 5:
                        key = 79;
                        break;
                    default:
                        key = 127;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            names[count++] = new String(chars).intern();
            // Trace: a part at offset 0 with length n ends at n, the character at n gives the next
            // length, and the next iteration's increment starts that part at n+1.
            if ((offset += partLength) < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }
            // The second buffer ends the loop once it is used up; after the first buffer, the
            // state is reset to a new buffer with its own starting length and offset -1.
            if (lastData) {
                break;
            }
            data = "";
            dataLength = "".length();
            partLength = '\u0011';
            offset = -1;
            lastData = true;
        }
        // Decoded parts are assigned by index, not in declaration order: parts 2 and 3 are the bar
        // textures, 1 is the frame, 0 the corner and 4 the overlay.
        barTexture = new ResourceLocation(names[2]);
        barFillTexture = new ResourceLocation(names[3]);
        frameTexture = new ResourceLocation(names[1]);
        cornerTexture = new ResourceLocation(names[0]);
        overlayTexture = new ResourceLocation(names[4]);
    }

    public static void drawBackgroundBar(int x, int y, int width, int height, int type) {
        switch (UtilityMod.moduleManager.theme.displayMode.getIndex()) {
            case 0:
                Color color = new Color(UtilityMod.moduleManager.theme.panelColor.getRgb());
                // Opacity is inverted from the 0–100 setting and raised by 0.25, so a bar stays
                // more opaque than other panels: 60 gives 0.4 + 0.25 = 0.65, and 10 gives 1.15,
                // which is capped to 1.
                float opacity = (1 - (float) UtilityMod.moduleManager.theme.panelOpacity.getValue() / 100) + .25F;
                if (opacity > 1F) opacity = 1F;

                Gui.func_73734_a(x, y, x + width, y + height, new Color(
                        color.getRed() / 255F,
                        color.getGreen() / 255F,
                        color.getBlue() / 255F,
                        opacity).getRGB());
                break;
            case 1:
                // Type 0 picks the plain bar texture; every other type value picks the fill
                // texture.
                if (type == 0) {
                    TextureOverlayRenderer.drawTexturedOverlay(x, y, width, height, barTexture);
                } else {
                    TextureOverlayRenderer.drawTexturedOverlay(x, y, width, height, barFillTexture);
                }
                break;
        }
    }

    public static void drawSlotFrame(int x, int y, int width, int height, int type) {
        switch (UtilityMod.moduleManager.theme.displayMode.getIndex()) {
            case 0:
                Color color = new Color(UtilityMod.moduleManager.theme.panelColor.getRgb());

                // Unlike the bar there is no +0.25 boost here, so panelOpacity 60 gives alpha 0.4;
                // java.awt.Color rejects float alpha outside 0–1, so the setting must stay within
                // 0–100.
                Gui.func_73734_a(x, y, x + width, y + height, new Color(
                        color.getRed() / 255F,
                        color.getGreen() / 255F,
                        color.getBlue() / 255F,
                        1 - (float) UtilityMod.moduleManager.theme.panelOpacity.getValue() / 100).getRGB());
                break;
            case 1:
                // Type 0 is the frame, 1 the corner, and anything else the overlay;
                // drawWidgetBackground uses the same mapping.
                if (type == 0) {
                    TextureOverlayRenderer.drawTexturedOverlay(x, y, width, height, frameTexture);
                } else if (type == 1) {
                    TextureOverlayRenderer.drawTexturedOverlay(x, y, width, height, cornerTexture);
                } else {
                    TextureOverlayRenderer.drawTexturedOverlay(x, y, width, height, overlayTexture);
                }
                break;
        }
    }

    public static void drawWidgetBackground(int x, int y, int width, int height, int type) {
        switch (UtilityMod.moduleManager.theme.displayMode.getIndex()) {
            case 0:
                // Uses the accent colour and accent opacity rather than the panel settings, with
                // the same inversion: accentOpacity 25 gives alpha 0.75.
                Color c = new Color(UtilityMod.moduleManager.theme.accentColor.getRgb());

                Gui.func_73734_a(x, y, x + width, y + height,
                        new Color(
                                c.getRed() / 255F,
                                c.getGreen() / 255F,
                                c.getBlue() / 255F,
                                1 - (float) UtilityMod.moduleManager.theme.accentOpacity.getValue() / 100).getRGB());
                break;
            case 1:
                if (type == 0) {
                    TextureOverlayRenderer.drawTexturedOverlay(x, y, width, height, frameTexture);
                } else if (type == 1) {
                    TextureOverlayRenderer.drawTexturedOverlay(x, y, width, height, cornerTexture);
                } else {
                    TextureOverlayRenderer.drawTexturedOverlay(x, y, width, height, overlayTexture);
                }
                // Draws a one-pixel-wide vertical strip at x+7 over the full height in red with
                // alpha 120/255, on top of the texture.
                Gui.func_73734_a(x+7, y, x+8, y + height, new Color(255, 0, 0, 120).getRGB());
                break;
        }
    }

    public static void drawLabel(String text, int x, int y) {
        switch (UtilityMod.moduleManager.theme.displayMode.getIndex()) {
            case 0:
                // The plain draw call is used with the theme's text colour.
                Minecraft.func_71410_x().field_71466_p.func_78276_b(text, x, y, UtilityMod.moduleManager.theme.textColor.getRgb());
                break;
            default:
                // The shadowed draw call is used with a fixed colour of hue 0, saturation 0.9 and
                // brightness 0.6, ignoring the theme's text colour.
                Minecraft.func_71410_x().field_71466_p.func_175063_a(text, x, y, Color.HSBtoRGB(0, .9F, .6F));
                break;
        }
    }

    /**
     * Returns true only when the owner is hidden and the node is shown by the same parent rule as
     * isShown.
     */
    public static boolean isHiddenInTree(Node addon) {
        if (!addon.getOwner().isHidden()) return false;

        if (addon.getParent() == null) return true;
        if (addon.getParent().isMarked()) return true;

        return false;
    }

    /**
     * A root node (no parent) is always shown; otherwise the parent's mark decides.
     */
    public static boolean isShown(Node addon) {
        if (addon.getParent() == null) return true;
        if (addon.getParent().isMarked()) return true;

        return false;
    }
}
