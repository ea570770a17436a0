/*
 * Works out salary income tax from two string extras: "preTaxIncome", and "monthSalary", which is
 * used as the deduction. initData parses both and passes them to computeIncomeTax. That method
 * taxes only the amount above the deduction, using five rate bands with fixed quick deductions.
 * The after-tax income, the tax and the pre-tax income are then shown rounded to two decimals.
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
 * 工资个税计算页面
 */
class SalaryTaxActivity : BaseActivity() {

	fun onBackClick(view: View) {
		finish()
	}

	override fun init(savedInstanceState: Bundle?) {
		val titleBar = findViewById<LinearLayout>(R.id.abqr_ulwhrk_hejy)
		StatusBarHelper.applyPadding(this, titleBar)
		StatusBarHelper.setLightStatusBar(this, true)

		// 返回按钮
		val ivBack = findViewById<ImageView>(R.id.jpmnh_penwx_twtoakb)
		ivBack.setOnClickListener { onBackClick(it) }
	}

	var preTaxIncome: BigDecimal? = null
	var costs: BigDecimal? = null

	override fun initData() {
		// 获取传递过来的参数
		val preTaxIncomeStr = intent.getStringExtra("preTaxIncome")
		val costsStr = intent.getStringExtra("monthSalary")
		preTaxIncome = BigDecimal(preTaxIncomeStr)
		costs = BigDecimal(costsStr)

		if (preTaxIncome != null) {
			// costs are passed as the deduction, so only the amount above them is taxed, not
			// the whole pre-tax income.
			val tax = computeIncomeTax(preTaxIncome!!, costs!!)

			// For example, with an income of 60000 and costs of 10000, the taxable amount is 50000
			// and the tax is 3500.00, so 56500.00 is shown.
			val afterTaxIncome = preTaxIncome!!.subtract(tax)

			// 实际到手收入
			findViewById<TextView>(R.id.jswk_ipmsvcd_guxx).text =
					afterTaxIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

			// 应缴扣个税
			findViewById<TextView>(R.id.nsl_lbqipbx_elqq_shxfeby).text =
					tax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()

			// 含税工资
			findViewById<TextView>(R.id.fpy_jmfiku_rpwhley_orxfhwn).text =
					preTaxIncome!!.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
		}
	}

	/**
	 * 工资收入个税计算
	 * @param income 税前收入
	 * @param deduction  扣除金额
	 * @return 应缴纳个税金额（保留两位小数）
	 */
	fun computeIncomeTax(income: BigDecimal, deduction: BigDecimal): BigDecimal {
		var tax: BigDecimal
		// 1.计算应纳税所得额
		val taxableIncome = income.subtract(deduction)
		// 2.应纳税所得额小于等于0，则不缴纳个人所得税
		if (taxableIncome.compareTo(BigDecimal.ZERO) <= 0) {
			// The scale of 2 makes the zero case print as 0.00, like the banded results.
			return BigDecimal.ZERO.setScale(2)
		}
		//3.计算应纳税所得额在不同税级候的缴纳税金额
		if (taxableIncome.compareTo(BigDecimal(30000)) <= 0) {
			tax = taxableIncome.multiply(BigDecimal("0.05"))
		} else if (taxableIncome.compareTo(BigDecimal(90000)) <= 0) {
			tax = taxableIncome.multiply(BigDecimal("0.10"))
					.subtract(BigDecimal(1500))
		} else if (taxableIncome.compareTo(BigDecimal(300000)) <= 0) {
			tax = taxableIncome.multiply(BigDecimal("0.20"))
					.subtract(BigDecimal(10500))
		} else if (taxableIncome.compareTo(BigDecimal(500000)) <= 0) {
			tax = taxableIncome.multiply(BigDecimal("0.30"))
					.subtract(BigDecimal(40500))
		} else {
			// Above 500000 the top band applies; for example, 600000 × 0.35 − 65500 = 144500.
			tax = taxableIncome.multiply(BigDecimal("0.35"))
					.subtract(BigDecimal(65500))
		}
		//4.返回
		return tax.setScale(2, RoundingMode.HALF_UP)
	}

	override fun getLayoutId(): Int {
		return R.layout.ebgl_nopooe_yaqbbs_hakb
	}
}
