/*
 * Sorts brand items for a letter-indexed list.
 */
package app.dialog

import app.common.helper.util.PinyinHelper
import com.ixsavo.app.control.BrandItem

/** Orders brands by section key A-Z with "#" last, then by pinyin. */
class PinyinComparator : Comparator<BrandItem> {
    override fun compare(a: BrandItem, b: BrandItem): Int {
        val keyA = PinyinHelper.toSectionKey(a.pinyin)
        val keyB = PinyinHelper.toSectionKey(b.pinyin)
        // Compares first by whether the key is "#" (false sorts first), then by the key, then by
        // the full pinyin. So "SUONI" comes before "TCL", and "3M" comes after both.
        return compareValuesBy(keyA to a.pinyin, keyB to b.pinyin, { it.first == "#" }, { it.first }, { it.second })
    }
}
