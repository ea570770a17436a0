/*
 * Stand-in for the kernel SDK (the maker's config and report service, which cannot be had here).
 * Its answers are held in fields: ads are shown, the K marker is off, there is no OAID, and a
 * conflate request completes at once. commit* calls are recorded. unEncrypt hands its argument back.
 * The eCPM report configs (ttArou, behaviors) are held as set; none by default.
 */
package com.lorretec.kernel

import android.content.Context
import com.lorretec.kernel.callback.WorkCallBack
import com.lorretec.kernel.entr.KernelBehavior
import com.lorretec.kernel.entr.KernelLuckModel
import com.lorretec.kernel.entr.KernelSelfData

object KernelTool {
    const val KERNEL_LUCK_SPLASH = "kernel_luck_splash"
    const val KERNEL_LUCK_REWARDVIDEO = "kernel_luck_rewardvideo"
    const val KERNEL_LUCK_INTERSTITIAL = "kernel_luck_interstitial"
    const val KERNEL_LUCK_FULLVIDEO = "kernel_luck_fullvideo"
    const val KERNEL_LUCK_NATIVE = "kernel_luck_native"

    @JvmField var kernelAppShow = true
    @JvmField var kMarker = false
    @JvmField var oaid: String? = null
    @JvmField var agreed = false
    @JvmField var selfData: KernelSelfData? = null
    @JvmField val commits = mutableListOf<String>()
    @JvmField var ttArou: KernelBehavior? = null
    @JvmField var behaviors: KernelBehavior? = null

    @JvmStatic fun getKKeyTtArou(): KernelBehavior? = ttArou

    @JvmStatic fun getKKeyBehaviors(): KernelBehavior? = behaviors

    @JvmStatic fun isKMarker(): Boolean = kMarker

    @JvmStatic fun isKernelAppShow(): Boolean = kernelAppShow

    @JvmStatic fun setAgree(agree: Boolean) {
        agreed = agree
    }

    @JvmStatic fun unEncrypt(value: String): String = value

    @JvmStatic fun findKernelLuckModelByPositionId(positionId: String): KernelLuckModel = KernelLuckModel(positionId)

    @JvmStatic fun requestConflate(callBack: WorkCallBack) {
        callBack.onComplete()
    }

    @JvmStatic fun getKOaid(callback: (String?) -> Unit) {
        callback(oaid)
    }

    @JvmStatic fun commitAgreementClick() {
        commits.add("agreementClick")
    }

    @JvmStatic fun commitHomepage() {
        commits.add("homepage")
    }

    @JvmStatic fun commitReport(report: String) {
        commits.add(report)
    }

    @JvmStatic fun initSelfData(context: Context, data: KernelSelfData) {
        selfData = data
    }
}
