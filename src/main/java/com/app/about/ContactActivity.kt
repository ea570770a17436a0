/*
 * Back closes the page. Copy puts the contact_service_number string on the clipboard as plain text
 * and confirms with a short toast.
 */
package com.app.about

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.brivono.citypicker.base.BaseActivity
import com.welmeno.control.universal.R

/** Contact page (opened from About): the customer-service number and a copy action. */
class ContactActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.contact_activity

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.contact_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.contact_copy).setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Replaces whatever clip the clipboard held; "Label" is only the clip's description.
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", getString(R.string.contact_service_number)))
            Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }
}
