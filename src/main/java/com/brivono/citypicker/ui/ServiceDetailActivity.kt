/*
 * Ties the salary field to three picker screens and a result. The city, insurance and deduction
 * rows start screens for a result; onActivityResult stores the answers in cityBean, itemList and
 * deductionSum and refreshes the rows. Calc validates the salary, then runs showResult through the
 * callback handed to showFullVideoAd. showResult sums the personal rates, derives insurance and
 * taxable income, and maps the taxable amount through BRACKETS in computeTax. The seven
 * explanation rows open PageSelectActivity through its shared pageType.
 */
package com.brivono.citypicker.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.ads.helper.BrandRepository
import app.ads.helper.ClickBinder
import app.ads.helper.StatusBarHelper
import com.brivono.citypicker.base.BaseActivity
import com.brivono.citypicker.ui.bean.CityBean
import com.brivono.citypicker.ui.bean.ExpenseItem
import com.welmeno.control.universal.R
import toolkit.citypicker.core.city.data.CityDataManager
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 工资薪金: the salary calculator, first entry of the home menu. Monthly pre-tax salary in; the
 * city (所在地), its contribution rates (社保公积金) and the special deductions (专项附加扣除) are
 * picked on their own screens; insurance, tax and after-tax pay are shown here.
 */
class ServiceDetailActivity : BaseActivity() {

    /** Rates of the insurance: the first city of the data file until a city is picked or edited. */
    var cityBean: CityBean = CityDataManager.getCityList()[0]

    /** The deduction list as the deduction screen last returned it (empty: its defaults). */
    var itemList: ArrayList<ExpenseItem> = arrayListOf()

    /**
     * Monthly total of the chosen deductions, set only by showDeductions; 0 until the deduction
     * screen returns.
     */
    var deductionSum = 0

