/*
 * Outlines the block at a target coordinate during world rendering while a target is set.
 * setTarget and reset switch the outline on and off, and the instance must be registered on the
 * event bus for onRenderWorldLast to run.
 */
package chat.handler;

import app.position.BlockCoordinate;
import render.gl.BoundingBoxRenderer;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class PathTracer {
   private BlockCoordinate target;

   public void setTarget(BlockCoordinate target) {
      this.target = target;
   }

   public void reset() {
      this.target = null;
   }

   @SubscribeEvent
   public void onRenderWorldLast(RenderWorldLastEvent event) {
      if (this.target == null) {
         return;
      }

      // Flooring before the cast keeps negative fractions in the containing block, so -0.5 becomes
      // block -1 rather than 0.
      BlockPos pos = new BlockPos((int) Math.floor(this.target.getX()), (int) Math.floor(this.target.getY()), (int) Math.floor(this.target.getZ()));
      BoundingBoxRenderer.drawBoxOutline(BoundingBoxRenderer.getBlockBox(pos), 2.2F);
   }
}
