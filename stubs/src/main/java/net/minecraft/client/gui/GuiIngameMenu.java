// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.gui;

public class GuiIngameMenu extends GuiScreen {
}
