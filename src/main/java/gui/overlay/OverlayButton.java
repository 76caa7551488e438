package gui.overlay;

import app.registry.UtilityMod;
import client.mod.gui.screen.marker.MarkerScreen;
import app.chat.util.ChatMessenger;
import app.files.text.LineWriter;
import hud.overlay.HudText;

import java.awt.Color;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;

public class OverlayButton
{

    private int x;
    private int y;
    private int width;
    private int height;
    private int textX;
    private MarkerScreen menu;

    Minecraft mc = Minecraft.func_71410_x();
    FontRenderer fontRenderer = mc.field_71466_p;
    ScaledResolution resolution = new ScaledResolution(mc);

    private static final String[] labels;

    public OverlayButton(MarkerScreen menu)
    {
        this.menu = menu;

        this.x = resolution.func_78326_a() / 6 - 50;
        this.y = resolution.func_78328_b() / 10;

        this.width = 200;
        this.height = 25;
    }

    public void draw(int mouseX, int mouseY)
    {
        resolution = new ScaledResolution(mc);
        this.x = resolution.func_78326_a() / 2 - 100;
        this.y = resolution.func_78328_b() / 10 * 8;

        String text = labels[5];
        this.textX = (this.width - this.fontRenderer.func_78256_a(text)) / 2;
        Gui.func_73734_a(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, new Color(0.1f, 0.1f, 0.1f, 1.0f).getRGB());

        Gui.func_73734_a(this.x, this.y, this.x + this.width, this.y + this.height, new Color(1.0f, 0.0f, 0.0f, 0.7f).getRGB());

        this.mc.field_71466_p.func_78276_b(text, this.x + this.textX, this.y + 8, new Color(0.0f, 0.0f, 0.0f, 1.0f).getRGB());

        HudText.drawLabel(labels[1], this.x, this.y, this.width, this.height, mouseX, mouseY);
    }

    public void mouseClicked(int mouseX, int mouseY, int button)
    {
        if ((mouseX < this.x) || (mouseX > this.x + width))
        {
            return;
        }
        if ((mouseY < this.y) || (mouseY >= this.y + height))
        {
            return;
        }

        exportPositions();
    }

    public void exportPositions()
    {
        ArrayList coords = new ArrayList();
        try
        {
            for (PositionMarker marker : (ArrayList<PositionMarker>) menu.getMarkers())
            {
                coords.add(marker.getType().getName() + labels[7] + marker.getPosition().func_177958_n());
                coords.add(marker.getType().getName() + labels[6] + marker.getPosition().func_177956_o());
                coords.add(marker.getType().getName() + labels[0] + marker.getPosition().func_177952_p());
            }
            coords.add(menu.getTextInput().getText());
            LineWriter.writeLines(coords, UtilityMod.configDirectory + System.currentTimeMillis() + labels[3]);
            ChatMessenger.sendPlainMessage(labels[2]);

            // markers are cleared once they have been written out
            for (PositionMarker marker : (ArrayList<PositionMarker>) menu.getMarkers())
            {
                marker.setPosition(null);
            }
        }
        catch (NullPointerException exception)
        {
            ChatMessenger.sendChatMessage(labels[4]);
        }
    }

    static
    {
        // decodes the label table from two packed, length-prefixed strings
        String[] s = new String[8];
        java.util.Arrays.fill(s, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int position = -1;
        boolean lastPart = false;
        while (!packed.isEmpty())
        {
            position++;
            String chunk = packed.substring(position, position + chunkLength);

            char[] chars = chunk.toCharArray();
            for (int m = 0; chars.length > m; m++)
            {
                int key;
                switch (m % 7)
                {
                    case 0:
                        key = 43;
                        break;
                    case 1:
                        key = 7;
                        break;
                    case 2:
                        key = 67;
                        break;
                    case 3:
                        key = 109;
                        break;
                    case 4:
                        key = 108;
                        break;
                    case 5:
                        key = 66;
                        break;
                    default:
                        key = 109;
                        break;
                }
                chars[m] = (char) (chars[m] ^ key);
            }
            s[(count++)] = new String(chars).intern();

            if ((position += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart)
            {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0005';
            position = -1;
            lastPart = true;
        }
        labels = s;
    }
}
