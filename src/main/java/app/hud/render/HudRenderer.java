package app.hud.render;

import app.registry.UtilityMod;
import app.chat.util.RainbowColor;
import render.gl.BoundingBoxRenderer;
import render.gl.DrawUtil;

import java.awt.Color;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class HudRenderer extends PortalBuilder {
  private long lastActionTime;

  @SubscribeEvent(priority = EventPriority.LOWEST)
  public void onGameOverlay(RenderGameOverlayEvent event) {
    if (mc.field_71439_g == null) return;
    if (event.getType() != RenderGameOverlayEvent.ElementType.TEXT) return;
    if (UtilityMod.moduleManager.portalBuilder.showHud.isEnabled()) {
      if (UtilityMod.moduleManager.portalBuilder.isEnabled()) {
        Gui.func_73734_a(5, 172, 130, 260, new Color(0.0F, 0.0F, 0.0F, 0.2F).getRGB());
        Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[9] + UtilityMod.moduleManager.portalBuilder.state, 8.0F, 176.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
        switch (UtilityMod.moduleManager.portalBuilder.state) {
          case 1:
            Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[11], 8.0F, 188.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
            break;
          case 2:
            Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[5], 8.0F, 188.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
            break;
          case 3:
            Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[0], 8.0F, 188.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
            break;
          case 4:
            Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[6], 8.0F, 188.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
            break;
          case 5:
            Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[13], 8.0F, 188.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
            break;
          case 6:
            Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[3], 8.0F, 188.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
            break;
          case 7:
            Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[4], 8.0F, 188.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
            break;
        }
        Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[8] + UtilityMod.moduleManager.portalBuilder.bedrockCount, 8.0F, 200.0F, (new Color(1.0F, 0.0F, 0.0F, 0.1F)).getRGB());
        Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[2] +
            UtilityMod.moduleManager.portalBuilder.airBlocks.size(), 8.0F, 212.0F, (new Color(1.0F, 0.0F, 0.0F, 0.1F)).getRGB());
        Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[10] +
            UtilityMod.moduleManager.portalBuilder.torchSpots.size(), 8.0F, 224.0F, (new Color(1.0F, 0.0F, 0.0F, 0.1F)).getRGB());
        Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[12] +
            UtilityMod.moduleManager.portalBuilder.bottomResult.size(), 8.0F, 236.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
        Minecraft.func_71410_x().field_71466_p.func_175063_a(textTable[7] + UtilityMod.moduleManager.portalBuilder.elapsedMillis + textTable[1], 8.0F, 248.0F, (new Color(0.7F, 0.0F, 0.0F, 0.1F)).getRGB());
      }
    }
  }

  @SubscribeEvent
  public void onRenderWorldLast(RenderWorldLastEvent event) {
    if (mc.field_71439_g == null || !UtilityMod.moduleManager.portalBuilder.portalGroup.isEnabled())
      return;
    if (!UtilityMod.moduleManager.portalBuilder.isEnabled()) {
      if (!UtilityMod.moduleManager.portalBuilder.showFrame.isEnabled())
        return;
      if (System.currentTimeMillis() - this.lastActionTime > 3000L) {
        UtilityMod.moduleManager.portalBuilder.scanArea();
        this.lastActionTime = System.currentTimeMillis();
      }
    }
    UtilityMod.moduleManager.portalBuilder.rendering = true;
    if (UtilityMod.moduleManager.portalBuilder.showBounds.isEnabled()) {
      BlockPos min = UtilityMod.moduleManager.portalBuilder.getMinPos();
      BlockPos max = UtilityMod.moduleManager.portalBuilder.getMaxPos();
      BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getBlockBox(min), 100, 0, 0, 100, 3.0F);
      BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getBlockBox(max), 100, 0, 0, 100, 3.0F);
      BoundingBoxRenderer.drawBoxOutline(BoundingBoxRenderer.getSpanBox(min, max), 2.2F);
      DrawUtil.fillBox(BoundingBoxRenderer.getSpanBox(min, max), RainbowColor.getRainbowColor().getRed(), RainbowColor.getRainbowColor().getGreen(), RainbowColor.getRainbowColor().getBlue(), 230);
      BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getSpanBox(lowerBound(min, max), upperBound(min, max)), 100, 100, 100, 100, 2.0F);
    }
    if (mc.field_71439_g.field_71093_bK != 0)
      return;
    if (UtilityMod.moduleManager.portalBuilder.portalGroup.isEnabled()) {
      if (UtilityMod.moduleManager.portalBuilder.showOutline.isEnabled())
        BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getSpanBox(UtilityMod.moduleManager.portalBuilder.getMinPos(), UtilityMod.moduleManager.portalBuilder.getMaxPos()), 100, 100, 100, 60, 2.0F);
      if (UtilityMod.moduleManager.portalBuilder.debug.isEnabled())
        for (BlockPos pos : (ArrayList<BlockPos>) UtilityMod.moduleManager.portalBuilder.frameSolids) {
          if (pos.func_177956_o() >= UtilityMod.moduleManager.portalBuilder.minLayer.getValue() && pos.func_177956_o() <= UtilityMod.moduleManager.portalBuilder.maxLayer.getValue()) {
            BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getBlockBox(pos), 0, 100, 0, 70, 0.5F);
            DrawUtil.fillBox(BoundingBoxRenderer.getBlockBox(pos), 0, 100, 0, 180);
          }
        }
      if (UtilityMod.moduleManager.portalBuilder.showBottomBlocks.isEnabled())
        for (BlockPos pos : (ArrayList<BlockPos>) UtilityMod.moduleManager.portalBuilder.bottomResult) {
          if (pos.func_177956_o() >= UtilityMod.moduleManager.portalBuilder.minLayer.getValue() &&
              pos.func_177956_o() <= UtilityMod.moduleManager.portalBuilder.maxLayer.getValue()) {
            BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getBlockBox(pos), 175, 155, 0, 70, 0.4F);
            DrawUtil.fillBox(BoundingBoxRenderer.getBlockBox(pos), 175, 155, 0, 180);
          }
        }
      if (UtilityMod.moduleManager.portalBuilder.showTorchSpots.isEnabled())
        for (BlockPos pos : (ArrayList<BlockPos>) UtilityMod.moduleManager.portalBuilder.torchSpots) {
          if (pos.func_177956_o() >= UtilityMod.moduleManager.portalBuilder.minLayer.getValue() &&
              pos.func_177956_o() <= UtilityMod.moduleManager.portalBuilder.maxLayer.getValue()) {
            BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getBlockBox(pos), 0, 0, 100, 70, 0.4F);
            DrawUtil.fillBox(BoundingBoxRenderer.getBlockBox(pos), 0, 0, 100, 180);
          }
        }
      if (UtilityMod.moduleManager.portalBuilder.showAirBlocks.isEnabled())
        for (BlockPos pos : (ArrayList<BlockPos>) UtilityMod.moduleManager.portalBuilder.airBlocks) {
          if (pos.func_177956_o() >= UtilityMod.moduleManager.portalBuilder.minLayer.getValue() &&
              pos.func_177956_o() <= UtilityMod.moduleManager.portalBuilder.maxLayer.getValue()) {
            BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getBlockBox(pos), 100, 0, 0, 70, 0.4F);
            DrawUtil.fillBox(BoundingBoxRenderer.getBlockBox(pos), 100, 0, 0, 220);
          }
        }
      UtilityMod.moduleManager.portalBuilder.rendering = false;
    }
  }

  private static BlockPos lowerBound(BlockPos a, BlockPos b) {
    int minX = Math.min(a.func_177958_n(), b.func_177958_n());
    int minZ = Math.min(a.func_177952_p(), b.func_177952_p());
    return new BlockPos(minX - 18, 0, minZ - 18);
  }

  private static BlockPos upperBound(BlockPos a, BlockPos b) {
    int maxX = Math.max(a.func_177958_n(), b.func_177958_n());
    int maxZ = Math.max(a.func_177952_p(), b.func_177952_p());
    return new BlockPos(maxX + 18, 255, maxZ + 18);
  }

  private static final String[] textTable;

  // Decodes the XOR-encoded text table
  static {
    String[] decoded = new String[14];
    java.util.Arrays.fill(decoded, "");
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u000f';
    int offset = -1;
    outer: while (!packed.isEmpty()) {
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        for (int index = 0; charCount > index; index++) {
          char ch = chars[index];
          int key;
          switch (index % 7) {
            case 0:
              key = 27;
              break;
            case 1:
              key = 116;
              break;
            case 2:
              key = 34;
              break;
            case 3:
              key = 92;
              break;
            case 4:
              key = 35;
              break;
            case 5:
              key = 45;
              break;
            default:
              key = 38;
              break;
          }
          chars[index] = (char) (ch ^ key);
        }
        String value = new String(chars).intern();
        switch (currentPass) {
          case 0:
            decoded[count++] = value;
            if ((offset += chunkLength) < packedLength) {
              chunkLength = packed.charAt(offset);
              break;
            }
            break outer;
          default:
            decoded[count++] = value;
            if ((offset += chunkLength) < packedLength) {
              chunkLength = packed.charAt(offset);
              continue outer;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0012';
            offset = -1;
            break;
        }
        offset++;
        chunk = packed.substring(offset, offset + chunkLength);
        pass = 0;
      }
    }
    textTable = decoded;
  }
}
