// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.Container;

public class GuiChest extends GuiContainer {
    public GuiChest(Container container) {
        super(container);
    }
}
