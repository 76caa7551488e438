/*
 * Draws one selectable label row of a SearchableList and toggles that label in a FolderSelection
 * when the row is clicked. render stores the row's position, and handleClick hit-tests against
 * that stored position, so a row must be rendered before clicks on it can land. Whether a label
 * shows as selected is read from the FolderSelection on every frame, not from the selected field.
 * While SearchableList.initialized is set, render stops after storing the position, and a click
 * only needs to be at or right of the left edge.
 */
package app.ui.list;

import app.registry.UtilityMod;
import app.node.api.FolderSelection;
import hud.overlay.HudRenderer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

public class TabButton {

    /**
     * Three strings built once by the static block below; each instance uses them to create its
     * three texture locations.
     */
    private static final String[] decodedStrings;

    static {
        String[] result = new String[3];
        java.util.Arrays.fill(result, "");
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0015';
        int offset = -1;
        // Each pass takes chunkLength chars, XORs each one with a key chosen by its index mod 7,
        // and stores the result. It then reads the next chunk's length from the char just past the
        // chunk.
        while (!packed.isEmpty()) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int charCount = chars.length;
            for (int index = 0; charCount > index; index++) {
                char current = chars[index];
                int key;
                switch (index % 7) {
                    case 0:
                        key = 58;
                        break;
                    case 1:
                        key = 37;
                        break;
                    case 2:
                        key = 107;
                        break;
                    case 3:
                        key = 44;
                        break;
                    case 4:
                        key = 100;
                        break;
                    case 5:
                        key = 12;
                        break;
                    default:
                        key = 9;
                        break;
                }
                chars[index] = (char) (current ^ key);
            }
            result[count++] = new String(chars).intern();
            // Stops once the offset reaches the packed length, so no length char is read past the
            // end.
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        decodedStrings = result;
    }

    SearchableList owner;
    FolderSelection settings;
    boolean selected;
    String label;
    /**
     * Overwritten on every render call and read by handleClick for hit testing.
     */
    int left, top, width, height;
    Minecraft mc;
    private final ResourceLocation texture = new ResourceLocation(decodedStrings[0]);
    private final ResourceLocation secondaryTexture = new ResourceLocation(decodedStrings[1]);
    private final ResourceLocation tertiaryTexture = new ResourceLocation(decodedStrings[2]);

    public TabButton(SearchableList owner, FolderSelection settings, String label, int width, int height) {
        this.owner = owner;
        this.settings = settings;
        this.label = label;
        this.width = width;
        this.height = height;
        this.mc = Minecraft.func_71410_x();
    }

    public void render(int xpos, int ypos, int mouseX, int mouseY, ResourceLocation texture) {
        // Stored before the early return so clicks are tested against the latest position even
        // when drawing is skipped.
        this.left = xpos;
        this.top = ypos;
        if (SearchableList.initialized)
            return;
        // Rows whose ypos is below their own height are not drawn; handleClick ignores clicks
        // under the same rule.
        if (ypos >= this.height) {
            // The last entry in the owner's list gets background style 2, and every other row gets
            // style 1.
            if ((owner.entries.get(owner.entries.size() - 1)) == this) HudRenderer.drawWidgetBackground(xpos, ypos, this.width, this.height, 2);
            else HudRenderer.drawWidgetBackground(xpos, ypos, this.width, this.height, 1);

            if (UtilityMod.moduleManager.theme.displayMode.getIndex() == 0) {
                boolean selectedTex = this.settings.isSelected(this.label);
                if (selectedTex) mc.field_71466_p.func_78276_b(this.label, xpos + 3, ypos + 4, UtilityMod.moduleManager.theme.textColor.getRgb());
                else mc.field_71466_p.func_78276_b(this.label, xpos + 3, ypos + 4, new Color(1, 1, 1, 1f).getRGB());
            }
            else {
                boolean selectedTex = this.settings.isSelected(this.label);
                //                                   xStart        yStart      xEnd                    yEnd                        color
                if (selectedTex) {
                    Gui.func_73734_a(xpos + 1, ypos, xpos + this.width - 1, ypos + this.height - 1, Color.HSBtoRGB(0, 0.9f, 0.63f));
                    Gui.func_73734_a(0, 0, 0, 0, new Color(1, 1, 1, .5f).getRGB());

                    mc.field_71466_p.func_78276_b(this.label, xpos + 3, ypos + 4, Color.HSBtoRGB(0, 1, 0));
                }
                else {
                    Gui.func_73734_a(0, 0, 0, 0, new Color(1, 1, 1, .5f).getRGB());
                    mc.field_71466_p.func_175063_a(this.label, xpos + 3, ypos + 4, Color.HSBtoRGB(0, 1, 0.85f));
                }
                if (SearchableList.initialized) return;
                // Red side bars while the cursor is over the button
                if (!(mouseX < xpos || mouseX > (xpos + this.width) || mouseY <= ypos || mouseY > (ypos + this.height))) {
                    Gui.func_73734_a(xpos + this.width - 2, ypos, xpos + this.width + 1, ypos + this.height, new Color(255, 0, 0, 255).getRGB());
                    Gui.func_73734_a(xpos - 1, ypos, xpos + 2, ypos + this.height, new Color(255, 0, 0, 255).getRGB());
                }
            }
        }
        mc.field_71466_p.func_78276_b("", xpos + 3, ypos + 4, Color.getHSBColor(1, 1, 1).getRGB());//Pos and color
    }

    public void handleClick(int x, int y, int button) {

        // In this mode only the left edge is checked, so any click at or right of it toggles the
        // label whatever its y.
        if (SearchableList.initialized) {
            if (x >= this.left)
                this.settings.toggle(this.label);
            return;
        }
        if (x < this.left)
            return;
        if (x > this.left + this.width)
            return;
        if (y < this.top)
            return;
        // The bottom edge is exclusive here, unlike the hover test in render, which includes it.
        if (y >= this.top + this.height)
            return;
        if (y < this.height)
            return;

        // The click passed every bound, so the label flips in the shared FolderSelection, and the
        // next render picks up the new state.
        this.settings.toggle(this.label);
    }

    public String getLabel() {
        return this.label;
    }

}
