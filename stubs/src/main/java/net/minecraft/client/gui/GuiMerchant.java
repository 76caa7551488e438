// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.IMerchant;
import net.minecraft.inventory.Container;

public class GuiMerchant extends GuiContainer {
    private final IMerchant merchant;

    public GuiMerchant(Container container, IMerchant merchant) {
        super(container);
        this.merchant = merchant;
    }

    public IMerchant func_147035_g() {
        return merchant;
    }
}
