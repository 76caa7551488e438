/*
 * Turns key presses into module toggles while no screen is open. Right shift opens the HUD editor
 * screen instead. For any other key, every module in the module manager whose binding equals the
 * key code is toggled, so two modules sharing a key both flip.
 */
package client.input;

import app.core.Module;
import app.gui.panel.HudEditorScreen;
import app.registry.UtilityMod;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class KeyInputHandler {
    private final Minecraft mc = Minecraft.func_71410_x();

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Key releases, and presses made while any GUI screen is open, are ignored.
        if (mc.field_71462_r != null || !Keyboard.getEventKeyState()) return;

        int key = Keyboard.getEventKey();
        if (key == Keyboard.KEY_RSHIFT) {
            mc.func_147108_a(HudEditorScreen.instance);
            return;
        }
        // This stops KEY_NONE from toggling every module left at the default binding of 0 that the
        // constructors pass.
        if (key == Keyboard.KEY_NONE) return;

        for (Module module : (ArrayList<Module>) UtilityMod.moduleManager.modules) {
            if (module.getKeyBind() == key) {
                module.toggle();
            }
        }
    }
}
