/*
 * Draws HUD text: a label at a theme-set position, the enabled modules down the right edge and the
 * player's coordinates in the bottom-right corner, and sends a one-time chat greeting when a
 * player joins a world. Forge calls the two handlers; the renderer sorts the shared module list
 * with EntryWidthComparator before drawing it. The static overlayEnabled flag, shared with that
 * comparator and with Node.dirty, picks the branch each handler takes.
 */
package hud.overlay2;

import app.registry.UtilityMod;
import app.chat.util.ChatMessenger;
import app.chat.util.NumberParser;
import app.core.Module;
import app.core.ModuleManager;
import app.node.Node;

import java.awt.Color;
import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.opengl.GL11;

public class HudOverlayRenderer extends Gui {
    private Minecraft mc;
    private boolean joinMessageSent;
    int frameCounter;
    int lastTick;
    /**
     * Last computed coordinates, kept across frames; in the overlayEnabled branch only scaledZ is
     * refreshed, so the rest keep earlier values.
     */
    int scaledX;
    int playerY;
    int scaledZ;
    int displayX;
    int displayZ;
    
    private final ResourceLocation bannerTexture;
    public static boolean overlayEnabled = false;
    
    /**
     * Five strings indexed 0 to 4 by the constructor and handlers, filled once by the static block
     * below.
     */
    private static final String[] labels;
    
    static
    {
    	String[] texts = new String[5];
    	java.util.Arrays.fill(texts, "");
    	int textIndex = 0;
    
        String blob = "";
        int blobLength = blob.length();
        int chunkLength = 8;
        int chunkOffset = -1;
        boolean secondBlob = false;
        while(!blob.isEmpty())
        {
            // The increment skips the length character, so the first chunk spans indexes 0 to 7,
            // index 8 holds the next length and that chunk starts at 9.
            chunkOffset++;
            String chunk = blob.substring(chunkOffset, chunkOffset + chunkLength);
            char data[] = chunk.toCharArray();
            for(int idx = 0; idx < data.length; idx++)
            {
                int key;
                // Each character is XORed with a key chosen by its index modulo 7, so index 7
                // reuses the index 0 key.
                switch(idx % 7)
                {
                    case 0:
                        key = 51;
                        break;
                    case 1:
                        key = 42;
                        break;
                    case 2:
                        key = 44;
                        break;
                    case 3:
                        key = 29;
                        break;
                    case 4:
                        key = 80;
                        break;
                    case 5:
                        key = 62;
                        break;
                    default:
                        key = 60;
                        break;
                }
                data[idx] ^= key;
            }

            // The array has five slots, so the two blobs together must yield at most five chunks.
            texts[textIndex++] = new String(data).intern();
            chunkOffset += chunkLength;
            if(chunkOffset < blobLength)
            {
                // The length of the next chunk is stored in the character before it
                chunkLength = blob.charAt(chunkOffset);
                continue;
            }
            // Once the first blob runs out, the loop switches a single time to the second blob,
            // starting with a 26-character chunk, and stops when that is exhausted too.
            if(secondBlob)
            {
                break;
            }
            secondBlob = true;
            blob = "";
            blobLength = blob.length();
            chunkLength = 26;
            chunkOffset = -1;
        }
        labels = texts;
    }

    public HudOverlayRenderer() {
        mc = Minecraft.func_71410_x();
        joinMessageSent = false;
        frameCounter = 0;
        lastTick = 0;
        // When overlayEnabled is already set, constructing a renderer flips Node.dirty.
        bannerTexture = new ResourceLocation(labels[1]);
        if (overlayEnabled){
            Node.dirty = !Node.dirty;
        }
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinWorldEvent event) {
        // With overlayEnabled false the local player must exist, since its name goes into the
        // greeting.
        boolean flag = overlayEnabled;
        if (!(event.getEntity() instanceof EntityPlayer)){
            return;
        }
        if (!flag && mc.field_71439_g == null){
            return;
        }
        // With overlayEnabled true the second message goes out only if the greeting was already
        // sent; otherwise it follows the greeting on a fresh install.
        boolean showSecondMessage = joinMessageSent;
        if (!flag){
            // Only greet once
            if (joinMessageSent){
                return;
            }
            // Set before sending; the flag is per renderer instance, so each instance greets
            // separately.
            joinMessageSent = true;
            ChatMessenger.sendChatMessage(labels[0] + mc.field_71439_g.func_70005_c_() + "");
            showSecondMessage = UtilityMod.freshInstall;
        }

        if (showSecondMessage){
            ChatMessenger.sendChatMessage(labels[2]);
        }
    }

