/*
 * Converts text to upper-case pinyin one character at a time, and reduces a pinyin to the section
 * letter that the brand index uses. Both rely on the output format set once below. For a character
 * with several readings, toPinyin takes the first one.
 */
package app.common.helper.util

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.PinyinHelper as Pinyin4j

/** Pinyin of Chinese names (through pinyin4j) and the A-Z/# section key of a pinyin. */
object PinyinHelper {

    /**
     * No tone marks, and ü is written as V, so Chinese characters map to plain letters A-Z.
     */
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /** "索尼" gives "SUONI", "TCL" stays "TCL"; characters without pinyin are kept, upper-cased. */
    fun toPinyin(text: String): String = text.map { c ->
        Pinyin4j.toHanyuPinyinStringArray(c, format)?.firstOrNull() ?: c.uppercaseChar().toString()
    }.joinToString("")

    /** The first letter A-Z of pinyin, or "#" when it starts with anything else. */
    fun toSectionKey(pinyin: String): String {
        // An empty pinyin gives "#".
        val first = pinyin.firstOrNull()?.uppercaseChar() ?: return "#"
        // Digits and other symbols also give "#".
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}
