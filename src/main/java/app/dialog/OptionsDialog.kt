/*
 * A BaseDialog without animations that passes its host Activity and a FrameLayout to
 * BrandRepository.showNativeAd and shows two checkboxes, each restyling its own row when toggled.
 * The confirm view reads both checkbox states only when clicked, writes true into PrefStore under
 * the matching keys, then notifies the Listener and dismisses. A text view dismisses without
 * saving anything or notifying.
 */
package app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welmeno.control.universal.R
import app.ui.cancel.BaseDialog
import app.ads.helper.BrandRepository
import app.common.storage.pref.PrefStore
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class OptionsDialog(mContext: Context) : BaseDialog(mContext) {

    private var context: Context = mContext
    private var listener: Listener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_remote_options
    }

    override fun getDimAmount(): Float = 0.8F


    override fun setupViews() {
        // The cast throws ClassCastException unless the dialog was constructed with an Activity
        // context.
        val activity = context as Activity

        BrandRepository.showNativeAd(activity, findViewById<FrameLayout>(R.id.nmsw_mpgg_labn_jizl), 1)


        // Swap the row background between its checked and unchecked drawables
        findViewById<CheckBox>(R.id.avup_lpcmmy_gmsndjm).onCheckedChange { _, isChecked ->
            if (isChecked) {
                findViewById<LinearLayout>(R.id.qran_lwospu_uegu)
                    .setBackgroundResource(2131165888)
            } else {
                findViewById<LinearLayout>(R.id.qran_lwospu_uegu)
                    .setBackgroundResource(2131165385)
            }
        }

        // This is the same swap for the second checkbox and its own row, using the same two
        // drawables.
        findViewById<CheckBox>(R.id.irrp_wnwmt_ajqii).onCheckedChange { _, isChecked ->
            if (isChecked) {
                findViewById<LinearLayout>(R.id.zysfj_fpef_mhzdt)
                    .setBackgroundResource(2131165888)
            } else {
                findViewById<LinearLayout>(R.id.zysfj_fpef_mhzdt)
                    .setBackgroundResource(2131165385)
            }
        }

        BrandRepository.setOnClickAction(findViewById<TextView>(R.id.efuq_pusspyb_bovuiv)) {
            dismiss()
        }

        // Unchecked boxes write nothing, so a true value stored earlier stays in PrefStore; the
        // first box sets two keys, the second box sets one.
        BrandRepository.setOnClickAction(findViewById<RelativeLayout>(R.id.ybp_kcux_fgkjpsu_omjech)) {
            if (findViewById<CheckBox>(R.id.avup_lpcmmy_gmsndjm).isChecked) {
                PrefStore.put("空调", true)
                PrefStore.put("电视", true)
            }
            if (findViewById<CheckBox>(R.id.irrp_wnwmt_ajqii).isChecked) {
                PrefStore.put("机顶盒", true)
            }
            // The listener runs after the preferences are written, so onClick can already read
            // them.
            listener?.onClick()
            dismiss()
        }
    }


    interface Listener {
        fun onClick()
    }

    fun setListener(onClickListener: Listener) {
        listener = onClickListener
    }

    override fun createEnterAnimator(): AnimatorSet? = null

    override fun createExitAnimator(): AnimatorSet? = null

}
