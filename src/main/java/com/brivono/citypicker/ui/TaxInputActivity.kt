/*
 * Collects a pre-tax amount typed into an EditText and, after validation and a full-screen video
 * ad, opens TaxResultActivity with that text. A TextWatcher keeps the calculate button enabled
 * only while the field holds text. The click handler repeats the empty check and also rejects
 * values that do not parse or are not positive. The amount travels to the next screen as the raw
 * string under the "preTaxIncome" extra key, which TaxResultActivity reads back by the same key.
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
import app.ads.helper.BrandRepository
import app.ads.helper.ClickBinder
import app.ads.helper.StatusBarHelper
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

class TaxInputActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.a_layout_tax_input
    }

    override fun initView(bundle: Bundle?) {
        val topBar = findViewById<ImageView>(R.id.vqp_wtulvud_ixks)
        StatusBarHelper.fitStatusBar(this, topBar)
        StatusBarHelper.setLightStatusBar(this, true)

        BrandRepository.loadBanner(this, findViewById<FrameLayout>(R.id.iqhx_oqnpfnv_drogq))
        findViewById<ImageView>(R.id.vkxa_qkmpmtt_ozyszjc_dcxyi).setOnClickListener {
            onBackClick(this, it)
        }

        val etIncome = findViewById<EditText>(R.id.paovq_vcqf_yrxjwua)
        etIncome.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val btnCalculate = findViewById<TextView>(R.id.tqx_hoheju_negxt_upyzydi)
                val text = s.toString()
                // Re-evaluated after every edit, so clearing the field disables the button again.
                btnCalculate.isEnabled = text.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        val btnCalculate = findViewById<TextView>(R.id.tqx_hoheju_negxt_upyzydi)
        ClickBinder.setOnClickActionListener(btnCalculate, object : ClickBinder.OnClickActionListener {
            override fun onClickAction() {
                val etIncome = findViewById<EditText>(R.id.paovq_vcqf_yrxjwua)
                val text = etIncome.text.toString()
                if (text.isEmpty()) {
                    Toast.makeText(this@TaxInputActivity, "请输入财务租赁金额", Toast.LENGTH_SHORT).show()
                    return
                }

                // Text that does not parse as a double, such as "abc", becomes 0.0 and so falls
                // into the same rejection as zero or a negative amount.
                val preTaxIncome = text.toDoubleOrNull() ?: 0.0
                if (preTaxIncome <= 0) {
                    Toast.makeText(this@TaxInputActivity, "财务租赁金额不能为0", Toast.LENGTH_SHORT).show()
                    return
                }

                BrandRepository.showFullVideoAd(this@TaxInputActivity) {
                    val intent = Intent(this@TaxInputActivity, TaxResultActivity::class.java)
                    // Passes the field's current text, not the parsed double, so the result screen
                    // parses the exact characters typed rather than a floating-point value.
                    intent.putExtra("preTaxIncome", etIncome.text.toString())
                    startActivity(intent)
                }
            }
        })
    }

    override fun initData() {
    }

    companion object {
        fun onBackClick(activity: TaxInputActivity, view: View?) {
            activity.finish()
        }
    }
}
