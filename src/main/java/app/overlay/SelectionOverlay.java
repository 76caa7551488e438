/*
 * Shows a 96×54 box for one MarkerType, containing its display name and the coordinates stored for
 * that type in a BackupFile. When that stored position is null, the box shows three fixed labels
 * instead. Each render places the box in one of four screen slots: the columns sit at 3/8 and 5/8
 * of the scaled width, and the rows at 3/10 and 6/10 of the height. When the shared InfoHud.guard
 * counter is nonzero, the box lands in the lower-right slot, ShapeMarker.dirty is toggled every
 * frame, and only one coordinate line is drawn. Label text comes from a static table decoded from
 * two sources.
 */
package app.overlay;

import app.backup.BackupFile;
import gui.overlay.MarkerType;
import marker.ShapeMarker;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.math.BlockPos;

/**
 * 選択状態を表示するオーバーレイ.
 */
public class SelectionOverlay {
    /** パネル自体のX座標. */
    private int panelX;
    /** パネル自体のY座標. */
    private int panelY;
    /** パネル自体の幅. */
    private int panelWidth;
    /** パネル自体の高さ. */
    private int panelHeight;
    /** テキストのX方向のオフセット. */
    private int textOffset;
    /** 選択種別. */
    private MarkerType selection;
    /** ポジション情報. */
    private BlockPos pos = null;
    /** The minecraft. */
    Minecraft mc = Minecraft.func_71410_x();
    /** The font renderer. */
    FontRenderer fontRenderer = mc.field_71466_p;
    /** The resolution. */
    ScaledResolution resolution = new ScaledResolution(mc);

    /**
     * 選択状態を表示するオーバーレイの生成.
     *
     * @param backup
     *            バックアップファイル
     * @param markerType
     *            マーカーのタイプ
     */
    public SelectionOverlay(BackupFile backup, MarkerType markerType) {
        selection = markerType;
        // The position is fetched once, here. render never queries the backup again.
        pos = backup.getEntry(markerType).getPos();
        // These starting coordinates are replaced on every render by the slot calculation.
        panelX = resolution.func_78326_a() / 2 - 50;
        panelY = resolution.func_78328_b() / 10;
        panelWidth = 96;
        panelHeight = 54;
    }

