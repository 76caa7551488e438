/*
 * Rounds a value to the given decimal places with ties going away from zero; for example, 2.345 at
 * 2 places gives 2.35.
 */
package app.chat.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
