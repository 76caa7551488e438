/*
 * Builds ARGB ints and Color objects for drawing, mainly a hue that cycles with the system clock.
 * getRainbowRgb and getRainbowColor use the same formula, and withAlpha copies that color's
 * channels under a chosen alpha.
 */
package app.chat.util;

import java.awt.Color;

public class RainbowColor {
   public static int getRainbowRgb() {
      // The hue advances one degree every 20 ms and wraps at 360, a 7.2 s cycle; e.g. time 200 ms
      // plus the 200 ms shift gives 400 / 20 = 20 degrees.
      return Color.getHSBColor((float)(Math.ceil((System.currentTimeMillis() + 200L) / 20.0) % 360.0 / 360.0), 0.55F, 1.0F).getRGB();
   }

   public static int getDarkRedRgb() {
      // Brightness 0 yields opaque black regardless of hue and saturation.
      return Color.getHSBColor(1.0F, 0.5F, 0.0F).getRGB();
   }

   public static int getDefaultAlpha() {
      return 50;
   }

   public static Color getRainbowColor() {
      return Color.getHSBColor((float)(Math.ceil((System.currentTimeMillis() + 200L) / 20.0) % 360.0 / 360.0), 0.55F, 1.0F);
   }

   public static int withAlpha(int alpha) {
      // getRainbowColor is called once per channel, so the channels can come from different 20 ms
      // steps.
      return new Color(getRainbowColor().getRed(), getRainbowColor().getGreen(), getRainbowColor().getBlue(), alpha).getRGB();
   }
}
