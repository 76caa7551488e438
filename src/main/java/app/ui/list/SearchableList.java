/*
 * Draws one settings row for a folder-selection setting inside a click GUI panel. When the setting
 * is enabled, it also draws a list panel pinned to the right edge of the scaled screen, with a
 * search header and one TabButton per entry whose label contains the search text, ignoring case.
 * render lays the panel out through updateLayout and stores contentHeight, which scroll and
 * isMouseOver read later, so those give meaningful results only after a render. mouseClicked
 * toggles the setting or its mark, switches typing mode from the header and passes clicks on to
 * the entry buttons; keyTyped edits the search text while typing mode is on. Each public method
 * reads the static initialized flag first and takes a separate short path when it is set.
 */
package app.ui.list;

import app.registry.UtilityMod;
import app.node.Node;
import app.node.api.FolderSelection;
import app.gui.panel.ClickGuiPanel;
import hud.overlay.HudRenderer;
import hud.overlay.HudText;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;
import org.lwjgl.input.Keyboard;

public class SearchableList {
	private ClickGuiPanel panel;
	public FolderSelection setting;
	/**
	 * Filled only in the constructor in this class, with one TabButton per string the setting
	 * returned at that time.
	 */
	public ArrayList entries = new ArrayList();
	
	/**
	 * Top-left corner of the list panel; updateLayout resets panelY to 0 and render then moves it
	 * down one lineHeight per drawn row, so after render it holds the panel's bottom edge.
	 */
	private int panelX;
	private int panelY;
	/**
	 * Where the row was last drawn, kept so mouseClicked can hit-test the row between frames.
	 */
	private int drawX;
	private int drawY;
	private int width;
	private int height;
	private int scrollStart = 0;
	/**
	 * panelY after the last drawn entry; scroll compares it with the screen height and isMouseOver
	 * uses it as the lower bound of the panel.
	 */
	private int contentHeight = 0;
	/**
	 * Offset added to each entry's y; scroll keeps it between screen height minus contentHeight
	 * and 0, so it is zero or negative.
	 */
	private int scrollY = 0;
	
	private int entryWidth = 115;
	private int lineHeight = 16;
	/**
	 * Captured once in the constructor; scroll and isMouseOver use this cached size, while
	 * updateLayout builds a fresh ScaledResolution on each call.
	 */
	ScaledResolution scaledResolution;
	private String searchText = "";
	/**
	 * Typing mode; on the normal path keyTyped edits searchText only while this is true.
	 */
	private boolean cursorVisible = false;
	/**
	 * Set in render when a node under this setting exists, picked by the marked state; otherwise
	 * it keeps its last value.
	 */
	private String labelPrefix = "";
	Minecraft mc;
	private final ResourceLocation headerTexture;
	private final ResourceLocation footerTexture;
	private final ResourceLocation backgroundTexture;
	private static final String[] stringTable;

	
	/**
	 * Builds one entryWidth by lineHeight button per entry and loads three textures from the
	 * string table; render passes only footerTexture on, to the entry buttons. With initialized
	 * set, only the first entry gets a button.
	 */
	public SearchableList(ClickGuiPanel panel, FolderSelection setting, int width, int height) {
		scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
		mc = Minecraft.func_71410_x();
		this.headerTexture = new ResourceLocation(SearchableList.stringTable[3]);
        this.footerTexture = new ResourceLocation(SearchableList.stringTable[5]);
        this.backgroundTexture = new ResourceLocation(SearchableList.stringTable[1]);
		this.panel = panel;
		this.setting = setting;
		this.width = width;
		this.height = height;
		boolean flag = SearchableList.initialized;


		for (final String entry : (ArrayList<String>) setting.getEntries()) {
			this.entries.add(new TabButton(this, setting, entry, this.entryWidth, this.lineHeight));
			if (flag) {
				break;
			}
		}
		// When Node.dirty is set, the shared flag becomes the opposite of the value read at the
		// start of this constructor.
		if (Node.dirty) {
			SearchableList.initialized = !flag;
		}
	}
	
