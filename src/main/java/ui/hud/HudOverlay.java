/*
 * Minecraft Gui subclass holding one shared visibility flag.
 */
package ui.hud;

import net.minecraft.client.gui.Gui;

public class HudOverlay extends Gui {

    /**
     * Static, so every instance shares it; starts false.
     */
    public static boolean visible = false;
}
