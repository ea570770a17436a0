/*
 * Created only by show, which builds and displays it. The constructor sets the layout and wires
 * the two buttons, and each button dismisses the dialog before calling the listener.
 */
package common.dialog.core.core.core.agreement

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import app.common.storage.pref.PrefStore
import com.welmeno.control.universal.R

/** First-launch consent dialog: agree or disagree with the user agreement and privacy policy. */
class AgreementDialog private constructor(activity: Activity, listener: OnAgreementListener) : Dialog(activity) {

    interface OnAgreementListener {
        fun onDisagree()
        fun onAgree()
    }

    init {
        setContentView(R.layout.dialog_agreement)
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        setCancelable(false)
        findViewById<TextView>(R.id.agreement_agree).setOnClickListener {
            // The splash commits the agreement click only when the user tapped agree here.
            PrefStore.put("agreementDialogIsClick", true)
            // Dismissing first leaves the listener free to open another dialog or finish the
            // activity.
            dismiss()
            listener.onAgree()
        }
        findViewById<TextView>(R.id.agreement_disagree).setOnClickListener {
            dismiss()
            listener.onDisagree()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, listener: OnAgreementListener) {
            AgreementDialog(activity, listener).show()
        }
    }
}
