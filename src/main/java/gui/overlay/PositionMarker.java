package gui.overlay;

import app.node.Node;
import hud.overlay.HudText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.math.BlockPos;

public class PositionMarker {

    private int left;
    private int top;
    private int width;
    private int height;
    private int labelOffset;
    private MarkerType type;
    private BlockPos position = null;
    Minecraft mc = Minecraft.func_71410_x();
    FontRenderer fontRenderer = mc.field_71466_p;
    ScaledResolution resolution = new ScaledResolution(mc);
    private static final String[] labels;
    // Decodes the label table from two blocks of length-prefixed parts
    static {
        String d = "";
        char separator = '\t';
        String[] list = new String[7];
        java.util.Arrays.fill(list, "");
        int len = d.length();
        int pos = -1;
        int list_pos = 0;
        boolean lastBlock = false;

        while (!d.isEmpty()) {
            pos++;
            String part = d.substring(pos, pos + separator);
            char[] charArray = part.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                char c = charArray[i];
                switch(i % 7) {
                    case 0: c ^= 'm'; break;
                    case 1: c ^= 'E'; break;
                    case 2: c ^= 'f'; break;
                    case 3: c ^= 1; break;
                    case 4: c ^= 23; break;
                    case 5: c ^= 'A'; break;
                    default: c ^= 'Q';
                }
                charArray[i] = c;
            }
            list[list_pos++] = new String(charArray).intern();

            if ((pos += separator) < len) {
                separator = d.charAt(pos);
                continue;
            }
            if (lastBlock)
                break;
            d = "";
            len = d.length();
            separator = '\u0002';
            pos = -1;
            lastBlock = true;
        }
        labels = list;
    }
    public PositionMarker(MarkerType type) {
        this.type = type;
        left = resolution.func_78326_a() / 2 - 50;
        top = resolution.func_78328_b() / 10;
        width = 96;
        height = 54;
    }
    public void draw(int mouseX, int mouseY) {
        int flag = MarkerType.flag;
        resolution = new ScaledResolution(mc);

        if (flag == 0 && (this.type == MarkerType.SelectionPos1 || this.type == MarkerType.SelectionPos2)) {
            top = resolution.func_78328_b() / 10 * 3;
        } else {
            if (flag != 0)
                Node.dirty = !Node.dirty;
            top = resolution.func_78328_b() / 10 * 6;
        }

        if (flag == 0 && (this.type == MarkerType.SelectionPos1 || this.type == MarkerType.PortalOverWorld))
            left = resolution.func_78326_a() / 8 * 3 - 50;
        else left = resolution.func_78326_a() / 8 * 5 - 50;

        labelOffset = (width - this.fontRenderer.func_78256_a(type.getDisplayName())) / 2;

        Gui.func_73734_a(left - 1, top - 1, left + width + 1, top + height + 1,
                new Color(1.0f, 0.1f, 0.1f, 1.0f).getRGB());
        Gui.func_73734_a(left, top, left +width, top +height,
                new Color(0.0f, 0.0f, 0.0f, 1.0f).getRGB());
        mc.field_71466_p.func_175063_a(this.type.getDisplayName(), this.left + this.labelOffset, this.top + 4,
                new Color(0.6f, 0.0f, 0.0f, 0.8f).getRGB());

        if (flag == 0 && position == null) {
            mc.field_71466_p.func_175063_a(labels[0], left + 4, top + 17, new Color(0.6f, 0.0f, 0.0f, 0.8f).getRGB());
            mc.field_71466_p.func_175063_a(labels[3], left + 4, top + 30, new Color(0.6f, 0.0f, 0.0f, 0.8f).getRGB());
            mc.field_71466_p.func_175063_a(labels[2], left + 4, top + 43, new Color(0.6f, 0.0f, 0.0f, 0.8f).getRGB());
        } else {
            if (flag == 0) {
                mc.field_71466_p.func_175063_a(labels[6] + position.func_177958_n(), left + 4, top + 17,
                        new Color(0.6f, 0.0f, 0.0f, 0.8f).getRGB());
                mc.field_71466_p.func_175063_a(labels[4] + position.func_177956_o(), left + 4, top + 30,
                        new Color(0.6f, 0.0f, 0.0f, 0.8f).getRGB());
            }
            mc.field_71466_p.func_175063_a(labels[5] + position.func_177952_p(), left + 4, top + 43,
                    new Color(0.6f, 0.0f, 0.0f, 0.8f).getRGB());
        }
        HudText.drawLabel(labels[1], left, top, width, height, mouseX, mouseY);
    }

    public void handleClick(int mouseX, int mouseY, int button) {
        int flag = MarkerType.flag;
        if (flag != 0) {
            // with the flag set only the left edge is compared
            if (mouseX < left) capturePlayerPosition();
            return;
        }
        if (mouseX < left || mouseX > left + width || mouseY < top) return;
        if (mouseY < top + height) capturePlayerPosition();
    }

    private void capturePlayerPosition() {
        try {
            position = new BlockPos((int) Math.floor(mc.field_71439_g.field_70165_t),
                    (int) Math.floor(mc.field_71439_g.field_70163_u),
                    (int) Math.floor(mc.field_71439_g.field_70161_v));
        } catch (NullPointerException e) {
        }
    }

    public void setPosition(BlockPos pos) {
        this.position = pos;
    }

    public BlockPos getPosition() {
        return position;
    }

    public MarkerType getType() {
        return type;
    }
}