    @SuppressWarnings("unchecked")
	@SubscribeEvent(priority= EventPriority.LOWEST)
    public void onRenderOverlay(RenderGameOverlayEvent event) {
        boolean flag = overlayEnabled;
        if(!flag)
        {
        	// This branch acts only on the TEXT element, so the sort runs once per text pass
        	// rather than once per overlay element.
        	if (event.getType() != RenderGameOverlayEvent.ElementType.TEXT){
        		return;
        	}

            // Sort the modules by the width of their names
            Collections.sort(UtilityMod.moduleManager.modules, new EntryWidthComparator());
        }
        ScaledResolution resolution = new ScaledResolution(mc);
        FontRenderer fontRenderer = mc.field_71466_p;
        int modColor = UtilityMod.moduleManager.theme.textColor.getRgb();

        boolean showCoordinates;
        if(flag)
        {
            showCoordinates = UtilityMod.moduleManager.theme.showPosition.isEnabled();
        }
        else
        {
            if(UtilityMod.moduleManager.theme.showPosition.isEnabled() && UtilityMod.moduleManager.theme.isEnabled())
            {
                if (event.getType() == RenderGameOverlayEvent.ElementType.TEXT){
                    int x = NumberParser.extractNumber(UtilityMod.moduleManager.theme.positionX.getText());
                    int y = NumberParser.extractNumber(UtilityMod.moduleManager.theme.positionY.getText());
                    fontRenderer.func_175063_a(labels[3], x, y, modColor);
                }
            }
            if(UtilityMod.moduleManager.theme.showModules.isEnabled() && UtilityMod.moduleManager.theme.isEnabled()) {
                if (event.getType() == RenderGameOverlayEvent.ElementType.TEXT){
                    // List the enabled modules down the right edge of the screen
                    int y = 2;
                    int[] counterArr = new int[1];
                    counterArr[0] = 1;
                    // Rows skip modules that are not expanded, are named labels[4] ignoring case,
                    // or are disabled.
                    for (Module module : (Iterable<Module>) ModuleManager.getModules())
                    {
                        if(!module.isExpanded())
                        {
                            continue;
                        }
                        if(module.getName().equalsIgnoreCase(labels[4]))
                        {
                            continue;
                        }
                        if(!module.isEnabled())
                        {
                            continue;
                        }
                        // Right-aligned with a 2-pixel margin; with a font height of 9, rows sit
                        // at y 2, 13, 24.
                        fontRenderer.func_175063_a(module.getName(), (resolution.func_78326_a() - fontRenderer.func_78256_a(module.getName())) - 2, y, modColor);
                        y += fontRenderer.field_78288_b + 2;
                        counterArr[0]++;
                    }
                }
            }

            // Here the corner coordinates follow the showArmor setting, not showPosition, and also
            // need the theme enabled.
            showCoordinates = UtilityMod.moduleManager.theme.showArmor.isEnabled() && UtilityMod.moduleManager.theme.isEnabled();
        }

        if(!showCoordinates || event.getType() != RenderGameOverlayEvent.ElementType.TEXT) {
            return;
        }

        int screenWidth = resolution.func_78326_a();
        int screenHeight = resolution.func_78328_b();
        // Player coordinates, scaled by 8 in the Nether
        if(flag) {
            scaledZ = (int) mc.field_71439_g.field_70161_v;
        } else if(mc.field_71439_g.field_71093_bK == -1) {
            scaledX = (int) (mc.field_71439_g.field_70165_t * 8);
            playerY = (int) mc.field_71439_g.field_70163_u;
            scaledZ = (int) (mc.field_71439_g.field_70161_v * 8);
        } else {
            scaledX = (int) mc.field_71439_g.field_70165_t;
            playerY = (int) mc.field_71439_g.field_70163_u;
            scaledZ = (int) mc.field_71439_g.field_70161_v;
        }
        displayX = scaledX;
        displayZ = scaledZ;

        // Draw the coordinates in the bottom right corner
        int textX = screenWidth - fontRenderer.func_78256_a(Integer.toString(displayZ)) - 3;
        fontRenderer.func_175063_a(Integer.toString(displayZ), textX, screenHeight - 12, modColor);
        // The row 11 pixels higher shows Z and X divided by 8, so 800 shows as 100; integer
        // division truncates toward zero, so -15 becomes -1.
        fontRenderer.func_175063_a(Integer.toString(displayZ / 8), textX, screenHeight - 23, modColor);
        textX -= fontRenderer.func_78256_a(Integer.toString(playerY)) + 8;
        fontRenderer.func_175063_a(Integer.toString(playerY), textX, screenHeight - 12, modColor);
        fontRenderer.func_175063_a(Integer.toString(displayX / 8), textX - fontRenderer.func_78256_a(Integer.toString(displayX / 8)) - 8, screenHeight - 23, modColor);
        textX -= fontRenderer.func_78256_a(Integer.toString(displayX)) + 8;
        fontRenderer.func_175063_a(Integer.toString(displayX), textX, screenHeight - 12, modColor);
        fontRenderer.func_175063_a("", textX, screenHeight - 12, (new Color(255, 255, 255)).getRGB());
    }

    /**
     * Width is percent of the scaled screen height, height keeps a 0.6367 ratio: percent 50 on a
     * 240-high screen gives 120 by 76, centred.
     */
    private void drawBanner(int percent) {
        // Draw the banner texture horizontally centred at the top of the screen
        double scale = percent / 100.0;
        ScaledResolution scaledResolution = new ScaledResolution(mc);
        int width = (int)(scaledResolution.func_78328_b() * scale);
        int height = (int)(width * 0.6367);
        int left_edge = (scaledResolution.func_78326_a() - width) / 2;

        int top_edge = 0;
        // White tint keeps the texture's own colours; it must be bound before the rectangle
        // stretches it to width by height.
        GL11.glColor3f(1.0f, 1.0f, 1.0f);
        mc.field_71446_o.func_110577_a(bannerTexture);
        func_152125_a(left_edge, top_edge, 0.0f, 0.0f, 1, 1, width, height, 1.0f, 1.0f);	}
}
