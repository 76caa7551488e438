/*
 * Chat screen that draws as normal chat. While the static active flag is set, it flips Node.dirty
 * once per frame after drawing.
 */
package app.gui.chat;

import app.node.Node;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScaledResolution;

public class ChatScreen extends GuiChat {

	public static ChatScreen instance = new ChatScreen();
	private ScaledResolution resolution = null;
	
	public static boolean active;

	public ChatScreen() {
		
	}
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// Read before super draws, so only the flag's value at the start of the frame decides the
		// toggle.
		boolean wasActive = ChatScreen.active;
		super.func_73863_a(mouseX, mouseY, partialTicks);
		this.resolution = new ScaledResolution(this.field_146297_k);
		if (!wasActive) {
			return;
		}
		Node.dirty = !Node.dirty;
	}
}
