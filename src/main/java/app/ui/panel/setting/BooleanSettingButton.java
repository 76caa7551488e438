/*
 * Draws one module's row in a click-GUI panel and toggles whether that module is expanded. render
 * stores the row's position each frame, and mouseClicked hit-tests against it, so a click is only
 * placed correctly after at least one render. The label choice and the click handling both depend
 * on the shared static KeyBindSettingButton.bypassFlag, which render itself flips while Node.dirty
 * is set. All label and texture text is looked up by index in a static string table built when the
 * class loads.
 */
package app.ui.panel.setting;

import app.registry.UtilityMod;
import app.node.Node;
import app.core.Module;
import app.gui.panel.ClickGuiPanel;
import hud.overlay.HudRenderer;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.ResourceLocation;

public class BooleanSettingButton {
	private Module module;
	/**
	 * Last position passed to render; both stay 0 until render runs, so an earlier click is tested
	 * against the origin.
	 */
	private int x;
	private int y;
	private int width;
	private int height;
	private ClickGuiPanel panel;
	private String label;
	
	Minecraft mc = Minecraft.func_71410_x();
	FontRenderer fontRenderer;
	private final ResourceLocation texture;
	{
		this.fontRenderer = mc.field_71466_p;
		// The static initializer finishes before any instance exists, so the table is already
		// filled here even though it is declared further down.
		this.texture = new ResourceLocation(BooleanSettingButton.encodedStrings[1]);
	}
	private static final String[] encodedStrings;

	// Builds the string table by XOR-decoding packed chunks.
	static {
		// Pre-filling keeps every slot non-null; this class reads indexes 0 to 4.
		String[] decoded = new String[5];
		java.util.Arrays.fill(decoded, "");
		int index = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '\b';
		int offset = -1;
		outer: while (!encoded.isEmpty()) {
			offset++;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int mode = -1;
			while (true) {
				int currentMode = mode;
				char[] chars = chunk.toCharArray();
				for (int k = 0; k < chars.length; k++) {
					int key;
					switch (k % 7) {
						case 0:
							key = 68;
							break;
						case 1:
							key = 29;
							break;
						case 2:
							key = 104;
							break;
						case 3:
							key = 71;
							break;
						case 4:
							key = 34;
							break;
						case 5:
							key = 49;
							break;
						default:
							key = 89;
							break;
					}
					chars[k] = (char) (chars[k] ^ key);
				}
				String value = new String(chars).intern();
				switch (currentMode) {
					case 0:
						decoded[index++] = value;
						if ((offset += chunkLength) < length) {
							chunkLength = encoded.charAt(offset);
							break;
						}
						break outer;
					default:
						decoded[index++] = value;
						if ((offset += chunkLength) < length) {
							chunkLength = encoded.charAt(offset);
							continue outer;
						}
						encoded = "";
						length = "".length();
						chunkLength = '\u001a';
						offset = -1;
						break;
				}
				offset++;
				chunk = encoded.substring(offset, offset + chunkLength);
				mode = 0;
			}
		}
		encodedStrings = decoded;
	}

	/**
	 * Position and label are left unset here and are filled in by render.
	 */
	public BooleanSettingButton(final Module module, final int width, final int height,    final ClickGuiPanel panel)
	{
		this.width = width;
		this.height = height;
		this.module = module;
		this.panel = panel;
	}

	public void render(final int x, final int y, final int mouseX, final int mouseY) {
		// The assignments inside the argument list record the draw position that mouseClicked
		// later tests.
		HudRenderer.drawWidgetBackground(this.x = x, this.y = y, this.width = this.width, this.height = this.height, 0);
		// Table entry 2 is shown only for an expanded module while the flag is clear; entry 0 is
		// shown in every other case, including whenever the flag is set.
		if (!KeyBindSettingButton.bypassFlag && this.module.isExpanded()) {
			HudRenderer.drawLabel(BooleanSettingButton.encodedStrings[2], x + 3, y + 6);
		}
		else {
			HudRenderer.drawLabel(BooleanSettingButton.encodedStrings[0], x + 3, y + 6);
		}
		// Hover uses strict bounds, so edges do not count: with x 10 and width 100 only mouseX 11
		// to 109 highlights, while mouseClicked accepts 10 to 110.
		if (!KeyBindSettingButton.bypassFlag && mouseX > x && mouseX < x + this.width) {
			if (mouseY > y && mouseY < y + this.height) {
				if (UtilityMod.moduleManager.theme.hoverHighlight.isEnabled()) {
					this.mc.field_71466_p.func_78276_b("", x, y + 6, new Color(255, 0, 0, 120).getRGB());
				}
			}
		}
		// Rebuilt every frame so a renamed module shows its new name at once.
		this.label = BooleanSettingButton.encodedStrings[4] + this.getModule().getName() + BooleanSettingButton.encodedStrings[3];
		HudText.drawLabel(this.label, x, y, this.width, this.height, mouseX, mouseY);
		if (Node.dirty) {
			// While Node.dirty stays set, the flag inverts on every render call of any such
			// button, so all buttons reading it see it alternate.
			KeyBindSettingButton.bypassFlag = !KeyBindSettingButton.bypassFlag;
		}
	}

	public void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
		if (KeyBindSettingButton.bypassFlag) {
			// With the flag set only a right click left of the button applies, storing the current state
			if (mouseX < this.x && mouseButton == 1) {
				this.module.setExpandedAndStore(this.module.isExpanded());
			}
			return;
		}
		// The x test includes both edges and the y test excludes the bottom edge: with y 20 and
		// height 12, mouseY 20 to 31 hits.
		if (mouseX >= this.x && mouseX <= this.x + this.width) {
			if (mouseY >= this.y && mouseY < this.y + this.height) {
				// Buttons 0 and 1 both toggle, so either a left or a right click flips the
				// expanded state and stores it.
				if (mouseButton == 0 || mouseButton == 1) {
					final boolean expanded = !this.module.isExpanded();
					this.module.setExpandedAndStore(expanded);
				}
			}
		}
	}

	public Module getModule() {
		return this.module;
	}
}
