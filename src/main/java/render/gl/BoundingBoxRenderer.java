/*
 * Builds axis-aligned boxes in view-relative coordinates and draws their outlines. Each box method
 * subtracts the render manager's x, y and z position fields from world coordinates, which puts the
 * box relative to the render origin. Both outline methods change the same GL state in the same
 * order: depth test and writes off, texturing off, blending and line smoothing on. They restore
 * that state in reverse. The static toggled flag is read by getSpanBox and can be flipped by
 * drawBoxOutline when Node.dirty is set, so an outline draw can change the span of later boxes.
 */
package render.gl;

import app.node.Node;
import app.chat.util.RainbowColor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.opengl.GL11;

public class BoundingBoxRenderer {
    /**
     * When true, getSpanBox uses pos1's coordinates for both ends of every axis.
     */
    public static boolean toggled;

    public static AxisAlignedBB toRenderBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(
                minX - Minecraft.func_71410_x().func_175598_ae().field_78730_l,
                minY - Minecraft.func_71410_x().func_175598_ae().field_78731_m,
                minZ - Minecraft.func_71410_x().func_175598_ae().field_78728_n,
                maxX - Minecraft.func_71410_x().func_175598_ae().field_78730_l,
                maxY - Minecraft.func_71410_x().func_175598_ae().field_78731_m,
                maxZ - Minecraft.func_71410_x().func_175598_ae().field_78728_n
        );
    }

    /**
     * Covers exactly one block: the position's integer corner up to that corner plus 1 on each
     * axis.
     */
    public static AxisAlignedBB getBlockBox(BlockPos pos) {
        return new AxisAlignedBB(
                pos.func_177958_n() - Minecraft.func_71410_x().func_175598_ae().field_78730_l,
                pos.func_177956_o() - Minecraft.func_71410_x().func_175598_ae().field_78731_m,
                pos.func_177952_p() - Minecraft.func_71410_x().func_175598_ae().field_78728_n,
                pos.func_177958_n() + 1 - Minecraft.func_71410_x().func_175598_ae().field_78730_l,
                pos.func_177956_o() + 1 - Minecraft.func_71410_x().func_175598_ae().field_78731_m,
                pos.func_177952_p() + 1 - Minecraft.func_71410_x().func_175598_ae().field_78728_n
        );
    }

    /**
     * The end point is inclusive
     */
    public static AxisAlignedBB getSpanBox(BlockPos pos1, BlockPos pos2) {
        // With toggled false this picks the smaller coordinate and the next line the larger:
        // pos1.x 5 and pos2.x 2 give x0 2 and x1 5, and x1 then becomes 6 so pos1's block is
        // included. With toggled true both take 5, giving one block wide.
        int x0 = pos1.func_177958_n() < pos2.func_177958_n() || toggled ? pos1.func_177958_n() : pos2.func_177958_n();
        int x1 = toggled || pos1.func_177958_n() >= pos2.func_177958_n() ? pos1.func_177958_n() : pos2.func_177958_n();
        x1++;
        int y0 = pos1.func_177956_o() < pos2.func_177956_o() || toggled ? pos1.func_177956_o() : pos2.func_177956_o();
        int y1 = toggled || pos1.func_177956_o() >= pos2.func_177956_o() ? pos1.func_177956_o() : pos2.func_177956_o();
        y1++;
        int z0 = pos1.func_177952_p() < pos2.func_177952_p() || toggled ? pos1.func_177952_p() : pos2.func_177952_p();
        int z1 = toggled || pos1.func_177952_p() >= pos2.func_177952_p() ? pos1.func_177952_p() : pos2.func_177952_p();
        z1++;

        return new AxisAlignedBB(
                x0 - Minecraft.func_71410_x().func_175598_ae().field_78730_l,
                y0 - Minecraft.func_71410_x().func_175598_ae().field_78731_m,
                z0 - Minecraft.func_71410_x().func_175598_ae().field_78728_n,
                x1 - Minecraft.func_71410_x().func_175598_ae().field_78730_l,
                y1 - Minecraft.func_71410_x().func_175598_ae().field_78731_m,
                z1 - Minecraft.func_71410_x().func_175598_ae().field_78728_n
        );
    }

    public static void drawBoxOutline(AxisAlignedBB bb, float lineWidth) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179097_i();
        GlStateManager.func_179090_x();
        // Captures the flag before drawing so the flip at the end is based on its value on entry.
        boolean bool = toggled;
        GlStateManager.func_179132_a(false);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
        GlStateManager.func_187441_d(lineWidth);
        // The rainbow colour is fetched separately for each channel, so the components come from
        // three calls; alpha is fixed at 70/255.
        RenderGlobal.func_189694_a(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c,
                bb.field_72336_d,
                bb.field_72337_e,
                bb.field_72334_f,
                RainbowColor.getRainbowColor().getRed() / 255F,
                RainbowColor.getRainbowColor().getGreen() / 255F,
                RainbowColor.getRainbowColor().getBlue() / 255F,
                70 / 255F);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        // Restores the state in reverse order of the setup and pops the matrix pushed at the
        // start, so callers get back depth writes, depth test, texturing and blending off.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
        // Only while Node.dirty is set does each call invert toggled, which switches getSpanBox
        // between the min/max span and pos1-only boxes.
        if (Node.dirty) toggled = !bool;
    }

    public static void drawBoxOutlineColor(AxisAlignedBB bb, int r, int g, int b, int a, float lineWidth) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179097_i();
        GlStateManager.func_179090_x();
        GlStateManager.func_179132_a(false);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);
        GlStateManager.func_187441_d(lineWidth);
        RenderGlobal.func_189694_a(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c,
                bb.field_72336_d,
                bb.field_72337_e,
                bb.field_72334_f,
                r / 255F,
                g / 255F,
                b / 255F,
                a / 255F);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
