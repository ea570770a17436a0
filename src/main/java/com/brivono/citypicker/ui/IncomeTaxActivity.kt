/*
 * Shows a pre-tax amount passed in as a string extra, its tax, and what remains after tax.
 * initData parses the extra into preTaxIncome and divides it by 12 to pick a bracket in
 * computeTax. computeTax reads preTaxIncome itself, so that field must be set before computeTax
 * runs. All three results are shown rounded half-up to two places.
 */
package com.brivono.citypicker.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

import java.math.BigDecimal

import app.ads.helper.StatusBarHelper

class IncomeTaxActivity : BaseActivity() {

    var preTaxIncome: BigDecimal? = null



    override fun getLayoutId(): Int = R.layout.tax_income_tax_result

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById<LinearLayout>(R.id.ll_income_tax_title))
        StatusBarHelper.setLightStatusBar(this, true)

        findViewById<ImageView>(R.id.iv_income_tax_back)
            .setOnClickListener { finish() }
    }

    override fun initData() {
        // The extra is a decimal string, so the amount is parsed exactly, with no floating-point
        // step.
        preTaxIncome = BigDecimal(intent.getStringExtra("preTaxIncome"))
        if (preTaxIncome != null) {
            // Example: 60000 gives a monthly taxable 5000.00, which falls in the 3000–12000
            // bracket, so tax is 60000 × 0.1 − 210 = 5790 and the after-tax figure is 54210.00.
            val taxable = preTaxIncome!!.divide(BigDecimal("12"), 2, BigDecimal.ROUND_HALF_UP)
            val tax = computeTax(taxable)
            val postTax = preTaxIncome!!.subtract(tax)
            findViewById<TextView>(R.id.tv_after_tax_income).text = postTax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.tv_income_tax).text = tax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.tv_pre_tax_income).text = preTaxIncome!!.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        }
    }

    /**
     * Progressive-bracket tax: the bracket is picked from the monthly taxable
     * income, the rate and deduction are applied to [preTaxIncome].
     */
    fun computeTax(monthlyTaxable: BigDecimal): BigDecimal = when {
        // Branches are tested in order and neighbouring ranges share their ends, so a boundary
        // value such as exactly 12000 takes the earlier, lower bracket.
        monthlyTaxable.toDouble() <= 3000 -> preTaxIncome!!.multiply(BigDecimal("0.03"))
        monthlyTaxable.toDouble() in 3000.0..12000.0 -> preTaxIncome!!.multiply(BigDecimal("0.1")).subtract(BigDecimal("210"))
        monthlyTaxable.toDouble() in 12000.0..25000.0 -> preTaxIncome!!.multiply(BigDecimal("0.2")).subtract(BigDecimal("1410"))
        monthlyTaxable.toDouble() in 25000.0..35000.0 -> preTaxIncome!!.multiply(BigDecimal("0.25")).subtract(BigDecimal("2660"))
        monthlyTaxable.toDouble() in 35000.0..55000.0 -> preTaxIncome!!.multiply(BigDecimal("0.3")).subtract(BigDecimal("4410"))
        monthlyTaxable.toDouble() in 55000.0..80000.0 -> preTaxIncome!!.multiply(BigDecimal("0.35")).subtract(BigDecimal("7160"))
        monthlyTaxable.toDouble() > 80000.0 -> preTaxIncome!!.multiply(BigDecimal("0.45")).subtract(BigDecimal("15160"))
        else -> BigDecimal.ZERO
    }
}
