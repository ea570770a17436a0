package app.ads.helper

import android.view.View

/** Click helper: binds plain click listeners. */
object ClickBinder
