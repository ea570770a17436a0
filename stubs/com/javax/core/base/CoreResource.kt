/*
 * Stand-in for the ad library (an ad service cannot be had here). init succeeds; every load answers
 * "no ad": it shows nothing and calls onClose(), so each flow that waits on an ad goes on.
 */
package com.javax.core.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.javax.core.listener.InitResult
import com.javax.core.listener.LuckListener
import com.lorretec.kernel.entr.KernelLuckModel

object CoreResource {
    @JvmField val loads = mutableListOf<String>()

    @JvmStatic fun init(context: Context, result: InitResult) {
        result.success()
    }

    @JvmStatic fun loadS(activity: Activity, model: KernelLuckModel, container: ViewGroup, listener: LuckListener) {
        loads.add(model.positionId)
        listener.onClose()
    }

    @JvmStatic fun loadV(activity: Activity, model: KernelLuckModel, listener: LuckListener) {
        loads.add(model.positionId)
        listener.onClose()
    }

    @JvmStatic fun loadN(activity: Activity, model: KernelLuckModel, container: ViewGroup, type: Int) {
        loads.add(model.positionId)
    }
}