    /**
     * オーバーレイを表示.
     *
     * @param mouseX
     *            the mouse x
     * @param mouseY
     *            the mouse y
     */
    public void render(int mouseX, int mouseY) {
        // The guard is read once per frame, and this one value drives all three branches below.
        int guard = InfoHud.guard;
        resolution = new ScaledResolution(mc);

        // with the guard set, both positions are applied in turn
        if (guard != 0) {
            this.panelY = (resolution.func_78328_b() / 10) * 3;
            // Because dirty is toggled on every guarded frame, MessagePanel increments the guard
            // only on alternate frames while this overlay renders. The second assignment wins, so
            // the box sits in the lower row.
            ShapeMarker.dirty = !ShapeMarker.dirty;
            this.panelY = (resolution.func_78328_b() / 10) * 6;
        } else if (this.selection == MarkerType.SelectionPos1
                || this.selection == MarkerType.SelectionPos2)
            this.panelY = (resolution.func_78328_b() / 10) * 3;
        else
            this.panelY = (resolution.func_78328_b() / 10) * 6;

        if (guard != 0) {
            // The second assignment overwrites the first, so a guarded frame always uses the right
            // column.
            this.panelX = (resolution.func_78326_a() / 8) * 3 - 50;
            this.panelX = (resolution.func_78326_a() / 8) * 5 - 50;
        } else if (this.selection == MarkerType.SelectionPos1
                || this.selection == MarkerType.PortalOverWorld)
            this.panelX = (resolution.func_78326_a() / 8) * 3 - 50;
        else
            this.panelX = (resolution.func_78326_a() / 8) * 5 - 50;

        // This centres the display name within the 96-pixel width. A negative offset results when
        // the name is wider than the box.
        textOffset = (panelWidth - fontRenderer.func_78256_a(selection
                .getDisplayName())) / 2;

        // Here the frame is red and the fill is opaque black, which reverses the colour roles used
        // by the other panels.
        Gui.func_73734_a(panelX - 1, panelY - 1, panelX + panelWidth + 1,
                panelY + panelHeight + 1, new Color(1F, 0.1F, 0.1F, 1F)
                        .getRGB());
        Gui.func_73734_a(panelX, panelY, panelX + panelWidth, panelY
                + panelHeight, new Color(0F, 0F, 0F, 1F).getRGB());
        mc.field_71466_p.func_175063_a(selection.getDisplayName(), panelX
                + textOffset, panelY + 4, new Color(0.65F, 0F, 0F, 0.8F)
                .getRGB());

        if (guard != 0) {
            // In the guarded case, only the bottom line is drawn, using labels[4] and the same
            // coordinate getter as the third line below.
            mc.field_71466_p.func_175063_a(labels[4] + this.pos.func_177952_p(),
                    panelX + 4, panelY + 43, new Color(0.65F, 0F, 0F, 0.7F)
                            .getRGB());
        } else if (this.pos != null) {
            // The three lines sit 13 pixels apart, at offsets 17, 30 and 43. Each joins a label
            // with one coordinate of pos.
            mc.field_71466_p.func_175063_a(labels[0] + this.pos.func_177958_n(),
                    panelX + 4, panelY + 17, new Color(0.65F, 0F, 0F, 0.7F)
                            .getRGB());

            mc.field_71466_p.func_175063_a(labels[5] + this.pos.func_177956_o(),
                    panelX + 4, panelY + 30, new Color(0.65F, 0F, 0F, 0.7F)
                            .getRGB());

            mc.field_71466_p.func_175063_a(labels[4] + this.pos.func_177952_p(),
                    panelX + 4, panelY + 43, new Color(0.65F, 0F, 0F, 0.7F)
                            .getRGB());
        } else {
            // With no stored position, the same three rows show the fixed labels in the order 2,
            // 3, 1.
            mc.field_71466_p.func_175063_a(labels[2], panelX + 4, panelY + 17,
                    new Color(0.65F, 0F, 0F, 0.8F).getRGB());
            mc.field_71466_p.func_175063_a(labels[3], panelX + 4, panelY + 30,
                    new Color(0.65F, 0F, 0F, 0.8F).getRGB());
            mc.field_71466_p.func_175063_a(labels[1], panelX + 4, panelY + 43,
                    new Color(0.65F, 0F, 0F, 0.8F).getRGB());
        }
    }

    /** Labels decoded at class load. */
    private static final String[] labels;

    /*
     * Initializer block: decode strings. Each source is split into parts;
     * the first part is 2 chars long, every further part is prefixed by its
     * length.
     */
    static {
        {
            // All six slots are shared by both sources. idx keeps counting across sources, so the
            // parts of the second source follow those of the first. More than six parts in total
            // would throw ArrayIndexOutOfBoundsException during class initialisation.
            String[] labels_ = new String[6];
            java.util.Arrays.fill(labels_, "");
            int idx = 0;
            String[] sources = { "", "" };
            for (String enc : sources) {
                int p = 0;
                // The first part of each source is two characters long, and k is reset for every
                // source.
                int k = 2;
                while (!enc.isEmpty()) {
                    String v = enc.substring(p, p + k);
                    char[] ch = v.toCharArray();
                    for (int i = 0, keys = ch.length; i < keys; i++) {
                        // Each character is XORed with a key chosen by its index modulo 7, and the
                        // index restarts for every part.
                        switch (i % 7) {
                        case 0:
                            ch[i] ^= 0x6f;
                            break;
                        case 1:
                            ch[i] ^= 0x55;
                            break;
                        case 2:
                            ch[i] ^= 0x59;
                            break;
                        case 3:
                            ch[i] ^= 0x67;
                            break;
                        case 4:
                            ch[i] ^= 0x29;
                            break;
                        case 5:
                            ch[i] ^= 0x4d;
                            break;
                        default:
                            ch[i] ^= 0x19;
                            break;
                        }
                    }
                    v = new String(ch);
                    labels_[idx++] = v.intern();
                    p += k;
                    if (p >= enc.length())
                        break;
                    // The length character is read as its numeric value, and p then moves past it
                    // to the part that follows.
                    k = enc.charAt(p);
                    p++;
                }
            }
            labels = labels_;
        }
    }
}
