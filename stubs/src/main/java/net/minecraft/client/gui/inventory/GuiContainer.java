// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import org.lwjgl.input.Keyboard;

public class GuiContainer extends GuiScreen {
    public Container field_147002_h;

    public GuiContainer(Container container) {
        field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
    }

    @Override
    public void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Only Escape closes here; the game also closes on the inventory key.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.field_71439_g.func_71053_j();
        }
    }
}
