/*
 * Holds a brand's display name and its pinyin, which serves as the key for index grouping.
 */
package com.ixsavo.app.control

import app.common.helper.dialog.IndexableItem
import java.io.Serializable

class BrandItem : Serializable, IndexableItem {
    var name: String =""
    var pinyin: String =""
    fun getDisplayInfo(): String {
        return name.toString()
    }

    override fun getItemForIndex(): String {
        return pinyin
    }
}
