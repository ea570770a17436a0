/*
 * Reads the pre-tax amount passed as a string extra and computes the withholding tax with
 * calculateIncomeTax. It then shows the after-tax income, the tax and the original amount, each at
 * two decimals.
 */
package com.brivono.citypicker.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.ads.helper.StatusBarHelper
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity
import java.math.BigDecimal
import java.math.RoundingMode

class TaxResultActivity2 : BaseActivity() {


    var preTaxIncome: BigDecimal? = null
    override fun getLayoutId(): Int = R.layout.tax_labor_result


    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById(R.id.abqr_ulwhrk_hejy))
        StatusBarHelper.setLightStatusBar(this, true)

        findViewById<ImageView>(R.id.twsdn_paefxz_uhbmkgt).setOnClickListener { finish() }

        
    }

    override fun initData() {
        preTaxIncome = BigDecimal( intent.getStringExtra("preTaxIncome"))

        preTaxIncome?.let {
            val tax = calculateIncomeTax(it)
            val afterTax = it.subtract(tax)

            findViewById<TextView>(R.id.yiyak_zmlzgcy_wykob).text =
                afterTax.setScale(2, 4).toString()
            findViewById<TextView>(R.id.srr_lckawfe_mrlr).text =
                tax.setScale(2, 4).toString()
            findViewById<TextView>(R.id.nbu_ubdyphz_omjy_vmdtl).text =
                preTaxIncome!!.setScale(2, 4).toString()
        }
    }

    /**
     * Deducts a flat 800 for income up to 4000 and 20% above that, then applies a three-bracket
     * rate table with quick deductions. Examples: 3000 gives taxable 2200 and tax 440.00; 30000
     * gives taxable 24000 and tax 24000 × 0.30 − 2000 = 5200.00; 100000 gives 80000 × 0.40 − 7000
     * = 25000.00.
     */
    fun calculateIncomeTax(income: BigDecimal): BigDecimal {

        // 计算应纳税所得额
        val taxableIncome = when {
            income <= BigDecimal(800) -> BigDecimal.ZERO
            income <= BigDecimal(4000) -> income - BigDecimal(800)
            else -> income * BigDecimal("0.8")
        }

        // 计算应缴税额（使用预扣预缴税率表）
        val tax = when {
            taxableIncome <= BigDecimal.ZERO -> BigDecimal.ZERO
            taxableIncome <= BigDecimal(20000) -> taxableIncome * BigDecimal("0.20")
            taxableIncome <= BigDecimal(50000) -> taxableIncome * BigDecimal("0.30") - BigDecimal(2000)
            else -> taxableIncome * BigDecimal("0.40") - BigDecimal(7000)
        }

        return tax.setScale(2, RoundingMode.HALF_UP)
    }
}
