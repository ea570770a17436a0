/*
 * Exercises the home tab's tax tools end to end under Robolectric: the salary calculator with its
 * city, deduction and insurance sub-screens, the explanation pages, the bracket function, input
 * checks on the other income screens and the lease result. Each test starts the splash with
 * consent already stored, follows the hand-over to MainActivity and opens the home tab. From there
 * it walks the screens by clicking, taking the next started intent from the application's shadow
 * and building that activity from it. Robolectric does not pass results between activities built
 * separately, so returnResult delivers each sub-screen's result to its caller. The main looper is
 * drained after each click so that posted work runs before any assertion.
 */
package com.welmeno.control.universal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.brivono.citypicker.ui.CityListActivity
import com.brivono.citypicker.ui.DeductionListActivity
import com.brivono.citypicker.ui.InsuranceInputActivity
import com.brivono.citypicker.ui.PageSelectActivity
import com.brivono.citypicker.ui.ServiceDetailActivity
import com.brivono.citypicker.ui.TaxResultActivity
import com.brivono.citypicker.ui.TaxInputActivity
import com.brivono.citypicker.ui.bean.CityBean
import com.brivono.citypicker.ui.bean.ExpenseItem
import com.universal.remote.ui.widget.CityListView
import com.welmeno.control.universal.ui.splash.SplashActivityZs
import com.welrovan.main.MainActivity
import common.config.core.AppStatus
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration

