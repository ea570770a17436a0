package com.brivono.citypicker.ui

import android.os.Bundle
import android.widget.ImageView
import app.ads.helper.StatusBarHelper
import com.brivono.citypicker.base.BaseActivity
import com.welmeno.control.universal.R

/**
 * 工资薪金: the salary calculator, first entry of the home menu. Plain form for now: title bar
 * and back only.
 */
class ServiceDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.tax_service_detail

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById(R.id.tax_detail_title))
        StatusBarHelper.setLightStatusBar(this, true)
        findViewById<ImageView>(R.id.tax_detail_back).setOnClickListener { finish() }
    }
}