	/**
	 * Draws the row at (x, y), then the enabled panel: a header, then each matching entry one
	 * lineHeight lower, shifted by scrollY. Example with three matches: panelY goes 0, then 16
	 * after the header, then 64 after the entries, so contentHeight becomes 64.
	 */
	public void render(final int x, final int y, final int mouseX, final int mouseY) {
        boolean flag = SearchableList.initialized;
        this.drawX = x;
        this.drawY = y;
        final Object selected;
        if (flag) {
            selected = this;
        }
        else {
            if (this.hasActiveEntry()) {
                if (this.getSetting().isMarked()) {
                    this.labelPrefix = SearchableList.stringTable[8];
                }
                else {
                    this.labelPrefix = SearchableList.stringTable[6];
                }
            }
            // The panel's last setting counts as selected; the row uses background style 2 when
            // that is this setting, otherwise style 1.
            selected = this.panel.allSettings.get(this.panel.allSettings.size() - 1);
        }
        if (selected == this.setting) {
            HudRenderer.drawWidgetBackground(x, y, this.width, this.height, 2);
        }
        else {
            HudRenderer.drawWidgetBackground(x, y, this.width, this.height, 1);
        }
        // Display mode index 0 draws enabled rows in the theme text colour; any other index draws
        // a filled bar from x + 8 and fixed hues.
        final int displayMode = UtilityMod.moduleManager.theme.displayMode.getIndex();
        if (!flag) {
            if (displayMode != 0) {
                if (!this.setting.isEnabled()) {
                    this.mc.field_71466_p.func_175063_a(SearchableList.stringTable[2] + this.labelPrefix + this.setting.getName(), x + 3, y + 4, Color.HSBtoRGB(0.0f, 0.9f, 0.6f));
                    this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0f, 1.0f, 1.0f).getRGB());
                }
                else {
                    Gui.func_73734_a(x + 8, y, x + this.width - 1, y + this.height - 1, Color.HSBtoRGB(0.0f, 0.9f, 0.53f));
                    this.mc.field_71466_p.func_78276_b(SearchableList.stringTable[2] + this.labelPrefix + this.setting.getName(), x + 3, y + 4, Color.HSBtoRGB(0.0f, 1.0f, 0.0f));
                    this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0f, 1.0f, 1.0f).getRGB());
                }
                // The bounds are strict, so the pointer on the row's exact edges does not count as
                // hovering.
                if (mouseX > x && mouseX < x + this.width && mouseY > y && mouseY < y + this.height) {
                    this.mc.field_71466_p.func_78276_b("", x + 2, y + 6, new Color(1.0f, 0.0f, 0.0f, 0.17f).getRGB());
                }
            }
            else if (this.setting.isEnabled()) {
                this.mc.field_71466_p.func_78276_b(SearchableList.stringTable[4] + this.labelPrefix + this.setting.getName(), x + 3, y + 4, UtilityMod.moduleManager.theme.textColor.getRgb());
                this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0f, 1.0f, 1.0f).getRGB());
            }
            else {
                this.mc.field_71466_p.func_78276_b(SearchableList.stringTable[2] + this.labelPrefix + this.setting.getName(), x + 3, y + 4, new Color(1.0f, 1.0f, 1.0f, 1.0f).getRGB());
                this.mc.field_71466_p.func_78276_b("", x + 3, y + 4, Color.getHSBColor(1.0f, 1.0f, 1.0f).getRGB());
            }
        }
        else if (mouseX < x) {
            this.mc.field_71466_p.func_78276_b("", x + 2, y + 6, new Color(1.0f, 0.0f, 0.0f, 0.17f).getRGB());
        }
        HudText.drawLabel(this.setting.getPath(), x, y, this.width, this.height, mouseX, mouseY);
        this.getSetting().getEntries();
        final boolean enabled = this.setting.isEnabled();
        if (!flag) {
            if (!enabled) {
                return;
            }
            // The layout is recomputed every frame, so the panel follows the current scaled width.
            this.updateLayout();
            this.scrollStart = this.panelY;
            HudRenderer.drawWidgetBackground(this.panelX, this.panelY, this.entryWidth, this.lineHeight * 2, 0);


            // In typing mode, an empty search shows a fixed header string and otherwise a prefix
            // plus the text; outside typing mode a different prefix is used.
            if (this.cursorVisible) {
                if (this.searchText.equalsIgnoreCase("")) {
                    HudRenderer.drawLabel(SearchableList.stringTable[0], this.panelX + 3, this.panelY + 4);
                }
                else {
                    HudRenderer.drawLabel(SearchableList.stringTable[2] + this.searchText, this.panelX + 3, this.panelY + 4);
                }
            }
            else {
                HudRenderer.drawLabel(SearchableList.stringTable[7] + this.searchText, this.panelX + 3, this.panelY + 4);
            }
        }
        else {
            if (enabled) {
                HudRenderer.drawLabel(SearchableList.stringTable[0], this.panelX + 3, this.panelY + 4);
            }
            HudRenderer.drawLabel(SearchableList.stringTable[2] + this.searchText, this.panelX + 3, this.panelY + 4);
            HudRenderer.drawLabel(SearchableList.stringTable[7] + this.searchText, this.panelX + 3, this.panelY + 4);
        }
        // The header takes one row of advance even though its background spans two rows.
        this.panelY += this.lineHeight;
        // With initialized set, only the first entry is tested; on a match the entry after it is
        // drawn and render returns without storing contentHeight.
        if (flag) {
            final Iterator iterator = this.entries.iterator();
            if (iterator.hasNext()) {
                final TabButton first = (TabButton) iterator.next();
                if (first.getLabel().toLowerCase().contains(this.searchText.toLowerCase())) {
                    final TabButton button = (TabButton) iterator.next();
                    button.render(this.panelX, this.panelY + this.scrollY, mouseX, mouseY, this.footerTexture);
                    this.panelY += this.lineHeight;
                    return;
                }
            }
            this.contentHeight = this.panelY;
            return;
        }
        // An empty search makes filtered the entries list itself rather than a copy; the loop
        // below only reads it.
        ArrayList<TabButton> filtered = new ArrayList<>();
        if (this.searchText.equals("")) {
            filtered = this.entries;
        }
        else {
            // Both sides are lowercased, so the search "AB" matches the label "tab".
            for (final TabButton button : (ArrayList<TabButton>) this.entries) {
                if (!button.getLabel().toLowerCase().contains(this.searchText.toLowerCase())) {
                    continue;
                }
                filtered.add(button);
            }
        }
        Iterator<TabButton> iterator = filtered.iterator();
        while (iterator.hasNext()) {
            final TabButton button = iterator.next();
            button.render(this.panelX, this.panelY + this.scrollY, mouseX, mouseY, this.footerTexture);
            this.panelY += this.lineHeight;
        }
        this.contentHeight = this.panelY;
    }
	
	public void mouseClicked(final int mouseX, final int mouseY, final int button) {
		boolean flag = SearchableList.initialized;
		if (flag) {
			this.cursorVisible = false;
		} else {
			// Row toggling is skipped while the pointer is over the list panel. Button 0 toggles
			// enabled and any other button toggles marked.
			if (!this.isMouseOver(mouseX, mouseY) && HudRenderer.isShown(this.setting)) {
				if (mouseX > this.drawX && mouseX < this.drawX + this.width
						&& mouseY > this.drawY && mouseY < this.drawY + this.height) {
					if (button == 0) {
						setting.toggleEnabled();
					} else {
						setting.toggleMarked();
					}
				}
			}
			// A disabled setting stops here, so its entry buttons get no clicks.
			if (!this.setting.isEnabled()) {
				return;
			}
			// Resets panelY to 0, so the header hit-test uses the header row and not the bottom
			// edge left by the last render.
			this.updateLayout();
			// Clicking the search header toggles typing, clicking elsewhere ends it
			if (mouseX >= this.panelX && mouseX <= this.panelX + this.entryWidth
					&& mouseY >= this.panelY && mouseY < this.panelY + this.lineHeight) {
				this.toggleCursor();
			} else {
				this.cursorVisible = false;
			}
		}
		// Each entry button gets the click in list order; with initialized set, only the first one
		// does.
		for (final TabButton entry : (ArrayList<TabButton>) this.entries) {
			entry.handleClick(mouseX, mouseY, button);
			if (flag) {
				break;
			}
		}
	}
	
	/**
	 * Adds amount, then clamps. Example: screen height 240, contentHeight 300, scrollY -50, amount
	 * -30 gives -80; -80 + 300 = 220 is below 240, so scrollY becomes 240 - 300 = -60. Content
	 * that fits the screen forces scrollY to 0.
	 */
	public void scroll(final int amount) {
		boolean flag = SearchableList.initialized;
		// With initialized set, scrollY is reset to 0 unless both the enabled value (0 or 1) is
		// above the screen height and scrollY is at least the screen height.
		if (flag) {
			final int enabledFlag = this.setting.isEnabled() ? 1 : 0;
			if (enabledFlag > this.scaledResolution.func_78328_b() && this.scrollY >= this.scaledResolution.func_78328_b()) {
				return;
			}
			this.scrollY = 0;
			return;
		}
		if (!this.setting.isEnabled()) {
			return;
		}
		this.scrollY += amount;
		if (this.contentHeight > this.scaledResolution.func_78328_b()) {
			if (this.scrollY > 0) {
				this.scrollY = 0;
			}
			if (this.scrollY + this.contentHeight < this.scaledResolution.func_78328_b()) {
				this.scrollY = this.scaledResolution.func_78328_b() - this.contentHeight;
			}
		} else {
			this.scrollY = 0;
		}
	}
	
	/**
	 * Backspace removes the last character and does nothing on empty text; Escape and Return leave
	 * typing mode and keep the text; Delete clears it; any other non-control character is
	 * appended. Example: "ab" then Backspace gives "a".
	 */
	public void keyTyped(final char typedChar, final int keyCode) {
		boolean flag = SearchableList.initialized;
		// With initialized set, the character is appended only when typing mode is off, with no
		// key filtering.
		if (flag) {
			if (!this.cursorVisible) {
				this.searchText = this.searchText + Character.toString(typedChar);
			}
			return;
		}
		if (!this.cursorVisible) {
			return;
		}
		switch (keyCode) {
		case Keyboard.KEY_BACK: {
			if (this.searchText.length() > 0) {
				this.searchText = this.searchText.substring(0, this.searchText.length() - 1);
			}
			break;
		}
		case Keyboard.KEY_ESCAPE:
		case Keyboard.KEY_RETURN: {
			this.cursorVisible = false;
			break;
		}
		case Keyboard.KEY_DELETE: {
			this.searchText = "";
			break;
		}
		default: {
			if (!Character.isISOControl(typedChar)) {
				this.searchText = this.searchText + Character.toString(typedChar);
			}
			break;
		}
		}
	}
	
	public FolderSelection getSetting() {
		return this.setting;
	}
	
	/**
	 * Walks the nodes the feature manager lists for the setting's owner and returns true at the
	 * first whose parent is this exact setting object; with initialized set, only the first node
	 * is checked.
	 */
	private boolean hasActiveEntry() {
		boolean flag = SearchableList.initialized;
		final Iterator iterator = UtilityMod.featureManager.entriesOf(this.setting.getOwner()).iterator();
		while (iterator.hasNext()) {
			if (((Node) iterator.next()).getParent() == this.getSetting()) {
				return true;
			}
			if (flag) {
				break;
			}
		}
		return false;
	}
	
	/**
	 * Flips typing mode, or leaves it unchanged while initialized is set.
	 */
	private void toggleCursor() {
		boolean visible = this.cursorVisible;
		if (!SearchableList.initialized) {
			visible = !visible;
		}
		this.cursorVisible = visible;
	}
	
	/**
	 * Puts the panel 3 px from the right edge of the current scaled width; for a width of 480,
	 * panelX = 480 - 115 - 3 = 362.
	 */
	private void updateLayout() {
		this.panelX = new ScaledResolution(this.mc).func_78326_a() - this.entryWidth - 3;
		this.panelY = 0;
	}
	
	/**
	 * On the normal path this is true only when the setting is enabled, mouseX is at or right of
	 * the cached screen width minus the row width, and mouseY is at or above contentHeight.
	 */
	public boolean isMouseOver(final int mouseX, final int mouseY) {
		boolean flag = SearchableList.initialized;
		if (flag) {
			final int enabledFlag = this.setting.isEnabled() ? 1 : 0;
			return enabledFlag <= this.scaledResolution.func_78326_a() - this.width;
		}
		if (this.setting.isEnabled()) {
			if (mouseX >= this.scaledResolution.func_78326_a() - this.width) {
				if (mouseY <= this.contentHeight) {
					return true;
				}
			}
		}
		return false;
	}
	static {
        // Decodes the string table chunk by chunk with a repeating XOR key
        final String[] translationTable = new String[9];
        // Pre-filling keeps every slot non-null for indexes the loop does not reach.
        java.util.Arrays.fill(translationTable, "");
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\t';
        int pos = -1;
    decode:
        while (!encoded.isEmpty()) {
            pos++;
            // The character after each chunk gives the next chunk's length, and the results fill
            // translationTable in order.
            String chunk = encoded.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int key;
                    // k starts at 0 for each chunk, so the seven-value key sequence restarts at
                    // every chunk.
                    switch (k % 7) {
                        case 0:
                            key = 8;
                            break;
                        case 1:
                            key = 36;
                            break;
                        case 2:
                            key = 84;
                            break;
                        case 3:
                            key = 96;
                            break;
                        case 4:
                            key = 52;
                            break;
                        case 5:
                            key = 4;
                            break;
                        default:
                            key = 37;
                            break;
                    }
                    chars[k] = (char) (chars[k] ^ key);
                }
                final String intern = new String(chars).intern();
                translationTable[count++] = intern;
                pos += chunkLength;
                // stage separates the first chunk of a source from later ones. When the first
                // source runs out, the variables are reset for a second source with chunk length
                // 8, and when that source also runs out the whole decode ends.
                if (stage == 0) {
                    if (pos < encodedLength) {
                        chunkLength = encoded.charAt(pos);
                    } else {
                        break decode;
                    }
                } else {
                    if (pos < encodedLength) {
                        chunkLength = encoded.charAt(pos);
                        continue decode;
                    }
                    encoded = "";
                    encodedLength = "".length();
                    chunkLength = '\b';
                    pos = -1;
                }
                pos++;
                chunk = encoded.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
        stringTable = translationTable;
    }
	
	/**
	 * Shared by all instances; each method reads it on entry to choose its short path, and in this
	 * class only the constructor writes it, when Node.dirty is set.
	 */
	public static boolean initialized;
}
