/*
 * Compares ItemStacks by item, func_77960_j value and func_82833_r text, and closes the current
 * screen.
 */
package S.U.P.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemStackUtil {

   /**
    * Either stack holding the item with id 0 matches before any other check; null stacks are not
    * handled and throw.
    */
   public static boolean isSimilarStack(ItemStack stackA, ItemStack stackB) {
      // an item with id 0 on either side matches anything
      if (stackA.func_77973_b() == Item.func_150899_d(0))
         return true;

      if (stackB.func_77973_b() == Item.func_150899_d(0))
         return true;

      if (stackA.func_77973_b() != stackB.func_77973_b())
         return false;

      if (stackA.func_77960_j() != stackB.func_77960_j())
         return false;

      if (!stackA.func_82833_r().equals(stackB.func_82833_r()))
         return false;

      return true;
   }

   /**
    * Runs the same checks without the id 0 wildcard.
    */
   public static boolean isSameItemAndData(ItemStack stackA, ItemStack stackB) {
      if (stackA.func_77973_b() != stackB.func_77973_b())
         return false;

      if (stackA.func_77960_j() != stackB.func_77960_j())
         return false;

      if (!stackA.func_82833_r().equals(stackB.func_82833_r()))
         return false;

      return true;
   }

   public static void closeScreen() {
      // There is nothing to close when no screen is open; a missing field_71439_g is caught below.
      if (Minecraft.func_71410_x().field_71462_r == null)
         return;

      try {
         Minecraft.func_71410_x().field_71439_g.func_71053_j();
      } catch (NullPointerException ignored) {
      }
   }
}
