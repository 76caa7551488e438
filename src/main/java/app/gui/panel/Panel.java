/*
 * HUD editor panel for one module category. It builds one OverlayLabel row per module, draws a
 * background bar, a centred title and stacked rows, and passes clicks on to the rows. Its position
 * is kept in a line-based text config file, with one line per axis keyed by the category name,
 * through the load and save pairs. The static PanelFlag.value goes up after a render whenever
 * Node.dirty is set, and a nonzero value switches render, mouseClicked and isMouseOver into a
 * reduced mode that handles only the first row.
 */
package app.gui.panel;

import app.registry.UtilityMod;
import app.core.Module;
import app.core.ModuleCategory;
import app.core.ModuleManager;
import app.node.Node;
import app.files.FilePaths;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.files.text.TextFiles;
import hud.overlay.HudRenderer;
import app.chat.util.ListSearch;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.ResourceLocation;

public class Panel {

	private final Minecraft minecraft;
	private final FontRenderer fontRenderer;
	private final int width;
	private final int height;
	private final int entryHeight;
	private final ModuleCategory category;
	private final ResourceLocation headerTexture;
	private final ResourceLocation footerTexture;
	/**
	 * Raw list of OverlayLabel rows, one per module of the category, in module order.
	 */
	private ArrayList entries;
	public HudEditorScreen parent;
	public int posX;
	public int posY;
	private final String configPath;

	/**
	 * Table filled by the static initializer; config keys, texture names and path pieces are all
	 * taken from it by index.
	 */
	private static final String[] strings;

	public Panel(HudEditorScreen parent, ModuleCategory category, int width, int height, int entryHeight) {
		this.minecraft = Minecraft.func_71410_x();
		this.fontRenderer = this.minecraft.field_71466_p;
		this.headerTexture = new ResourceLocation(Panel.strings[8]);
		this.footerTexture = new ResourceLocation(Panel.strings[4]);
		this.entries = new ArrayList();
		this.configPath = FilePaths.getHomeDir() + Panel.strings[7] + File.separator + Panel.strings[0];
		this.parent = parent;
		this.category = category;
		this.width = width;
		this.height = height;
		this.entryHeight = entryHeight;
		// The load calls run while posX and posY still hold their default 0, so a missing entry is
		// saved and returned as 0.
		this.posX = this.loadX();
		this.posY = this.loadY();
		final ArrayList modules = ModuleManager.getModulesByCategory(category);
		for (Module module : (ArrayList<Module>) modules) {
			// First module gets 0, last gets 2, the rest get 1; three modules give 0, 1, 2, and a
			// lone module gets 2 because the last check wins. Matching is by identity.
			int rowType = 1;
			if (module == modules.get(0)) {
				rowType = 0;
			}
			if (module == modules.get(modules.size() - 1)) {
				rowType = 2;
			}
			this.entries.add(new OverlayLabel(this, module, width, entryHeight, rowType));
		}
	}

	public void render(int mouseX, int mouseY) {
		final int flag = PanelFlag.value;
		this.minecraft.field_71466_p.func_78276_b("", 0, 0, Color.getHSBColor(1.0f, 1.0f, 1.0f).getRGB());
		// Style 1 is used only with the mouse inside the header, edges included; with posX 10 and
		// width 100, mouseX 110 still counts as inside.
		if (flag != 0) {
			// with the flag set only the first bounds pair is passed on
			HudRenderer.drawBackgroundBar(mouseX, this.posX, this.width, this.height, 0);
		} else if (mouseX < this.posX || mouseX > this.posX + this.width
				|| mouseY < this.posY || mouseY > this.posY + this.height) {
			HudRenderer.drawBackgroundBar(this.posX, this.posY, this.width, this.height, 0);
		} else {
			HudRenderer.drawBackgroundBar(this.posX, this.posY, this.width, this.height, 1);
		}
		final int panelStyle = UtilityMod.moduleManager.theme.displayMode.getIndex();
		if (flag == 0) {
			if (panelStyle != 0) {
				// Centred title: with width 100 and text width 40 it starts at posX + 30.
				this.minecraft.field_71466_p.func_78276_b(this.category.getName(), this.posX + (this.width - this.minecraft.field_71466_p.func_78256_a(this.category.getName())) / 2, this.posY + 6, new Color(255, 0, 0, 255).getRGB());
			} else {
				this.minecraft.field_71466_p.func_78276_b(this.category.getName(), this.posX + (this.width - this.minecraft.field_71466_p.func_78256_a(this.category.getName())) / 2, this.posY + 6, UtilityMod.moduleManager.theme.panelColor.getRgb());
			}
		}
		// Rows stack below the header: with height 20 and entryHeight 15 they start at posY + 20,
		// 35, 50.
		int entryY = this.height;
		for (OverlayLabel entry : (ArrayList<OverlayLabel>) this.entries) {
			entry.render(this.posX, this.posY + entryY, mouseX, mouseY);
			entryY += this.entryHeight;
			if (flag != 0) {
				break;
			}
		}
		// Raising the flag makes later renders, clicks and hover tests on every panel use the
		// reduced mode.
		if (Node.dirty) {
			PanelFlag.value = flag + 1;
		}
	}

