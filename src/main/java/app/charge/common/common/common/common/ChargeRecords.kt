/*
 * Stores each day's battery range in PrefStore under a key from dayKey, with the suffixes _min and
 * _max. recordCharge writes these keys, and isHealthyChargeDay reads them back for days of the
 * current month.
 */
package app.charge.common.common.common.common

import app.common.storage.pref.PrefStore
import java.util.Calendar

/**
 * Charge records: for each day the lowest and highest battery level seen. A day of the current
 * month is a healthy charging day when its levels stayed between 20% and 80%.
 */
object ChargeRecords {

    fun recordCharge(timeMillis: Long, level: Int) {
        val key = dayKey(Calendar.getInstance().apply { timeInMillis = timeMillis })
        PrefStore.put("${key}_min", minOf(PrefStore.getInt("${key}_min", 101), level))
        // The defaults 101 and -1 make the first reading of a day both its minimum and its
        // maximum.
        PrefStore.put("${key}_max", maxOf(PrefStore.getInt("${key}_max", -1), level))
    }

    fun isHealthyChargeDay(dayOfMonth: Int): Boolean {
        val key = dayKey(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, dayOfMonth) })
        // A day with no record reads min -1, so it fails the test.
        return PrefStore.getInt("${key}_min", -1) >= 20 && PrefStore.getInt("${key}_max", 101) <= 80
    }

    fun healthyChargeDays(): List<Int> =
        (1..Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)).filter { isHealthyChargeDay(it) }

    /**
     * Calendar months start at 0, hence the + 1.
     */
    private fun dayKey(day: Calendar): String =
        "charge_%04d%02d%02d".format(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
}
