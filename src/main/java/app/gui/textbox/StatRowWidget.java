/*
 * Draws and edits one color setting as a panel row: a header row showing the setting's name and
 * mode, and, while the setting is enabled, three slider rows beneath it. Mode 0 shows speed,
 * saturation and brightness (0 to 100), mode 1 shows red, green and blue (0 to 255), and mode 2
 * shows a fixed hue (0 to 359) with fixed saturation and brightness (0 to 100). draw stores the
 * row's screen origin, and the click and drag handlers hit-test against that stored origin, so a
 * draw must come before input can land in the right place. Clicks on the header toggle or cycle
 * the mode, clicks and drags on a slider row turn the mouse X into a value through scaleToRange,
 * and any release saves the setting's config.
 */
package app.gui.textbox;

import app.gui.panel.ClickGuiPanel;
import hud.overlay.HudRenderer;
import hud.overlay.HudText;
import app.node.api.ColorSetting;
import app.registry.UtilityMod;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

public class StatRowWidget {
    /**
     * Owning panel; its allSettings list decides which widget is last, and its background color
     * fills the sliders in theme display mode 0.
     */
    ClickGuiPanel panel;
    ColorSetting item;
    /**
     * Width in pixels, shared by the layout in draw and by both scaling helpers.
     */
    int width;
    /**
     * Height of one row; the whole widget spans one row when disabled and four rows when enabled.
     */
    int rowHeight;
    /**
     * Top-left corner recorded by the latest draw call; handleClick and handleDrag measure the
     * mouse against it, so until the first draw both stay 0.
     */
    private int originX;
    private int originY;
    Minecraft mc = Minecraft.func_71410_x();
    private final ResourceLocation iconTexture = new ResourceLocation(STRINGS[11]);
    private final ResourceLocation borderTexture = new ResourceLocation(STRINGS[9]);
    private final ResourceLocation backgroundTexture = new ResourceLocation(STRINGS[1]);

    /**
     * Keeps references only; nothing is drawn or computed until draw is called.
     */
    public StatRowWidget(ClickGuiPanel panel, ColorSetting item, int width, int rowHeight) {
        this.panel = panel;
        this.item = item;
        this.width = width;
        this.rowHeight = rowHeight;
    }

