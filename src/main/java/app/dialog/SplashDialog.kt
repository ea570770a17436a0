/*
 * Shows a dialog with a native ad and two clickable views: a close image that stays hidden for
 * three seconds, and a layout that confirms. Both clicks are wired through
 * BrandRepository.setOnClickAction, and each one reports to the optional Callback and then
 * dismisses. Both click lambdas read callback only when tapped, so setCallback may be called
 * before or after onCreate.
 */
package app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ads.helper.BrandRepository
import app.ui.cancel.BaseDialog
import com.welmeno.control.universal.R

class SplashDialog(mContext: Context) : BaseDialog(mContext) {

    override fun getLayoutId(): Int = R.layout.dialog_remote_welcome

    override val mContext: Context = mContext
    private var callback: Callback? = null

    override val showAnimation: AnimatorSet?
        get() = null

    override fun getDimAmount(): Float = 0.8f

    override val dismissAnimation: AnimatorSet?
        get() = null


    override fun onCreate() {
        (mContext as Activity).let {
            findViewById<FrameLayout>(R.id.nmsw_mpgg_labn_jizl).apply {
                // Inside apply, this is the FrameLayout ad slot and it is the Activity from the
                // outer let.
                BrandRepository.showNativeAd(it, this, 1)
            }
        }



        findViewById<ImageView>(R.id.vud_ghsw_ublsgd_kmunqac).let {
            it.visibility = View.GONE
            // The close button only becomes visible after a 3 second delay
            Handler(Looper.getMainLooper()).postDelayed({
                // The posted task runs on the main looper after 3000 ms whether or not the dialog
                // is still showing.
                findViewById<ImageView>(R.id.vud_ghsw_ublsgd_kmunqac).visibility = View.VISIBLE
            },3000)
            // The action is attached while the image is GONE, so it cannot be tapped until the
            // delayed task makes it visible.
            BrandRepository.setOnClickAction(it) {
                callback?.cancel()
                dismiss()
            }
        }

        BrandRepository.setOnClickAction(findViewById<LinearLayout>(R.id.ybp_kcux_fgkjpsu_omjech)){
            callback?.onConfirm()
            dismiss()
        }

    }

    /**
     * Stores the listener used by both click actions, replacing any earlier one.
     */
    fun setCallback(onClickListener: Callback) {
        callback = onClickListener
    }



    interface Callback {
        fun onConfirm()
        fun cancel()
    }

}
