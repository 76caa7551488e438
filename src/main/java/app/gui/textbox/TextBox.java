/*
 * Draws and edits one text setting of a click GUI panel, backed by a ProfileEntry whose name,
 * text, editing and marked flags it reads and changes. draw records the box position each frame,
 * and mouseClicked hit-tests against that last drawn position, so a click before the first draw
 * compares against zero. keyTyped changes the text only while the entry is editing and shown,
 * adding Ctrl+V paste and Backspace, Delete, Escape and Return handling. The static enabled flag,
 * shared by every instance, switches all three methods to a separate path.
 */
package app.gui.textbox;

import app.gui.panel.ClickGuiPanel;
import app.node.api.ProfileEntry;
import app.registry.UtilityMod;
import app.chat.util.ClipboardUtil;
import hud.overlay.HudRenderer;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import org.lwjgl.input.Keyboard;

public class TextBox {

	private ClickGuiPanel panel;
	private ProfileEntry model;
	private int posX;
	private int posY;
	private int width;
	private int height;
	/**
	 * Time of the last left Ctrl press in milliseconds; starting at zero means V pastes nothing
	 * until Ctrl has been pressed.
	 */
	private long ctrlPressTime = 0L;
	Minecraft mc = Minecraft.func_71410_x();
	/**
	 * Built from labels when an instance is created; class initialization has already run the
	 * static block by then.
	 */
	private final ResourceLocation icon = new ResourceLocation(labels[8]);
	private final ResourceLocation shadow = new ResourceLocation(labels[4]);
	private final ResourceLocation frame = new ResourceLocation(labels[3]);

	public TextBox(ClickGuiPanel parent, ProfileEntry model, int width, int height) {
		this.panel = parent;
		this.model = model;
		this.width = width;
		this.height = height;
	}

