/*
 * Collects per-module text entries added through register and draws them as one panel on the left
 * of the HUD. On each render pass it first drops entries older than 500 ms. It then sorts the rest
 * so longer module names come first and joins their lines with a blank line between entries.
 * drawPanel gets the joined lines: theme display mode 0 draws a flat translucent rectangle, and
 * other modes draw top, middle and bottom textures. register and the render handler share the
 * entries list, which register reassigns from EntryList.addEntry.
 */
package hud.overlay;

import app.registry.UtilityMod;
import app.core.Module;
import render.gl.TextureOverlayRenderer;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class OverlayRenderer {

    ArrayList entries = new ArrayList<>();
    private static final String[] STRINGS;

    // decodes the packed string table
    static {
        String[] decoded = new String[3];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0015';
        int offset = -1;
        while (!packed.isEmpty()) {
            offset++;
            char[] buffer = packed.substring(offset, offset + chunkLength).toCharArray();
            int charCount = buffer.length;
            for (int pos = 0; charCount > pos; pos++) {
                char original = buffer[pos];
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 72;
                        break;
                    case 1:
                        key = 104;
                        break;
                    case 2:
                        key = 78;
                        break;
                    case 3:
                        key = 65;
                        break;
                    case 4:
                        key = 54;
                        break;
                    case 5:
                        key = 51;
                        break;
                    default:
                        key = 102;
                        break;
                }
                buffer[pos] = (char) (original ^ key);
            }
            String value = new String(buffer).intern();
            decoded[index++] = value;
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        STRINGS = decoded;
    }

    /**
     * LOWEST priority makes this run after higher-priority subscribers to the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRenderOverlay(RenderGameOverlayEvent event) {
        int flag = HudText.counter;
        // Only the TEXT element type is handled, and nothing is drawn while no player is present.
        if (event.getType() != RenderGameOverlayEvent.ElementType.TEXT
                || Minecraft.func_71410_x().field_71439_g == null) {
            return;
        }

        ArrayList linesBuffer = new ArrayList<>();
        // Pruning before the sort keeps expired entries out of both the sort and the output.
        EntryList.removeExpired(this.entries);
        // OverlayEntry.compareTo orders entries by descending module-name length.
        Collections.sort(this.entries);

        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            OverlayEntry entry = (OverlayEntry) iterator.next();
            linesBuffer.addAll(entry.getLines());
            // Every entry gets a blank separator line after it. The trailing one is removed below.
            linesBuffer.add("");
            if (flag != 0) {
                this.drawPanel(linesBuffer);
                return;
            }
        }

        if (flag != 0) {
            return;
        }

        // Two entries with 2 and 3 lines give 2+1+3+1 = 7 lines, and dropping the trailing
        // separator leaves 6.
        if (linesBuffer.size() > 0) {
            linesBuffer.remove(linesBuffer.size() - 1);
        }

        // Nothing is drawn once pruning has left no entries.
        if (this.entries.size() > 0) {
            this.drawPanel(linesBuffer);
        }
    }

    /**
     * addEntry drops any live entry from the same module, so registering again replaces it and
     * restarts its 500 ms lifetime.
     */
    public void register(Module source, ArrayList lines) {
        OverlayEntry entry = new OverlayEntry(source, lines);
        this.entries = EntryList.addEntry(this.entries, entry);
    }

    private void drawPanel(ArrayList lines) {
        int flag = HudText.counter;
        ResourceLocation barTop = new ResourceLocation(STRINGS[2]);
        ResourceLocation barBottom = new ResourceLocation(STRINGS[0]);
        ResourceLocation barMid = new ResourceLocation(STRINGS[1]);
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution sr = new ScaledResolution(mc);
        int lineHeight = 15;
        int totalHeight = lines.size() * lineHeight;
        int textWidth = maxLineWidth(lines);
        // A widest line of 93 pixels gives 93 + 3 + 8 = 104.
        int totalWidth = textWidth + textWidth % 10 + 8;
        int leftX = 4;
        // The division truncates before the multiply. With a scaled height of 240 and 6 lines, the
        // total is 90, so (240-90)/7 = 21 and 21*3 = 63, about three-sevenths of the free space
        // down.
        int startY = (sr.func_78328_b() - totalHeight) / 7 * 3;
        int style = UtilityMod.moduleManager.theme.displayMode.getIndex();
        // middleX starts as the style index. The full textured path sets it to 0 before the middle
        // texture is drawn.
        int middleX = style;

        if (flag == 0) {
            if (style == 0) {
                // Alpha is 1 minus panelOpacity/100, so a setting of 30 gives 0.7, and higher
                // settings are more transparent. Values outside 0 to 100 make the Color
                // constructor throw IllegalArgumentException.
                Color bg = new Color(UtilityMod.moduleManager.theme.backgroundColor.getRgb());
                Gui.func_73734_a(0, startY - 4, totalWidth + leftX, startY + totalHeight,
                        new Color(bg.getRed() / 255.0F,
                                bg.getGreen() / 255.0F,
                                bg.getBlue() / 255.0F,
                                1.0F - UtilityMod.moduleManager.theme.panelOpacity.getValue() / 100.0F
                        ).getRGB()
                );

                for (String line : (ArrayList<String>) lines) {
                    mc.field_71466_p.func_78276_b(line, leftX, startY, UtilityMod.moduleManager.theme.textColor.getRgb());
                    startY += lineHeight;
                }
                return;
            }

            // Each cap is totalWidth/10 tall, so a width of 104 gives 10-pixel caps. The top cap
            // starts 4 pixels above the first line.
            TextureOverlayRenderer.drawTexturedOverlay(0, startY - 4, totalWidth, totalWidth / 10, barTop);
            TextureOverlayRenderer.drawTexturedOverlay(0, startY - 5 + totalHeight - totalWidth / 10, totalWidth, totalWidth / 10, barBottom);
            middleX = 0;
        }

        // The middle starts below the top cap, and its height is totalHeight minus totalWidth/5.
        // For example, 90 - 20 = 70.
        TextureOverlayRenderer.drawTexturedOverlay(middleX, startY - 4 + totalWidth / 10, totalWidth, totalHeight - totalWidth / 5, barMid);
        for (String line : (ArrayList<String>) lines) {
            // In textured mode the text uses a fixed dark red at alpha 0.1 instead of the theme's
            // text colour.
            mc.field_71466_p.func_175063_a(line, leftX, startY, new Color(0.7F, 0.0F, 0.0F, 0.1F).getRGB());
            startY += lineHeight;
            if (flag != 0) {
                break;
            }
        }
    }

    /**
     * Returns the pixel width of the widest line as measured by the font renderer, or 0 for an
     * empty list.
     */
    private static int maxLineWidth(ArrayList lines) {
        Minecraft mc = Minecraft.func_71410_x();
        new ScaledResolution(mc);
        int flag = HudText.counter;
        int maxWidth = 0;

        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            int lineWidth = mc.field_71466_p.func_78256_a(line);
            if (flag != 0) {
                return lineWidth;
            }

            if (lineWidth > maxWidth) {
                maxWidth = mc.field_71466_p.func_78256_a(line);
            }

            if (flag != 0) {
                break;
            }
        }

        return maxWidth;
    }
}
