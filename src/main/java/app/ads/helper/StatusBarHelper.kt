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
        view.setPadding(view.paddingLeft, view.paddingTop + ImmersionBar.getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
    }

    /** light = true gives dark icons on a light status bar. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(light).init()
    }

    /** Same as fitStatusBar. */
    @JvmStatic
    fun applyTopPadding(activity: Activity, view: View) = fitStatusBar(activity, view)

    /** Transparent status bar (ImmersionBar's default); darkFont as in setLightStatusBar. */
    @JvmStatic
    fun setTransparent(activity: Activity, darkFont: Boolean) = setLightStatusBar(activity, darkFont)

    /** Same as fitStatusBar, under the names the tax screens call it by. */
    @JvmStatic
    fun setupTitleBar(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun setStatusBarPadding(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun applyPadding(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun applyStatusBar(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun applyStatusBarPadding(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun fitTitleBar(activity: Activity, view: View) = fitStatusBar(activity, view)

    /** Same as fitStatusBar, under the names the remote screens call it by. */
    @JvmStatic
    fun adjustForStatusBar(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun setup(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun applyInset(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun applyLayout(activity: Activity, view: View) = fitStatusBar(activity, view)

    /** Same as setLightStatusBar (transparent status bar, dark icons when true). */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, darkFont: Boolean) = setLightStatusBar(activity, darkFont)

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, darkFont: Boolean) = setLightStatusBar(activity, darkFont)

    @JvmStatic
    fun setFullScreen(activity: Activity, darkFont: Boolean) = setLightStatusBar(activity, darkFont)

    @JvmStatic
    fun bind(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun adjust(activity: Activity, view: View) = fitStatusBar(activity, view)

    @JvmStatic
    fun setLight(activity: Activity, isLightStatus: Boolean) = setLightStatusBar(activity, isLightStatus)

    /** Transparent status bar with dark icons (the account screens are light). */
    @JvmStatic
    fun initStatusBar(activity: Activity) = setLightStatusBar(activity, true)

    @JvmStatic
    fun setStatusBarDarkFont(activity: Activity, darkFont: Boolean) = setLightStatusBar(activity, darkFont)
}
