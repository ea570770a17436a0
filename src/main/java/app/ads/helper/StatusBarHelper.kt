/*
 * Moves content below the status bar and sets the status-bar icon colour through ImmersionBar.
 * fitStatusBar is the one padding routine, and applyPadding, setup and bind only call it.
 */
package app.ads.helper

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 * Status bar helper: pads a title bar or root view by the status-bar height and sets the colour of
 * the status-bar icons.
 */
object StatusBarHelper {

    /** Adds the status-bar height to the top padding of view. */
    @JvmStatic
    fun fitStatusBar(activity: Activity, view: View) {
        // Adds to the current top padding rather than setting it, so each further call on the same
        // view adds another status-bar height.
        view.setPadding(view.paddingLeft, view.paddingTop + ImmersionBar.getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
    }

    /** light = true gives dark icons on a light status bar. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        // init applies the built settings to the activity's window.
        ImmersionBar.with(activity).statusBarDarkFont(light).init()
    }

    @JvmStatic
    fun applyPadding(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun setup(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun bind(activity: Activity, view: View) = fitStatusBar(activity, view)

    /** Transparent status bar with dark icons (the account screens are light). */
    @JvmStatic
    fun initStatusBar(activity: Activity) = setLightStatusBar(activity, true)
}
