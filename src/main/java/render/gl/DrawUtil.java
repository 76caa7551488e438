/*
 * Fills an axis-aligned box with a colour given as 0-255 channels, converted to 0-1 floats; for
 * example, 255 becomes 1.0 and 51 becomes 0.2. The GL matrix is pushed and state is set for
 * blended, untextured drawing with depth testing and depth writes off, then each change is undone
 * and the matrix popped.
 */
package render.gl;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.util.math.AxisAlignedBB;

public class DrawUtil {

    public static void fillBox(AxisAlignedBB bb, int r, int g, int b, int a) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        // With depth testing off, the box shows through blocks in front of it.
        GlStateManager.func_179097_i();
        GlStateManager.func_179090_x();
        GlStateManager.func_179132_a(false);
        RenderGlobal.func_189696_b(bb, r / 255F, g / 255F, b / 255F, a / 255F);
        // Depth writes, depth testing, texturing and blending are restored before the pop, so
        // later rendering sees the usual state.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
