package app.mivatix;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.IntOption;
import S.U.P.distance.DistanceUtil;
import S.U.P.inventory.InventoryUtil;

import java.util.Iterator;
import java.util.Objects;

import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.item.Item;
import net.minecraft.util.EnumHand;

public class MooshroomShearer extends Module {
   IntOption useCount;
   private static final String[] strings;

   // Decodes the XOR-encoded string table.
   static {
      String[] decoded = new String[3];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String data = "";
      int dataLength = ""
            .length();
      char chunkLength = '\u0006';
      int position = -1;

      while (!data.isEmpty()) {
         position++;
         char[] chars = data.substring(position, position + chunkLength).toCharArray();

         for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
               case 0:
                  key = 105;
                  break;
               case 1:
                  key = 75;
                  break;
               case 2:
                  key = 35;
                  break;
               case 3:
                  key = 116;
                  break;
               case 4:
                  key = 18;
                  break;
               case 5:
                  key = 32;
                  break;
               default:
                  key = 93;
                  break;
            }

            chars[index] = (char) (chars[index] ^ key);
         }

         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) >= dataLength) {
            break;
         }

         chunkLength = data.charAt(position);
      }
      strings = decoded;
   }

   public MooshroomShearer() {
      super(strings[2], strings[1], 0, ModuleCategory.EXPLOITS, true);
      this.useCount = this.addNumberSetting(null, strings[0], "", 150, 0, 400);
   }

   @Override
   public void onEnable() {
      boolean sneaky = Flags.sneaky;
      super.onEnable();
      if (!sneaky && this.isEnabled() && this.mc.field_71439_g != null) {
         try {
            // 359 is the shears item id
            int shearsSlot = InventoryUtil.findHotbarItem(Item.func_150899_d(359));
            if (shearsSlot != -1) {
               if (InventoryUtil.getHeldSlot() != shearsSlot) {
                  InventoryUtil.setHeldSlot(shearsSlot);
               }

               Entity target = this.findNearestMooshroom();

               for (int i = 0; i < this.useCount.getValue(); i++) {
                  if (target != null) {
                     this.interactWith(target);
                  }
               }
            }
         } catch (Exception ignored) {
         }
      }

      this.setEnabledAndRegister(false);
   }

   private void interactWith(Entity entity) {
      this.mc.field_71442_b.func_187097_a(this.mc.field_71439_g, Objects.requireNonNull(entity), EnumHand.MAIN_HAND);
   }

   private Entity findNearestMooshroom() {
      boolean sneaky = Flags.sneaky;
      Entity nearest = null;
      double nearestDistance = 3.0E8;

      try {
         Iterator iterator = this.mc.field_71441_e.field_72996_f.iterator();

         while (iterator.hasNext()) {
            Entity candidate = (Entity) iterator.next();
            if (sneaky) {
               return candidate;
            }

            // Only mooshrooms closer than 3 blocks are considered
            if (candidate instanceof EntityMooshroom
                  && DistanceUtil.distanceToEntity(candidate) < 3.0
                  && DistanceUtil.distanceToEntity(candidate) < nearestDistance) {
               nearestDistance = DistanceUtil.distanceToEntity(candidate);
               nearest = candidate;
            }
         }
      } catch (Exception ignored) {
      }

      return nearest;
   }
}
