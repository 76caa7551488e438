/*
 * Turns the client player's view toward an entity or toward the center of a block. The aim methods
 * call the pitch setter and then the yaw setter, and each setter gets its target angle in degrees
 * from the matching getter and writes it into field_70125_A or field_70177_z of the player. Every
 * method reads the player from Minecraft.func_71410_x() at call time, so no state is kept between
 * calls.
 */
package S.U.P.distance;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class Rotator {

   public static void aimAtEntity(Entity targetEntity) {
      setPitchToEntity(targetEntity);
      setYawToEntity(targetEntity);
   }

   public static void aimAtBlock(BlockPos targetPosition) {
      setPitchToBlock(targetPosition);
      setYawToBlock(targetPosition);
   }

   public static void setPitchToEntity(Entity targetEntity) {
      try {
         EntityPlayerSP clientPlayer = Minecraft.func_71410_x().field_71439_g;
         // Adding the target minus the current value leaves the field equal to the target, apart
         // from float rounding. If the player is null, the NullPointerException is swallowed and
         // nothing changes.
         clientPlayer.field_70125_A = (float)((double)clientPlayer.field_70125_A + (getPitchToEntity(targetEntity) - (double)Minecraft.func_71410_x().field_71439_g.field_70125_A));
      } catch (Exception e) {
      }
   }

   public static void setPitchToBlock(BlockPos targetPosition) {
      try {
         EntityPlayerSP clientPlayer = Minecraft.func_71410_x().field_71439_g;
         clientPlayer.field_70125_A = (float)((double)clientPlayer.field_70125_A + (getPitchToBlock(targetPosition) - (double)Minecraft.func_71410_x().field_71439_g.field_70125_A));
      } catch (Exception e) {
      }
   }

   public static void setYawToEntity(Entity targetEntity) {
      try {
         EntityPlayerSP clientPlayer = Minecraft.func_71410_x().field_71439_g;
         // The yaw getters have no try block of their own, so a null player throws inside them and
         // this catch turns that into a no-op.
         clientPlayer.field_70177_z = (float)((double)clientPlayer.field_70177_z + (getYawToEntity(targetEntity) - (double)Minecraft.func_71410_x().field_71439_g.field_70177_z));
      } catch (Exception e) {
      }
   }

   public static void setYawToBlock(BlockPos targetPosition) {
      try {
         EntityPlayerSP clientPlayer = Minecraft.func_71410_x().field_71439_g;
         clientPlayer.field_70177_z = (float)((double)clientPlayer.field_70177_z + (getYawToBlock(targetPosition) - (double)Minecraft.func_71410_x().field_71439_g.field_70177_z));
      } catch (Exception e) {
      }
   }

   public static double getPitchToEntity(Entity targetEntity) {
      try {
         Minecraft mc = Minecraft.func_71410_x();
         double diffX = Math.abs(mc.field_71439_g.field_70165_t - targetEntity.field_70165_t);
         double diffY = Math.abs(mc.field_71439_g.func_70047_e() + mc.field_71439_g.field_70163_u - (targetEntity.func_70047_e() + targetEntity.field_70163_u));
         double diffZ = Math.abs(mc.field_71439_g.field_70161_v - targetEntity.field_70161_v);
         // Only horizontal distance is used, so pitch is the angle between the ground plane and
         // the line to the target.
         double distance = Math.pow(Math.pow(diffX, 2.0D) + Math.pow(diffZ, 2.0D), 0.5D);
         // Dividing by 2π and multiplying by 360 converts radians to degrees: diffY 1 and distance
         // 1 give atan(1) = π/4, which is 45. The sign is positive when the player's
         // func_70047_e() plus field_70163_u is above the target's, because diffY is absolute. A
         // zero distance gives ±90, or NaN if diffY is also zero.
         return mc.field_71439_g.func_70047_e() + mc.field_71439_g.field_70163_u > targetEntity.func_70047_e() + targetEntity.field_70163_u ? Math.atan(diffY / distance) / 6.283185307179586D * 360.0D : -Math.atan(diffY / distance) / 6.283185307179586D * 360.0D;
      } catch (Exception e) {
         // Any exception, such as a null player or target, yields 0.
         return 0.0D;
      }
   }

   public static double getPitchToBlock(BlockPos targetPosition) {
      try {
         Minecraft mc = Minecraft.func_71410_x();
         // Subtracting 0.5 measures to the block's center: player X 10.2 and block X 9 give |10.2
         // - 9.5| = 0.7.
         double diffX = Math.abs(mc.field_71439_g.field_70165_t - (double)targetPosition.func_177958_n() - 0.5D);
         double diffY = Math.abs(mc.field_71439_g.func_70047_e() + mc.field_71439_g.field_70163_u - (double)targetPosition.func_177956_o() - 0.5D);
         double diffZ = Math.abs(mc.field_71439_g.field_70161_v - (double)targetPosition.func_177952_p() - 0.5D);
         double distance = Math.pow(Math.pow(diffX, 2.0D) + Math.pow(diffZ, 2.0D), 0.5D);
         return mc.field_71439_g.func_70047_e() + mc.field_71439_g.field_70163_u > (double)targetPosition.func_177956_o() + 0.5D ? Math.atan(diffY / distance) / 6.283185307179586D * 360.0D : -Math.atan(diffY / distance) / 6.283185307179586D * 360.0D;
      } catch (Exception e) {
         return 0.0D;
      }
   }

   // Yaw from the quadrant of the horizontal offset, wrapped into (-180, 180]
   public static double getYawToEntity(Entity entity) {
      // These offsets stay signed because the quadrant tests below depend on their signs.
      double diffX = entity.field_70165_t - Minecraft.func_71410_x().field_71439_g.field_70165_t;
      double diffZ = entity.field_70161_v - Minecraft.func_71410_x().field_71439_g.field_70161_v;
      double yaw = 0.0D;
      // Each branch covers one quadrant on its own 90-degree base: diffX -1, diffZ 1 gives 45;
      // diffX -1, diffZ -1 gives 135; diffX 1, diffZ 1 gives 315, which is later wrapped to -45.
      if (diffX < 0.0D && diffZ > 0.0D) {
         yaw = Math.atan(Math.abs(diffX) / diffZ) / 6.283185307179586D * 360.0D;
      }

      if (diffX < 0.0D && diffZ <= 0.0D) {
         yaw = 90.0D + Math.atan(Math.abs(diffZ) / Math.abs(diffX)) / 6.283185307179586D * 360.0D;
      }

      if (diffX >= 0.0D && diffZ < 0.0D) {
         yaw = Math.atan(diffX / Math.abs(diffZ)) / 6.283185307179586D * 360.0D + 180.0D;
      }

      // diffX 0 with diffZ above 0, or both offsets 0, match no branch, so yaw stays 0.
      if (diffX > 0.0D && diffZ >= 0.0D) {
         yaw = Math.atan(diffZ / diffX) / 6.283185307179586D * 360.0D + 270.0D;
      }

      // (360 - 270) * -1 turns 270 into -90, while exactly 180 is kept.
      if (yaw > 180.0D) {
         yaw = (360.0D - yaw) * -1.0D;
      }

      return yaw;
   }

   // Same as getYawToEntity, aimed at the block's center
   public static double getYawToBlock(BlockPos targetPosition) {
      // There is no try block here, so a null player throws NullPointerException unless the caller
      // catches it.
      double diffX = targetPosition.func_177958_n() + 0.5D - Minecraft.func_71410_x().field_71439_g.field_70165_t;
      double diffZ = targetPosition.func_177952_p() + 0.5D - Minecraft.func_71410_x().field_71439_g.field_70161_v;
      double yaw = 0.0D;
      if (diffX < 0.0D && diffZ > 0.0D) {
         yaw = Math.atan(Math.abs(diffX) / diffZ) / 6.283185307179586D * 360.0D;
      }

      if (diffX < 0.0D && diffZ <= 0.0D) {
         yaw = 90.0D + Math.atan(Math.abs(diffZ) / Math.abs(diffX)) / 6.283185307179586D * 360.0D;
      }

      if (diffX >= 0.0D && diffZ < 0.0D) {
         yaw = Math.atan(diffX / Math.abs(diffZ)) / 6.283185307179586D * 360.0D + 180.0D;
      }

      if (diffX > 0.0D && diffZ >= 0.0D) {
         yaw = Math.atan(diffZ / diffX) / 6.283185307179586D * 360.0D + 270.0D;
      }

      return yaw > 180.0D ? (360.0D - yaw) * -1.0D : yaw;
   }
}
