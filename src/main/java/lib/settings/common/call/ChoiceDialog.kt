/*
 * show builds a list AlertDialog from a fixed array chosen by type; any type other than 0 gets the
 * numbers. Tapping an item passes its text to the listener, if one is set.
 */
package lib.settings.common.call

import android.app.Activity
import android.app.AlertDialog

/**
 * Picks the caller of the fake incoming call: type 0 the caller's name, type 1 the number. The
 * chosen text goes to the listener.
 */
class ChoiceDialog(private val activity: Activity, private val type: Int) {
    private var listener: ((String) -> Unit)? = null

    fun setOnSelectListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val items = if (type == 0) arrayOf("妈妈", "爸爸", "老板", "同事", "快递员") else arrayOf("13800138000", "13912345678", "18688886666")
        // which is the tapped index into that same array, so items[which] is the text shown.
        AlertDialog.Builder(activity)
            .setTitle(if (type == 0) "来电人" else "来电号码")
            .setItems(items) { _, which -> listener?.invoke(items[which]) }
            .show()
    }
}
