/*
 * Converts an eCPM string to a plain decimal string with BigDecimal division, rounded half up. A
 * zero divisor throws ArithmeticException, and non-numeric text throws NumberFormatException.
 */
package ad.mediation.core.ecpm;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class EcpmUtils {
    /**
     * The eCPM divided by divisor, rounded half up to scale decimals: ("1234", "100", 1) gives
     * "12.3" (cents to yuan).
     */
    public static String format(String ecpm, String divisor, int scale) {
        return new BigDecimal(ecpm).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
