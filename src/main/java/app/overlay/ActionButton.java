/*
 * Draws a clickable 105×27 panel near the top-left of the scaled screen and opens
 * MarkerScreen.instance when it is clicked. The panel has a dark one-pixel frame and a translucent
 * red fill, with text from a static label table. render recomputes the panel position from a fresh
 * ScaledResolution before drawing. onClick reuses the resolution left by the last render and reads
 * the shared InfoHud.guard counter, which changes how the hit test works.
 */
package app.overlay;

import client.mod.gui.screen.marker.MarkerScreen;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;

/**
 * インフォボタンの表示.
 */
public class ActionButton {
    /** パネル自体のX座標. */
    private int panelX;
    /** パネル自体のY座標. */
    private int panelY;
    /** パネル自体の幅. */
    private int panelWidth;
    /** パネル自体の高さ. */
    private int panelHeight;

    /** The minecraft. */
    Minecraft mc = Minecraft.func_71410_x();
    /** The font renderer. */
    FontRenderer fontRenderer = mc.field_71466_p;
    /** The resolution. */
    ScaledResolution resolution = new ScaledResolution(mc);

    /**
     * The Constructor.
     */
    public ActionButton() {
        // Integer division sets the position. For example, a scaled size of 480×270 gives x =
        // 480/6 − 50 = 30 and y = 270/10 = 27.
        panelX = (resolution.func_78326_a() / 6) - 50;
        panelY = resolution.func_78328_b() / 10;
        panelWidth = 105;
        panelHeight = 27;
    }

    /**
     * ボタンのレンダリング.
     *
     * @param mouseX
     *            the mouse x
     * @param mouseY
     *            the mouse y
     */
    public void render(int mouseX, int mouseY) {
        // The window may have been resized since construction, so a new ScaledResolution is built
        // each frame before the position is recomputed.
        resolution = new ScaledResolution(mc);
        panelX = (resolution.func_78326_a() / 6) - 50;
        panelY = resolution.func_78328_b() / 10;

        // This rectangle is one pixel larger on every side and is drawn first, so the red fill
        // that follows leaves it visible only as a one-pixel frame.
        Gui.func_73734_a(panelX - 1, panelY - 1, panelX + panelWidth + 1, panelY + panelHeight + 1,
                new Color(0.1F, 0.1F, 0.1F, 1F).getRGB());
        Gui.func_73734_a(panelX, panelY, panelX + panelWidth, panelY + panelHeight,
                new Color(1F, 0F, 0F, 0.7F).getRGB());

        mc.field_71466_p.func_78276_b(labels[0], panelX + 12, panelY + 10, new Color(0F, 0F, 0F, 1F).getRGB());
        // The second label goes to HudText.drawLabel together with the panel bounds and the
        // current mouse position.
        HudText.drawLabel(labels[1], panelX, panelY, panelWidth, panelHeight, mouseX, mouseY);
    }

    /**
     * Handles the mouse click event.
     *
     * @param mouseX
     *            the mouse x
     * @param mouseY
     *            the mouse y
     * @param mouseButton
     *            the mouse button
     */
    public void onClick(int mouseX, int mouseY, int mouseButton) {
        // InfoHud.guard is a static counter that MessagePanel.render increments while
        // ShapeMarker.dirty is set.
        int guard = InfoHud.guard;
        // No new ScaledResolution is built here, so the position comes from whatever resolution
        // the last render call stored.
        panelX = (resolution.func_78326_a() / 6) - 50;
        panelY = resolution.func_78328_b() / 10;
        // with the guard set, only the left edge is compared
        if (guard != 0) {
            if (mouseX < panelX) {
                mc.func_147108_a(MarkerScreen.instance);
            }
            // Returning here skips the rectangle test below whenever the guard is set.
            return;
        }
        // The horizontal check includes both edges, but the vertical check excludes the bottom
        // edge. With panelY = 27, clicks at y = 27 through 53 hit the panel.
        if (mouseX >= panelX && mouseX <= panelX + panelWidth) {
            if (mouseY >= panelY && mouseY < panelY + panelHeight) {
                mc.func_147108_a(MarkerScreen.instance);
            }
        }
    }

    /** Labels decoded at class load. */
    private static final String[] labels;

    /*
     * Initializer block: decode strings. The first part is 15 chars long,
     * every further part is prefixed by its length.
     */
    static {
        {
            String[] labels_ = new String[2];
            // Filling the array means that any slot no part reaches stays an empty string rather
            // than null.
            java.util.Arrays.fill(labels_, "");
            int idx = 0;
            String enc = "";
            int p = 0;
            // The first part is 15 characters long. After each part, the next character gives the
            // length of the following part, and p then skips past that length character.
            int k = 15;
            while (!enc.isEmpty()) {
                String v = enc.substring(p, p + k);
                char[] ch = v.toCharArray();
                for (int i = 0, keys = ch.length; i < keys; i++) {
                    // Each character is XORed with a key chosen by its index modulo 7, and the
                    // index restarts at 0 for every part.
                    switch (i % 7) {
                    case 0:
                        ch[i] ^= 0x2b;
                        break;
                    case 1:
                        ch[i] ^= 0x75;
                        break;
                    case 2:
                        ch[i] ^= 0x4f;
                        break;
                    case 3:
                        ch[i] ^= 0x45;
                        break;
                    case 4:
                        ch[i] ^= 0x27;
                        break;
                    case 5:
                        ch[i] ^= 0x29;
                        break;
                    default:
                        ch[i] ^= 0x2b;
                        break;
                    }
                }
                v = new String(ch);
                labels_[idx++] = v.intern();
                p += k;
                // Decoding stops once the read position reaches or passes the end of the encoded
                // text.
                if (p >= enc.length())
                    break;
                k = enc.charAt(p);
                p++;
            }
            labels = labels_;
        }
    }
}
