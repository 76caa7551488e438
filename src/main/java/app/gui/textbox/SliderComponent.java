package app.gui.textbox;

import app.gui.panel.ClickGuiPanel;
import app.node.Node;
import app.node.api.IntOption;
import app.registry.UtilityMod;
import hud.overlay.HudRenderer;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class SliderComponent {
    private ClickGuiPanel panel;
    private IntOption setting;
    private int drawX, drawY,width,height;
    Minecraft mc = Minecraft.func_71410_x();
    private static final String[] STRINGS;

    // Decodes the XOR-encoded string table used by this component.
    static {
        String[] decoded = new String[4];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0002';
        int index = -1;
        outer:
        while (!data.isEmpty()) {
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int key;
                    switch (j % 7) {
                        case 0:
                            key = 106;
                            break;
                        case 1:
                            key = 102;
                            break;
                        case 2:
                            key = 123;
                            break;
                        case 3:
                            key = 49;
                            break;
                        case 4:
                            key = 48;
                            break;
                        case 5:
                            key = 43;
                            break;
                        default:
                            key = 18;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ key);
                }
                String value = new String(chars).intern();
                decoded[count++] = value;
                index += chunkLength;
                if (phase == 0) {
                    if (index < dataLength) {
                        chunkLength = data.charAt(index);
                    } else {
                        break outer;
                    }
                } else {
                    if (index < dataLength) {
                        chunkLength = data.charAt(index);
                        continue outer;
                    }
                    data = "";
                    dataLength = "".length();
                    chunkLength = '\u0002';
                    index = -1;
                }
                index++;
                chunk = data.substring(index, index + chunkLength);
                phase = 0;
            }
        }
        STRINGS = decoded;
    }

    public SliderComponent(ClickGuiPanel panel, IntOption setting, int width, int height) {
        this.panel = panel;
        this.setting = setting;
        this.width = width;
        this.height = height;
    }

    public void render(int drawX, int drawY, int mouseX, int mouseY) {
    	this.drawX = drawX;
        this.drawY = drawY;
        if (panel.allSettings.get(panel.allSettings.size() - 1) != setting) {
            HudRenderer.drawWidgetBackground(drawX, drawY, width, height, 1);
		}else {
			HudRenderer.drawWidgetBackground(drawX, drawY, width, height, 2);
		}
        int fillWidth = fillWidth();   
	    if (UtilityMod.moduleManager.theme.displayMode.getIndex()==0) {
	    	Gui.func_73734_a(drawX + 9, drawY, drawX + fillWidth + 9, drawY + height - 1, panel.getBackgroundColor());
	    	mc.field_71466_p.func_78276_b(STRINGS[3] + setting.getName() + STRINGS[1] + setting.getValue(), drawX + 3, drawY +4, UtilityMod.moduleManager.theme.textColor.getRgb()); 
	    	mc.field_71466_p.func_78276_b("", drawX + 3, drawY + 4, Color.getHSBColor(1.0f, 1.0f, 1.0f).getRGB());
	    }else {
	    	Gui.func_73734_a(drawX + 9, drawY, drawX + fillWidth + 9, drawY + height - 1, Color.HSBtoRGB(0.0f, 0.9f, 0.4f));
	        mc.field_71466_p.func_175063_a(STRINGS[0] + setting.getName() + STRINGS[2] + setting.getValue(), drawX + 3, drawY + 4, Color.HSBtoRGB(0.0f, 0.9f, 0.64f));
	        mc.field_71466_p.func_78276_b("", drawX + 3, drawY + 4, Color.getHSBColor(1.0f, 1.0f, 1.0f).getRGB());
	        // Hover highlight, only drawn in the non-default display mode
	        if (mouseX > drawX && mouseX < drawX + width && mouseY > drawY && mouseY < drawY + height) {
	            mc.field_71466_p.func_78276_b("", drawX + 2, drawY + 5, new Color(1f, 0f, 0f, 0.17f).getRGB());
	        }
	    }
        String settingTitle = setting.getTitle();
        HudText.drawLabel(settingTitle,drawX,drawY,width,height, mouseX, mouseY);
    }

    public void handleClick(int mouseX, int mouseY, int button) {
    	if(!HudRenderer.isShown(setting))return;
        if (mouseX <= drawX || mouseX >= drawX + width || mouseY <= drawY || mouseY >= drawY + height) return;

        if (button == 0 || button == 1) {
            setting.setValue(pixelToValue(mouseX));
        }
    }

    public void handleDrag(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    	if(!HudRenderer.isShown(setting))return;
        if (mouseX < drawX || mouseX > drawX + width || mouseY < drawY || mouseY > drawY + height) return;

        if (clickedMouseButton == 0 || clickedMouseButton == 1) {
            setting.setValue(pixelToValue(mouseX));
        }
    }

    private int fillWidth() {
        double current = (double) (setting.getValue() - setting.getMin());
        double max = (double) (setting.getMax() - setting.getMin());
        double maxWidth = width - 12.0;
        return (int) (current / max * maxWidth);
    }
   
    private int pixelToValue(int pixel) {
        int range = setting.getMax() - setting.getMin();
        int mouseStart = drawX + 7;
        int barWidth = width - 13;
        int clamped = setting.getMin() + (int) ((pixel - mouseStart) / (double) barWidth * range);
        return (clamped > setting.getMax()) ? setting.getMax() : (clamped < setting.getMin()) ? setting.getMin() : clamped;
    }

	public Node getSetting() {
		return setting;
	}
}
