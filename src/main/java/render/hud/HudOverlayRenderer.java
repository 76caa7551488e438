/*
 * Fills and outlines a box around each block position in the shared render state after the world
 * renders. It skips this when there is no player or the HUD setting is off.
 */
package render.hud;

import app.registry.UtilityMod;
import render.gl.BoundingBoxRenderer;
import render.gl.DrawUtil;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class HudOverlayRenderer {
  /**
   * This is read once at construction, so UtilityMod.moduleManager must exist before this renderer
   * is created.
   */
  RenderState state = UtilityMod.moduleManager.renderState;

  @SubscribeEvent
  public void onRenderWorldLast(RenderWorldLastEvent event) {
    if (Minecraft.func_71410_x().field_71439_g == null) {
      return;
    }

    if (!state.hudSettings.isEnabled()) {
      return;
    }

    // fill and outline every tracked block
    for (BlockPos blockPos : (ArrayList<BlockPos>) state.getBlockPositions()) {
      DrawUtil.fillBox(BoundingBoxRenderer.getBlockBox(blockPos), 150, 150, 20, 165);
      BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getBlockBox(blockPos), 0, 0, 250, 50, 1.0F);
    }
  }
}
