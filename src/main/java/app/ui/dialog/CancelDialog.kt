/*
 * A dialog that confirms account cancellation, with no enter or exit animation. It shows a native
 * ad, text chosen by type, and confirm and cancel buttons. Callers register the confirm action
 * with setOnClickListen or setOnConfirmListener before the tap. Confirm runs that action and then
 * dismisses; cancel only dismisses.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.helper.setOnClickAction
import app.ads.helper.showNativeAd
import app.ui.cancel.BaseDialog
import com.welmeno.control.universal.R

/**
 * @Description 注销账号弹框
 */
class CancelDialog(context: Context, private val type: Int) : BaseDialog(context) {

    /**
     * Readable from outside but only assignable here or through setOnClickListen.
     */
    var listener: ActionListener? = null
        private set

    override fun initView() {
        val nativeMiddleContainer = findViewById<FrameLayout>(R.id.kiiez_mcvxw_hnjfc)
        // mContext must be an Activity, since the cast throws ClassCastException otherwise.
        showNativeAd(
            mContext as Activity,
            nativeMiddleContainer,
            1
        )
        // Type 1 replaces the title and confirm label and shows the deletion warning; any other
        // value keeps the layout's own labels and shows only the irreversible-operation notice.
        if (type == 1) {
            findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad).text = "确认注销"
            // This same view is the confirm button's click target below.
            findViewById<TextView>(R.id.qdgbh_csikw_utps).text = "确认"
            findViewById<TextView>(R.id.gwoy_dtvfzr_ezcq).text =
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>一旦删除将不可恢复，请确认是否注销")
        } else {
            findViewById<TextView>(R.id.gwoy_dtvfzr_ezcq).text =
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }
        // The listener fires before dismiss; if none was set, confirm just closes the dialog.
        findViewById<TextView>(R.id.qdgbh_csikw_utps).setOnClickAction {
            listener?.onAction()
            dismiss()
        }
        findViewById<TextView>(R.id.oawou_fxlck_oatapc).setOnClickAction {
            dismiss()
        }
    }

    /**
     * Each call replaces the previous listener; only one is kept.
     */
    fun setOnClickListen(onClickListen: ActionListener) {
        listener = onClickListen
    }

    override fun layoutId(): Int {
        return R.layout.dialog_cancel_account
    }

    /**
     * Darker than BaseDialog's 0.5 default.
     */
    override fun dimAmount(): Float {
        return 0.8f
    }

    override fun enterAnimator(): AnimatorSet? {
        return null
    }

    override fun exitAnimator(): AnimatorSet? {
        return null
    }

    /** The confirm action under the names the About screen calls it by. */
    fun setOnConfirmListener(onConfirm: OnConfirmListener) = setOnClickListen(object : ActionListener {
        // Adapts the confirm callback to ActionListener, so it replaces any listener set before.
        override fun onAction() = onConfirm.onConfirm()
    })

    interface OnConfirmListener {
        fun onConfirm()
    }

    interface ActionListener {

        fun onAction()

    }

}
