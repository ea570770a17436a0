/*
 * Shows a brand picker for one device category, taken from the "type" extra, as a grid of names
 * above a list sorted by pinyin and indexed by letter. initView loads both name lists from
 * BrandRepository, turns the full list into BrandItem rows with pinyin, sorts them and hands them
 * to PinyinSectionAdapter, with the grid as that adapter's header. A click in either the grid or
 * the list goes through selectBrand, which may ask for a one-time ImageDialog confirmation before
 * startBrandActivity opens the next screen. category is set once in initView and is read later by
 * every launch.
 */
package com.ixsavo.app.control

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.helper.ClickBinder
import app.ads.helper.DensityUtil
import app.ads.helper.StatusBarHelper
import app.common.storage.pref.PrefStore
import app.dialog.ImageDialog
import app.dialog.PinyinComparator
import app.common.helper.util.PinyinHelper
import app.ads.helper.BrandRepository
import com.lorretec.kernel.KernelTool
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

class BrandPickerActivity : BaseActivity() {

    /**
     * Names shown in the four-column grid header.
     */
    private var headerNames: ArrayList<String> = ArrayList()
    /**
     * Every brand for the category, which becomes the letter-indexed list.
     */
    private var brandNames: ArrayList<String> = ArrayList()
    private var brandAdapter: PinyinSectionAdapter? = null
    /**
     * Stays empty until initView runs; an absent "type" extra becomes the text "null", which
     * matches no branch, so both lists stay empty.
     */
    private var category = ""

    override fun getLayoutId(): Int = R.layout.page_brand_picker

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this, findViewById<RelativeLayout>(R.id.fastack_brand_picker_main))
        category = intent.getStringExtra("type").toString()
        when (category) {
            "空调" -> {
                brandNames = BrandRepository.getAirConditionerBrands()
                headerNames = BrandRepository.getAirConditionerDisplayBrands()
            }
            "电视" -> {
                brandNames = BrandRepository.getTvBrands()
                headerNames = BrandRepository.getTvDisplayBrands()
            }
            "机顶盒" -> {
                brandNames = BrandRepository.getSetTopBoxBrands()
                headerNames = BrandRepository.getSetTopBoxDisplayBrands()
            }
        }

        // Each name gets its pinyin here so that PinyinComparator and the letter index can order
        // and group Chinese names by their Latin spelling.
        val items = brandNames.map { name ->
            BrandItem().apply {
                this.name = name
                this.pinyin = PinyinHelper.toPinyin(name)
            }
        }.sortedWith(PinyinComparator())

        brandAdapter = PinyinSectionAdapter(items)
        brandAdapter!!.setNewData(items.toMutableList())
        brandAdapter!!.buildIndex()

        // Inflated with no parent because it is handed to the adapter as a header row, so it is
        // never added to a view directly.
        val headerView = LayoutInflater.from(this).inflate(R.layout.rv_header, null)
        headerView.findViewById<RecyclerView>(R.id.fastack_brand_picker_header_recyclerview).apply {
            layoutManager = GridLayoutManager(this@BrandPickerActivity, 4)
            addItemDecoration(GridSpacingDecoration(DensityUtil.dp2px(10f)))
        }.adapter = TextAdapter().also { adapter ->
            adapter.setNewData(headerNames)
            // Grid items are plain strings, so the clicked item is passed to selectBrand as is.
            adapter.setOnItemClickListener { a, _, p ->
                selectBrand(a.getItem(p) as String)
            }
        }
        brandAdapter!!.addHeaderView(headerView)

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.fastack_brand_picker_list_recyclerview).apply {
            this.layoutManager = layoutManager
            adapter = brandAdapter
        }
        // Rows in the list are BrandItem objects, so only their name goes to selectBrand.
        brandAdapter!!.setOnItemClickListener { a, _, p ->
            val item = a.getItem(p) as BrandItem
            selectBrand(item.name)
        }

        val sideBar = findViewById<LetterSideBar>(R.id.fastack_brand_picker_side_bar)
        sideBar.setOverlay(findViewById<TextView>(R.id.fastack_brand_picker_dialog))
        sideBar.onLetterChangedListener = object : LetterSideBar.OnLetterChangedListener {
            override fun onLetterChanged(letter: String) {
                val position = brandAdapter?.getPositionForLetter(letter)
                // A negative or null position means the touched letter has no brands, and the list
                // does not move.
                if (position != null && position >= 0) {
                    // The header row sits above the list; only the first section scrolls to the very top
                    if (position == 0) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    } else {
                        // Example: a section at data index 5 scrolls to layout row 6, because the
                        // header takes row 0.
                        layoutManager.scrollToPositionWithOffset(position + 1, 0)
                    }
                }
            }
        }

        findViewById<ImageView>(R.id.fastack_brand_picker_back).setOnClickListener {
            finish()
        }
        ClickBinder.bind(findViewById<LinearLayout>(R.id.fastack_brand_picker_select_layout), object : ClickBinder.Listener {
            override fun onClick() {
                val intent = Intent(
                    this@BrandPickerActivity,
                    BrandSelectActivity2::class.java
                )
                // The category is passed on so the second selection screen shows the same device
                // type.
                intent.putExtra("type", category)
                startActivity(intent)
            }
        })
    }

    /**
     * The dialog is shown only when KernelTool reports true and "unlock" has not been stored.
     * Confirming stores it, so later picks skip the dialog. Closing the dialog any other way
     * launches nothing.
     */
    private fun selectBrand(name: String) {
        if (KernelTool.isKernelAppShow()) {
            if (!PrefStore.getBoolean("unlock")) {
                val dialog = ImageDialog(this)
                dialog.setListener(object : ImageDialog.Listener {
                    override fun onConfirm() {
                        PrefStore.put("unlock", true)
                        startBrandActivity(name)
                    }
                })
                dialog.show()
            } else {
                startBrandActivity(name)
            }
        } else {
            startBrandActivity(name)
        }
    }

    override fun initData() {}

    /**
     * Air-conditioner picks go to RemoteSetupActivity with just the brand. Every other category,
     * including an unmatched one, opens RemoteControlActivity with both the category and the
     * brand.
     */
    fun startBrandActivity(brand: String) {
        if (category == "空调") {
            val intent = Intent(this, RemoteSetupActivity::class.java)
            intent.putExtra("brand", brand)
            startActivity(intent)
        } else {
            val intent = Intent(this, RemoteControlActivity::class.java)
            intent.putExtra("type", category)
            intent.putExtra("brand", brand)
            startActivity(intent)
        }
    }
}
