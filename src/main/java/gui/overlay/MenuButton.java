/*
 * Draws a 105 by 27 panel at a position derived from the scaled screen size, and when a click
 * lands inside it, passes ModuleScreen.instance to mc.func_147108_a. Each render builds a fresh
 * ScaledResolution and recomputes x and y, so the panel follows size changes. handleMouseClick
 * recomputes them from the resolution kept by the last render or by the constructor. Both texts it
 * shows come from the static label table.
 */
package gui.overlay;

import hud.overlay.HudText;
import gui.screen.ModuleScreen;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;

public class MenuButton {
    private int x;
    private int y;
    private int width;
    private int height;
    Minecraft mc;
    FontRenderer fontRenderer;
    ScaledResolution resolution;
    /**
     * Filled once by the static block; render reads entry 1 as the panel text and entry 0 for
     * HudText.drawLabel, so the table needs at least two entries.
     */
    private static final String[] labels;

    // Decodes the label table from its XOR-masked form
    static {
        final String[] s = new String[2];
        java.util.Arrays.fill(s, "");
        int n = 0;
        String encoded = "";
        int len = "".length();
        int key = 19;
        int i = -1;
        // Segments are read back to back: each starts at i and spans key characters, and the
        // character after a segment gives the next segment's length, starting from 19.
        while (!encoded.isEmpty()) {
            ++i;
            final char[] val = encoded.substring(i, i + key).toCharArray();
            for (int j = 0; j < val.length; ++j) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 106;
                        break;
                    case 2:
                        mask = 13;
                        break;
                    case 3:
                        mask = 115;
                        break;
                    case 4:
                        mask = 21;
                        break;
                    case 5:
                        mask = 124;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                val[j] = (char) (val[j] ^ mask);
            }
            s[n++] = new String(val).intern();
            if ((i += key) >= len) {
                break;
            }
            key = encoded.charAt(i);
        }
        labels = s;
    }

    public MenuButton() {
        this.mc = Minecraft.func_71410_x();
        this.fontRenderer = this.mc.field_71466_p;
        this.resolution = new ScaledResolution(this.mc);
        // x is a sixth of the scaled width less 50, and y is a tenth of the scaled height; for 480
        // by 270 that gives x 30 and y 27.
        this.x = this.resolution.func_78326_a() / 6 - 50;
        this.y = this.resolution.func_78328_b() / 10;
        this.width = 105;
        this.height = 27;
    }

    public void render(final int mouseX, final int mouseY) {
        this.resolution = new ScaledResolution(this.mc);
        this.x = this.resolution.func_78326_a() / 6 - 50;
        this.y = this.resolution.func_78328_b() / 10;
        // The dark rectangle is one pixel larger on every side and drawn before the translucent
        // body, so it shows as a frame.
        Gui.func_73734_a(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, new Color(0.1f, 0.1f, 0.1f, 1.0f).getRGB());
        Gui.func_73734_a(this.x, this.y, this.x + this.width, this.y + this.height, new Color(1.0f, 0.0f, 0.0f, 0.7f).getRGB());
        this.mc.field_71466_p.func_78276_b(MenuButton.labels[1], this.x + 12, this.y + 10, new Color(0.0f, 0.0f, 0.0f, 1.0f).getRGB());
        HudText.drawLabel(MenuButton.labels[0], this.x, this.y, this.width, this.height, mouseX, mouseY);
    }

    public void handleMouseClick(final int mouseX, final int mouseY, final int mouseButton) {
        this.x = this.resolution.func_78326_a() / 6 - 50;
        this.y = this.resolution.func_78328_b() / 10;
        // Horizontally both edges count as inside, but vertically the bottom edge does not; with x
        // 30 and y 27 this accepts mouseX 30 to 135 and mouseY 27 to 53.
        if (mouseX < this.x || mouseX > this.x + this.width) {
            return;
        }
        if (mouseY < this.y || mouseY >= this.y + this.height) {
            return;
        }
        this.mc.func_147108_a(ModuleScreen.instance);
    }
}
