/*
 * Reads the collision box of the block at a position from the client world's block state and
 * derives vertical extents or the box point nearest the player from it. Box coordinates are
 * relative to the block, which is why getClosestPoint adds the block position before comparing.
 * Each method handles a null box with its own default.
 */
package world.blockscan;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class BoundingBoxes {

    public static boolean hasTallBox(int x, int y, int z) {
        AxisAlignedBB defaultBox = Minecraft.func_71410_x().field_71441_e.func_180495_p(new BlockPos(x, y, z))
                .func_185890_d(Minecraft.func_71410_x().field_71441_e, new BlockPos(x, y, z));

        // A missing collision box gives false, while a box with top 0.5 or 1.0 gives true.
        if (defaultBox == null) return false;

        // Only a box whose top is exactly zero counts as not tall
        return defaultBox.field_72337_e != 0.0D;
    }

    /**
     * Returns 0.0 when the block has no collision box, otherwise the box top relative to the
     * block.
     */
    public static Double maxYAt(int x, int y, int z) {
        AxisAlignedBB defaultBox = Minecraft.func_71410_x().field_71441_e.func_180495_p(new BlockPos(x, y, z))
                .func_185890_d(Minecraft.func_71410_x().field_71441_e, new BlockPos(x, y, z));
        return defaultBox == null ? 0.0D : defaultBox.field_72337_e;
    }

    /**
     * The default for a missing box is 1.0, so for such a block minYAt is above maxYAt's 0.0.
     */
    public static Double minYAt(int x, int y, int z) {
        AxisAlignedBB defaultBox = Minecraft.func_71410_x().field_71441_e.func_180495_p(new BlockPos(x, y, z))
                .func_185890_d(Minecraft.func_71410_x().field_71441_e, new BlockPos(x, y, z));
        return defaultBox == null ? 1.0D : defaultBox.field_72338_b;
    }

    // Point of the block's collision box nearest to the player; the block centre if that fails
    public static double[] getClosestPoint(BlockPos blockPos) {
        try {
            double[] returnArray = new double[3];
            Minecraft mc = Minecraft.func_71410_x();
            EntityPlayer player = mc.field_71439_g;
            AxisAlignedBB boundingBox = mc.field_71441_e.func_180495_p(blockPos)
                    .func_185890_d(mc.field_71441_e, blockPos);
            double mn_x = boundingBox.field_72340_a;
            double mn_y = boundingBox.field_72338_b;
            double mn_z = boundingBox.field_72339_c;
            double mx_x = boundingBox.field_72336_d;
            double mx_y = boundingBox.field_72337_e;
            double mx_z = boundingBox.field_72334_f;

            // Each axis clamps the player's coordinate to the box shifted by the block position:
            // below the low edge gives the low edge, above the high edge gives the high edge, and
            // otherwise the coordinate itself is kept. Example: block (10, 64, 5) with a 0 to 1
            // box and the player at (8.3, 64.5, 7) gives (10, 64.5, 6).
            if (player.field_70165_t < mn_x + blockPos.func_177958_n()) {
                returnArray[0] = mn_x + blockPos.func_177958_n();
            } else if (player.field_70165_t > mx_x + blockPos.func_177958_n()) {
                returnArray[0] = mx_x + blockPos.func_177958_n();
            } else {
                returnArray[0] = player.field_70165_t;
            }

            if (player.field_70163_u < mn_y + blockPos.func_177956_o()) {
                returnArray[1] = mn_y + blockPos.func_177956_o();
            } else if (player.field_70163_u > mx_y + blockPos.func_177956_o()) {
                returnArray[1] = mx_y + blockPos.func_177956_o();
            } else {
                returnArray[1] = player.field_70163_u;
            }

            if (player.field_70161_v < mn_z + blockPos.func_177952_p()) {
                returnArray[2] = mn_z + blockPos.func_177952_p();
            } else if (player.field_70161_v > mx_z + blockPos.func_177952_p()) {
                returnArray[2] = mx_z + blockPos.func_177952_p();
            } else {
                returnArray[2] = player.field_70161_v;
            }

            return returnArray;
        } catch (Exception e) {
            // Reached when anything above throws, such as reading fields of a null box; block (10,
            // 64, 5) then gives (10.5, 64.5, 5.5).
            return new double[]{(double) blockPos.func_177958_n() + 0.5D, (double) blockPos.func_177956_o() + 0.5D, (double) blockPos.func_177952_p() + 0.5D};
        }
    }
}
