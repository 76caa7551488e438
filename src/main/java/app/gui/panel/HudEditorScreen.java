/*
 * Full-screen editor that lays out one panel per module category, two textured buttons and an
 * optional settings manager, and passes every screen callback between them. Drawing and input go
 * to the open manager first, then to the panels. A press on a panel starts a drag that moves it by
 * mouse deltas and saves its position on release. The shared manager field can be set from outside
 * and cleared by a stray click, and its key-bind button and text boxes decide whether key presses
 * reach the base screen.
 */
package app.gui.panel;

import app.registry.UtilityMod;
import app.core.ModuleCategory;
import app.core.ModuleManager;
import render.gl.TextureOverlayRenderer;
import hud.overlay.HudText;
import app.gui.textbox.TextBox;
import app.ui.list.SearchableList;

import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class HudEditorScreen extends GuiScreen {
    /**
     * Four slots filled while the class loads: slots 0 and 1 name the toggle and button textures,
     * and slots 2 and 3 are the labels drawn on them.
     */
    private static final String[] texturePaths;
    /**
     * Created at the end of the static block, so texturePaths is already filled when the shared
     * instance draws.
     */
    public static HudEditorScreen instance;

    static {
        String[] decoded = new String[4];
        // Slots start filled so that any slot the unpacking leaves untouched is a string, not
        // null, when drawn.
        java.util.Arrays.fill(decoded, "");
        // The count of slots the first block wrote is the start index for the second, so the two
        // blocks fill the array back to back.
        int count = unpackStrings("", '\u0015', decoded, 0);
        unpackStrings("", '\u0017', decoded, count);
        texturePaths = decoded;
        instance = new HudEditorScreen();
    }

    // Each packed block is a run of XOR-encoded chunks; every chunk after the first is prefixed by its length.
    private static int unpackStrings(String packed, char chunkLength, String[] out, int count) {
        int offset = 0;
        while (!packed.isEmpty()) {
            // The first chunk's length comes from the argument and each later one from the prefix
            // character read at the end of the loop.
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key repeats every seven characters, counted from the start of each chunk.
                switch (i % 7) {
                    case 0:
                        key = 30;
                        break;
                    case 1:
                        key = 15;
                        break;
                    case 2:
                        key = 61;
                        break;
                    case 3:
                        key = 94;
                        break;
                    case 4:
                        key = 79;
                        break;
                    case 5:
                        key = 71;
                        break;
                    default:
                        key = 99;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning lets equal decoded strings share one instance.
            out[count++] = new String(chars).intern();
            offset += chunkLength;
            // The block ends when a chunk reaches its end. For example, a first chunk of 3 leaves
            // offset at 3, the character there gives the next length, and that chunk starts at 4.
            if (offset >= packed.length()) {
                return count;
            }
            chunkLength = packed.charAt(offset);
            offset++;
        }
        return count;
    }

    /**
     * Raw list of Panel kept in the order they were added, which is also the drawing order.
     */
    private ArrayList elements = new ArrayList();
    /**
     * Set by a press over a panel, moved while dragging, then saved and cleared on release.
     */
    private Panel draggedElement = null;
    /**
     * Open settings manager, or null; while it is set it draws above the panels and gets input
     * first.
     */
    public ClickGuiPanel manager = null;
    /**
     * Cursor position at the previous drag step, so a panel moves by the change in position rather
     * than jumping to the cursor.
     */
    private int lastMouseX;
    private int lastMouseY;

    public HudEditorScreen() {
        // Categories with no modules get no panel; every panel gets the same numeric arguments,
        // whose meaning is defined in Panel.
        for (ModuleCategory category : ModuleCategory.values()) {
            try {
                if (ModuleManager.getModulesByCategory(category).size() > 0) {
                    elements.add(new Panel(this, category, 105, 17, 17));
                }
            } catch (NullPointerException e) {
                throw e;
            }
        }
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The call order sets the layering: the base screen, then the buttons, then the panels,
        // with the manager on top.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        drawButtons(mouseX, mouseY);

        for (Panel panel : (ArrayList<Panel>) elements) {
            try {
                panel.render(mouseX, mouseY);
            } catch (NullPointerException e) {
                throw e;
            }
        }

        try {
            if (manager != null) manager.render(mouseX, mouseY);
        } catch (NullPointerException e) {
            throw e;
        }
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (manager != null) {
            // Clicks on the manager or on one of its searchable lists go to the manager, and the
            // player's position is copied into any armed portal fields before returning.
            if (manager.isPointInside(mouseX, mouseY) || isOverComponent(mouseX, mouseY)) {
                manager.mouseClicked(mouseX, mouseY, mouseButton);
                syncToPlayer();
                return;
            }
            // a click the callback does not take closes the open manager
            if (!manager.callback.handleClick(mouseX, mouseY)) {
                manager = null;
            }
        }
        // elementAt returns the last matching panel, which is the one drawn on top. A press over a
        // panel only starts a drag, and panels get clicks only when the press is over none of
        // them.
        if (elementAt(mouseX, mouseY) != null) {
            draggedElement = elementAt(mouseX, mouseY);
            lastMouseX = mouseX;
            lastMouseY = mouseY;
        } else {
            for (Panel panel : (ArrayList<Panel>) elements) {
                panel.mouseClicked(mouseX, mouseY, mouseButton);
            }
        }
    }

    @Override
    public void func_146273_a(int mouseX, int mouseY, int mouseButton, long timeSinceLastClick) {
        super.func_146273_a(mouseX, mouseY, mouseButton, timeSinceLastClick);
        try {
            // While the cursor is over the manager, dragging goes to it and a held panel stays
            // still. Otherwise moving from (100,50) to (104,47) shifts the held panel by (4,-3).
            if (manager != null && manager.isPointInside(mouseX, mouseY)) {
                manager.mouseDragged(mouseX, mouseY, mouseButton, timeSinceLastClick);
            } else if (draggedElement != null) {
                draggedElement.posX += (mouseX - lastMouseX);
                draggedElement.posY += (mouseY - lastMouseY);
                lastMouseX = mouseX;
                lastMouseY = mouseY;
            }
        } catch (NullPointerException e) {
            throw e;
        }
    }

    @Override
    public void func_146286_b(int mouseX, int mouseY, int state) {
        // Positions are saved only here, once per drag, not on each move.
        if (draggedElement != null) {
            draggedElement.saveX(draggedElement.posX);
            draggedElement.saveY(draggedElement.posY);
            draggedElement = null;
        }
        if (manager != null) manager.mouseReleased(mouseX, mouseY, state);
    }

    @Override
    public void func_73869_a(char typedChar, int keyCode) throws IOException {
        try {
            // An open manager sees every key, but the base handler is skipped while a text box is
            // editing or a key bind is waiting.
            if (manager != null) manager.keyTyped(typedChar, keyCode);
            if (!isCapturingKeys()) super.func_73869_a(typedChar, keyCode);
        } catch (IOException e) {
            throw e;
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        // A zero delta means this mouse event had no wheel movement, and scrolling goes only to an
        // open manager.
        if (wheel == 0) return;
        if (manager == null) return;
        manager.scroll(wheel);
    }

    private Panel elementAt(int mouseX, int mouseY) {
        Panel panel = null;
        for (Panel el : (ArrayList<Panel>) elements) {
            try {
                if (el.isMouseOver(mouseX, mouseY)) {
                    panel = el;
                }
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return panel;
    }

    public boolean isCapturingKeys() {
        try {
            if (manager == null) return false;
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            // Requires keyBindButton and its module to be set whenever manager is set.
            if (manager.keyBindButton.getModule().isWaitingForKey()) return true;
        } catch (NullPointerException e) {
            throw e;
        }

        for (TextBox stringEl : (ArrayList<TextBox>) manager.stringElements) {
            try {
                if (stringEl.getModel().isEditing()) return true;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        // list entries are only walked; none of them holds back key input
        for (SearchableList stringListEl : (ArrayList<SearchableList>) manager.stringListElements) {
        }
        return false;
    }

    public boolean hasEnabledComponent() {
        // Reads manager without a null check, so it must only be called while a manager is open.
        for (SearchableList stringListEl : (ArrayList<SearchableList>) manager.stringListElements) {
            try {
                if (stringListEl.getSetting().isEnabled()) return true;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return false;
    }

    public boolean isOverComponent(int mouseX, int mouseY) {
        // Also reads manager unchecked; the click handler calls it only after confirming manager
        // is set.
        for (SearchableList stringListEl : (ArrayList<SearchableList>) manager.stringListElements) {
            try {
                if (stringListEl.isMouseOver(mouseX, mouseY)) return true;
            } catch (NullPointerException e) {
                throw e;
            }
        }
        return false;
    }

    private void drawButtons(int mouseX, int mouseY) {
        ResourceLocation toggleTex = new ResourceLocation(texturePaths[0]);
        ResourceLocation buttonTex = new ResourceLocation(texturePaths[1]);
        int toggleY = 0;
        // The theme scale is a percentage, so a value of 50 gives 0.5.
        double scaleFactor = UtilityMod.moduleManager.theme.scale.getValue() / 100.0;
        ScaledResolution resolution = new ScaledResolution(field_146297_k);
        // The toggle button's size follows the scaled screen height: a height of 240 at scale 50
        // gives 120 by 76, centred horizontally at the top edge.
        int size = (int) (resolution.func_78328_b() * scaleFactor);
        int sizeY = (int) (size * 0.6367);
        int x = (resolution.func_78326_a() - size) / 2;
        GL11.glColor3f(1f, 1f, 1f);
        int textX;
        int textY;
        // Both branches compute the same lower-button position; the toggle setting only decides
        // whether the top button and its label appear.
        if (UtilityMod.moduleManager.theme.hudToggle.isEnabled()) {
            TextureOverlayRenderer.drawTexturedOverlay(x, toggleY, size, sizeY, toggleTex);
            HudText.drawLabel(texturePaths[2], x, toggleY, size, sizeY, mouseX, mouseY);
            // The lower button is 24% of the screen width wide and 16% of it tall, flush right and
            // 25 pixels above the bottom. For a 400 by 240 screen that is 96 by 64 at (304, 151).
            textX = (int) (resolution.func_78326_a() - (resolution.func_78326_a() * 0.24));
            textY = (int) (resolution.func_78328_b() - (resolution.func_78326_a() * 0.16) - 25);
        } else {
            textX = (int) (resolution.func_78326_a() - (resolution.func_78326_a() * 0.24));
            textY = (int) (resolution.func_78328_b() - (resolution.func_78326_a() * 0.16) - 25);
        }
        TextureOverlayRenderer.drawTexturedOverlay(textX, textY, (int) (resolution.func_78326_a() * 0.24), (int) (resolution.func_78326_a() * 0.16), buttonTex);
        // The label repeats the lower button's rectangle calculation so that it covers the same
        // area as the texture.
        HudText.drawLabel(texturePaths[3], (int) (resolution.func_78326_a() - (resolution.func_78326_a() * 0.24)), (int) (resolution.func_78328_b() - (resolution.func_78326_a() * 0.16) - 25), (int) (resolution.func_78326_a() * 0.24), (int) (resolution.func_78326_a() * 0.16), mouseX, mouseY);
    }

    public void syncToPlayer() {
        try {
            // Each armed group is disarmed and filled once: the bounds group gets the player's
            // block X and Z as the minimum corner and the current dimension.
            if (UtilityMod.moduleManager.portalBuilder.boundsGroup.isEnabled()) {
                UtilityMod.moduleManager.portalBuilder.boundsGroup.setEnabled(false);
                // Flooring before the cast turns -3.4 into -4, where a plain cast would give -3.
                UtilityMod.moduleManager.portalBuilder.minX.setText(Integer.toString((int) Math.floor(field_146297_k.field_71439_g.field_70165_t)));
                UtilityMod.moduleManager.portalBuilder.minZ.setText(Integer.toString((int) Math.floor(field_146297_k.field_71439_g.field_70161_v)));
                UtilityMod.moduleManager.portalBuilder.dimension.setValue(field_146297_k.field_71439_g.field_71093_bK);
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            // The limit group gets the same block coordinates as the maximum corner but leaves the
            // dimension unchanged.
            if (UtilityMod.moduleManager.portalBuilder.limitGroup.isEnabled()) {
                UtilityMod.moduleManager.portalBuilder.limitGroup.setEnabled(false);
                UtilityMod.moduleManager.portalBuilder.maxX.setText(Integer.toString((int) Math.floor(field_146297_k.field_71439_g.field_70165_t)));
                UtilityMod.moduleManager.portalBuilder.maxZ.setText(Integer.toString((int) Math.floor(field_146297_k.field_71439_g.field_70161_v)));
            }
        } catch (NullPointerException e) {
            throw e;
        }
    }
}
