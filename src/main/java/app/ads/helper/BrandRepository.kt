package app.ads.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Object form of the ad helpers in AdHelpers.kt, for callers that pass the Activity first. */
object BrandRepository {

    fun showInterstitialAd(activity: Activity, then: () -> Unit) = activity.showInterstitialAd(then)

    /** Banner into container (see loadBanner). */
    fun setupToolbar(activity: Activity, container: ViewGroup) = activity.loadBanner(container)

    fun showFullVideoAd(activity: Activity, then: () -> Unit) = activity.showFullVideoAd(then)

    fun showAdThen(activity: Activity, then: () -> Unit) = activity.showAdThen(then)

    /** Banner into container, under the names the tax screens call it by. */
    fun loadBanner(activity: Activity, container: ViewGroup) = activity.loadBanner(container)

    fun showBannerAd(activity: Activity, container: ViewGroup) = activity.loadBanner(container)

    fun showBanner(activity: Activity, container: ViewGroup) = activity.loadBanner(container)

    /** Banner into container, under the name the remote setup screens call it by. */
    fun setup(activity: Activity, container: ViewGroup) = activity.loadBanner(container)

    fun showNativeAd(activity: Activity, container: ViewGroup, type: Int) = activity.showNativeAd(container, type)

    fun setOnClickAction(view: View, action: () -> Unit) = ClickBinder.bind(view, action)

    fun randomInt(min: Int, max: Int): Int = app.ads.helper.randomInt(min, max)

    // Brand lists by device kind: the full lists and the short lists of popular brands.
    fun getAirConditionerBrands(): ArrayList<String> = getBrandListF()
    fun getTvBrands(): ArrayList<String> = getBrandListB()
    fun getSetTopBoxBrands(): ArrayList<String> = getBrandListD()
    fun getAirConditionerDisplayBrands(): ArrayList<String> = getBrandListC()
    fun getTvDisplayBrands(): ArrayList<String> = getBrandListE()
    fun getSetTopBoxDisplayBrands(): ArrayList<String> = getBrandListA()
    fun airConditionerBrands() = getAirConditionerBrands()
    fun tvBrands() = getTvBrands()
    fun setTopBoxBrands() = getSetTopBoxBrands()
    fun airConditionerHeaderBrands() = getAirConditionerDisplayBrands()
    fun tvHeaderBrands() = getTvDisplayBrands()
    fun setTopBoxHeaderBrands() = getSetTopBoxDisplayBrands()
    /** Toast (see showToast), for callers that call it on an object (ToastUtil). */
    fun showToast(message: String) = app.ads.helper.showToast(message)
}
