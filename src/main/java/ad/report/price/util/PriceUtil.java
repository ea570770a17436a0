/*
 * Prices stay as decimal strings and are parsed with BigDecimal on every call, so non-numeric text
 * throws NumberFormatException.
 */
package ad.report.price.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Decimal price arithmetic on strings, as the price reporter keeps prices. */
public class PriceUtil {

    /** a + b, rounded half up to scale decimals. */
    public static String add(String a, String b, int scale) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a * b, rounded half up to scale decimals. */
    public static String multiply(String a, String b, int scale) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * True while price has not passed limit (price &lt;= limit); the reporter counts or reports a
     * price only when this is false.
     */
    public static boolean equalsPrice(String limit, String price) {
        // compareTo ignores scale, so limit "50.0" and price "50" compare equal and the result is
        // true.
        return new BigDecimal(price).compareTo(new BigDecimal(limit)) <= 0;
    }
}
