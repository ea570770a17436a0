/*
 * Shows a layout whose top container is fitted to the status bar, and closes itself when its image
 * view is tapped; it loads no data.
 */
package com.ixsavo.app.control

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import app.ads.helper.StatusBarHelper
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

class ImageCloseActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.remote_activity_image_close
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById<RelativeLayout>(R.id.lhzw_vnklax_bopbebc_pmytk))

        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener {
            finish()
        }
    }

    override fun initData() {}
}
