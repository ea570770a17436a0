package app.ads.helper

import android.app.Activity

/** Object form of the ad and brand helpers in EcpmFormatter.kt. */
object BrandRepository {

    fun showInterstitialAd(activity: Activity, then: () -> Unit) = activity.showInterstitialAd(then)
}
