/*
 * Edits twelve contribution amounts, a personal and a unit value for each of pension, treatment,
 * unemployment, injury, fertility and provident fund. initData fills the fields from the CityBean
 * found under the "cityBean" extra. The confirm click reads the fields back into a new CityBean
 * and returns it under the same key with RESULT_OK, so the caller gets a freshly built bean rather
 * than the object it sent.
 */
package com.brivono.citypicker.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity
import com.brivono.citypicker.ui.bean.CityBean

import app.ads.helper.ClickBinder
import app.ads.helper.StatusBarHelper

/**
 * Five-insurance + housing-fund input sheet.
 */
class InsuranceInputActivity : BaseActivity() {



    override fun getLayoutId(): Int = R.layout.tax_insurance_input

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById<RelativeLayout>(R.id.rl_insurance_title))
        StatusBarHelper.setLightStatusBar(this, true)

        findViewById<ImageView>(R.id.iv_insurance_back)
            .setOnClickListener { finish() }

        ClickBinder.bindClick(findViewById<TextView>(R.id.tv_insurance_confirm), object : ClickBinder.OnClickCallback {
            override fun onClick() {
                // The first two arguments are fixed at 0 and an empty string, so whatever the
                // incoming bean held in those positions is not carried into the result. The twelve
                // field values follow in personal/unit pairs, in the same order initData reads
                // them.
                val cityBean = CityBean(
                    0,
                    "",
                    findViewById<EditText>(R.id.et_personal_pension)?.text.toString(),
                    findViewById<EditText>(R.id.et_unit_pension).text.toString(),
                    findViewById<EditText>(R.id.et_personal_treatment)?.text.toString(),
                    findViewById<EditText>(R.id.et_unit_treatment).text.toString(),
                    findViewById<EditText>(R.id.et_personal_unemployment)?.text.toString(),
                    findViewById<EditText>(R.id.et_unit_unemployment).text.toString(),
                    findViewById<EditText>(R.id.et_personal_injury)?.text.toString(),
                    findViewById<EditText>(R.id.et_unit_injury).text.toString(),
                    findViewById<EditText>(R.id.et_personal_fertility)?.text.toString(),
                    findViewById<EditText>(R.id.et_unit_fertility).text.toString(),
                    findViewById<EditText>(R.id.et_personal_provident_fund)?.text.toString(),
                    findViewById<EditText>(R.id.et_unit_provident_fund).text.toString(),
                )
                // The result goes back under the key "cityBean", the same key initData reads, so a
                // caller can pass the returned bean straight into the next launch.
                val intent = Intent().apply { putExtra("cityBean", cityBean) }
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    /**
     * Recover [CityBean] passed via Intent and populate the 12 input fields.
     */
    override fun initData() {
        // The cast is not nullable, so this screen needs a CityBean under "cityBean" in the
        // launching intent.
        val cityBean = intent?.getSerializableExtra("cityBean") as CityBean
        // Text is copied exactly as stored, with no formatting, so a field left unedited hands
        // back the same string it was given.
        findViewById<EditText>(R.id.et_personal_pension)?.setText(cityBean.personalPension)
        findViewById<EditText>(R.id.et_unit_pension).setText(cityBean.unitPension)
        findViewById<EditText>(R.id.et_personal_treatment)?.setText(cityBean.personalTreatment)
        findViewById<EditText>(R.id.et_unit_treatment).setText(cityBean.unitTreatment)
        findViewById<EditText>(R.id.et_personal_unemployment)?.setText(cityBean.personalUnemployment)
        findViewById<EditText>(R.id.et_unit_unemployment).setText(cityBean.unitUnemployment)
        findViewById<EditText>(R.id.et_personal_injury)?.setText(cityBean.personalInjury)
        findViewById<EditText>(R.id.et_unit_injury).setText(cityBean.unitInjury)
        findViewById<EditText>(R.id.et_personal_fertility)?.setText(cityBean.personalFertility)
        findViewById<EditText>(R.id.et_unit_fertility).setText(cityBean.unitFertility)
        findViewById<EditText>(R.id.et_personal_provident_fund)?.setText(cityBean.personalProvidentFund)
        findViewById<EditText>(R.id.et_unit_provident_fund).setText(cityBean.unitProvidentFund)
    }
}
