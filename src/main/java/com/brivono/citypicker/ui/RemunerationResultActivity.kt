/*
 * Shows the remuneration tax result. loadData parses the preTaxIncome extra into a BigDecimal and
 * runs computeTax on it. It then fills three text views with the income, the tax and the after-tax
 * amount, each at two decimals. initView only fits the status bar and wires the back button.
 */
package com.brivono.citypicker.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

import app.ads.helper.StatusBarHelper

import java.math.BigDecimal
import java.math.RoundingMode

class RemunerationResultActivity : BaseActivity() {
    private var preTaxIncome: BigDecimal? = null

    override fun getLayoutId(): Int = R.layout.tax_remuneration_result

    override fun initView(savedInstanceState: Bundle?) {
        val top_bar = findViewById<LinearLayout>(R.id.alf_oygce_ulsk)
        StatusBarHelper.fitStatusBar(this, top_bar)
        StatusBarHelper.setLightStatusBar(this,true)
        findViewById<ImageView>(R.id.gcyu_gftxd_xmmu).setOnClickListener { finish() }
    }

    override fun loadData() {
        // 从Intent获取参数
        preTaxIncome = BigDecimal(intent.getStringExtra("preTaxIncome"))
        if (preTaxIncome != null) {
            // setScale(2, 4) uses BigDecimal's legacy half-up constant, the same rounding as
            // computeTax; for example 3000 shows as 3000.00.
            findViewById<TextView>(R.id.fdkjm_kxhutae_nujwys).text = preTaxIncome!!.setScale(2, 4).toString()
            val tax = computeTax(preTaxIncome!!)
            findViewById<TextView>(R.id.wddym_tyco_okzmh).text = tax.setScale(2, 4).toString()
            // The after-tax figure subtracts the already rounded tax, for example 5000 minus
            // 560.00 gives 4440.00.
            findViewById<TextView>(R.id.pwdr_vurp_esudnrq).text = preTaxIncome!!.subtract(tax).setScale(2, 4).toString()
        }

    }

    /**
     * Up to 4000 the taxable part is (income − 800) × 0.7, above it income × 0.8 × 0.7, and 20% of
     * that is the tax: 3000 gives 1540 and 308.00, 5000 gives 2800 and 560.00, and exactly 4000
     * takes the first branch for 448.00.
     */
    fun computeTax(income: BigDecimal): BigDecimal {
        var taxableIncome = if (income.compareTo(BigDecimal(4000)) <= 0) {
            (income.subtract(BigDecimal(800))).multiply(BigDecimal("0.70"))
        } else {
            income.multiply(BigDecimal("0.80")).multiply(BigDecimal("0.70"))
        }
        // 计算纳税
        var tax = if (taxableIncome.compareTo(BigDecimal.ZERO) < 0) {
            BigDecimal.ZERO
        } else {
            taxableIncome.multiply(BigDecimal("0.20"))
        }
        // 保留两位小数
        tax = tax.setScale(2, RoundingMode.HALF_UP)

        // 返回结果
        return tax
    }
}
