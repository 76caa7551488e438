/*
 * Draws one boolean option row inside a click-GUI panel and reacts to clicks on it. render stores
 * the row's position each frame, and mouseClicked hit-tests against that stored position, so
 * clicks only line up after a render has run. Colours and text shadow follow the theme's display
 * mode, and left and right clicks toggle the option or its marked state.
 */
package app.gui.textbox;

import app.gui.panel.ClickGuiPanel;
import app.node.api.BoolOption;
import app.registry.UtilityMod;
import hud.overlay.HudRenderer;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class HudElement {
    private ClickGuiPanel panel;
    private BoolOption setting;
    private int drawX, drawY, width, height;
    Minecraft mc = Minecraft.func_71410_x();

    public HudElement(ClickGuiPanel panel, BoolOption setting, int width, int height) {
        this.panel = panel;
        this.setting = setting;
        this.width = width;
        this.height = height;
    }

    public void render(int drawX, int drawY, int mouseX, int mouseY) {
        this.drawX = drawX;
        this.drawY = drawY;
        // Only the panel's last setting gets background style 2; this also requires
        // panel.allSettings to be non-empty, since get(size - 1) throws on an empty list.
        if (panel.allSettings.get(panel.allSettings.size() - 1) != setting) {
            HudRenderer.drawWidgetBackground(drawX, drawY, width, height, 1);
        } else {
            HudRenderer.drawWidgetBackground(drawX, drawY, width, height, 2);
        }
        // An enabled option is drawn as a full bar, a disabled one as an empty bar.
        if (UtilityMod.moduleManager.theme.displayMode.getIndex() == 0) {
            if (setting.isEnabled()) {
                // The bar is inset 9 pixels on the left and 3 on the right; for example, drawX 100
                // with width 80 fills from x 109 to x 177.
                Gui.func_73734_a(drawX + 9, drawY, drawX + width - 3, drawY + height - 1, panel.getBackgroundColor());
            }
            // Display mode 0 draws the name without shadow in the theme's text colour.
            mc.field_71466_p.func_78276_b(setting.getName(), drawX + 3, drawY + 4, UtilityMod.moduleManager.theme.textColor.getRgb());
        } else {
            if (setting.isEnabled()) {
                Gui.func_73734_a(drawX + 9, drawY, drawX + width - 3, drawY + height - 1, Color.HSBtoRGB(0.0f, 0.9f, 0.4f));
            }
            // Any other mode draws a shadowed name in a fixed red hue (hue 0), matching the red
            // fill above.
            mc.field_71466_p.func_175063_a(setting.getName(), drawX + 3, drawY + 4, Color.HSBtoRGB(0.0f, 0.9f, 0.64f));
        }
        HudText.drawLabel(setting.getTitle(), drawX, drawY, width, height, mouseX, mouseY);
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        // Options hidden by the renderer ignore clicks entirely.
        if (!HudRenderer.isShown(setting)) return;
        // Bounds are strict, so the edges do not count; with drawX 100 and width 80, only x 101 to
        // 179 is accepted.
        if (mouseX <= drawX || mouseX >= drawX + width || mouseY <= drawY || mouseY >= drawY + height) return;

        if (button == 0) {
            setting.toggle();
        } else if (button == 1) {
            setting.toggleMarked();
        }
    }

    public BoolOption getSetting() {
        return setting;
    }
}
