/*
 * Takes an incidental income amount, checks it, and after a full-screen video ad opens
 * TaxResultActivity3 with it. A text watcher keeps the confirm button enabled only while the field
 * holds text. The confirm action repeats that check before parsing, so the result screen is
 * started only for an amount that parses to a number above zero.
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
import app.ads.helper.StatusBarHelper
import app.ads.helper.ClickBinder
import app.ads.helper.BrandRepository
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

class TaxInputActivity2 : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_two_start
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarHelper.fitStatusBar(
            this,
            findViewById(R.id.xcz_gdnvuka_zomji)
        )
        StatusBarHelper.setLightStatusBar(this, true)

        val bannerFrameLayout = findViewById<FrameLayout>(R.id.iqhx_oqnpfnv_drogq)
        BrandRepository.loadBanner(this, bannerFrameLayout)


        findViewById<ImageView>(R.id.dqfmg_lyzv_ujeao).setOnClickListener {
            onCloseClicked(it)
        }


        findViewById<TextView>(R.id.ifdh_ntebv_pxdi).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }


            // Re-reads the field by id rather than using s; any non-empty text, even spaces,
            // enables the button.
            override fun afterTextChanged(s: Editable?) {
                var inputText = findViewById<EditText>(R.id.ifdh_ntebv_pxdi).getText().toString();
                findViewById<TextView>(R.id.qhl_askylfd_kfzbt_sxmgj).setEnabled(inputText.length > 0)
            }
        })


        ClickBinder.setOnClickAction(
            mView = findViewById<TextView>(R.id.qhl_askylfd_kfzbt_sxmgj)
        ) {

            var incomeTxt = findViewById<EditText>(R.id.ifdh_ntebv_pxdi).getText().toString()

            if (incomeTxt.length == 0) {

                Toast.makeText(this, "请输入偶然所得金额", Toast.LENGTH_SHORT).show()
                return@setOnClickAction
            }

            // Text that does not parse, such as ".", becomes 0.0 and is then refused by the check
            // below, as are "0" and "-5".
            var income = incomeTxt.toDoubleOrNull() ?: 0.0

            if (income <= 0) {

                Toast.makeText(this, "偶然所得金额不能为0", Toast.LENGTH_SHORT).show()
                return@setOnClickAction
            }

            // The next screen starts only inside the ad callback, so it opens only when the ad
            // helper invokes that callback.
            BrandRepository.showFullVideoAd(this) {
                val intent = Intent(this, TaxResultActivity3::class.java)
                // Passes the raw field text, not the parsed double, so the result screen parses
                // the same string itself.
                intent.putExtra(
                    "preTaxIncome",
                    findViewById<EditText>(R.id.ifdh_ntebv_pxdi).getText().toString()
                )
                startActivity(intent)
            }
        }
    }


    fun onCloseClicked(view: View) {
        finish()
    }


}
