/*
 * Collects two amounts, business income and costs/expenses/losses. It enables the submit button
 * only while both fields hold text. On click it checks that each parses as a number above zero,
 * then shows a full-screen video ad and starts SalaryTaxActivity with both raw strings. initView
 * wires everything and loadData does nothing. The watchers, the click handler and
 * updateSubmitState keep no state of their own: each reads the fields again through findViewById.
 */
package com.brivono.citypicker.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

import app.ads.helper.ClickBinder
import app.ads.helper.StatusBarHelper
import app.ads.helper.BrandRepository

import android.content.Intent

class BusinessInputActivity : BaseActivity() {

    override fun getLayoutId(): Int  = R.layout.tax_business_input

    override fun initView(savedInstanceState: Bundle?) {
        val top_bar = findViewById<ImageView>(R.id.cih_uobd_oslr)
        StatusBarHelper.fitStatusBar(this, top_bar)
        StatusBarHelper.setLightStatusBar(this,true)
        BrandRepository.loadBanner(this, findViewById<FrameLayout>(R.id.iqhx_oqnpfnv_drogq))
        findViewById<ImageView>(R.id.aduhh_esfi_dhdq).setOnClickListener { finish() }
        // Both watchers call updateSubmitState after every edit, so the button follows the current
        // contents of both fields; the before and on hooks are left empty.
        findViewById<EditText>(R.id.tmg_tnxexza_ctaid).addTextChangedListener(object:  TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        findViewById<EditText>(R.id.ybt_wccl_mnibz).addTextChangedListener(object:  TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        // Checks run in a fixed order, first field then second, and each failure shows a toast and
        // returns, so only the first failed check is reported.
        ClickBinder.setOnClickAction(findViewById<TextView>(R.id.tzp_xonn_ladzqh)) {
            if (findViewById<EditText>(R.id.tmg_tnxexza_ctaid).text.toString().isEmpty())
            {
                Toast.makeText(this, "请输入经营所得金额", Toast.LENGTH_SHORT).show()
                return@setOnClickAction
            }
            if ((findViewById<EditText>(R.id.tmg_tnxexza_ctaid).text.toString().toDoubleOrNull() ?: 0.0) <= 0)
            {
                Toast.makeText(this, "请输入经营所得金额", Toast.LENGTH_SHORT).show()
                return@setOnClickAction
            }
            if (findViewById<EditText>(R.id.ybt_wccl_mnibz).text.toString().isEmpty())
            {
                Toast.makeText(this, "请输入成本、费用及损失金额", Toast.LENGTH_SHORT).show()
                return@setOnClickAction
            }
            if ((findViewById<EditText>(R.id.ybt_wccl_mnibz).text.toString().toDoubleOrNull() ?: 0.0) <= 0)
            {
                Toast.makeText(this, "请输入成本、费用及损失金额", Toast.LENGTH_SHORT).show()
                return@setOnClickAction
            }
            // The next screen opens only from the ad callback, so navigation waits on the ad
            // helper, and the fields are read again at that moment, so edits made meanwhile are
            // what is sent.
            BrandRepository.showFullVideoAd(this) {
                val intent = Intent(this, SalaryTaxActivity::class.java)
                // Both values are sent as unparsed strings, the income under preTaxIncome and the
                // costs under monthSalary.
                intent.putExtra("preTaxIncome", findViewById<EditText>(R.id.tmg_tnxexza_ctaid).text.toString())
                intent.putExtra("monthSalary", findViewById<EditText>(R.id.ybt_wccl_mnibz).text.toString())
                startActivity(intent)
            }

        }
    }

    /**
     * Enables submit only when both fields are non-empty; it checks presence only, so "0" or "abc"
     * still enables the button and is rejected later by the click checks.
     */
    fun updateSubmitState() {
        findViewById<TextView>(R.id.tzp_xonn_ladzqh).isEnabled = findViewById<EditText>(R.id.tmg_tnxexza_ctaid).text.toString().isNotEmpty() && findViewById<EditText>(R.id.ybt_wccl_mnibz).text.toString().isNotEmpty()
    }

    override fun loadData() {

    }

}