    public void draw(int x, int y, int mouseX, int mouseY) {
        boolean flag = Config2.altFlow;
        // The origin is stored before any branch so both input handlers see this frame's position.
        this.originX = x;
        this.originY = y;
        if (flag) {
            // With the flag set only the frame and the tooltip are drawn
            HudRenderer.drawWidgetBackground(this.item.isEnabled() ? 1 : 0, y, this.width, this.rowHeight, 2);
            HudRenderer.drawWidgetBackground(x, y, this.width, this.rowHeight, 1);
            UtilityMod.moduleManager.theme.displayMode.getIndex();
            HudText.drawLabel(this.item.getTitle(), x, y, this.width, this.rowHeight, mouseX, mouseY);
            return;
        }
        // Compared by identity with the panel's final setting: only that widget's bottom row gets
        // style 2. When the setting is disabled the header is its bottom row, so the header takes
        // 2; when enabled the fourth row does instead, and the header stays 1.
        if (this.panel.allSettings.get(this.panel.allSettings.size() - 1) == this.item) {
            if (this.item.isEnabled()) {
                HudRenderer.drawWidgetBackground(x, y, this.width, this.rowHeight, 1);
            } else {
                HudRenderer.drawWidgetBackground(x, y, this.width, this.rowHeight, 2);
            }
        } else {
            HudRenderer.drawWidgetBackground(x, y, this.width, this.rowHeight, 1);
        }
        // Display mode index 0 uses the theme text color and the panel background for bars; any
        // other index uses fixed red tones from Color.HSBtoRGB with hue 0, saturation 0.9 and
        // brightness 0.64 for text or 0.4 for bars.
        if (UtilityMod.moduleManager.theme.displayMode.getIndex() == 0) {
            // The label prefix is picked from STRINGS by the enabled state, then the name and the
            // mode name are appended; text sits 3 pixels in and 4 pixels down from the row corner.
            if (this.item.isEnabled()) {
                this.mc.field_71466_p.func_78276_b(STRINGS[18] + this.item.getName() + STRINGS[2] + this.item.getModeName(), x + 3, y + 4, UtilityMod.moduleManager.theme.textColor.getRgb());
            } else {
                this.mc.field_71466_p.func_78276_b(STRINGS[8] + this.item.getName() + STRINGS[19] + this.item.getModeName(), x + 3, y + 4, UtilityMod.moduleManager.theme.textColor.getRgb());
            }
        } else if (this.item.isEnabled()) {
            this.mc.field_71466_p.func_175063_a(STRINGS[3] + this.item.getName() + STRINGS[19] + this.item.getModeName(), x + 3, y + 4, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
        } else {
            this.mc.field_71466_p.func_175063_a(STRINGS[10] + this.item.getName() + STRINGS[19] + this.item.getModeName(), x + 3, y + 4, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
        }
        // Slider rows exist only while enabled, matching the isEnabled gate in both input
        // handlers.
        if (this.item.isEnabled()) {
            // Row k covers y + k * rowHeight up to the next row; all three are drawn before the
            // bars so the bars land on top.
            HudRenderer.drawWidgetBackground(x, y + this.rowHeight, this.width, this.rowHeight, 1);
            HudRenderer.drawWidgetBackground(x, y + 2 * this.rowHeight, this.width, this.rowHeight, 1);
            // Same last-setting test as above, applied to the fourth row because it is now the
            // widget's bottom edge.
            if (this.panel.allSettings.get(this.panel.allSettings.size() - 1) == this.item) {
                HudRenderer.drawWidgetBackground(x, y + 3 * this.rowHeight, this.width, this.rowHeight, 2);
            } else {
                HudRenderer.drawWidgetBackground(x, y + 3 * this.rowHeight, this.width, this.rowHeight, 1);
            }
            if (UtilityMod.moduleManager.theme.displayMode.getIndex() == 0) {
                // A mode outside 0 to 2 matches no case, so the rows are drawn empty.
                switch (this.item.getMode()) {
                    case 0:
                        // Gui.func_73734_a fills a rectangle from (left, top) to (right, bottom);
                        // the bar starts 9 pixels in and ends one pixel above the next row.
                        // Example with width 100 and speed 50: scaleValue gives 50 / 100 * 88 =
                        // 44, so the bar runs from x + 9 to x + 53.
                        Gui.func_73734_a(x + 9, y + this.rowHeight, x + this.scaleValue(0, 100, this.item.getSpeed()) + 9, y + this.rowHeight - 1 + this.rowHeight, this.panel.getBackgroundColor());
                        this.mc.field_71466_p.func_78276_b(STRINGS[13] + this.item.getSpeed(), x + 3, y + 4 + this.rowHeight, UtilityMod.moduleManager.theme.textColor.getRgb());
                        Gui.func_73734_a(x + 9, y + 2 * this.rowHeight, x + this.scaleValue(0, 100, this.item.getSaturation()) + 9, y + this.rowHeight - 1 + 2 * this.rowHeight, this.panel.getBackgroundColor());
                        this.mc.field_71466_p.func_78276_b(STRINGS[15] + this.item.getSaturation(), x + 3, y + 4 + 2 * this.rowHeight, UtilityMod.moduleManager.theme.textColor.getRgb());
                        Gui.func_73734_a(x + 9, y + 3 * this.rowHeight, x + this.scaleValue(0, 100, this.item.getBrightness()) + 9, y + this.rowHeight - 1 + 3 * this.rowHeight, this.panel.getBackgroundColor());
                        this.mc.field_71466_p.func_78276_b(STRINGS[21] + this.item.getBrightness(), x + 3, y + 4 + 3 * this.rowHeight, UtilityMod.moduleManager.theme.textColor.getRgb());
                        break;
                    case 1:
                        // RGB channels are scaled over 0 to 255, so a red of 255 fills the full
                        // width - 12 pixels.
                        Gui.func_73734_a(x + 9, y + this.rowHeight, x + this.scaleValue(0, 255, this.item.getRed()) + 9, y + this.rowHeight - 1 + this.rowHeight, this.panel.getBackgroundColor());
                        this.mc.field_71466_p.func_78276_b(STRINGS[0] + this.item.getRed(), x + 3, y + 4 + this.rowHeight, UtilityMod.moduleManager.theme.textColor.getRgb());
                        Gui.func_73734_a(x + 9, y + 2 * this.rowHeight, x + this.scaleValue(0, 255, this.item.getGreen()) + 9, y + this.rowHeight - 1 + 2 * this.rowHeight, this.panel.getBackgroundColor());
                        this.mc.field_71466_p.func_78276_b(STRINGS[22] + this.item.getGreen(), x + 3, y + 4 + 2 * this.rowHeight, UtilityMod.moduleManager.theme.textColor.getRgb());
                        Gui.func_73734_a(x + 9, y + 3 * this.rowHeight, x + this.scaleValue(0, 255, this.item.getBlue()) + 9, y + this.rowHeight - 1 + 3 * this.rowHeight, this.panel.getBackgroundColor());
                        this.mc.field_71466_p.func_78276_b(STRINGS[14] + this.item.getBlue(), x + 3, y + 4 + 3 * this.rowHeight, UtilityMod.moduleManager.theme.textColor.getRgb());
                        break;
                    case 2:
                        // Hue uses 359 as its top, so a hue of 359 gives a full bar and 180 gives
                        // about half.
                        Gui.func_73734_a(x + 9, y + this.rowHeight, x + this.scaleValue(0, 359, this.item.getFixedHue()) + 9, y + this.rowHeight - 1 + this.rowHeight, this.panel.getBackgroundColor());
                        this.mc.field_71466_p.func_78276_b(STRINGS[6] + this.item.getFixedHue(), x + 3, y + 4 + this.rowHeight, UtilityMod.moduleManager.theme.textColor.getRgb());
                        Gui.func_73734_a(x + 9, y + 2 * this.rowHeight, x + this.scaleValue(0, 100, this.item.getFixedSaturation()) + 9, y + this.rowHeight - 1 + 2 * this.rowHeight, this.panel.getBackgroundColor());
                        this.mc.field_71466_p.func_78276_b(STRINGS[17] + this.item.getFixedSaturation(), x + 3, y + 4 + 2 * this.rowHeight, UtilityMod.moduleManager.theme.textColor.getRgb());
                        Gui.func_73734_a(x + 9, y + 3 * this.rowHeight, x + this.scaleValue(0, 100, this.item.getFixedBrightness()) + 9, y + this.rowHeight - 1 + 3 * this.rowHeight, this.panel.getBackgroundColor());
                        this.mc.field_71466_p.func_78276_b(STRINGS[7] + this.item.getFixedBrightness(), x + 3, y + 4 + 3 * this.rowHeight, UtilityMod.moduleManager.theme.textColor.getRgb());
                        break;
                }
            } else {
                // Same layout as the branch above; only the colors and the label prefixes differ.
                switch (this.item.getMode()) {
                    case 0:
                        Gui.func_73734_a(x + 9, y + this.rowHeight, x + this.scaleValue(0, 100, this.item.getSpeed()) + 9, y + this.rowHeight - 1 + this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.4F));
                        this.mc.field_71466_p.func_175063_a(STRINGS[5] + this.item.getSpeed(), x + 3, y + 4 + this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
                        Gui.func_73734_a(x + 9, y + 2 * this.rowHeight, x + this.scaleValue(0, 100, this.item.getSaturation()) + 9, y + this.rowHeight - 1 + 2 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.4F));
                        this.mc.field_71466_p.func_175063_a(STRINGS[17] + this.item.getSaturation(), x + 3, y + 4 + 2 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
                        Gui.func_73734_a(x + 9, y + 3 * this.rowHeight, x + this.scaleValue(0, 100, this.item.getBrightness()) + 9, y + this.rowHeight - 1 + 3 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.4F));
                        this.mc.field_71466_p.func_175063_a(STRINGS[7] + this.item.getBrightness(), x + 3, y + 4 + 3 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
                        break;
                    case 1:
                        Gui.func_73734_a(x + 9, y + this.rowHeight, x + this.scaleValue(0, 255, this.item.getRed()) + 9, y + this.rowHeight - 1 + this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.4F));
                        this.mc.field_71466_p.func_175063_a(STRINGS[12] + this.item.getRed(), x + 3, y + 4 + this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
                        Gui.func_73734_a(x + 9, y + 2 * this.rowHeight, x + this.scaleValue(0, 255, this.item.getGreen()) + 9, y + this.rowHeight - 1 + 2 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.4F));
                        this.mc.field_71466_p.func_175063_a(STRINGS[4] + this.item.getGreen(), x + 3, y + 4 + 2 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
                        Gui.func_73734_a(x + 9, y + 3 * this.rowHeight, x + this.scaleValue(0, 255, this.item.getBlue()) + 9, y + this.rowHeight - 1 + 3 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.4F));
                        this.mc.field_71466_p.func_175063_a(STRINGS[16] + this.item.getBlue(), x + 3, y + 4 + 3 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
                        break;
                    case 2:
                        Gui.func_73734_a(x + 9, y + this.rowHeight, x + this.scaleValue(0, 359, this.item.getFixedHue()) + 9, y + this.rowHeight - 1 + this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.4F));
                        this.mc.field_71466_p.func_175063_a(STRINGS[20] + this.item.getFixedHue(), x + 3, y + 4 + this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
                        Gui.func_73734_a(x + 9, y + 2 * this.rowHeight, x + this.scaleValue(0, 100, this.item.getFixedSaturation()) + 9, y + this.rowHeight - 1 + 2 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.4F));
                        this.mc.field_71466_p.func_175063_a(STRINGS[17] + this.item.getFixedSaturation(), x + 3, y + 4 + 2 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
                        Gui.func_73734_a(x + 9, y + 3 * this.rowHeight, x + this.scaleValue(0, 100, this.item.getFixedBrightness()) + 9, y + this.rowHeight - 1 + 3 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.4F));
                        this.mc.field_71466_p.func_175063_a(STRINGS[7] + this.item.getFixedBrightness(), x + 3, y + 4 + 3 * this.rowHeight, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
                        break;
                }
            }
        }
        // The title label is drawn last, with the mouse position, so it sits over everything drawn
        // before it.
        HudText.drawLabel(this.item.getTitle(), x, y, this.width, this.rowHeight, mouseX, mouseY);
    }

    public void handleClick(int mouseX, int mouseY, int button) {
        boolean flag = Config2.altFlow;
        // Computed before the flag test because both branches read it.
        boolean interactable = HudRenderer.isShown(this.item);
        if (flag) {
            // With the flag set the third row's values are written without the bounds checks
            if ((interactable ? 1 : 0) >= this.originX) {
                return;
            }
            this.item.setBrightness(this.scaleToRange(mouseX, 100));
            this.item.setBlue(this.scaleToRange(mouseX, 255));
            this.item.setFixedBrightness(this.scaleToRange(mouseX, 100));
            return;
        }
        // A setting that HudRenderer.isShown reports as not shown takes no clicks at all.
        if (!interactable) {
            return;
        }
        // The header test uses strict bounds on all four sides, so a click exactly on the edge
        // does nothing. Button 1 toggles the setting; any other button cycles its mode.
        if (mouseX > this.originX && mouseX < this.originX + this.width && mouseY > this.originY && mouseY < this.originY + this.rowHeight) {
            if (button == 1) {
                this.item.toggle();
            } else {
                this.item.cycleMode();
            }
        }
        // Checked after the toggle, so a click that turns the setting off also stops any slider
        // updates. The header and slider rows do not overlap, so one click never does both.
        if (!this.item.isEnabled()) {
            return;
        }
        // Slider rows use inclusive X bounds and half-open Y bounds, so a Y exactly on a row
        // boundary belongs to the lower row. Row 1 maps to the first value of the current mode,
        // row 2 to the second, row 3 to the third.
        if (mouseX >= this.originX && mouseX <= this.originX + this.width && mouseY >= this.originY + this.rowHeight && mouseY < this.originY + this.rowHeight * 2) {
            switch (this.item.getMode()) {
                case 0:
                    this.item.setSpeed(this.scaleToRange(mouseX, 100));
                    break;
                case 1:
                    this.item.setRed(this.scaleToRange(mouseX, 255));
                    break;
                case 2:
                    this.item.setFixedHue(this.scaleToRange(mouseX, 359));
                    break;
            }
        }
        if (mouseX >= this.originX && mouseX <= this.originX + this.width && mouseY >= this.originY + this.rowHeight * 2 && mouseY < this.originY + this.rowHeight * 3) {
            switch (this.item.getMode()) {
                case 0:
                    this.item.setSaturation(this.scaleToRange(mouseX, 100));
                    break;
                case 1:
                    this.item.setGreen(this.scaleToRange(mouseX, 255));
                    break;
                case 2:
                    this.item.setFixedSaturation(this.scaleToRange(mouseX, 100));
                    break;
            }
        }
        if (mouseX >= this.originX && mouseX <= this.originX + this.width && mouseY >= this.originY + this.rowHeight * 3 && mouseY < this.originY + this.rowHeight * 4) {
            switch (this.item.getMode()) {
                case 0:
                    this.item.setBrightness(this.scaleToRange(mouseX, 100));
                    break;
                case 1:
                    this.item.setBlue(this.scaleToRange(mouseX, 255));
                    break;
                case 2:
                    this.item.setFixedBrightness(this.scaleToRange(mouseX, 100));
                    break;
            }
        }
    }

    /**
     * Maps value from [min, max] onto width - 12 pixels; the 12 leaves room for the 9-pixel left
     * inset. Every call passes min 0, so the result is value / max * (width - 12), truncated
     * toward zero.
     */
    private int scaleValue(int min, int max, int value) {
        return (int)((double)(value - min) / (double)(max - min) * ((double)this.width - 12.0));
    }

    private int scaleToRange(int x, int max) {
        // Inverse of the bar layout: the track starts at originX + 7 and is width - 13 pixels
        // wide. Example with originX 10, width 113 and max 255: mouseX 67 gives (67 - 17) / 100 *
        // 255 = 127.5, truncated to 127. A width of exactly 13 makes the divisor zero.
        int result = (int)((double)(x - (this.originX + 7)) / (double)(this.width - 13) * (double)max);
        // When the flag is clear, a point right of the track clamps to max; in the example, mouseX
        // 130 gives 288, which returns 255.
        if (!Config2.altFlow && result > max) {
            return max;
        }
        // When the flag is clear, a point left of the track gives a negative result, and that
        // becomes 0.
        if (Config2.altFlow || result >= 0) return result;
        return 0;
    }

    public ColorSetting getItem() {
        return this.item;
    }

    public void handleRelease(int mouseX, int mouseY, int button) {
        // Saves on every release, wherever the mouse is, so values set by clicks and drags persist
        // once the button goes up.
        this.item.saveConfig();
    }

    /**
     * Follows the slider part of handleClick, but has no header handling, so a drag never toggles
     * or cycles the mode.
     */
    public void handleDrag(int mouseX, int mouseY, int button, long timeSinceLastClick) {
        boolean flag = Config2.altFlow;
        boolean interactable = HudRenderer.isShown(this.item);
        if (flag) {
            // With the flag set the third row's values are written without the bounds checks
            if ((interactable ? 1 : 0) >= this.originX) {
                return;
            }
            this.item.setBrightness(this.scaleToRange(mouseX, 100));
            this.item.setBlue(this.scaleToRange(mouseX, 255));
            this.item.setFixedBrightness(this.scaleToRange(mouseX, 100));
            return;
        }
        if (!interactable) {
            return;
        }
        // Disabled settings have no visible slider rows, so drags on that area are ignored.
        if (!this.item.isEnabled()) {
            return;
        }
        // The bounds are identical to handleClick, so dragging past either end of the track clamps
        // the value through scaleToRange instead of leaving the row, as long as Y stays within the
        // row.
        if (mouseX >= this.originX && mouseX <= this.originX + this.width && mouseY >= this.originY + this.rowHeight && mouseY < this.originY + this.rowHeight * 2) {
            switch (this.item.getMode()) {
                case 0:
                    this.item.setSpeed(this.scaleToRange(mouseX, 100));
                    break;
                case 1:
                    this.item.setRed(this.scaleToRange(mouseX, 255));
                    break;
                case 2:
                    this.item.setFixedHue(this.scaleToRange(mouseX, 359));
                    break;
            }
        }
        if (mouseX >= this.originX && mouseX <= this.originX + this.width && mouseY >= this.originY + this.rowHeight * 2 && mouseY < this.originY + this.rowHeight * 3) {
            switch (this.item.getMode()) {
                case 0:
                    this.item.setSaturation(this.scaleToRange(mouseX, 100));
                    break;
                case 1:
                    this.item.setGreen(this.scaleToRange(mouseX, 255));
                    break;
                case 2:
                    this.item.setFixedSaturation(this.scaleToRange(mouseX, 100));
                    break;
            }
        }
        if (mouseX >= this.originX && mouseX <= this.originX + this.width && mouseY >= this.originY + this.rowHeight * 3 && mouseY < this.originY + this.rowHeight * 4) {
            switch (this.item.getMode()) {
                case 0:
                    this.item.setBrightness(this.scaleToRange(mouseX, 100));
                    break;
                case 1:
                    this.item.setBlue(this.scaleToRange(mouseX, 255));
                    break;
                case 2:
                    this.item.setFixedBrightness(this.scaleToRange(mouseX, 100));
                    break;
            }
        }
    }

    private static final String[] STRINGS;

    static {
        // Sized 23 to cover the indices draw uses, up to 22; filling with empty strings keeps each
        // unproduced slot non-null, so the string concatenations in draw never see null.
        String[] seg = new String[23];
        java.util.Arrays.fill(seg, "");
        int segIdx = 0;
        String blob = "";
        int len = "".length();
        // key holds the length of the chunk to read next; pos is the cursor into blob.
        char key = 7;
        int pos = -1;
        outer:
        while (!blob.isEmpty()) {
            pos++;
            // The chunk is the key characters after the current position.
            String chunk = blob.substring(pos, pos + key);
            int parity = -1;
            while (true) {
                int part = parity;
                char[] chars = chunk.toCharArray();
                for (int ci = 0; chars.length > ci; ci++) {
                    char c = chars[ci];
                    // Each character is XORed with one of seven constants chosen by its position
                    // modulo 7.
                    char out = switch (ci % 7) {
                        case 0 -> (char)(c ^ 0x10);
                        case 1 -> (char)(c ^ 0xE);
                        case 2 -> (char)(c ^ 0x32);
                        case 3 -> (char)(c ^ 0x75);
                        case 4 -> (char)(c ^ 0x5);
                        case 5 -> (char)(c ^ 0x3D);
                        default -> (char)(c ^ 0x14);
                    };
                    chars[ci] = out;
                }
                // Each decoded piece fills the next slot in order, so slot order follows the order
                // of chunks in blob.
                String piece = new String(chars).intern();
                switch (part) {
                    case 0 -> {
                        seg[segIdx++] = piece;
                        // Skips past the chunk just read; the character there gives the next chunk
                        // length, and reaching len ends the whole loop.
                        pos += key;
                        if (pos >= len) {
                            break outer;
                        }
                        key = blob.charAt(pos);
                    }
                    default -> {
                        seg[segIdx++] = piece;
                        // Here too the next chunk length is read when data remains. Otherwise blob
                        // is emptied and the cursor reset, which ends the outer loop at its next
                        // test.
                        pos += key;
                        if (pos < len) {
                            key = blob.charAt(pos);
                            continue outer;
                        }
                        blob = "";
                        len = "".length();
                        key = 14;
                        pos = -1;
                    }
                }
                // Advances past the length character, reads the next chunk, and sets parity to 0
                // so the following pass takes the first case.
                pos++;
                chunk = blob.substring(pos, pos + key);
                parity = 0;
            }
        }

        // Assigned once after the loop; the instance field initializers above read it, and that
        // works because class initialization finishes before any constructor runs.
        STRINGS = seg;
    }
}
