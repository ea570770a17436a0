/*
 * Shows the result of a dividend calculation from the "preTaxIncome" string extra sent by
 * DividendInputActivity. initData parses the extra and takes a flat 20% tax through
 * computeDividendTax. It then shows the amount received, the tax and the original income, each
 * rounded half-up to two decimals.
 */
package com.brivono.citypicker.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.helper.StatusBarHelper
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 股息红利计算结果页面
 */
class DividendResultActivity : BaseActivity() {

	fun onBackClick(view: View) {
		finish()
	}

	override fun init(savedInstanceState: Bundle?) {
		val titleBar = findViewById<LinearLayout>(R.id.vexr_edmzd_xlkngi_hqasaih)
		StatusBarHelper.applyPadding(this, titleBar)
		StatusBarHelper.setLightStatusBar(this, true)

		// 返回按钮
		val ivBack = findViewById<ImageView>(R.id.mrvw_sipc_chfstf_zbzx)
		ivBack.setOnClickListener { onBackClick(it) }
	}


	var preTaxIncome: BigDecimal? = null

	override fun initData() {
		// 获取传递过来的参数
		val preTaxIncomeStr = intent.getStringExtra("preTaxIncome")
		preTaxIncome = BigDecimal(preTaxIncomeStr)

		if (preTaxIncome != null) {
			val tax = computeDividendTax(preTaxIncome!!)
			// For example, an income of 1000 gives a tax of 200.00 and an after-tax amount of
			// 800.00.
			val afterTaxIncome = preTaxIncome!!.subtract(tax)
			// 股息红利实收金额(保留两位小数)
			findViewById<TextView>(R.id.xvvw_ezghny_cofxc).text =
					afterTaxIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

			// 应缴扣税金额(保留两位小数)
			findViewById<TextView>(R.id.iqyws_qlvdqk_yehfgl).text =
					tax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

			// 股息红利收入(保留两位小数)
			findViewById<TextView>(R.id.gtozm_hzwequb_ctoa_smokec).text =
					preTaxIncome!!.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

		}
	}

	/**
	 * 股息红利计算
	 * @param preTaxIncome  税前收入
	 * @return 应缴纳个税
	 */
	fun computeDividendTax(preTaxIncome: BigDecimal): BigDecimal {
		//1.判断税前收入是否小于0，如果小于0，则税额为0
		val tax = if (preTaxIncome.compareTo(BigDecimal.ZERO) < 0) {
			BigDecimal.ZERO
		}else{
			preTaxIncome.multiply(BigDecimal("0.20"))
		}
		// Rounding here means the subtraction in initData already works on the two-decimal tax
		// value.
		return tax.setScale(2, RoundingMode.HALF_UP)
	}

	override fun getLayoutId(): Int {
		return R.layout.dxxhf_vprepa_sxvua_crei
	}
}
