/*
 * A screen that lists the valid backups in the config directory as stacked InfoHud entries and
 * scrolls them with the mouse wheel. Each draw rebuilds the entry list if the directory's file
 * count has changed. It then paints a backdrop texture kept at a 10:7 aspect ratio, a translucent
 * grey wash, the header button, and every entry at 57-pixel steps. Drawing stores contentHeight,
 * which the wheel handler later reads to limit scrolling. Clicks go to the header first, then to
 * each entry.
 */
package gui.screen;

import app.registry.UtilityMod;
import app.core.ModuleCategory;
import app.node.Node;
import app.overlay.ActionButton;
import app.overlay.InfoHud;
import render.gl.TextureOverlayRenderer;
import app.backup.BackupFile;
import app.backup.BackupFinder;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;

public class ModuleScreen
        extends GuiScreen
{

    private final ResourceLocation texture = new ResourceLocation(ModuleScreen.texturePath);
    public static ModuleScreen instance;
    private ActionButton header;
    private int fileCount = 0;
    private ArrayList backups = new ArrayList();
    private ArrayList huds = new ArrayList();
    private InfoHud selected = null;


    private int scrollOffset = 0;
    private int contentHeight = 0;

    Minecraft mc = Minecraft.func_71410_x();
    FontRenderer fontRenderer = mc.field_71466_p;
    ScaledResolution resolution = new ScaledResolution(mc);

    private static final String texturePath;

    public ModuleScreen()
    {
        this.backups = BackupFinder.listValidBackups(UtilityMod.configDirectory);
        for (Iterator iterator = BackupFinder.listValidBackups(UtilityMod.configDirectory).iterator(); iterator.hasNext(); )
        {
            BackupFile backup = (BackupFile) iterator.next();
            this.huds.add(new InfoHud(this, backup));
        }
        this.header = new ActionButton();
        // Baseline for the change check in the draw method; it is compared against a fresh count
        // on every frame.
        this.fileCount = BackupFinder.countFiles(UtilityMod.configDirectory);
    }

    @Override
    public void func_73863_a(int x, int y, float partialTicks)
    {
        super.func_73863_a(x, y, partialTicks);

        this.resolution = new ScaledResolution(this.mc);
        // The entries are rebuilt only when the number of files differs, so replacing one file
        // with another that leaves the count unchanged keeps the old entries.
        if (this.fileCount != BackupFinder.countFiles(UtilityMod.configDirectory))
        {
            this.fileCount = BackupFinder.countFiles(UtilityMod.configDirectory);
            this.huds = new ArrayList();
            for (Iterator iterator = BackupFinder.listValidBackups(UtilityMod.configDirectory).iterator(); iterator.hasNext(); )
            {
                BackupFile backup = (BackupFile) iterator.next();
                this.huds.add(new InfoHud(this, backup));
            }
        }
        drawBackground();

        Gui.func_73734_a(0, 0, this.resolution.func_78326_a(), this.resolution.func_78328_b(), new Color(0.6f, 0.6f, 0.6f, 0.25f).getRGB());

        this.header.render(x, y);

        // scrollOffset is never positive, so scrolling only moves entries up. The offset grows
        // before each entry is drawn, so on a 240-pixel-high screen the first entry sits at 24 +
        // 57 = 81 and the second at 138.
        int offset = this.resolution.func_78328_b() / 10 + this.scrollOffset;
        int totalHeight = 0;
        for (Iterator iterator = this.huds.iterator(); iterator.hasNext(); )
        {
            Object entry = iterator.next();
            totalHeight += 57;
            offset += 57;
            ((InfoHud) entry).drawScreen(offset, x, y);
        }
        // One extra 57-pixel slot is counted, so contentHeight is (n + 1) * 57: 228 for three
        // entries.
        totalHeight += 57;
        this.contentHeight = totalHeight;
    }

    @Override
    public void func_73864_a(int x, int y, int button)
            throws IOException
    {
        super.func_73864_a(x, y, button);
        this.header.onClick(x, y, button);
        for (InfoHud infoHud : (ArrayList<InfoHud>) huds)
        {
            infoHud.handleMouseDown(x, y, button);
        }
    }

    @Override
    public void func_146274_d()
            throws IOException
    {
        super.func_146274_d();

        int eventDWheel = Mouse.getEventDWheel();
        // A zero delta means this mouse event carried no wheel movement, so the scroll position is
        // left alone.
        if (eventDWheel == 0)
        {
            return;
        }
        this.scrollOffset += eventDWheel;
        // Clamping at 0 stops the list from being dragged below its starting position.
        if (this.scrollOffset > 0)
        {
            this.scrollOffset = 0;
            return;
        }
        // This runs when the scrolled content's bottom edge, including the 57 + 20 margin, has
        // risen above the bottom of the screen.
        if (this.scrollOffset + this.resolution.func_78328_b() / 10 + this.contentHeight + 20 + 57 < this.resolution.func_78328_b())
        {
            int contentBottom = this.resolution.func_78328_b() / 10 + this.contentHeight + 57 + 20;
            if (contentBottom > this.resolution.func_78328_b())
            {
                // This pins the bottom of the content to the screen edge. With height 240 and 5
                // entries, contentHeight is 342 and the offset becomes 240 - 24 - 20 - 285 - 114 =
                // -203. Then -203 + 24 + 342 + 77 = 240.
                this.scrollOffset = (this.resolution.func_78328_b() - this.resolution.func_78328_b() / 10 - 20 - this.huds.size() * 57 - 57 - 57);
            }
            else
            {
                this.scrollOffset = 0;
            }
        }
    }

    public void drawBackground()
    {
        ScaledResolution scaledresolution = new ScaledResolution(this.mc);
        int canvasHeightMod, canvasWidthMod;
        int posX, posY;
        // If the screen is taller than 10:7, the texture fills the width and is centred
        // vertically. At 420x360, 514 > 420 gives a height of 294 and posY 33. Otherwise it fills
        // the height and is centred horizontally.
        if (scaledresolution.func_78328_b() * 10 / 7 > scaledresolution.func_78326_a())
        {
            canvasHeightMod = scaledresolution.func_78326_a() / 10 * 7;
            canvasWidthMod = scaledresolution.func_78326_a();
            posX = 0;
            posY = (scaledresolution.func_78328_b() - canvasHeightMod) / 2;
        }
        else
        {
            canvasWidthMod = scaledresolution.func_78328_b() / 7 * 10;
            canvasHeightMod = scaledresolution.func_78328_b();
            posX = (scaledresolution.func_78326_a() - canvasWidthMod) / 2;
            posY = 0;
        }
        TextureOverlayRenderer.drawTexturedOverlay(posX, posY, canvasWidthMod, canvasHeightMod, this.texture);
        // While Node.dirty stays set, this flips ModuleCategory.active on every frame.
        if (Node.dirty)
        {
            ModuleCategory.active = (!ModuleCategory.active);
        }
    }

    public InfoHud getSelected()
    {
        return this.selected;
    }

    public void setSelected(InfoHud selected)
    {
        this.selected = selected;
    }

    static
    {
        // decodes the texture path, then creates the shared instance
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int j = 0; length > j; j++)
        {
            char current = chars[j];
            int key;
            switch (j % 7)
            {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 116;
                    break;
                case 4:
                    key = 63;
                    break;
                case 5:
                    key = 109;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[j] = ((char) (current ^ key));
        }
        texturePath = new String(chars).intern();

        // This must follow the texturePath assignment, because creating the instance runs the
        // texture field initializer, which reads texturePath.
        instance = new ModuleScreen();
    }
}
