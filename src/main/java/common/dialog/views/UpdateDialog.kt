/*
 * Fills R.layout.dialog_update in initView. mustUpdate controls three things together: cancelling
 * by back press or outside tap, the visibility of the later button, and whether download closes
 * the dialog. Download opens downloadUrl with ACTION_VIEW.
 */
package common.dialog.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.ui.cancel.BaseDialog
import com.welmeno.control.universal.R

/** New-version dialog: version, notes and a download action; a must-update dialog cannot be dismissed. */
class UpdateDialog(
    context: Context,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : BaseDialog(context) {

    override fun layoutId(): Int = R.layout.dialog_update

    override fun dimAmount(): Float = 0.8f

    override fun initView() {
        setCancelable(!mustUpdate)
        setCanceledOnTouchOutside(!mustUpdate)
        // Shows the fixed prefix followed by versionId, for example V2.1.0.
        findViewById<TextView>(R.id.update_version).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.update_notes).text = versionBody
        findViewById<TextView>(R.id.update_later).apply {
            visibility = if (mustUpdate) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.update_download).setOnClickListener {
            // NEW_TASK allows the start from a non-activity context; if no app can handle the URL,
            // startActivity throws ActivityNotFoundException.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // A must-update dialog stays open after download.
            if (!mustUpdate) dismiss()
        }
    }
}
