/*
 * Provides a 150 by 27 text field centred horizontally near the top of the scaled screen, which
 * shows its text or a placeholder and edits that text from key input. A click inside the box flips
 * cursorVisible, and handleKeyTyped changes the text only while that flag is set, so a click must
 * come before typing has any effect. render recomputes position and centring every frame and picks
 * colour and content from the flag and from whether the text is empty. Other code reads and
 * replaces the text through getText and setText.
 */
package gui.overlay;

import net.minecraft.client.gui.GuiScreen;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import org.lwjgl.input.Keyboard;

public class TextInputBox {
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Editing flag: a click inside the box sets it, and it is cleared by another such click or by
     * Escape or Return; render uses half-alpha white while it is set and opaque black otherwise.
     */
    private boolean cursorVisible;
    private int lastCharIndex;
    private GuiScreen parentScreen;
    Minecraft mc;
    FontRenderer fontRenderer;
    ScaledResolution resolution;
    private String text;
    /**
     * Horizontal inset that centres the drawn string, recomputed on every render; a string 40 wide
     * in the 150-wide box gives (150 - 40) / 2 = 55.
     */
    private int textOffset;
    /**
     * Five entries filled by the static block: 0 and 1 serve the empty text when not editing, 2
     * the HudText label, and 3 and 4 the empty text while editing.
     */
    private static final String[] labels;

    public TextInputBox() {
        this.text = "";
        this.cursorVisible = false;
        this.textOffset = 0;
        this.mc = Minecraft.func_71410_x();
        this.fontRenderer = this.mc.field_71466_p;
        this.resolution = new ScaledResolution(this.mc);
        // Half the scaled width less half the box width centres the box; at scaled width 480, x is
        // 165 and the box spans 165 to 315.
        this.x = this.resolution.func_78326_a() / 2 - 75;
        this.y = this.resolution.func_78328_b() / 10;
        this.width = 150;
        this.height = 27;
    }

    public void render(final int mouseX, final int mouseY) {
        this.resolution = new ScaledResolution(this.mc);
        this.x = this.resolution.func_78326_a() / 2 - 75;
        this.y = this.resolution.func_78328_b() / 10;
        Gui.func_73734_a(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, new Color(0.1f, 0.1f, 0.1f, 1.0f).getRGB());
        Gui.func_73734_a(this.x, this.y, this.x + this.width, this.y + this.height, new Color(1.0f, 0.0f, 0.0f, 0.7f).getRGB());
        if (this.cursorVisible) {
            if (this.text.equals("")) {
                // The offset comes from the width of entry 3, while entry 4 is the string drawn.
                this.textOffset = (this.width - this.fontRenderer.func_78256_a(TextInputBox.labels[3])) / 2;
                this.mc.field_71466_p.func_78276_b(TextInputBox.labels[4], this.x + this.textOffset, this.y + 10, new Color(1.0f, 1.0f, 1.0f, 0.5f).getRGB());
            }
            else {
                // While editing, a trailing space is appended and counted in the measured width,
                // so the text sits half a space further left than in the idle layout.
                this.textOffset = (this.width - this.fontRenderer.func_78256_a(String.valueOf(this.text) + " ")) / 2;
                this.mc.field_71466_p.func_78276_b(String.valueOf(this.text) + " ", this.x + this.textOffset, this.y + 10, new Color(1.0f, 1.0f, 1.0f, 0.5f).getRGB());
            }
        }
        else if (this.text.equals("")) {
            this.textOffset = (this.width - this.fontRenderer.func_78256_a(TextInputBox.labels[1])) / 2;
            this.mc.field_71466_p.func_78276_b(TextInputBox.labels[0], this.x + this.textOffset, this.y + 10, new Color(0.0f, 0.0f, 0.0f, 1.0f).getRGB());
        }
        else {
            this.textOffset = (this.width - this.fontRenderer.func_78256_a(this.text)) / 2;
            this.mc.field_71466_p.func_78276_b(this.text, this.x + this.textOffset, this.y + 10, new Color(0.0f, 0.0f, 0.0f, 1.0f).getRGB());
        }
        // The HudText label is drawn last and gets the mouse position, so it lies over the box and
        // its text.
        HudText.drawLabel(TextInputBox.labels[2], this.x, this.y, this.width, this.height, mouseX, mouseY);
    }