    override fun getLayoutId(): Int = R.layout.tax_service_detail

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById(R.id.tax_detail_title))
        StatusBarHelper.setLightStatusBar(this, true)
        BrandRepository.loadBanner(this, findViewById(R.id.iqhx_oqnpfnv_drogq))
        findViewById<ImageView>(R.id.tax_detail_back).setOnClickListener { finish() }

        val salaryField = findViewById<EditText>(R.id.tax_detail_salary)
        val calcButton = findViewById<TextView>(R.id.tax_detail_calc)
        salaryField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so calc is enabled only while the field holds text; the
                // click handler still checks for empty and non-positive input.
                calcButton.isEnabled = salaryField.text.toString().isNotEmpty()
            }
        })

        ClickBinder.bind(findViewById(R.id.tax_detail_city_row)) {
            startActivityForResult(Intent(this, CityListActivity::class.java), REQUEST_CITY)
        }
        ClickBinder.bind(findViewById(R.id.tax_detail_insurance_row)) {
            val intent = Intent(this, InsuranceInputActivity::class.java).putExtra("cityBean", cityBean)
            startActivityForResult(intent, REQUEST_INSURANCE)
        }
        ClickBinder.bind(findViewById(R.id.tax_detail_deduction_row)) {
            // Sends the list last returned, empty on the first visit.
            val intent = Intent(this, DeductionListActivity::class.java).putParcelableArrayListExtra("itemList", itemList)
            startActivityForResult(intent, REQUEST_DEDUCTION)
        }
        PAGE_ROWS.forEachIndexed { index, rowId ->
            ClickBinder.bind(findViewById(rowId)) {
                // pageType is a shared static, so it must be set before the screen starts; row i
                // opens page type i+1.
                PageSelectActivity.pageType = index + 1
                startActivity(Intent(this, PageSelectActivity::class.java))
            }
        }

        ClickBinder.bind(calcButton) {
            val text = salaryField.text.toString()
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入税前工资", Toast.LENGTH_SHORT).show()
                return@bind
            }
            // Text that does not parse as a number counts as 0.0, so "abc" and "0" both get the
            // not-zero toast.
            if ((text.toDoubleOrNull() ?: 0.0) <= 0) {
                Toast.makeText(this, "税前工资不能为0", Toast.LENGTH_SHORT).show()
                return@bind
            }
            BrandRepository.showFullVideoAd(this) {
                // The salary is parsed again inside the callback, so it is the field's text at the
                // moment the callback runs.
                showResult(BigDecimal(salaryField.text.toString()))
            }
        }
    }

    override fun initData() {
        // initData runs after initView in BaseActivity, so the rows exist; the first city and no
        // deductions are shown until a picker returns.
        showCity(cityBean)
        showDeductions(0, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one without data, leaves the current values untouched.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CITY -> showCity(data.getSerializableExtra("cityBean") as CityBean)
            // The edited bean has no name: the city row keeps the city, the rates are the new ones.
            REQUEST_INSURANCE -> {
                cityBean = data.getSerializableExtra("cityBean") as CityBean
                showRates()
            }
            REQUEST_DEDUCTION -> {
                // The deduction result must carry itemList, since !! throws otherwise; count and
                // sum default to 0 when absent.
                itemList = data.getParcelableArrayListExtra("itemList")!!
                showDeductions(data.getIntExtra("count", 0), data.getIntExtra("sum", 0))
            }
        }
    }

    private fun showCity(city: CityBean) {
        cityBean = city
        findViewById<TextView>(R.id.tax_detail_city).text = city.name
        showRates()
    }

    private fun showRates() {
        // stripTrailingZeros with toPlainString shows a sum of 20.0 as 20 rather than 2E+1, and
        // 22.50 as 22.5.
        findViewById<TextView>(R.id.tax_detail_insurance).text = "个人 " + personalRate(cityBean).stripTrailingZeros().toPlainString() + "%"
    }

    private fun showDeductions(count: Int, sum: Int) {
        deductionSum = sum
        findViewById<TextView>(R.id.tax_detail_deduction).text = "${count}项 ¥$sum"
    }

    /** Insurance = salary × the personal rates; taxable = salary − insurance − 5000 − deductions. */
    fun showResult(salary: BigDecimal) {
        // Example: a salary of 10000 with personal rates summing to 22.5 gives 10000 × 22.5 / 100
        // = 2250.00. Dividing by 100 always terminates, so divide needs no rounding mode.
        val insurance = salary.multiply(personalRate(cityBean)).divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP)
        // Continuing the example with no deductions gives 10000 − 2250.00 − 5000 − 0 = 2750.00.
        // Low salaries make this negative, and computeTax then returns 0.00.
        val taxable = salary.subtract(insurance).subtract(BigDecimal(5000)).subtract(BigDecimal(deductionSum))
        val tax = computeTax(taxable)
        findViewById<TextView>(R.id.tax_detail_result_insurance).text = insurance.toString()
        findViewById<TextView>(R.id.tax_detail_result_tax).text = tax.toString()
        // After-tax pay: 10000 − 2250.00 − 82.50 = 7667.50 in the example, since 2750 falls in the
        // 3 % bracket.
        findViewById<TextView>(R.id.tax_detail_result_after).text =
            salary.subtract(insurance).subtract(tax).setScale(2, RoundingMode.HALF_UP).toString()
    }

    /** Sum of the six personal rates in percent; an emptied field counts as 0. */
    fun personalRate(city: CityBean): BigDecimal = listOf(
        city.personalPension, city.personalTreatment, city.personalUnemployment,
        city.personalInjury, city.personalFertility, city.personalProvidentFund,
    ).fold(BigDecimal.ZERO) { sum, rate -> sum.add(rate.toBigDecimalOrNull() ?: BigDecimal.ZERO) }

    /**
     * Monthly tax of a taxable amount by the seven brackets (3 % … 45 %, quick deductions 0 …
     * 15160), the table IncomeTaxActivity applies; taxable ≤ 0 gives 0. E.g. 3000 → 90.00,
     * 12000 → 990.00.
     */
    fun computeTax(taxable: BigDecimal): BigDecimal {
        // Zero or negative taxable returns 0.00, at scale 2 like the other results.
        if (taxable.signum() <= 0) return BigDecimal.ZERO.setScale(2)
        // Brackets ascend, so first picks the lowest bound not below taxable. The null bound
        // catches everything above 80000, e.g. 100000 × 0.45 − 15160 = 29840.00.
        val bracket = BRACKETS.first { it.first == null || taxable <= BigDecimal(it.first!!) }
        // A bound belongs to its own bracket: 25000 gives 25000 × 0.20 − 1410 = 3590.00.
        return taxable.multiply(BigDecimal(bracket.second)).subtract(BigDecimal(bracket.third)).setScale(2, RoundingMode.HALF_UP)
    }

    companion object {
        /**
         * Request codes by which onActivityResult tells the three pickers' results apart.
         */
        const val REQUEST_CITY = 1
        const val REQUEST_INSURANCE = 2
        const val REQUEST_DEDUCTION = 3

        /** Upper bound of the monthly taxable amount (null: no bound), rate, quick deduction. */
        private val BRACKETS = listOf(
            Triple(3000, "0.03", 0),
            Triple(12000, "0.10", 210),
            Triple(25000, "0.20", 1410),
            Triple(35000, "0.25", 2660),
            Triple(55000, "0.30", 4410),
            Triple(80000, "0.35", 7160),
            Triple(null, "0.45", 15160),
        )

        /** Explanation rows, opening PageSelectActivity with page type 1..7 in this order. */
        private val PAGE_ROWS = intArrayOf(
            R.id.tax_detail_page_1, R.id.tax_detail_page_2, R.id.tax_detail_page_3, R.id.tax_detail_page_4,
            R.id.tax_detail_page_5, R.id.tax_detail_page_6, R.id.tax_detail_page_7,
        )
    }
}
