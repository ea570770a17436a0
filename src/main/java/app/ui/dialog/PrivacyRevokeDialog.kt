/*
 * Shows a dialog asking the user to confirm that they revoke consent to the privacy policy and
 * user agreement, with a native ad placed in one container and a message that names the app three
 * times. Confirming calls the stored ActionListener and then dismisses the dialog, while
 * cancelling only dismisses it. setOnConfirmListener wraps an OnConfirmListener in an
 * ActionListener and writes the same field, so whichever setter runs last wins.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.helper.showNativeAd
import app.ui.cancel.BaseDialog
import com.welmeno.control.universal.R
import com.qq.e.R.string
import com.text.span.SpanTextBuilder

/**
 * @Description 撤销同意
 */
class PrivacyRevokeDialog(context: Context) : BaseDialog(context) {

    /**
     * Holds at most one callback; while it is null, confirming only closes the dialog.
     */
    private var listener: ActionListener? = null

    override fun initView() {
        val activity = mContext as Activity
        val nativeMiddleContainer = findViewById<FrameLayout>(R.id.fxg_yqqoub_quuyqm_efewz)
        showNativeAd(activity, nativeMiddleContainer, 1)
        findViewById<TextView>(R.id.qdgbh_csikw_utps).setOnClickListener(this::onConfirm)
        findViewById<TextView>(R.id.oawou_fxlck_oatapc).setOnClickListener(this::onCancel)
        // The message is fixed text with the app_name string inserted three times, and build()
        // applies it to the view.
        val spanBuilder = SpanTextBuilder.create(findViewById<TextView>(R.id.gwoy_dtvfzr_ezcq))
        spanBuilder.append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
        spanBuilder.append(context.getString(string.app_name))
        spanBuilder.append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
        spanBuilder.append(context.getString(string.app_name))
        spanBuilder.append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
        spanBuilder.append(context.getString(string.app_name))
        spanBuilder.append("的服务。确定撤销?")
        spanBuilder.build()
    }

    private fun onConfirm(view: View) {
        // The listener runs before dismiss, so it still sees the dialog showing.
        listener?.onAction()
        dismiss()
    }

    private fun onCancel(view: View) {
        dismiss()
    }

    fun setOnClickListen(onClickListen: ActionListener) {
        // Replaces any listener set earlier by either setter.
        listener = onClickListen
    }

    override fun enterAnimator(): AnimatorSet? {
        return null
    }

    override fun exitAnimator(): AnimatorSet? {
        return null
    }

    override fun layoutId(): Int {
        return R.layout.dialog_privacy_revoke
    }

    override fun dimAmount(): Float {
        return 0.8f
    }

    /** The confirm action under the names the About screen calls it by. */
    fun setOnConfirmListener(onConfirm: OnConfirmListener) = setOnClickListen(object : ActionListener {
        override fun onAction() = onConfirm.onConfirm()
    })

    interface OnConfirmListener {
        fun onConfirm()
    }

    interface ActionListener {

        fun onAction()

    }


}