    public void handleMouseClick(final int mouseX, final int mouseY, final int mouseButton) {
        this.x = this.resolution.func_78326_a() / 2 - 75;
        this.y = this.resolution.func_78328_b() / 10;
        // Inclusive on the left and right edges and exclusive at the bottom, using the resolution
        // stored by the last render or by the constructor.
        if (mouseX < this.x || mouseX > this.x + this.width) {
            return;
        }
        if (mouseY < this.y || mouseY >= this.y + this.height) {
            return;
        }
        this.cursorVisible = !this.cursorVisible;
    }

    public void handleKeyTyped(final char typedChar, final int keyCode) {
        if (this.cursorVisible) {
            switch (keyCode) {
                case Keyboard.KEY_ESCAPE:
                case Keyboard.KEY_RETURN: {
                    this.cursorVisible = false;
                    break;
                }
                case Keyboard.KEY_BACK: {
                    // Backspace on empty text is ignored, so substring is never asked for end
                    // index -1.
                    if (this.text.length() <= 0) {
                        break;
                    }
                    this.text = this.text.substring(0, this.text.length() - 1);
                    break;
                }
                case Keyboard.KEY_DELETE: {
                    this.text = "";
                    break;
                }
                default: {
                    // Any other key appends typedChar unless it is an ISO control character, so a
                    // zero char or a tab is dropped; typing 'c' after "ab" gives "abc".
                    if (!Character.isISOControl(typedChar)) {
                        this.text = String.valueOf(this.text) + Character.toString(typedChar);
                        break;
                    }
                    break;
                }
            }
        }
    }

    public String getText() {
        return this.text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    // Decodes the label table from its XOR-masked form
    static {
        final String[] s = new String[5];
        java.util.Arrays.fill(s, "");
        int n = 0;
        String encoded = "";
        int len = "".length();
        int key = 19;
        int i = -1;
        Label_0166:
        while (!encoded.isEmpty()) {
            // i starts at -1, so the first increment lands on 0; later increments step over the
            // length character that ended the previous segment.
            ++i;
            String k = encoded.substring(i, i + key);
            int n2 = -1;
            // Decodes one segment per pass; pass is -1 for the first segment of an outer iteration
            // and 0 for each segment read afterwards inside this loop.
            while (true) {
                final int pass = n2;
                final char[] val = k.toCharArray();
                for (int j = 0; j < val.length; ++j) {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 19;
                            break;
                        case 1:
                            mask = 31;
                            break;
                        case 2:
                            mask = 11;
                            break;
                        case 3:
                            mask = 44;
                            break;
                        case 4:
                            mask = 113;
                            break;
                        case 5:
                            mask = 105;
                            break;
                        default:
                            mask = 83;
                            break;
                    }
                    val[j] = (char) (val[j] ^ mask);
                }
                final String decoded2 = new String(val).intern();
                // Both branches store the decoded string and move i past the segment. Case 0 reads
                // the next length and stays in this loop, or leaves the outer loop at the end. The
                // default branch continues the outer loop, or at the end resets encoded, len, key
                // and i.
                switch (pass) {
                    case 0: {
                        s[n++] = decoded2;
                        if ((i += key) < len) {
                            key = encoded.charAt(i);
                            break;
                        }
                        break Label_0166;
                    }
                    default: {
                        s[n++] = decoded2;
                        if ((i += key) < len) {
                            key = encoded.charAt(i);
                            continue Label_0166;
                        }
                        encoded = "";
                        len = "".length();
                        key = 9;
                        i = -1;
                        break;
                    }
                }
                ++i;
                k = encoded.substring(i, i + key);
                n2 = 0;
            }
        }
        labels = s;
    }
}
