package app.gui.textbox;

import app.gui.panel.ClickGuiPanel;
import app.node.api.CycleSelector;
import app.registry.UtilityMod;
import hud.overlay.HudRenderer;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class ToggleComponent{

    private ClickGuiPanel panel;
    private CycleSelector setting;
    private int drawX,drawY,width,height;
    Minecraft mc;
    
    private final ResourceLocation enabledTexture;

	private final ResourceLocation disabledTexture;

    private static final String[] STRINGS;

    // Decodes the XOR-encoded string table used by this component.
    static {
        String[] decoded = new String[6];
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
                            key = 124;
                            break;
                        case 1:
                            key = 95;
                            break;
                        case 2:
                            key = 22;
                            break;
                        case 3:
                            key = 65;
                            break;
                        case 4:
                            key = 101;
                            break;
                        case 5:
                            key = 27;
                            break;
                        default:
                            key = 37;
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
                    chunkLength = '\u0015';
                    index = -1;
                }
                index++;
                chunk = data.substring(index, index + chunkLength);
                phase = 0;
            }
        }
        STRINGS = decoded;
    }

    public ToggleComponent(ClickGuiPanel panel, CycleSelector setting, int width, int height) {
    	this.mc = Minecraft.func_71410_x();
		this.enabledTexture = new ResourceLocation(STRINGS[1]);
		this.disabledTexture = new ResourceLocation(STRINGS[4]);
        this.panel = panel;
        this.setting = setting;
        this.width = width;
        this.height = height;
    }

    public void render(int drawX, int drawY, int mouseX, int mouseY) {
    	this.drawX = drawX;
        this.drawY = drawY;
        HudRenderer.drawWidgetBackground(drawX, drawY, width, height, 1);
        if (UtilityMod.moduleManager.theme.displayMode.getIndex()==0) {
    		mc.field_71466_p.func_78276_b(STRINGS[2] + setting.getName() + STRINGS[3] + setting.getLabel(),
    		    	drawX + 3, drawY +4, UtilityMod.moduleManager.theme.textColor.getRgb());	
    		mc.field_71466_p.func_78276_b("", drawX + 3, drawY + 4, Color.getHSBColor(1.0f, 1.0f, 1.0f).getRGB());
    	}else {
    		mc.field_71466_p.func_175063_a(STRINGS[5] + setting.getName() + STRINGS[0]  + setting.getLabel(), drawX + 3, drawY + 4, Color.HSBtoRGB(0.0f, 0.9f, 0.64f));
            mc.field_71466_p.func_78276_b("", drawX + 3, drawY + 4, Color.getHSBColor(1.0f, 1.0f, 1.0f).getRGB());
            // Hover highlight, only drawn in the non-default display mode
            if (mouseX > drawX && mouseX < drawX + width && mouseY > drawY && mouseY < drawY + height)
            {
            	mc.field_71466_p.func_78276_b("", drawX + 2, drawY + 6, new Color(1f,0f,0f, 0.17f).getRGB());
            }
    	}
        String settingTitle = setting.getTitle();
        HudText.drawLabel(settingTitle,drawX,drawY,width, height, mouseX, mouseY);
    }

    public void handleClick(int mouseX, int mouseY, int button) {
    if(!HudRenderer.isShown(setting))return;
        if (mouseX <= drawX || mouseX >= drawX + width || mouseY <= drawY || mouseY >= drawY + height) return;

        if (button == 0 || button == 1) {
            setting.next();
        }
    }
	public CycleSelector getSetting() {
		return this.setting;
	}

    
}
