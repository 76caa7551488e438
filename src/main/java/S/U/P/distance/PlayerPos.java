/*
 * Floors the X, Y and Z fields of the Minecraft instance's field_71439_g into a BlockPos, or
 * returns null when that field is null. Math.floor before the int cast maps -0.3 to -1, not 0.
 */
package S.U.P.distance;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;

public class PlayerPos {
   public static BlockPos getPlayerPosition() {
      if (Minecraft.func_71410_x().field_71439_g != null) {
         BlockPos playerPos = new BlockPos((int)Math.floor(Minecraft.func_71410_x().field_71439_g.field_70165_t), (int)Math.floor(Minecraft.func_71410_x().field_71439_g.field_70163_u), (int)Math.floor(Minecraft.func_71410_x().field_71439_g.field_70161_v));
         return playerPos;
      } else {
         return null;
      }
   }
}
