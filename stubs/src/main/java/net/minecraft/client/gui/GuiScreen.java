// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    public int field_146294_l;
    public int field_146295_m;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
        }
    }

    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    public void func_146286_b(int mouseX, int mouseY, int state) {
    }

    public void func_146273_a(int mouseX, int mouseY, int mouseButton, long timeSinceLastClick) {
    }

    /**
     * Empty in this stub; the game reads pending mouse and keyboard events here and passes them
     * on.
     */
    public void func_146274_d() throws IOException {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_146281_b() {
    }
}
