/*
 * Takes a single remuneration income amount and enables the submit button while the field has
 * text. On click it requires a number above zero, then shows a full-screen video ad. After the ad
 * it opens RemunerationResultActivity with the raw string under preTaxIncome, which that screen
 * parses and taxes. loadData is empty.
 */
package com.brivono.citypicker.ui

import android.content.Intent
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

class RemunerationInputActivity : BaseActivity() {


    override fun getLayoutId(): Int  = R.layout.tax_remuneration_input

    override fun initView(savedInstanceState: Bundle?) {
        val top_bar = findViewById<ImageView>(R.id.alf_oygce_ulsk)
        StatusBarHelper.fitStatusBar(this, top_bar)
        StatusBarHelper.setLightStatusBar(this,true)
        BrandRepository.loadBanner(this, findViewById<FrameLayout>(R.id.iqhx_oqnpfnv_drogq))
        findViewById<ImageView>(R.id.gcyu_gftxd_xmmu).setOnClickListener { finish() }
        findViewById<EditText>(R.id.wggnu_zzwxn_wuacet).addTextChangedListener(object:  TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The watcher sets the button state straight from the edited text; being non-empty is
            // enough, and numeric validity is left to the click handler.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.vunj_oyuc_dfhh_didiqcr).isEnabled = s.toString().isNotEmpty()
            }
        })
        // Empty text and non-positive or unparsable text get separate toasts; unparsable text
        // becomes 0.0 through the fallback and gets the zero message.
        ClickBinder.setOnClickAction(findViewById<TextView>(R.id.vunj_oyuc_dfhh_didiqcr)) {
            if (findViewById<EditText>(R.id.wggnu_zzwxn_wuacet).text.toString().isEmpty())
            {
                Toast.makeText(this, "请输入稿酬所得金额", Toast.LENGTH_SHORT).show()
                return@setOnClickAction
            }
            if ((findViewById<EditText>(R.id.wggnu_zzwxn_wuacet).text.toString().toDoubleOrNull() ?: 0.0) <= 0)
            {
                Toast.makeText(this, "稿酬所得金额不能为0", Toast.LENGTH_SHORT).show()
                return@setOnClickAction
            }
            // The intent is built only inside the ad callback, reading the field at that moment
            // rather than when the button was pressed.
            BrandRepository.showFullVideoAd(this) {
                // 传参到下一个页面
                val intent = Intent(this, RemunerationResultActivity::class.java)
                intent.putExtra("preTaxIncome", findViewById<EditText>(R.id.wggnu_zzwxn_wuacet).text.toString())
                startActivity(intent)
            }

        }
    }

    override fun loadData() {

    }

}
