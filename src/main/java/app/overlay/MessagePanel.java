/*
 * Draws a 200×25 message panel, centred horizontally on the scaled screen, with the owner's
 * current info label centred inside it. A second, static title label is passed to
 * HudText.drawLabel along with the panel bounds and mouse position. While ShapeMarker.dirty is
 * set, each render increments the shared InfoHud.guard counter. ActionButton.onClick and
 * SelectionOverlay.render both read that counter.
 */
package app.overlay;

import hud.overlay.HudText;
import marker.ShapeMarker;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;

/**
 * メッセージを表示するパネル.
 */
public class MessagePanel {
    /** パネル自体のX座標. */
    private int panelX;
    /** パネル自体のY座標. */
    private int panelY;
    /** パネル自体の幅. */
    private int panelWidth;
    /** パネル自体の高さ. */
    private int panelHeight;
    /** テキストのX方向のオフセット. */
    private int textX;
    /** The minecraft. */
    Minecraft mc = Minecraft.func_71410_x();
    /** The font renderer. */
    FontRenderer fontRenderer = mc.field_71466_p;
    /** The resolution. */
    ScaledResolution resolution = new ScaledResolution(mc);
    /** The owner. */
    private InfoHud owner;

    /** ラベル文字列. */
    private static final String title;

    /*
     * Initializer block: decode the label.
     */
    static {
        // Each character is XORed with one of seven keys, chosen by its index modulo 7.
        char[] ch = "".toCharArray();
        for (int i = 0, keys = ch.length; i < keys; i++) {
            switch (i % 7) {
            case 0:
                ch[i] ^= 0x04;
                break;
            case 1:
                ch[i] ^= 0x1f;
                break;
            case 2:
                ch[i] ^= 0x67;
                break;
            case 3:
                ch[i] ^= 0x35;
                break;
            case 4:
                ch[i] ^= 0x17;
                break;
            case 5:
                ch[i] ^= 0x04;
                break;
            default:
                ch[i] ^= 0x62;
                break;
            }
        }
        title = new String(ch).intern();
    }

    /**
     * メッセージパネルの生成.
     *
     * @param owner
     *            the owner
     */
    public MessagePanel(InfoHud owner) {
        this.owner = owner;
        // render recomputes the position with different formulas, so these values only last until
        // the first frame.
        panelX = (resolution.func_78326_a() / 6) - 50;
        panelY = resolution.func_78328_b() / 10;
        panelWidth = 200;
        panelHeight = 25;
    }

    /**
     * オーバーレイの表示.
     *
     * @param mouseX
     *            the mouse x
     * @param mouseY
     *            the mouse y
     */
    public void render(int mouseX, int mouseY) {
        resolution = new ScaledResolution(mc);
        int guard = InfoHud.guard;
        // For a scaled width of 480, x = 240 − 100 = 140, so the 200-wide panel spans 140 to 340.
        // For a scaled height of 270, y = 270/10 × 2 = 54, because the division happens before the
        // multiplication.
        panelX = (resolution.func_78326_a() / 2) - 100;
        panelY = resolution.func_78328_b() / 10 * 2;
        String text = owner.info.getLabel();
        // This centres the text in the panel. A 60-pixel label gives (200 − 60)/2 = 70. A label
        // wider than 200 gives a negative offset, so the text starts left of the panel.
        textX = (panelWidth - fontRenderer.func_78256_a(text)) / 2;
        Gui.func_73734_a(panelX - 1, panelY - 1, panelX + panelWidth + 1, panelY + panelHeight + 1,
                new Color(0.1F, 0.1F, 0.1F, 1F).getRGB());
        Gui.func_73734_a(panelX, panelY, panelX + panelWidth, panelY + panelHeight,
                new Color(1F, 0F, 0F, 0.7F).getRGB());
        mc.field_71466_p.func_78276_b(text, panelX + textX, panelY + 8, new Color(0F, 0F, 0F, 1F).getRGB());
        HudText.drawLabel(title, panelX, panelY, panelWidth, panelHeight, mouseX, mouseY);
        // The counter rises by one on every render call while dirty stays set. The local copy is
        // written back to the static field.
        if (ShapeMarker.dirty) {
            guard++;
            InfoHud.guard = guard;
        }
    }
}
