/*
 * Shows a dialog with a native ad slot and two text buttons, passing each tap to an optional
 * Callback and then closing the dialog. The caller sets the callback with setCallback before the
 * user taps; if none is set, either button only dismisses. onCreate requires the context to be an
 * Activity.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.helper.BrandRepository
import app.ui.cancel.BaseDialog
import com.welmeno.control.universal.R

class ConfirmDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId() = R.layout.dialog_remote_confirm
    override var mContext: Context? = context

    /**
     * Holds at most one listener; a later setCallback call replaces the earlier one.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override val showAnimation: Nothing?
        get() = null

    override fun getDimAmount(): Float = 0.8f

    override val dismissAnimation: Nothing?
        get() = null

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        (mContext as Activity).let {
            // The cast to Activity throws ClassCastException if the dialog was built from a
            // context that is not an Activity.
            BrandRepository.showNativeAd(it, findViewById<FrameLayout>(R.id.mvsx_zmbr_hmovl_qyqggk), 1)
        }
        findViewById<TextView>(R.id.tie_zsfd_qpqqcv).let {
            it.setOnClickListener(this::onConfirmClick)
        }
        findViewById<TextView>(R.id.ngx_srxe_lczb).let {
            it.setOnClickListener(this::onCancelClick)
        }
    }

    private fun onConfirmClick(view: View) {
        // The callback runs before dismiss, so it sees the dialog still open.
        callback?.onConfirm()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        callback?.cancel()
        dismiss()
    }

    interface Callback {
        fun onConfirm()
        fun cancel()
    }

}
