/*
 * Writes and reads plain text on the system clipboard through AWT. Reading returns the fixed
 * defaultText instead of throwing when access fails or no text is present.
 */
package app.chat.util;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

public class ClipboardUtil {

   private static final String defaultText;

   public static void setClipboardText(String text) {
      StringSelection stringSelection = new StringSelection(text);
      // A null owner means no callback is made when another program later replaces the contents.
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, null);
   }

   public static String getClipboardText() {
      // Preset so this value is returned if getData throws, for example when the clipboard holds
      // no string flavor.
      String res = defaultText;
      try {
         res = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
      } catch (Exception ignored) {
      }

      return res;
   }

   static {
      // XOR-decodes the fallback text
      String encoded = "";
      char[] c = encoded.toCharArray();

      for(int i = 0; c.length > i; ++i) {
         // The key repeats every seven characters; cases 2 and 3 share one entry.
         c[i] ^= switch(i % 7) {
            case 0 -> 'm';
            case 1 -> 18;
            case 2, 3 -> '1';
            case 4 -> 16;
            case 5 -> 'S';
            default -> 6;
         };
      }

      defaultText = new String(c).intern();
   }
}
