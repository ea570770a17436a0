/*
 * A BaseDialog with no enter or exit animation, whose setupViews passes the hosting Activity and a
 * FrameLayout container to BrandRepository.showNativeAd, then wires two image views: one only
 * dismisses, the other calls the registered Listener's onConfirm before dismissing.
 */
package app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.welmeno.control.universal.R
import app.ui.cancel.BaseDialog
import app.ads.helper.BrandRepository

class ImageDialog(mContext: Context) : BaseDialog(mContext) {

    private var context: Context = mContext
    private var listener: Listener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_remote_unlock
    }

    override fun getDimAmount(): Float = 0.8F


    override fun setupViews() {
        // The cast throws ClassCastException unless the dialog was constructed with an Activity
        // context.
        val activity = context as Activity

        BrandRepository.showNativeAd(activity, findViewById<FrameLayout>(R.id.nmsw_mpgg_labn_jizl), 1)


        BrandRepository.setOnClickAction(findViewById<ImageView>(R.id.vud_ghsw_ublsgd_kmunqac)) {
            dismiss()
        }

        // The listener is read at click time, so one set after setupViews still fires; with none
        // set, the click only dismisses.
        BrandRepository.setOnClickAction(findViewById<ImageView>(R.id.ybp_kcux_fgkjpsu_omjech)) {

            listener?.onConfirm()
            dismiss()
        }
    }


    interface Listener {
        fun onConfirm()
    }

    fun setListener(onClickListener: Listener) {
        listener = onClickListener
    }

    override fun createEnterAnimator(): AnimatorSet? = null

    override fun createExitAnimator(): AnimatorSet? = null

}
