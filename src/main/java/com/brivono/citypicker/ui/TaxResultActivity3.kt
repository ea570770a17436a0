/*
 * Shows a flat 20% tax on the income string passed under "preTaxIncome". initView sets up the
 * header and the close icon. initData parses the string, calls calcTax, and writes the after-tax
 * amount, the tax and the income to three text views, each rounded half-up to two places.
 */
package com.brivono.citypicker.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.helper.StatusBarHelper
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity
import java.math.BigDecimal
import java.math.RoundingMode

class TaxResultActivity3 : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_three_result
    }

    var income: BigDecimal? = null


    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(
            this,
            findViewById(R.id.homop_xexxja_bxlcgv)
        )
        StatusBarHelper.setLightStatusBar(this, true)
        findViewById<ImageView>(R.id.ahb_utjcza_jggj).setOnClickListener {
            onCloseClicked(it)
        }
    }

    override fun initData() {
        val incomeStr = intent.getStringExtra("preTaxIncome")
        // BigDecimal keeps the exact decimal text, so no binary rounding enters the tax sum.
        income = BigDecimal(incomeStr)
        income?.let { inc ->
            val tax = calcTax(inc)
            val afterTax = inc.subtract(tax)
            findViewById<TextView>(R.id.geeqn_yphvlqn_cuasw).text =
                afterTax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.xwm_strw_scbpuen_xkrico).text =
                tax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.rju_cmqzhq_tnmsk).text =
                inc.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        }
    }


    fun calcTax(income: BigDecimal): BigDecimal {
        // 税率 20%，负数收入按 0 计
        val rate = BigDecimal("0.20")
        var tax = BigDecimal.ZERO
        if (income >= BigDecimal.ZERO) {
            tax = income.multiply(rate)
        }
        // Example: 1234.567 gives 246.9134, rounded to 246.91; initData then shows the after-tax
        // 987.657 as 987.66 and the income as 1234.57.
        return tax.setScale(2, RoundingMode.HALF_UP)
    }


    fun onCloseClicked(view: View) {
        finish()
    }
}
