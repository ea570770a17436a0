/*
 * Shows the entry screen for a dividend amount and passes the typed text on to
 * DividendResultActivity. A text watcher keeps the compute button enabled only while the field
 * holds text. A click on that button checks the amount again. If the amount passes, the next
 * screen is opened inside the callback given to BrandRepository.showFullVideoAd.
 */
package com.brivono.citypicker.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.ads.helper.ClickBinder
import app.ads.helper.StatusBarHelper
import app.ads.helper.BrandRepository
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

/**
 * 股息红利计算输入页面
 */
class DividendInputActivity : BaseActivity() {

	fun onBackClick(view: View) {
		finish()
	}

	/**
	 * Views are looked up here rather than in initData because the click and text listeners must
	 * be attached before the user can type.
	 */
	override fun init(savedInstanceState: Bundle?) {
		val statusStrip = findViewById<ImageView>(R.id.vexr_edmzd_xlkngi_hqasaih)
		StatusBarHelper.applyPadding(this, statusStrip)
		StatusBarHelper.setLightStatusBar(this, true)
		BrandRepository.loadBanner(this,findViewById<FrameLayout>(R.id.iqhx_oqnpfnv_drogq))
		// 返回按钮
		val ivBack = findViewById<ImageView>(R.id.mrvw_sipc_chfstf_zbzx)
		ivBack.setOnClickListener { onBackClick(it) }

		val editText = findViewById<EditText>(R.id.xgnj_vzdai_ezpf)
		editText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

			}

			override fun afterTextChanged(s: Editable?) {
				val text = findViewById<TextView>(R.id.zummv_nvupsew_ecdj_upuo)
				// The field is looked up again on every edit, and the button is enabled only when
				// the text is non-empty; content such as "0" still enables it, so the click
				// handler has to recheck.
				text.isEnabled = findViewById<EditText>(R.id.xgnj_vzdai_ezpf).text.toString().isNotEmpty()
			}

		})

		// 计算按钮
		val btnCompute = findViewById<TextView>(R.id.zummv_nvupsew_ecdj_upuo)
		ClickBinder.bind(btnCompute, object : ClickBinder.OnClickCallback {
			override fun onClick() {
				if(findViewById<EditText>(R.id.xgnj_vzdai_ezpf).text.toString().isEmpty()){
					Toast.makeText(this@DividendInputActivity,"请输入股息利息分红金额",Toast.LENGTH_SHORT).show()
					return
				}
				// Text that does not parse falls back to 0.0 and is rejected like a zero, so "."
				// or "0.00" both show this toast.
				if ((findViewById<EditText>(R.id.xgnj_vzdai_ezpf).text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
					Toast.makeText(this@DividendInputActivity, "股息利息分红金额不能为0", Toast.LENGTH_SHORT).show()
					return
				}
				BrandRepository.showFullVideoAd(this@DividendInputActivity){
					val intent = Intent(this@DividendInputActivity, DividendResultActivity::class.java)
					// The raw text is sent, not the parsed Double, and the result screen parses it
					// again as a BigDecimal.
					intent.putExtra("preTaxIncome", findViewById<EditText>(R.id.xgnj_vzdai_ezpf).text.toString())
					startActivity(intent)
				}
			}
		})

	}


	override fun initData() {
	}

	override fun getLayoutId(): Int {
		return R.layout.ngknc_zvvstn_tsxrcgj_xnfdvk
	}
}
