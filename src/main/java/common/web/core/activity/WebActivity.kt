/*
 * openUrl puts the title and URL into the intent, and initView reads them back. It wires the back
 * button to finish, shows the title, and loads the URL in a WebView. start and open first look the
 * URL up in PrefStore by key, then go through openUrl.
 */
package common.web.core.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.common.storage.pref.PrefStore
import com.brivono.citypicker.base.BaseActivity
import com.welmeno.control.universal.R

/** A web page with a title bar: an agreement (its URL stored under a key by the splash) or a given URL. */
class WebActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.web_activity

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.web_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.web_title).text = intent.getStringExtra(EXTRA_TITLE)
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra(EXTRA_URL)
        // A missing or empty URL leaves the page blank; start passes an empty string when nothing
        // is stored under key.
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        /** Opens the agreement whose URL is stored under key. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, key: String, title: String, type: Int = 0) =
            openUrl(context, PrefStore.getString(key) ?: "", title)

        /** Same as start, under the name the About screen calls it by. */
        @JvmStatic
        @JvmOverloads
        fun open(context: Context, key: String, title: String, type: Int = 0) = start(context, key, title, type)

        @JvmStatic
        fun openUrl(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
            // Starting from a non-activity context such as the application needs NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
