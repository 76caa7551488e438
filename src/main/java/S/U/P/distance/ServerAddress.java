/*
 * Returns field_78845_b of mc.func_147104_D(), where mc comes from UtilityMod. When that lookup
 * fails, it returns a constant that the static initializer builds once when the class loads.
 */
package S.U.P.distance;

import app.registry.UtilityMod;

public class ServerAddress extends UtilityMod {
   private static final String fallbackAddress;

   public static String getServerAddress() {
      try {
         return mc.func_147104_D().field_78845_b;
      } catch (NullPointerException e) {
         return fallbackAddress;
      }
   }

   static {
      // XOR-decodes the fallback value with a repeating seven-key pattern
      char[] chars = "".toCharArray();
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         int key;
         switch(index % 7) {
         case 0:
            key = 33;
            break;
         case 1:
            key = 20;
            break;
         case 2:
            key = 74;
            break;
         case 3:
            key = 45;
            break;
         case 4:
            key = 55;
            break;
         case 5:
            key = 102;
            break;
         default:
            key = 45;
         }

         // XOR with the same key undoes itself, so running this loop twice over the text gives
         // back the input.
         chars[index] = (char)(current ^ key);
      }

      // intern() returns the pooled String instance equal to the decoded text.
      fallbackAddress = (new String(chars)).intern();
   }
}
