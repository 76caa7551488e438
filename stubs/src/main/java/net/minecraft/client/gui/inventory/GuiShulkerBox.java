// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.Container;

public class GuiShulkerBox extends GuiContainer {
    public GuiShulkerBox(Container container) {
        super(container);
    }
}