	public void mouseClicked(int mouseX, int mouseY, int button) {
		final int flag = PanelFlag.value;
		final Iterator iterator = this.entries.iterator();
		while (iterator.hasNext()) {
			((OverlayLabel) iterator.next()).select(mouseX, mouseY, button);
			// In reduced mode only the first row receives the click.
			if (flag != 0) {
				break;
			}
		}
	}

	public boolean isMouseOver(int mouseX, int mouseY) {
		if (PanelFlag.value != 0) {
			return mouseX < this.posX;
		}
		// Strict bounds, so the edges that render treats as inside count as outside here.
		return mouseX > this.posX && mouseX < this.posX + this.width
				&& mouseY > this.posY && mouseY < this.posY + this.height;
	}

	public int loadX() {
		final StringBuilder sb = new StringBuilder();
		// Takes the first config line containing the key, then keeps only the characters that
		// appear in strings[9].
		final String lineContaining = TextFiles.findLineContaining(this.category.getName() + Panel.strings[3], this.configPath);
		for (char ch : lineContaining.toCharArray()) {
			final Character boxed = ch;
			if (Panel.strings[9].indexOf(boxed.charValue()) != -1) {
				sb.append(boxed);
			}
		}
		// A line shorter than three characters counts as absent, so the current posX is saved and
		// returned. Otherwise parseInt throws NumberFormatException if the kept characters are
		// empty or not an integer.
		if (lineContaining.length() < 3) {
			this.saveX(this.posX);
			return this.posX;
		}
		return Integer.parseInt(sb.toString());
	}

	public void saveX(int x) {
		// Rewrites the whole file, replacing the first line that contains the key or appending one
		// if none does.
		final ArrayList lines = FileReader.readLines(this.configPath);
		final int indexOfContaining = ListSearch.indexOfContaining(lines, this.category.getName() + Panel.strings[6]);
		if (indexOfContaining < 0) {
			lines.add(this.category.getName() + Panel.strings[6] + x);
		}
		else {
			lines.set(indexOfContaining, this.category.getName() + Panel.strings[6] + x);
		}
		LineWriter.writeLines(lines, this.configPath);
	}

	/**
	 * Same as loadX for the y axis, with its own key and character filter.
	 */
	public int loadY() {
		final StringBuilder sb = new StringBuilder();
		final String lineContaining = TextFiles.findLineContaining(this.category.getName() + Panel.strings[5], this.configPath);
		for (char ch : lineContaining.toCharArray()) {
			final Character boxed = ch;
			if (Panel.strings[1].indexOf(boxed.charValue()) != -1) {
				sb.append(boxed);
			}
		}
		if (lineContaining.length() < 3) {
			this.saveY(this.posY);
			return this.posY;
		}
		return Integer.parseInt(sb.toString());
	}

	/**
	 * Same replace-or-append and write-back cycle as saveX, keyed for y.
	 */
	public void saveY(int y) {
		final ArrayList lines = FileReader.readLines(this.configPath);
		final int indexOfContaining = ListSearch.indexOfContaining(lines, this.category.getName() + Panel.strings[2]);
		if (indexOfContaining < 0) {
			lines.add(this.category.getName() + Panel.strings[2] + y);
		}
		else {
			lines.set(indexOfContaining, this.category.getName() + Panel.strings[2] + y);
		}
		LineWriter.writeLines(lines, this.configPath);
	}

	static {
		// Decodes chunks of s: each chunk is XORed with a key that repeats every seven characters,
		// interned and stored in the next slot; slots never reached keep their fill value.
		final String[] array = new String[10];
		java.util.Arrays.fill(array, "");
		int n2 = 0;
		String s = "";
		int length = "".length();
		char c = '\u0014';
		int n3 = -1;
		Label_0061:
		while (!s.isEmpty()) {
			n3++;
			// c is the current chunk length; after each chunk, the next character of s gives the
			// next length.
			String s2 = s.substring(n3, n3 + c);
			int stage = -1;
			while (true) {
				final int currentStage = stage;
				final char[] charArray = s2.toCharArray();
				final int charCount = charArray.length;
				for (int index = 0; charCount > index; index++) {
					int key;
					switch (index % 7) {
						case 0:
							key = 59;
							break;
						case 1:
							key = 26;
							break;
						case 2:
							key = 64;
							break;
						case 3:
							key = 65;
							break;
						case 4:
							key = 49;
							break;
						case 5:
							key = 92;
							break;
						default:
							key = 89;
							break;
					}
					charArray[index] = (char) (charArray[index] ^ key);
				}
				final String intern = new String(charArray).intern();
				switch (currentStage) {
					case 0:
						array[n2++] = intern;
						if ((n3 += c) < length) {
							c = s.charAt(n3);
							break;
						}
						break Label_0061;
					default:
						array[n2++] = intern;
						if ((n3 += c) < length) {
							c = s.charAt(n3);
							continue Label_0061;
						}
						s = "";
						length = "".length();
						c = '\u0010';
						n3 = -1;
						break;
				}
				n3++;
				s2 = s.substring(n3, n3 + c);
				stage = 0;
			}
		}
		strings = array;
	}
}
