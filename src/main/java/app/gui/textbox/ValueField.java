/*
 * Shows a saved x/y/z position as a header row and, while the position's enabled flag is on, three
 * editable coordinate rows below it. draw stores the position that handleClick later uses for its
 * hit test. handleClick maps a click to a row, ends any edit in progress, then either acts on the
 * header or starts editing a coordinate row. keyTyped builds the edit text from digits and minus
 * signs, and endEdit parses that text and writes the coordinate both to the model and through the
 * model's write method.
 */
package app.gui.textbox;

import app.gui.panel.ClickGuiPanel;
import app.node.api.SavedPosition;
import app.registry.UtilityMod;
import hud.overlay.HudRenderer;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;

public class ValueField {

	private ClickGuiPanel panel;
	private SavedPosition model;
	private int posX;
	private int posY;
	private int width;
	private int height;
	// The row being edited (0 x, 1 y, 2 z, -1 none) and its text so far.
	private int editRow = -1;
	private String editText = "";
	Minecraft mc = Minecraft.func_71410_x();

	public ValueField(ClickGuiPanel parent, SavedPosition model, int width, int height) {
		this.panel = parent;
		this.model = model;
		this.width = width;
		this.height = height;
	}

	public void draw(int x, int y, int mouseX, int mouseY) {
		this.posX = x;
		this.posY = y;
		// The last setting's closing background style goes on the header when it is collapsed, and
		// on the z row when it is expanded.
		boolean last = this.panel.allSettings.get(this.panel.allSettings.size() - 1) == this.model;
		HudRenderer.drawWidgetBackground(x, y, this.width, this.height, last && !this.model.isEnabled() ? 2 : 1);
		drawText(this.model.getName() + " " + this.model.getPosX() + " " + this.model.getPosY() + " " + this.model.getPosZ(), x, y);
		if (this.model.isEnabled()) {
			int[] values = { this.model.getPosX(), this.model.getPosY(), this.model.getPosZ() };
			for (int i = 0; i < 3; i++) {
				HudRenderer.drawWidgetBackground(x, y + (i + 1) * this.height, this.width, this.height, last && i == 2 ? 2 : 1);
				// The row being edited shows the text typed so far instead of the stored value.
				drawText(i == this.editRow ? this.editText : String.valueOf(values[i]), x, y + (i + 1) * this.height);
			}
		}
		HudText.drawLabel(this.model.getTitle(), x, y, this.width, this.height, mouseX, mouseY);
	}

	private void drawText(String text, int x, int y) {
		if (UtilityMod.moduleManager.theme.displayMode.getIndex() == 0) {
			this.mc.field_71466_p.func_78276_b(text, x + 3, y + 4, UtilityMod.moduleManager.theme.textColor.getRgb());
		} else {
			this.mc.field_71466_p.func_175063_a(text, x + 3, y + 4, Color.HSBtoRGB(0.0F, 0.9F, 0.64F));
		}
	}

	public void handleClick(int mouseX, int mouseY, int mouseButton) {
		if (!HudRenderer.isShown(this.model))
			return;
		// Row 0 is the header, rows 1 to 3 (only while expanded) are x, y and z.
		int row = -1;
		// A click above posY or on the left or right edge leaves row at -1.
		if ((mouseX > this.posX) && (mouseX < this.posX + this.width) && (mouseY > this.posY))
			row = (mouseY - this.posY) / this.height;
		// While collapsed only the header counts, and while expanded rows up to 3 count.
		if (row > (this.model.isEnabled() ? 3 : 0))
			row = -1;
		// The current edit row is saved before endEdit clears it, so clicking the row already
		// being edited ends the edit instead of restarting it.
		int editing = this.editRow;
		endEdit();
		if (row == 0) {
			// A left click on the header updates the position from the player, and a right click
			// toggles the model, which shows or hides the coordinate rows.
			if (mouseButton == 0)
				this.model.updateFromPlayer();
			else if (mouseButton == 1)
				this.model.toggle();
		} else if ((row > 0) && (mouseButton == 0) && (row - 1 != editing)) {
			this.editRow = row - 1;
			// Editing starts from empty text rather than the stored value.
			this.editText = "";
		}
	}

	public void keyTyped(char typedChar, int keyCode) {
		// Keys are ignored unless a row is being edited and the setting is shown.
		if ((this.editRow < 0) || (!HudRenderer.isShown(this.model)))
			return;
		switch (keyCode) {
		case Keyboard.KEY_BACK:
			if (this.editText.length() > 0)
				this.editText = this.editText.substring(0, this.editText.length() - 1);
			break;
		case Keyboard.KEY_ESCAPE:
		// Escape and Return both end the edit the same way, so a parsable value is stored in
		// either case.
		case Keyboard.KEY_RETURN:
			endEdit();
			break;
		default:
			// A minus sign is accepted anywhere, so text like "1-2" is built up but later fails to
			// parse; "-45" parses to -45.
			if (((typedChar >= '0') && (typedChar <= '9')) || (typedChar == '-'))
				this.editText = this.editText + typedChar;
			break;
		}
	}

	// Stores the edited value; text that is no number leaves the position as it was.
	private void endEdit() {
		int row = this.editRow;
		// editRow is cleared before parsing, so even a failed parse still ends the edit.
		this.editRow = -1;
		int value;
		try {
			// Empty text, or a value beyond int range such as 99999999999, throws here and changes
			// nothing.
			value = Integer.parseInt(this.editText);
		} catch (NumberFormatException e) {
			return;
		}
		// When no row was being edited, row is -1 and no case matches, even if leftover text
		// parses.
		switch (row) {
		case 0:
			this.model.setPosX(value);
			this.model.writeX(value);
			break;
		case 1:
			this.model.setPosY(value);
			this.model.writeY(value);
			break;
		case 2:
			this.model.setPosZ(value);
			this.model.writeZ(value);
			break;
		}
	}

	public SavedPosition getModel() {
		return this.model;
	}
}
