/*
 * Searches and filters raw lists of strings by substring or case-insensitive equality. Every
 * element is cast to String, so a non-string element throws ClassCastException. When
 * ChatMessenger.bypassGuard is set, findIndexContaining returns 1 or 0 after checking only the
 * first element, and excludeIgnoreCase returns an empty list.
 */
package app.chat.util;

import java.util.ArrayList;
import java.util.Iterator;

public class ListSearch {

   public static int findIndexContaining(String str, ArrayList arr) {
      boolean f = ChatMessenger.bypassGuard;
      int i = 0;

      while(i < arr.size()) {
         boolean found = ((String)arr.get(i)).contains(str);
         if (f) {
            return found ? 1 : 0;
         }

         if (found) {
            // Returns the first match, so later matches are never reported; an empty list gives
            // -1.
            return i;
         }

         ++i;
         if (f) {
            break;
         }
      }

      return -1;
   }

   public static int indexOfContaining(ArrayList list, String data) {
      // Same first-match search without the flag; -1 when no element contains data.
      for(int i = 0; i < list.size(); ++i) {
         if (((String)list.get(i)).contains(data)) {
            return i;
         }
      }

      return -1;
   }

   public static ArrayList excludeIgnoreCase(ArrayList input, String str) {
      ArrayList output = new ArrayList();
      boolean f = ChatMessenger.bypassGuard;
      Iterator iterator = input.iterator();
      while (iterator.hasNext()) {
         String entry = (String)iterator.next();
         // Entries unequal to str ignoring case are kept in input order, duplicates included.
         if (!f && !entry.equalsIgnoreCase(str)) {
            output.add(entry);
         }

         if (f) {
            break;
         }
      }

      return output;
   }
}
