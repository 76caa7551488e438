/*
 * Draws one clickable row for a module inside a panel and handles clicks on it. Each render call
 * records the row's screen position, which select and contains then use for hit testing. The row
 * draws the module name, a "}" marker, and a description bar at the bottom of the screen while
 * hovered. A right click opens, replaces or closes the detail panel that is shared through
 * context.parent.manager, and any other click toggles the module.
 */
package app.gui.panel;

import app.registry.UtilityMod;
import app.core.Module;
import hud.overlay.HudRenderer;
import app.ui.list.SearchableList;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;

public class OverlayLabel implements PanelCallback {
    private Module target;
    /**
     * These hold the offsets from the last render call and stay 0 until the first render, so hit
     * tests only line up with the row after it has been drawn.
     */
    private int originX = 0, originY = 0;
    private int width, height;
    private Panel context;
    private long lastFrameTime = 0;
    private long lastChangeTime = 0;
    private boolean hovered = false;

    Minecraft minecraft = Minecraft.func_71410_x();
    FontRenderer fontRenderer;
    /**
     * Passed unchanged to HudRenderer.drawSlotFrame to pick the row's frame style.
     */
    private int rowType;

    public OverlayLabel(Panel context, Module target, int width, int height, int rowType) {
        this.fontRenderer = this.minecraft.field_71466_p;
        this.context = context;
        this.target = target;
        this.height = height;
        this.width = width;
        this.rowType = rowType;
    }

    public void render(int offsetX, int offsetY, int mouseX, int mouseY) {
        originX = offsetX;
        // Storing the offsets before anything else lets select and contains test clicks against
        // where the row was last drawn.
        originY = offsetY;

        ScaledResolution sr = new ScaledResolution(this.minecraft);

        HudRenderer.drawSlotFrame(offsetX, offsetY, width, height, rowType);

        // Display module name
        switch (UtilityMod.moduleManager.theme.displayMode.getIndex()){
            // Mode 0 draws an enabled module in the theme text color and a disabled one in white
            // at alpha 0.17, about 43 of 255. Any index other than 0 or 1 draws no name.
            case 0:
                if (target.isEnabled()) {
                    minecraft.field_71466_p.func_78276_b("" + " " + target.getName(), offsetX + 3, offsetY + 4, UtilityMod.moduleManager.theme.textColor.getRgb());
                } else {
                    minecraft.field_71466_p.func_78276_b("" + " " + target.getName(), offsetX + 3, offsetY + 4, new Color(1.0f, 1.0f, 1.0f, 0.17f).getRGB());
                }
                minecraft.field_71466_p.func_78276_b("", offsetX + 3, offsetY + 4, Color.getHSBColor(1f, 1f, 1f).getRGB());
                break;
            case 1:
                if (target.isEnabled()) {
                    // Mode 1 fills the whole row with red at alpha 0.9. HSBtoRGB(0,1,0) has
                    // brightness 0, so the name is black on red, while a disabled module gets
                    // HSBtoRGB(0,1,1), which is opaque red text.
                    Gui.func_73734_a(offsetX, offsetY, offsetX + width, offsetY + height, new Color(1.0f, 0.0f, 0.0f, 0.9f).getRGB());
                    minecraft.field_71466_p.func_78276_b("" + " " + target.getName(), offsetX + 3, offsetY + 4, Color.HSBtoRGB(0f, 1f, 0f));
                } else {
                    minecraft.field_71466_p.func_78276_b("" + " " + target.getName(), offsetX + 3, offsetY + 4, Color.HSBtoRGB(0f, 1f, 1f));
                }
                minecraft.field_71466_p.func_78276_b("", offsetX + 3, offsetY + 4, Color.getHSBColor(1f, 1f, 1f).getRGB());
                break;
        }

        // These are the marker colors for any mode other than 0: faint black when enabled and
        // faint red when disabled. Mode 0 switches them to the theme text color and faint white.
        int enabledColor = new Color(0.0f, 0.0f, 0.0f, 0.17f).getRGB();
        int disabledColor = new Color(1.0f, 0.0f, 0.0f, 0.17f).getRGB();
        if (UtilityMod.moduleManager.theme.displayMode.getIndex() == 0) {
            enabledColor = UtilityMod.moduleManager.theme.textColor.getRgb();
            disabledColor = new Color(1.0f, 1.0f, 1.0f, 0.17f).getRGB();
        }

        // Show "}" based on state
        ClickGuiPanel manager = context.parent.manager;
        // With no detail panel open, the marker follows the hover. Once a panel is open, only the
        // row stored as that panel's callback shows the marker.
        if (manager == null) {
            // Without an open detail panel, only shown while hovered and not in the first display mode
            if (mouseX >= offsetX && mouseX <= offsetX + width && mouseY >= offsetY && mouseY < offsetY + height
                    && UtilityMod.moduleManager.theme.displayMode.getIndex() != 0) {
                minecraft.field_71466_p.func_78276_b("}", offsetX + 1, offsetY + 4, target.isEnabled() ? enabledColor : disabledColor);
            }
        } else if (manager.callback == this) {
            minecraft.field_71466_p.func_78276_b("}", offsetX + 1, offsetY + 4, target.isEnabled() ? enabledColor : disabledColor);
        }

        // Show module description at the bottom of the screen while hovered
        int mode = UtilityMod.moduleManager.theme.displayMode.getIndex();
        // This hover test leaves out all four edges, while the marker test above includes the left
        // and right edges. For example, mouseX equal to originX shows the marker but no
        // description.
        if (mouseX <= originX || mouseY <= originY || mouseX >= offsetX + width || mouseY >= offsetY + height) return;
        if (mode == 0) {
            // The box runs from the screen bottom up 14 pixels and is the measured description
            // width plus 8. A description 100 pixels wide gives a 108 pixel box, and its text
            // starts 4 pixels from the left edge.
            Gui.func_73734_a(0, sr.func_78328_b(), minecraft.field_71466_p.func_78256_a(target.getDescription()) + 8, sr.func_78328_b() - 14, UtilityMod.moduleManager.theme.backgroundColor.getRgb());
            minecraft.field_71466_p.func_78276_b(target.getDescription(), 4, sr.func_78328_b() - 10, UtilityMod.moduleManager.theme.textColor.getRgb());
            minecraft.field_71466_p.func_78276_b("", offsetX + 3, offsetY + 4, Color.getHSBColor(1f, 1f, 1f).getRGB());
        } else {
            Gui.func_73734_a(0, sr.func_78328_b(), minecraft.field_71466_p.func_78256_a(target.getDescription()) + 8, sr.func_78328_b() - 14, new Color(0, 0, 0, 255).getRGB());
            minecraft.field_71466_p.func_175063_a(target.getDescription(), 4.0F, sr.func_78328_b() - 10, Color.getHSBColor(1f, 1f, 1f).getRGB());
            minecraft.field_71466_p.func_78276_b("", offsetX + 3, offsetY + 4, Color.getHSBColor(1f, 1f, 1f).getRGB());
        }
    }

