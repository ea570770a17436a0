/*
 * Collects a year-end bonus amount using the same checks as the labor remuneration screen. After a
 * full-screen video ad, it starts IncomeTaxActivity with the raw text under the "preTaxIncome"
 * extra. A text watcher enables the calculate button only while the field is not empty. The click
 * handler then rejects empty, unparsable, zero or negative input with a toast.
 */
package com.brivono.citypicker.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.ads.helper.loadBanner
import app.ads.helper.showFullVideoAd
import app.ads.helper.ClickBinder.bindClick
import app.ads.helper.StatusBarHelper
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

class YearEndBonusActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.tax_year_end_bonus

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById(R.id.cih_uobd_oslr))
        StatusBarHelper.setLightStatusBar(this, true)
        loadBanner(findViewById(R.id.iqhx_oqnpfnv_drogq))

        findViewById<ImageView>(R.id.aduhh_esfi_dhdq).setOnClickListener { finish() }



        findViewById<EditText>(R.id.kop_nahg_pwaxq_luxuu).
        addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Only emptiness is checked here, so values such as "0" still enable the button
                // and are caught on click.
                findViewById<TextView>(R.id.hewo_eeuelp_hdfc).isEnabled=s.toString().isNotEmpty()
            }
        })

        findViewById<TextView>(R.id.hewo_eeuelp_hdfc).bindClick {
            if (findViewById<EditText>(R.id.kop_nahg_pwaxq_luxuu).text.toString().isEmpty()){
                Toast.makeText(this,"请输入年终奖",Toast.LENGTH_SHORT).show()
                return@bindClick
            }

            if ((findViewById<EditText>(R.id.kop_nahg_pwaxq_luxuu).text.toString().toDoubleOrNull() ?: 0.0)<=0){
                Toast.makeText(this,"年终奖不能为0",Toast.LENGTH_SHORT).show()
                return@bindClick
            }

            // The result screen opens once the full-screen ad is done
            showFullVideoAd {
                val intent = Intent(this,IncomeTaxActivity::class.java)
                // The key matches the one TaxResultActivity2 reads, and the string is passed
                // unparsed.
                intent.putExtra("preTaxIncome",findViewById<EditText>(R.id.kop_nahg_pwaxq_luxuu).text.toString())
                startActivity(intent)
            }

        }

    }

    override fun initData() {
    }
}
