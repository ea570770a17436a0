/*
 * Shows a pre-tax amount, the tax computed on it and the amount left after tax, each formatted to
 * two decimals with half-up rounding. initData reads the "preTaxIncome" string extra sent by
 * TaxInputActivity and parses it into the preTaxIncome field. It then passes that value to
 * computeTax and subtracts the returned tax to get the after-tax amount. initView only fits the
 * status bar and wires the back button.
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

class TaxResultActivity : BaseActivity() {

    var preTaxIncome: BigDecimal? = null

    override fun getLayoutId(): Int = R.layout.a_layout_tax_result

    override fun initView(bundle: Bundle?) {
        val topBar = findViewById<LinearLayout>(R.id.vqp_wtulvud_ixks)
        StatusBarHelper.fitStatusBar(this, topBar)
        StatusBarHelper.setLightStatusBar(this, true)

        findViewById<ImageView>(R.id.vkxa_qkmpmtt_ozyszjc_dcxyi).setOnClickListener {
            onBackClick(this, it)
        }
    }

    companion object {
        fun onBackClick(activity: TaxResultActivity, view: View?) {
            activity.finish()
        }
    }

    override fun initData() {
        val preTaxIncomeStr = intent.getStringExtra("preTaxIncome")
        // BigDecimal parses the decimal text exactly, so no binary floating-point error enters the
        // tax math.
        preTaxIncome = BigDecimal(preTaxIncomeStr)

        if (preTaxIncome != null) {
            val tax = computeTax(preTaxIncome!!)
            // Worked example: 3000 gives tax 440.00 and an after-tax amount of 2560.00, while
            // 10000 gives 1600.00 and 8400.00.
            val afterTaxIncome = preTaxIncome!!.subtract(tax)

            findViewById<TextView>(R.id.arbhz_kbarett_dcov_ekyr).text = afterTaxIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.jdz_uvofqdx_pezvyl).text = tax.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.gpdri_qzoxy_ugmgm_fdif).text = preTaxIncome!!.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        }
    }

    /**
     * Up to and including 4000: income − 800; above: income × 0.80. A negative base gives zero
     * tax, otherwise 20%, rounded half-up to cents. E.g. 3000 → 2200 → 440.00; 10000 → 8000 →
     * 1600.00; 500 → 0.
     */
    fun computeTax(originalIncome: BigDecimal): BigDecimal {
        val taxableIncome: BigDecimal
        val adjustment = BigDecimal(800)

        if (originalIncome.compareTo(BigDecimal(4000)) <= 0) {
            taxableIncome = originalIncome.subtract(adjustment)
        } else {
            taxableIncome = originalIncome.multiply(BigDecimal("0.80"))
        }

        val taxLiability = if (taxableIncome < BigDecimal.ZERO) {
            BigDecimal.ZERO
        } else {
            taxableIncome.multiply(BigDecimal("0.20"))
        }

        // Rounding happens only once, at the end: 4000.01 takes the 80% branch, and 3200.008 ×
        // 0.20 = 640.0016, which rounds to 640.00.
        return taxLiability.setScale(2, RoundingMode.HALF_UP)
    }
}