/** The tax tab's salary calculator and its helper screens, and the lease result, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class TaxTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        EventBus.getDefault().unregister(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app (consent given before), follows it to the main screen and opens the home tab. */
    private fun openHomeTab(): MainActivity {
        AppStatus.setAgreed(true)
        Robolectric.buildActivity(SplashActivityZs::class.java).setup()
        // Six virtual seconds lets the splash's delayed hand-over run. The intent it started
        // builds MainActivity, and a click on the home tab then shows the menu whose entries the
        // tests tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        main.findViewById<LinearLayout>(R.id.aajqa_leyzvg_kgkugai_zhijybx).performClick()
        idle()
        return main
    }

    /**
     * Keeps the intent that started an activity next to the activity, because delivering a result
     * needs the caller's original request.
     */
    private class Started<T : Activity>(val request: Intent, val activity: T)

    /**
     * Takes the next started intent, fails if it targets another class, and sets up that class
     * from the same intent so its extras are read as they are in the app.
     */
    private fun <T : Activity> next(type: Class<T>): Started<T> {
        val request = shadowOf(app).nextStartedActivity
        assertEquals(type.name, request.component!!.className)
        return Started(request, Robolectric.buildActivity(type, request).setup().get())
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Hands the finished screen's result back to the screen that started it. */
    private fun returnResult(caller: Activity, started: Started<*>) {
        val shadow = shadowOf(started.activity)
        // receiveResult looks up the request code the caller used for this exact intent and calls
        // the caller's onActivityResult with the finished screen's code and data. Without this
        // step the calculator never sees the choice made on the sub-screen.
        shadowOf(caller).receiveResult(started.request, shadow.resultCode, shadow.resultIntent)
        idle()
    }

    private fun openSalary(): ServiceDetailActivity {
        val main = openHomeTab()
        main.findViewById<View>(R.id.aosn_xbutbor_jkefb).performClick()
        idle()
        return next(ServiceDetailActivity::class.java).activity
    }

    private fun calculate(detail: Activity, salary: String) {
        detail.findViewById<EditText>(R.id.tax_detail_salary).setText(salary)
        click(detail, R.id.tax_detail_calc)
    }

    private fun toggleDeduction(screen: DeductionListActivity, position: Int) {
        val list = screen.findViewById<RecyclerView>(R.id.khja_auam_jsjhu_abyjetq)
        // Lays out all six rows (the test window is shorter than the list).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        // findViewHolderForAdapterPosition only returns rows that are bound, which is why the list
        // is laid out first. Clicking a row toggles that item's selection.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun salaryWithCityDeductionsAndEditedRates() {
        val detail = openSalary()
        assertEquals("北京", text(detail, R.id.tax_detail_city)) // first city of the data file
        // An empty salary and a salary of 0 give different messages, so the two cases are checked
        // separately.
        click(detail, R.id.tax_detail_calc)
        assertEquals("请输入税前工资", ShadowToast.getTextOfLatestToast())
        calculate(detail, "0")
        assertEquals("税前工资不能为0", ShadowToast.getTextOfLatestToast())

        // 所在地: the tapped row (header at 0, then 北京, 上海, 广州) is the city returned.
        click(detail, R.id.tax_detail_city_row)
        val cities = next(CityListActivity::class.java)
        val list = cities.activity.findViewById<CityListView>(R.id.ixhw_gdxpsey_glakviz)
        // getView builds the row outside of layout, which is enough for the list's item click to
        // pick that city.
        list.performItemClick(list.adapter.getView(3, null, list), 3, 3)
        returnResult(detail, cities)
        assertEquals("广州", text(detail, R.id.tax_detail_city))
        // The chosen city brings its own rates, so the insurance label changes with the city.
        assertEquals("个人 15.2%", text(detail, R.id.tax_detail_insurance))

        // 专项附加扣除: 住房租金 1500 + 赡养老人 2000.
        click(detail, R.id.tax_detail_deduction_row)
        val deductions = next(DeductionListActivity::class.java)
        // Pressing back, not a confirm button, is what sets the result intent that carries the
        // item count and sum.
        toggleDeduction(deductions.activity, 4)
        toggleDeduction(deductions.activity, 5)
        deductions.activity.onBackPressed()
        assertEquals(2, shadowOf(deductions.activity).resultIntent.getIntExtra("count", -1))
        assertEquals(3500, shadowOf(deductions.activity).resultIntent.getIntExtra("sum", -1))
        returnResult(detail, deductions)
        assertEquals("2项 ¥3500", text(detail, R.id.tax_detail_deduction))

        // 10000 × 15.2 % = 1520.00; taxable 10000 − 1520 − 5000 − 3500 = −20 → no tax.
        calculate(detail, "10000")
        assertEquals("1520.00", text(detail, R.id.tax_detail_result_insurance))
        // Taxable income below zero gives a tax of 0.00, not a negative amount. After-tax pay is
        // then the salary less insurance only: 10000 − 1520 = 8480.00.
        assertEquals("0.00", text(detail, R.id.tax_detail_result_tax))
        assertEquals("8480.00", text(detail, R.id.tax_detail_result_after))

        // 社保公积金: the insurance screen shows the city's rates; a personal fund rate of 0 comes back.
        click(detail, R.id.tax_detail_insurance_row)
        val insurance = next(InsuranceInputActivity::class.java)
        // The insurance screen opens with the chosen city's rates filled into editable fields.
        assertEquals("8", text(insurance.activity, R.id.et_personal_pension))
        assertEquals("5", text(insurance.activity, R.id.et_personal_provident_fund))
        insurance.activity.findViewById<EditText>(R.id.et_personal_provident_fund).setText("0")
        click(insurance.activity, R.id.tv_insurance_confirm)
        // The whole returned bean must equal this one, so only the edited rate may differ from
        // what the screen showed.
        assertEquals(
            CityBean(0, "", "8", "14", "2", "5.5", "0.2", "0.32", "0", "0.2", "0", "0.85", "0", "5"),
            shadowOf(insurance.activity).resultIntent.getSerializableExtra("cityBean"),
        )
        returnResult(detail, insurance)
        // Returning edited rates keeps the chosen city's name on the row.
        assertEquals("广州", text(detail, R.id.tax_detail_city))

        // 10000 × 10.2 % = 1020.00; taxable 480 → 3 % = 14.40; after 10000 − 1020 − 14.40.
        click(detail, R.id.tax_detail_calc)
        // The deduction chosen earlier still applies after the rates change, which is why taxable
        // income is 480 rather than 3980.
        assertEquals("1020.00", text(detail, R.id.tax_detail_result_insurance))
        assertEquals("14.40", text(detail, R.id.tax_detail_result_tax))
        assertEquals("8965.60", text(detail, R.id.tax_detail_result_after))
    }

    @Test
    fun deductionsCountAndSumOnlyChosenItems() {
        val detail = openSalary()
        click(detail, R.id.tax_detail_deduction_row)
        val first = next(DeductionListActivity::class.java)
        toggleDeduction(first.activity, 2) // 大病医疗, 0 a month
        first.activity.onBackPressed()
        returnResult(detail, first)
        // An item worth 0 a month still counts as one chosen item.
        assertEquals("1项 ¥0", text(detail, R.id.tax_detail_deduction))

        // The returned list comes back in with its choice; un-choosing it leaves none.
        click(detail, R.id.tax_detail_deduction_row)
        val second = next(DeductionListActivity::class.java)
        // The list from the last result is passed back into the next DeductionListActivity, so the
        // earlier choice opens already selected.
        assertEquals(true, second.activity.items[2].isSelected())
        toggleDeduction(second.activity, 2)
        second.activity.onBackPressed()
        val result = shadowOf(second.activity).resultIntent
        assertEquals(0, result.getIntExtra("count", -1))
        assertEquals(0, result.getIntExtra("sum", -1))
        // All six items come back even when none is chosen, because the next opening rebuilds its
        // rows from this full list.
        assertEquals(6, result.getParcelableArrayListExtra<ExpenseItem>("itemList")!!.size)
        returnResult(detail, second)
        assertEquals("0项 ¥0", text(detail, R.id.tax_detail_deduction))
    }

    @Test
    fun eachExplanationRowOpensItsOwnPage() {
        val detail = openSalary()
        val rows = intArrayOf(
            R.id.tax_detail_page_1, R.id.tax_detail_page_2, R.id.tax_detail_page_3, R.id.tax_detail_page_4,
            R.id.tax_detail_page_5, R.id.tax_detail_page_6, R.id.tax_detail_page_7,
        )
        // Each row sets the class-level pageType to its 1-based index. The first TextView inside
        // the scroll view's content is that page's title.
        val titles = rows.mapIndexed { index, row ->
            click(detail, row)
            val page = next(PageSelectActivity::class.java).activity
            assertEquals(index + 1, PageSelectActivity.pageType)
            val content = page.findViewById<NestedScrollView>(R.id.nsv_page_content).getChildAt(0) as ViewGroup
            (content.getChildAt(0) as TextView).text.toString()
        }
        assertEquals(listOf("个人所得税税率表（按月）", "专项附加扣除标准（按月）", "五险一金缴纳比例", "劳务报酬计税规则",
            "稿酬所得计税规则", "财产租赁计税规则", "偶然所得计税规则"), titles)
    }

    @Test
    fun bracketEdgesAndNoTaxAtOrBelowZero() {
        val detail = openSalary()
        // The cases sit on both sides of each bracket limit. For 12001, the amount above 12000 is
        // taxed at 20 %: 990.00 + 1 × 0.20 = 990.20. For 3000.01, the extra 0.01 at 10 % adds
        // 0.001, which the two-place result drops, giving 90.00. Negative and zero inputs give
        // 0.00.
        val cases = listOf(
            "-1" to "0.00", "0" to "0.00", "3000" to "90.00", "3000.01" to "90.00", "12000" to "990.00",
            "12001" to "990.20", "25000" to "3590.00", "35000" to "6090.00", "55000" to "12090.00",
            "80000" to "20840.00", "80001" to "20840.45",
        )
        for ((taxable, tax) in cases) {
            // The taxable amount is passed as the assertion message so that a failing case names
            // itself.
            assertEquals(taxable, tax, detail.computeTax(BigDecimal(taxable)).toString())
        }
    }

    @Test
    fun anAmountThatIsNoNumberIsRejectedWithAMessage() {
        val main = openHomeTab()
        // menu entry, the fields' texts, the submit button, the message
        val screens = listOf(
            Triple(R.id.edbve_sywlpqp_bydkn_zebeeyf, mapOf(R.id.kop_nahg_pwaxq_luxuu to "."), R.id.hewo_eeuelp_hdfc) to "年终奖不能为0",
            Triple(R.id.cbo_vmaesz_wuydwyy, mapOf(R.id.ljg_jmuuoo_mqzmge_rvhojjl to "-"), R.id.tzp_xonn_ladzqh) to "劳动报酬不能为0！",
            Triple(R.id.trlr_zrai_hioa, mapOf(R.id.wggnu_zzwxn_wuacet to "."), R.id.vunj_oyuc_dfhh_didiqcr) to "稿酬所得金额不能为0",
            Triple(R.id.xrh_gfpo_wpqjst_qlof, mapOf(R.id.tmg_tnxexza_ctaid to ".", R.id.ybt_wccl_mnibz to "1"), R.id.tzp_xonn_ladzqh) to "请输入经营所得金额",
            Triple(R.id.xrh_gfpo_wpqjst_qlof, mapOf(R.id.tmg_tnxexza_ctaid to "1", R.id.ybt_wccl_mnibz to "."), R.id.tzp_xonn_ladzqh) to "请输入成本、费用及损失金额",
            Triple(R.id.drh_mnafqur_lkvh, mapOf(R.id.paovq_vcqf_yrxjwua to " "), R.id.tqx_hoheju_negxt_upyzydi) to "财务租赁金额不能为0",
            Triple(R.id.jxfb_qcklqa_qbpuutv, mapOf(R.id.xgnj_vzdai_ezpf to "."), R.id.zummv_nvupsew_ecdj_upuo) to "股息利息分红金额不能为0",
            Triple(R.id.uow_xxquqan_obcvdz, mapOf(R.id.ifdh_ntebv_pxdi to "."), R.id.qhl_askylfd_kfzbt_sxmgj) to "偶然所得金额不能为0",
        )
        // Each entry opens one income screen, types text that is no number (a dot, a dash or a
        // blank), submits, and expects that screen's own message. The two entries for the same
        // screen put the bad text into one field or the other, so each field's check is tried by
        // itself.
        for ((screen, message) in screens) {
            click(main, screen.first)
            val request = shadowOf(app).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val input = Robolectric.buildActivity(Class.forName(request.component!!.className) as Class<Activity>, request).setup().get()
            screen.second.forEach { (field, value) -> input.findViewById<EditText>(field).setText(value) }
            click(input, screen.third)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            // Nothing started means the bad input stopped the calculation before a result screen
            // opened.
            assertEquals(null, shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun leaseResultHasNoRoyaltyFactor() {
        val main = openHomeTab()
        // Each tuple is an income, its expected tax and its after-tax amount. The expected values
        // agree with 10000 × 80 % × 20 % = 1600 and (3000 − 800) × 20 % = 440, with no further
        // factor on the income. An income of 500 gives no tax.
        for ((income, tax, after) in listOf(Triple("10000", "1600.00", "8400.00"), Triple("3000", "440.00", "2560.00"), Triple("500", "0.00", "500.00"))) {
            main.findViewById<View>(R.id.drh_mnafqur_lkvh).performClick()
            idle()
            val input = next(TaxInputActivity::class.java).activity
            input.findViewById<EditText>(R.id.paovq_vcqf_yrxjwua).setText(income)
            click(input, R.id.tqx_hoheju_negxt_upyzydi)
            val result = next(TaxResultActivity::class.java).activity
            assertEquals(tax, text(result, R.id.jdz_uvofqdx_pezvyl))
            assertEquals(after, text(result, R.id.arbhz_kbarett_dcov_ekyr))
        }
    }
}