	public void draw(int x, int y, int mouseX, int mouseY) {
		this.posX = x;
		this.posY = y;
		// Background style 2 marks the panel's last setting when enabled is false; every other
		// case, including any box while enabled is true, gets style 1.
		if ((!enabled)
				&& (this.panel.allSettings.get(this.panel.allSettings.size() - 1) == this.model)) {
			HudRenderer.drawWidgetBackground(x, y, this.width, this.height, 2);
		} else
			HudRenderer.drawWidgetBackground(x, y, this.width, this.height, 1);
		// Index 0 draws through func_78276_b with the theme text color; any other index uses
		// func_175063_a with a fixed red-hued HSB color.
		int displayMode = UtilityMod.moduleManager.theme.displayMode.getIndex();
		if (enabled) {
			if (mouseX < x) {
				this.mc.field_71466_p.func_78276_b("", x + 2, y + 5, new Color(1.0F, 0.0F, 0.0F, 0.17F).getRGB());
			}
		} else if (displayMode == 0) {
			if (this.model.isEditing()) {
				// An empty entry being edited shows only the labels[7] text; a non-empty one shows
				// labels[5] before its text.
				if (this.model.getText().equalsIgnoreCase("")) {
					this.mc.field_71466_p.func_78276_b(labels[7], x + 3, y + 4, UtilityMod.moduleManager.theme.textColor.getRgb());
					this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0F, 1.0F, 1.0F).getRGB());
				} else {
					this.mc.field_71466_p.func_78276_b(labels[5] + this.model.getText(), x + 3, y + 4,
							UtilityMod.moduleManager.theme.textColor.getRgb());
					this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0F, 1.0F, 1.0F).getRGB());
				}
			} else {
				this.mc.field_71466_p.func_78276_b(
						labels[2] + this.model.getName() + labels[1] + this.model.getText(), x + 3, y + 4,
						UtilityMod.moduleManager.theme.textColor.getRgb());
				this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0F, 1.0F, 1.0F).getRGB());
			}
		} else {
			if (this.model.isEditing()) {
				if (this.model.getText().equalsIgnoreCase("")) {
					this.mc.field_71466_p.func_175063_a(labels[0], x + 3, y + 4, Color.HSBtoRGB(0.0F, 0.9F, 0.6F));
					this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0F, 1.0F, 1.0F).getRGB());
				} else {
					this.mc.field_71466_p.func_175063_a(labels[2] + this.model.getText(), x + 3, y + 4,
							Color.HSBtoRGB(0.0F, 0.9F, 0.6F));
					this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0F, 1.0F, 1.0F).getRGB());
				}
			} else {
				this.mc.field_71466_p.func_175063_a(
						labels[2] + this.model.getName() + labels[6] + this.model.getText(), x + 3, y + 4,
						Color.HSBtoRGB(0.0F, 0.9F, 0.6F));
				this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0F, 1.0F, 1.0F).getRGB());
			}
			// Hover highlight, only in the shadowed display mode
			if ((mouseX > x) && (mouseX < x + this.width) && (mouseY > y) && (mouseY < y + this.height)) {
				this.mc.field_71466_p.func_78276_b("", x + 2, y + 5, new Color(1.0F, 0.0F, 0.0F, 0.17F).getRGB());
			}
		}
		HudText.drawLabel(this.model.getTitle(), x, y, this.width, this.height, mouseX, mouseY);
	}

	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		if (enabled) {
			if ((HudRenderer.isShown(this.model) ? 1 : 0) >= this.posX) {
				this.model.setEditing(false);
				return;
			}
			if (mouseButton == 0)
				this.model.setText("");
			// Toggling editing and then setting it false leaves editing off whatever it was, so
			// only the marked flag flips; a left click also empties the text.
			this.model.toggleEditing();
			this.model.toggleMarked();
			this.model.setEditing(false);
			return;
		}
		// When the entry is not shown the click is ignored; when shown, a click outside the last
		// drawn bounds ends editing.
		if (HudRenderer.isShown(this.model))
			if ((mouseX > this.posX) && (mouseX < this.posX + this.width)) {
				if ((mouseY > this.posY) && (mouseY < this.posY + this.height)) {
					if (mouseButton == 0) {
						// Clicking an inactive box clears its text before toggling it
						if (!this.model.isEditing()) {
							this.model.setText("");
						}
						this.model.toggleEditing();
					} else {
						this.model.toggleMarked();
					}
				} else {
					this.model.setEditing(false);
				}
			} else
				this.model.setEditing(false);
	}

	public void keyTyped(char typedChar, int keyCode) {
		if (enabled) {
			// While enabled, only key code zero appends the typed char, and no other key is
			// handled.
			if (keyCode == Keyboard.KEY_NONE)
				this.model.setText(this.model.getText() + Character.toString(typedChar));
			return;
		}
		// Recorded before the editing check, so a Ctrl press while not editing still arms a later
		// paste.
		if (keyCode == Keyboard.KEY_LCONTROL)
			this.ctrlPressTime = System.currentTimeMillis();
		if ((!this.model.isEditing()) || (!HudRenderer.isShown(this.model)))
			return;
		// V within two seconds after left Ctrl pastes the clipboard
		if ((keyCode == Keyboard.KEY_V) && (System.currentTimeMillis() - this.ctrlPressTime < 2000L)
				&& (this.model.isEditing())) {
			// For example, Ctrl at 1000 ms and V at 2500 ms gives 1500 < 2000, so the clipboard
			// text is appended and the V itself is not.
			this.model.setText(this.model.getText() + ClipboardUtil.getClipboardText());
			return;
		}
		switch (keyCode) {
		case Keyboard.KEY_BACK:
			// Backspace on empty text leaves it unchanged instead of calling substring with a
			// negative end.
			if (this.model.getText().length() > 0)
				this.model.setText(this.model.getText().substring(0, this.model.getText().length() - 1));
			break;
		case Keyboard.KEY_ESCAPE:
		case Keyboard.KEY_RETURN:
			this.model.setEditing(false);
			break;
		case Keyboard.KEY_DELETE:
			this.model.setText("");
			break;
		default:
			// Control characters are dropped, so keys that type one add nothing.
			if ((this.model.isEditing()) && (!Character.isISOControl(typedChar)))
				this.model.setText(this.model.getText() + Character.toString(typedChar));
			break;
		}
	}

	public ProfileEntry getModel() {
		return this.model;
	}

	/**
	 * Shared by all instances; setting it switches every box to the alternate draw, click and key
	 * paths at once.
	 */
	public static boolean enabled;

	private static final String[] labels;

	static {
		String[] decoded = new String[9];
		// Slots the loop never fills stay empty strings rather than null.
		java.util.Arrays.fill(decoded, "");
		int counter = 0;
		// Each block holds XOR-encoded chunks; the first chunk is 11 chars, each later length is the char before it
		for (String data : new String[] { "", "" }) {
			int chunkLength = 11;
			int pos = -1;
			while (!data.isEmpty()) {
				// Skips the length char read at the end of the previous pass; on the first pass it
				// moves pos from -1 to 0.
				pos++;
				char[] ac = data.substring(pos, pos + chunkLength).toCharArray();
				for (int i1 = 0; i1 < ac.length; i1++) {
					char c1 = ac[i1];
					// Each char is XORed with one of seven constants chosen by its index modulo 7,
					// so indexes 0 and 7 share a key.
					ac[i1] = (char) (c1 ^ ((i1 % 7 == 0) ? 61
							: ((i1 % 7 == 1) ? 51 : ((i1 % 7 == 6) ? 114 : ((i1 % 7 == 5) ? 56
									: ((i1 % 7 == 2) ? 64 : ((i1 % 7 == 3) ? 113 : 22)))))));
				}
				decoded[counter++] = new String(ac).intern();
				pos += chunkLength;
				// Ends the block once a chunk finishes at its end, so charAt never reads past the
				// last char.
				if (pos >= data.length())
					break;
				chunkLength = data.charAt(pos);
			}
		}
		labels = decoded;
	}
}
