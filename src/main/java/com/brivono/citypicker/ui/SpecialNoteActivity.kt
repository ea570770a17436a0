/*
 * Shows a static explanation page. init pads the title bar below the status bar, sets the title
 * text in code and wires the back icon to finish the activity. initData is empty because the page
 * reads no intent extras.
 */
package com.brivono.citypicker.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.helper.StatusBarHelper
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

/**
 * 专项说明页面
 */
class SpecialNoteActivity : BaseActivity() {

	fun onBackClick(view: View) {
		finish()
	}

	override fun init(savedInstanceState: Bundle?) {
		val titleBar = findViewById<RelativeLayout>(R.id.lhzw_vnklax_bopbebc_pmytk)
		StatusBarHelper.applyPadding(this, titleBar)
		StatusBarHelper.setLightStatusBar(this, true)

		// 标题文字
		val titleText = findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad)
		titleText.text = "专项说明"

		// 返回按钮
		val ivBack = findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt)
		ivBack.setOnClickListener { onBackClick(it) }
	}

	override fun initData() {

	}

	override fun getLayoutId(): Int {
		return R.layout.wbuy_ghcgoy_pvikxl_mllshrr
	}
}
