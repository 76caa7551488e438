/*
 * Draws a full-screen overlay: a textured panel fitted to a 10:7 aspect, a menu button, an export
 * button, a text input and four position markers for two selection corners and two portal
 * positions. Key and mouse events are passed on to these widgets. Each frame, the draw method
 * refreshes the scaled resolution and calls updateLayout before drawing the widgets, so the panel
 * sits beneath them. The static toggled flag and Node.dirty change the layout and cut the marker
 * loops short after the first marker.
 */
package client.mod.gui.screen.marker;

import app.node.Node;
import gui.overlay.MarkerType;
import gui.overlay.MenuButton;
import gui.overlay.OverlayButton;
import gui.overlay.PositionMarker;
import gui.overlay.TextInputBox;
import render.gl.TextureOverlayRenderer;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

public class MarkerScreen extends GuiScreen {

    private static final String texturePath = "";
    private final ResourceLocation texture = new ResourceLocation(MarkerScreen.texturePath);
    /**
     * The shared instance is built when the class loads, so the constructor reads the client and
     * its scaled resolution at that moment.
     */
    public static MarkerScreen instance = new MarkerScreen();
    private MenuButton menuButton;
    /**
     * Holds only PositionMarker objects, which the loops below rely on when they cast the raw
     * list.
     */
    private ArrayList markers = new ArrayList<>();
    private OverlayButton exportButton;
    private TextInputBox textInput;
    Minecraft mc = Minecraft.func_71410_x();
    FontRenderer fontRenderer = mc.field_71466_p;
    ScaledResolution resolution = new ScaledResolution(mc);
    public static boolean toggled;

    public MarkerScreen() {
        menuButton = new MenuButton();
        markers.add(new PositionMarker(MarkerType.SelectionPos1));
        markers.add(new PositionMarker(MarkerType.SelectionPos2));
        markers.add(new PositionMarker(MarkerType.PortalOverWorld));
        markers.add(new PositionMarker(MarkerType.PortalNether));
        exportButton = new OverlayButton(this);
        textInput = new TextInputBox();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Recomputed every frame so that a resized window is picked up before the layout is drawn.
        resolution = new ScaledResolution(mc);
        updateLayout();
        boolean t = toggled;
        Gui.func_73734_a(0, 0, resolution.func_78326_a(), resolution.func_78328_b(),
                new Color(0.6f, 0.6f, 0.6f, 0.25f).getRGB());
        menuButton.render(mouseX, mouseY);
        exportButton.draw(mouseX, mouseY);
        textInput.render(mouseX, mouseY);

        // While toggled, only the first marker is drawn, and Node.dirty flips once per frame.
        for (PositionMarker marker : (ArrayList<PositionMarker>) markers) {
            marker.draw(mouseX, mouseY);
            if (t) {
                Node.dirty = !Node.dirty;
                break;
            }
        }
    }

    @Override
    public void func_73869_a(char typedChar, int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);
        textInput.handleKeyTyped(typedChar, keyCode);
    }

    @Override
    public void func_73864_a(int x, int y, int mouseButton) throws IOException {
        boolean b = toggled;
        super.func_73864_a(x, y, mouseButton);
        menuButton.handleMouseClick(x, y, mouseButton);
        exportButton.mouseClicked(x, y, mouseButton);
        textInput.handleMouseClick(x, y, mouseButton);
        // While toggled, only the first marker receives the click.
        for (PositionMarker marker : (ArrayList<PositionMarker>) markers) {
            marker.handleClick(x, y, mouseButton);
                if (b)
                    break;
        }
    }

    public void updateLayout() {
        boolean t = toggled;
        ScaledResolution resolution = new ScaledResolution(mc);
        int sWidth;
        int sHeight;
        int xStart;
        int yStart;
        // Example: a 320x240 screen gives 342, which exceeds 320, so the panel is 320 wide and 224
        // high with yStart 8. A 427x240 screen takes the other branch, giving sWidth 340 and
        // xStart 43.
        int scaledHeight = resolution.func_78328_b() * 10 / 7;
        if (!t && scaledHeight > resolution.func_78326_a()) {
            sWidth = resolution.func_78326_a();
            sHeight = resolution.func_78326_a() / 10 * 7;
            xStart = 0;
            yStart = (resolution.func_78328_b() - sHeight) / 2;
        } else {
            // while toggled, the aspect-scaled height is used as the overlay height
            sWidth = resolution.func_78328_b() / 7 * 10;
            sHeight = t ? scaledHeight : resolution.func_78328_b();
            xStart = (resolution.func_78326_a() - sWidth) / 2;
            yStart = 0;
        }
        TextureOverlayRenderer.drawTexturedOverlay(xStart, yStart, sWidth, sHeight, texture);
        // The flip takes effect on the next frame, because draw and mouseClicked read toggled
        // before calling this method.
        if (Node.dirty)
            toggled = !t;
    }

    public TextInputBox getTextInput() {
        return textInput;
    }

    /**
     * Returns the live list, not a copy, so callers see the same four markers that this screen
     * draws.
     */
    public ArrayList getMarkers() {
        return markers;
    }
}
