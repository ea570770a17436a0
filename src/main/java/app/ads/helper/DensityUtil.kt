/*
 * Converts dp to rounded pixels.
 */
package app.ads.helper

import android.content.res.Resources

/** dp to pixels on this device. */
object DensityUtil {
    /**
     * 10 dp at density 2.75 gives 27.5, and adding 0.5 before truncating gives 28.
     */
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