    public void select(int mouseX, int mouseY, int mouseButton) {
        // The x range leaves out both edges, but the y range includes the top edge and leaves out
        // the bottom one.
        if (mouseX <= originX || mouseX >= originX + width) return;
        if (mouseY < originY || mouseY >= originY + height) return;

        // Right click opens or closes the detail panel, any other button toggles the module
        if (mouseButton == 1) {
            // A right click opens a panel if none is open, closes the panel when it already
            // belongs to this module, and otherwise replaces it with one for this row.
            if (context.parent.manager == null) {
                // Passing this row as the callback is what render's manager.callback check uses to
                // keep the marker on this row.
                context.parent.manager = new ClickGuiPanel(target, this, originX, originY, width, height);
            } else if (context.parent.manager.owner == target) {
                context.parent.manager = null;
            } else {
                context.parent.manager = new ClickGuiPanel(target, this, originX, originY, width, height);
            }
        } else {
            // Any button other than 1, the middle button included, toggles the module.
            target.toggle();
        }
    }


    public boolean contains(int mouseX, int mouseY) {
        // Unlike select, this test leaves out the top edge, so a click at mouseY equal to originY
        // toggles the module through select while handleClick returns false.
        if (mouseX <= originX || mouseX >= originX + width) return false;
        if (mouseY <= originY || mouseY >= originY + height) return false;
        return true;
    }

    public boolean handleClick(int mouseX, int mouseY) {
        return contains(mouseX, mouseY);
    }

    private boolean isObstructed(int mouseX, int mouseY) {
        if (context.parent.manager == null) return true;
        if (context.parent.manager.isPointInside(mouseX, mouseY)) return false;
        SearchableList list = context.parent.manager.getFocusedList();
        return list != null && !list.isMouseOver(mouseX, mouseY);
    }

}
