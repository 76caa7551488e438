/*
 * Pulls integers out of strings using two character sets decoded in the static block.
 * extractNumber keeps every character of raw found in charSets[1] and parses them together;
 * findKeyBind takes the list entry containing a module's name and parses the charSets[0]
 * characters that follow a start marker. A missing entry yields the module's current key bind.
 * Both return 0 when the collected text is empty or not a valid int, and
 * ChatMessenger.bypassGuard, read once, cuts both short.
 */
package app.chat.util;

import app.core.Module;

import java.util.ArrayList;

public class NumberParser {
   private static final String[] charSets;

   public static int extractNumber(String raw) {
      StringBuilder sb = new StringBuilder();
      boolean flag = ChatMessenger.bypassGuard;

      for(Character c : raw.toCharArray()) {
         if (flag) {
            break;
         }

         // Matching characters are joined across gaps, so characters between them are dropped
         // rather than ending the number.
         int idx = charSets[1].indexOf(c);
         if (flag) {
            return idx;
         }

         if (idx != -1) {
            sb.append(Character.toString(c));
         }
      }

      // Empty or overflowing text throws NumberFormatException and yields 0.
      try {
         return Integer.parseInt(sb.toString());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public static int findKeyBind(Module module, ArrayList entries) {
      boolean flag = ChatMessenger.bypassGuard;
      // The first entry containing the name wins, so an entry for a module whose name contains
      // this one can match instead.
      int index = ListSearch.indexOfContaining(entries, module.getName());
      if (flag) {
         return index;
      }

      // No matching entry leaves the module's own key bind unchanged.
      if (index == -1) {
         return module.getKeyBind();
      }

      StringBuilder sb = new StringBuilder();
      String s = (String)entries.get(index);
      boolean hasStarted = false;

      for(Character c : s.toCharArray()) {
         if (flag) {
            return hasStarted ? 1 : 0;
         }

         // once started, collect the matching characters; the start marker itself is not collected
         if (hasStarted) {
            if (charSets[0].indexOf(c) != -1) {
               sb.append(c);
            }

            continue;
         }

         if ("".indexOf(c) != -1) {
            hasStarted = true;
         }
      }

      try {
         return Integer.parseInt(sb.toString());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   static {
      // XOR-decodes the character sets from a length-prefixed encoded string
      String[] sets = new String[2];
      java.util.Arrays.fill(sets, "");
      int idx = 0;
      String input = "";
      int len = input.length();
      // The first chunk is 11 characters; each later length comes from the character after the
      // previous chunk.
      char chunkSize = 11;
      int pos = -1;

      while(!input.isEmpty()) {
         String raw = input.substring(++pos, pos + chunkSize);
         char[] c = raw.toCharArray();

         for(int i = 0; c.length > i; ++i) {
            c[i] ^= switch(i % 7) {
               case 0 -> '\\';
               case 1 -> 5;
               case 2 -> 't';
               case 3 -> 'f';
               case 4 -> 'h';
               case 5 -> ';';
               default -> 26;
            };
         }

         sets[idx++] = new String(c).intern();
         pos += chunkSize;
         // Stops once the position passes the end, so no length character is read past the input.
         if (pos >= len) {
            break;
         }

         chunkSize = input.charAt(pos);
      }

      charSets = sets;
   }
}
