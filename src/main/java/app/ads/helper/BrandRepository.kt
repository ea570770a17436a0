package app.ads.helper

import android.app.Activity
import android.view.ViewGroup

/** Object form of the ad helpers in EcpmFormatter.kt, for callers that pass the Activity first. */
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

    /** Toast (see showToast), for callers that call it on an object (ToastUtil). */
    fun showToast(message: String) = app.ads.helper.showToast(message)
}
