/*
 * Lets the user pick a brand for the device type passed in as the "type" extra. The user can pick
 * from a four-column grid or type into a search box, which swaps the grid panel for a filtered
 * list. The type chooses two lists from BrandRepository: displayBrands fills the grid and brands
 * is searched. Both paths end in selectBrand, which may first show an unlock dialog before opening
 * the setup or control screen.
 */
package com.ixsavo.app.control

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.helper.DensityUtil
import app.common.storage.pref.PrefStore
import app.ads.helper.StatusBarHelper
import app.dialog.ImageDialog
import app.ads.helper.BrandRepository
import com.lorretec.kernel.KernelTool
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

class BrandSelectActivity2 : BaseActivity() {
    /**
     * If the extra is missing this becomes the text "null", because toString on a null String
     * gives that; it then matches no branch, so both lists stay empty.
     */
    private var deviceType: String = ""
    /**
     * The full list that the search box filters; displayBrands holds the set shown in the grid.
     */
    private var brands: MutableList<String> = mutableListOf()
    private var displayBrands: MutableList<String> = mutableListOf()
    private var brandAdapter: BrandAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.remote_activity_brand_select2
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById<LinearLayout>(R.id.lhzw_vnklax_bopbebc_pmytk))
        deviceType = intent.getStringExtra("type").toString()
        // Each of the three type strings loads its own pair of lists; any other value leaves the
        // grid blank and makes every search show the empty view.
        when (deviceType) {
            "电视" -> {
                brands = BrandRepository.getTvBrands()
                displayBrands = BrandRepository.getTvDisplayBrands()
            }

            "空调" -> {
                brands = BrandRepository.getAirConditionerBrands()
                displayBrands = BrandRepository.getAirConditionerDisplayBrands()
            }

            "机顶盒" -> {
                brands = BrandRepository.getSetTopBoxBrands()
                displayBrands = BrandRepository.getSetTopBoxDisplayBrands()
            }
        }

        findViewById<RecyclerView>(R.id.uinbh_ndzolj_vokpejs_xdxxcv)
            .layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.uinbh_ndzolj_vokpejs_xdxxcv)
            .addItemDecoration(GridSpacingDecoration(DensityUtil.dp2px(10f)))
        val textAdapter = TextAdapter()
        findViewById<RecyclerView>(R.id.uinbh_ndzolj_vokpejs_xdxxcv).adapter = textAdapter
        textAdapter.setList(displayBrands)

        textAdapter.setOnItemClickListener { adapter, _, position ->
            selectBrand(adapter.getItem(position) as String)
        }

        // Search results list, shown in place of the grid panel while the search box has text.
        findViewById<RecyclerView>(R.id.nyqe_mngnak_cqmi_ruavq).layoutManager =
            LinearLayoutManager(this)
        brandAdapter = BrandAdapter()
        findViewById<RecyclerView>(R.id.nyqe_mngnak_cqmi_ruavq).adapter = brandAdapter
        brandAdapter?.setEmptyView(R.layout.common_empty_view)
        brandAdapter?.setOnItemClickListener { adapter, _, position ->
            selectBrand(adapter.getItem(position) as String)
        }


        val searchEdit = findViewById<EditText>(R.id.msj_dsvme_nhjkmcw_icgpjme)
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the box shows the grid panel again; the old results stay in the adapter
                // until the next search replaces them.
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<RecyclerView>(R.id.nyqe_mngnak_cqmi_ruavq).visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.eiuu_szfjsh_znedxd_bubmx).visibility =
                        View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.nyqe_mngnak_cqmi_ruavq).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.eiuu_szfjsh_znedxd_bubmx).visibility =
                        View.GONE
                    val filteredBrands = searchBrands(s.toString())
                    // The adapter's own copy is updated together with its data, since its last-row
                    // divider check relies on both holding the same list.
                    brandAdapter?.setBrandList(filteredBrands)
                    brandAdapter?.setList(filteredBrands)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        findViewById<TextView>(R.id.mxz_ncmywm_pvueh_tljwwm).setOnClickListener {
            finish()
        }
    }

    /**
     * The air-conditioner type goes to RemoteSetupActivity with only the brand; every other type
     * goes to RemoteControlActivity with both type and brand.
     */
    private fun navigateToBrand(brand: String) {
        if (deviceType == "空调") {
            val intent = Intent(this, RemoteSetupActivity::class.java)
            intent.putExtra("brand", brand)
            startActivity(intent)
        } else {
            val intent = Intent(this, RemoteControlActivity::class.java)
            intent.putExtra("type", deviceType)
            intent.putExtra("brand", brand)
            startActivity(intent)
        }
    }

    /**
     * When isKernelAppShow() is true and the "unlock" flag is not set, navigation waits for the
     * dialog's onConfirm, which also stores the flag so later picks go straight through; otherwise
     * the brand opens at once.
     */
    private fun selectBrand(brand: String) {
        if (KernelTool.isKernelAppShow()) {
            if (!PrefStore.getBoolean("unlock")) {
                ImageDialog(this).apply {
                    setListener(object : ImageDialog.Listener {
                        override fun onConfirm() {
                            PrefStore.put("unlock", true)
                            navigateToBrand(brand)
                        }
                    })
                }.show()
            } else {
                navigateToBrand(brand)
            }
        } else {
            navigateToBrand(brand)
        }
    }

    /**
     * Keeps brands that contain text as a case-sensitive substring, in list order. For example,
     * with brands [Alpha, Beta], "A" returns only Alpha and "a" returns both.
     */
    private fun searchBrands(text: String): MutableList<String> {
        val data = mutableListOf<String>()

        if (brands.size > 0) {
            for (brand in brands) {
                if (brand.contains(text)) {
                    data.add(brand)
                }
            }
        }
        return data
    }

    override fun initData() {
    }
}
