// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.util.math.AxisAlignedBB;
import standin.Record;

public class RenderGlobal {
    public static void func_189696_b(AxisAlignedBB box, float red, float green, float blue, float alpha) {
        func_189694_a(box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f, red, green, blue, alpha);
    }

    /**
     * Adds the box to the frame record instead of drawing it as the game does.
     */
    public static void func_189694_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
        Record.frame.add("box " + Record.num(minX) + " " + Record.num(minY) + " " + Record.num(minZ) + " " + Record.num(maxX) + " " + Record.num(maxY) + " " + Record.num(maxZ)
                + " " + Record.num(red) + " " + Record.num(green) + " " + Record.num(blue) + " " + Record.num(alpha));
    }
}
