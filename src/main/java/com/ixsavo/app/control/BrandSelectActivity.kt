/*
 * Shows a list of brands chosen by the "type" intent extra and forwards the picked brand to the
 * next screen. initView fills the list from BrandRepository and wires item taps, a back button
 * and, when KernelTool.isKernelAppShow() is true, an extra row. That row opens an ImageDialog;
 * confirming it runs BrandRepository.showAdThen and then opens a randomly chosen brand from the
 * same list. The fields type and brandList are set in initView and read later by openNextPage and
 * the dialog callback, so both depend on initView having run first.
 */
package com.ixsavo.app.control

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.helper.BrandRepository
import app.dialog.ImageDialog
import app.ads.helper.ClickBinder
import app.ads.helper.StatusBarHelper
import com.lorretec.kernel.KernelTool
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

class BrandSelectActivity : BaseActivity() {

    private var brandList = arrayListOf<String>()
    private var type = ""
    private var adapter: LabelAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        val rootLayout = findViewById<RelativeLayout>(R.id.lhzw_vnklax_bopbebc_pmytk)
        StatusBarHelper.fitStatusBar(this, rootLayout)
        // Used when the extra row is visible: the list gets a layout manager that refuses vertical
        // scrolling, while the other branch uses an ordinary vertical one.
        val nonScrollingLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        if (KernelTool.isKernelAppShow()) {
            this.findViewById<LinearLayout>(R.id.zul_pqdcu_nsarm).visibility = View.VISIBLE
            this.findViewById<RecyclerView>(R.id.nyqe_mngnak_cqmi_ruavq).layoutManager = nonScrollingLayoutManager
        } else {
            this.findViewById<LinearLayout>(R.id.zul_pqdcu_nsarm).visibility = View.GONE
            this.findViewById<RecyclerView>(R.id.nyqe_mngnak_cqmi_ruavq).layoutManager = linearLayoutManager
        }
        adapter = LabelAdapter()
        this.findViewById<RecyclerView>(R.id.nyqe_mngnak_cqmi_ruavq).adapter = adapter
        // The string template turns a missing extra into the text "null", which matches no branch
        // below and leaves brandList as the empty list it started with.
        type = "${intent.getStringExtra("type")}"
        brandList = when (type) {
            "空调" -> BrandRepository.getAirConditionerBrands()
            "电视" -> BrandRepository.getTvBrands()
            "机顶盒" -> BrandRepository.getSetTopBoxBrands()
            else -> brandList
        }
        adapter?.setList(brandList)
        // The listener's adapter parameter shadows the field; each item is a brand name String, as
        // set by setList above.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val s = adapter.getItem(position) as String
            openNextPage(s)
        }
        this.findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener {
            finish()
        }
        ClickBinder.bindClick(this.findViewById<LinearLayout>(R.id.zul_pqdcu_nsarm),
            object : ClickBinder.Callback {
                override fun onClick() {
                    val dialog = ImageDialog(this@BrandSelectActivity)
                    dialog.setListener(object : ImageDialog.Listener {
                        override fun onConfirm() {
                            // After the ad, open a randomly picked brand
                            BrandRepository.showAdThen(this@BrandSelectActivity) {
                                // Picks an index between 0 and the last position of brandList,
                                // using the list filled for the current type.
                                val s = brandList[BrandRepository.randomInt(0, brandList.size - 1)]
                                openNextPage(s)
                            }
                        }

                    })
                    dialog.show()
                }
            })
    }

    private fun openNextPage(s: String) {
        // Only the type mapped to getAirConditionerBrands goes to RemoteSetupActivity with just
        // the brand. Every other type goes to RemoteControlActivity with both type and brand. Both
        // paths call finish, so going back does not return to this list.
        if (type == "空调") {
            Intent(this, RemoteSetupActivity::class.java).also {
                it.putExtra("brand", s)
                startActivity(it)
                finish()
            }
        }else {
            Intent(this, RemoteControlActivity::class.java).also {
                it.putExtra("type", type)
                it.putExtra("brand", s)
                startActivity(it)
                finish()
            }
        }
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.uyjaku_blxd_qfjtci_mlekkh
    }
}
