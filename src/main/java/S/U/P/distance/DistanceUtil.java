/*
 * Computes straight-line distances as boxed Double between block coordinates, block positions,
 * entities and the field_71439_g object of Minecraft.func_71410_x(). Each method sums the squared
 * per-axis differences and takes the root with Math.pow(sum, 0.5). Most methods add 0.5 to integer
 * block coordinates to measure from the block centre, and the Eye variants shift the vertical term
 * by eyeHeight. The only shared state is callCount, which distanceToBlockEyeCounted increments
 * while Node.dirty is set.
 */
package S.U.P.distance;

import app.node.Node;
import app.position.BlockCoordinate;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class DistanceUtil {
    /**
     * Never reset in this class, so it keeps growing across calls until other code clears it.
     */
    public static int callCount;

    /**
     * Neither side gets the 0.5 offset; for example (0,0,0) to (3,4,0) gives sqrt(9 + 16) = 5.0.
     */
    public static Double distanceBetweenPoints(BlockCoordinate start, BlockCoordinate end) {
        return Math.pow(Math.pow(start.getX() - end.getX(), 2) + Math.pow(start.getY() - end.getY(), 2) + Math.pow(start.getZ() - end.getZ(), 2), 0.5);
    }

    /**
     * Only the BlockPos side is centred: block (0,0,0) against point (1,0,0) gives differences
     * -0.5, 0.5 and 0.5, and a result of about 0.866.
     */
    public static Double distanceBetweenBlockAndPoint(BlockPos start, BlockCoordinate end) {
        return Math.pow(Math.pow(start.func_177958_n() + 0.5 - end.getX(), 2) + Math.pow(start.func_177956_o() + 0.5 - end.getY(), 2) + Math.pow(start.func_177952_p() + 0.5 - end.getZ(), 2), 0.5);
    }

    /**
     * Ignores height; for x = 2 with field_70165_t at 0.5 and field_70161_v at z + 0.5, the result
     * is 2.0.
     */
    public static Double distanceToPlayerXZ(int x, int z){
        return Math.pow((Math.pow(x + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(z + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
    }

    public static Double distanceToBlockCoords(int x, int y, int z){
        return Math.pow((Math.pow(x + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(y + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70163_u,2) + Math.pow(z + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
    }

    public static Double distanceToBlock(BlockPos block){
        return Math.pow((Math.pow(block.func_177958_n() + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(block.func_177956_o() + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70163_u,2) + Math.pow(block.func_177952_p() + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
    }

    public static Double distanceToEntity(Entity target) {
        return Math.pow((Math.pow(target.field_70165_t - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(target.field_70163_u - Minecraft.func_71410_x().field_71439_g.field_70163_u,2) + Math.pow(target.field_70161_v - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
    }

    /**
     * The 0.5 offset is applied to these doubles as well, so they are measured as if they were
     * block corners.
     */
    public static Double distanceToCoords(Double x, Double y, Double z){
        return Math.pow((Math.pow(x + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(y + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70163_u,2) + Math.pow(z + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
    }

    public static Double distanceToPoint(BlockCoordinate block){
        return Math.pow((Math.pow(block.getX() + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(block.getY() + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70163_u,2) + Math.pow(block.getZ() + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
    }

    /**
     * The vertical term is measured from field_70163_u plus eyeHeight; with y = 64, field_70163_u
     * = 64.0 and eyeHeight 1.62 it is 64.5 - 65.62 = -1.12.
     */
    public static Double distanceToBlockEye(int x, int y, int z){
        return Math.pow((Math.pow(x + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(y + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70163_u - Minecraft.func_71410_x().field_71439_g.eyeHeight,2) + Math.pow(z + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
    }

    public static Double distanceToBlockEyeCounted(BlockPos block){
        Double distance = Math.pow((Math.pow(block.func_177958_n() + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(block.func_177956_o() + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70163_u - Minecraft.func_71410_x().field_71439_g.eyeHeight,2) + Math.pow(block.func_177952_p() + 0.5 - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
        // The distance is computed either way; only the counter depends on Node.dirty.
        if (Node.dirty)
            callCount++;

        return distance;
    }

    /**
     * Compares both sides at eye level: the target's func_70047_e() is added on its side and
     * eyeHeight on the other.
     */
    public static Double distanceToEntityEye(Entity target) {
        return Math.pow((Math.pow(target.field_70165_t - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(target.field_70163_u + target.func_70047_e() - Minecraft.func_71410_x().field_71439_g.field_70163_u - Minecraft.func_71410_x().field_71439_g.eyeHeight,2) + Math.pow(target.field_70161_v - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
    }

    /**
     * Unlike distanceToPoint, no 0.5 is added, so the coordinate is used exactly.
     */
    public static Double distanceToPointEye(BlockCoordinate block){
        return Math.pow((Math.pow(block.getX() - Minecraft.func_71410_x().field_71439_g.field_70165_t,2) + Math.pow(block.getY() - Minecraft.func_71410_x().field_71439_g.field_70163_u - Minecraft.func_71410_x().field_71439_g.eyeHeight,2) + Math.pow(block.getZ() - Minecraft.func_71410_x().field_71439_g.field_70161_v, 2)), 0.5);
    }
}
