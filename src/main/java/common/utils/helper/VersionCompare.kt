/*
 * Pads the shorter version with zeros, so length alone never decides the result.
 */
package common.utils.helper

/** Compares dotted version names part by part as numbers ("1.10.0" is newer than "1.9.3"). */
object VersionCompare {

    /** True when server names a later version than current. */
    @JvmStatic
    fun isNewer(current: String, server: String): Boolean {
        val a = current.trim().split('.')
        val b = server.trim().split('.')
        for (i in 0 until maxOf(a.size, b.size)) {
            // Missing or non-numeric parts count as 0: "1.2" equals "1.2.0", and "1.2-beta" reads
            // as 1.0.
            val x = a.getOrNull(i)?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.toIntOrNull() ?: 0
            if (x != y) return y > x
        }
        // Equal versions are not newer.
        return false
    }
}
