/*
 * Shows a module's key binding and lets the user capture a new key for it. A left click inside the
 * stored bounds toggles the module's waiting-for-key state, and keyTyped then sets or clears the
 * binding, posts a chat message, and always ends the wait. render records the bounds that
 * mouseClicked tests, so it must run first. The public static bypassFlag, which
 * BooleanSettingButton also reads and flips, switches the background, label, click and key
 * branches to different behaviour.
 */
package app.ui.panel.setting;

import app.registry.UtilityMod;
import app.core.Module;
import app.chat.util.ChatMessenger;
import app.gui.panel.ClickGuiPanel;
import hud.overlay.HudRenderer;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;

public class KeyBindSettingButton
{
    /**
     * Its allSettings size selects the background style in render.
     */
    private ClickGuiPanel settingsPanel;
    public Module module;
    private int x;
    private int y;
    private int width;
    private int height;
    private ClickGuiPanel panel;
    private String label;
    Minecraft mc;
    FontRenderer fontRenderer;
    private final ResourceLocation iconTexture;
    private final ResourceLocation borderTexture;
    private final ResourceLocation backgroundTexture;
    /**
     * Shared by every instance of both button classes; false until BooleanSettingButton.render
     * flips it.
     */
    public static boolean bypassFlag;
    private static final String[] encodedStrings;
    
    /**
     * The static table is built at class load, before this constructor runs, so the texture
     * lookups by index find filled entries.
     */
    public KeyBindSettingButton(final ClickGuiPanel settingsPanel, final Module module, final int width, final int height, final ClickGuiPanel panel) {
    	this.mc = Minecraft.func_71410_x();
    	this.fontRenderer = this.mc.field_71466_p;
    	this.iconTexture = new ResourceLocation(KeyBindSettingButton.encodedStrings[8]);
    	this.borderTexture = new ResourceLocation(KeyBindSettingButton.encodedStrings[2]);
    	this.backgroundTexture = new ResourceLocation(KeyBindSettingButton.encodedStrings[0]);
    	this.settingsPanel = settingsPanel;
    	this.width = width;
    	this.height = height;
    	this.module = module;
        this.panel = panel;
    }

    public void render(final int x, final int y, final int mouseX, final int mouseY) {
        this.x = x;
        this.y = y;
        final int settingCount = this.settingsPanel.allSettings.size();
        // Style 1 is used only when the flag is clear and the panel has at least one setting; an
        // empty panel or a set flag gives style 2.
        if (!KeyBindSettingButton.bypassFlag && settingCount > 0) {
            HudRenderer.drawWidgetBackground(x, y, this.width, this.height, 1);
        }
        else {
            HudRenderer.drawWidgetBackground(KeyBindSettingButton.bypassFlag ? settingCount : x, y, this.width, this.height, 2);
        }
        // Read once so that both label branches below see the same state.
        final boolean waitingForKey = this.module.isWaitingForKey();
        if (!KeyBindSettingButton.bypassFlag && waitingForKey) {
            HudRenderer.drawLabel(KeyBindSettingButton.encodedStrings[1], x + 3, y + 4);
        }
        else {
            // With the flag set the waiting-for-key state stands in for the key code
            final int keyState = KeyBindSettingButton.bypassFlag ? (waitingForKey ? 1 : 0) : this.module.getKeyBind();
            // With the flag clear this is the raw key code: a binding of 0 shows entry 9, and any
            // other binding shows entry 5.
            if (keyState == 0) {
                HudRenderer.drawLabel(KeyBindSettingButton.encodedStrings[9] + Keyboard.getKeyName(this.module.getKeyBind()), x + 3, y + 4);
            }
            // With the flag set, entry 5 is always drawn, on top of entry 9 when the module is not
            // waiting.
            if (keyState != 0 || KeyBindSettingButton.bypassFlag) {
                HudRenderer.drawLabel(KeyBindSettingButton.encodedStrings[5] + Keyboard.getKeyName(this.module.getKeyBind()), x + 3, y + 4);
            }
        }
        // Needs the theme's hover highlight enabled and the mouse strictly inside: with x 10 and
        // width 100 only mouseX 11 to 109 counts.
        if (!KeyBindSettingButton.bypassFlag && UtilityMod.moduleManager.theme.hoverHighlight.isEnabled() && (mouseX > x && mouseX < x + this.width) && (mouseY > y && mouseY < y + this.height)) {
            this.mc.field_71466_p.func_78276_b("", x + 2, y + 6, new Color(1.0f, 0.0f, 0.0f, 0.17f).getRGB());
        }
        // Rebuilt each frame from the current name and key name, so a new binding shows on the
        // next frame.
        this.label = KeyBindSettingButton.encodedStrings[7] + this.getModule().getName() + KeyBindSettingButton.encodedStrings[3] + Keyboard.getKeyName(this.getModule().getKeyBind());
        HudText.drawLabel(this.label, x, y, this.width, this.height, mouseX, mouseY);
    }
    
    public void mouseClicked(final int mouseX, final int mouseY, final int button) {
        if (KeyBindSettingButton.bypassFlag) {
            // With the flag set only a left click left of the button applies, storing the current state
            if (mouseX < this.x && button == 0) {
                this.module.setWaitingForKey(this.module.isWaitingForKey());
            }
            return;
        }
        // Strict bounds on both axes and only button 0, so a right click or a click on an edge
        // does nothing.
        if ((mouseX > this.x && mouseX < this.x + this.width) && (mouseY > this.y && mouseY < this.y + this.height) && button == 0) {
            this.module.setWaitingForKey(!this.module.isWaitingForKey());
        }
    }
    
    /**
     * With the flag clear, Delete clears the binding to 0, Escape leaves it unchanged, and any
     * other key becomes the binding. With the flag set, every key except Delete is bound and
     * Delete changes nothing.
     */
    public void keyTyped(final char typedChar, final int keyCode) {
        if (!KeyBindSettingButton.bypassFlag && keyCode == Keyboard.KEY_DELETE) {
            this.module.setKeyBind(0);
            ChatMessenger.sendChatMessage(String.valueOf(this.module.getName()) + KeyBindSettingButton.encodedStrings[4]);
        }
        else if (KeyBindSettingButton.bypassFlag ? keyCode != Keyboard.KEY_DELETE : keyCode != Keyboard.KEY_ESCAPE) {
            // The raw key code is stored; the message reads it back through getKeyName so it names
            // the stored key.
            this.module.setKeyBind(keyCode);
            ChatMessenger.sendChatMessage(String.valueOf(this.module.getName()) + KeyBindSettingButton.encodedStrings[6] + Keyboard.getKeyName(this.module.getKeyBind()));
        }
        // Runs on every path, so capture ends even when Escape or Delete leaves the binding
        // untouched.
        this.module.setWaitingForKey(false);
    }
    
    public Module getModule() {
        return this.module;
    }
    
    // Builds the string table by XOR-decoding packed chunks.
    static {
        // Pre-filling keeps every slot non-null; this class reads indexes 0 to 9.
        String[] decoded = new String[10];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0015';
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
                            key = 31;
                            break;
                        case 1:
                            key = 55;
                            break;
                        case 2:
                            key = 3;
                            break;
                        case 3:
                            key = 67;
                            break;
                        case 4:
                            key = 64;
                            break;
                        case 5:
                            key = 124;
                            break;
                        default:
                            key = 33;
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
                        chunkLength = '\u0015';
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
}
