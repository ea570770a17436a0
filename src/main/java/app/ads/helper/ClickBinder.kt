package app.ads.helper

import android.view.View

/** Click helper: binds plain click listeners. */
object ClickBinder {

    /** Runs block on each click of view. */
    @JvmStatic
    fun bind(view: View, block: () -> Unit) {
        view.setOnClickListener { block() }
    }
}
