/*
 * Exposes the package's Activity extension functions and top-level helpers as members of one
 * object, with the Activity passed first. Every member passes its arguments on unchanged and
 * returns what the target returns, so behaviour and side effects live in those targets. The object
 * holds no state.
 */
package app.ads.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Object form of the ad helpers in AdHelpers.kt, for callers that pass the Activity first. */
object BrandRepository {

    fun showInterstitialAd(activity: Activity, then: () -> Unit) = activity.showInterstitialAd(then)

    fun showFullVideoAd(activity: Activity, then: () -> Unit) = activity.showFullVideoAd(then)

    fun showAdThen(activity: Activity, then: () -> Unit) = activity.showAdThen(then)

    /** Banner into container (see loadBanner). */
    fun loadBanner(activity: Activity, container: ViewGroup) = activity.loadBanner(container)

    fun showNativeAd(activity: Activity, container: ViewGroup, type: Int) = activity.showNativeAd(container, type)

    /**
     * Goes through ClickBinder.bind, so action runs on each click and replaces any listener
     * already set on view.
     */
    fun setOnClickAction(view: View, action: () -> Unit) = ClickBinder.bind(view, action)

    /**
     * The qualified name is needed: left unqualified, randomInt would resolve to this member and
     * call itself without end.
     */
    fun randomInt(min: Int, max: Int): Int = app.ads.helper.randomInt(min, max)

    // Brand lists by device kind: the full lists and the short lists of popular brands.
    fun getAirConditionerBrands(): ArrayList<String> = app.ads.helper.getAirConditionerBrands()
    fun getTvBrands(): ArrayList<String> = app.ads.helper.getTvBrands()
    fun getSetTopBoxBrands(): ArrayList<String> = app.ads.helper.getSetTopBoxBrands()
    fun getAirConditionerDisplayBrands(): ArrayList<String> = app.ads.helper.getAirConditionerDisplayBrands()
    fun getTvDisplayBrands(): ArrayList<String> = app.ads.helper.getTvDisplayBrands()
    fun getSetTopBoxDisplayBrands(): ArrayList<String> = app.ads.helper.getSetTopBoxDisplayBrands()
    /** Toast (see showToast), for callers that call it on an object (ToastUtil). */
    fun showToast(message: String) = app.ads.helper.showToast(message)
}
