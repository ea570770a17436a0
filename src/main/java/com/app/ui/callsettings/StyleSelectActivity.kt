/*
 * Shows four call styles in a two-column grid that does not scroll, and marks the one whose id
 * matches the "style" extra. Tapping a cell marks only that cell and stores its index in
 * selectedPosition. The confirm text first shows a full-screen video ad. Inside the ad's callback,
 * it returns the chosen style id as "selectStyle" with result code 103 and closes. The back image
 * closes the screen without setting a result.
 */
package com.app.ui.callsettings

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

import app.ads.helper.BrandRepository
import app.data.helper.model.StyleItem
import app.ads.helper.StatusBarHelper

class StyleSelectActivity : BaseActivity() {

    private lateinit var styleItems: ArrayList<StyleItem>

    /**
     * This is an index into styleItems, not a style id: position 2 holds id 3.
     */
    private var selectedPosition = 0

    private var adapter: StyleAdapter? = null

    override fun getLayoutId(): Int {
        // Layout resource of the style selection screen
        return R.layout.activity_style_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        BrandRepository.loadBanner(this, findViewById<FrameLayout>(R.id.xvdg_dtnv_rcktn_opwhyzh))
        StatusBarHelper.fitStatusBar(this, findViewById<RelativeLayout>(R.id.mqnn_yohdgot_folwomh))
        StatusBarHelper.setLightStatusBar(this, true)
        // The default 0 matches none of the ids 1 to 4, so no cell starts marked and
        // selectedPosition falls back to 0.
        val selectStyle=intent.getIntExtra("style",0)
        // Style ids with their preview image resources
        styleItems=ArrayList()
        styleItems.add(StyleItem(1, R.mipmap.call_style_1,selectStyle==1))
        styleItems.add(StyleItem(2, R.mipmap.call_style_2,selectStyle==2))
        styleItems.add(StyleItem(3, R.mipmap.call_style_3,selectStyle==3))
        styleItems.add(StyleItem(4, R.mipmap.call_style_4,selectStyle==4))
        // Confirming without a tap returns the preselected style.
        selectedPosition = maxOf(0, styleItems.indexOfFirst { it.isSelected })

        // 设置两列，使用自定义布局管理器，禁止垂直滑动
        val layoutManager = object : GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false  // 禁止垂直滑动
            }
        }
        findViewById<RecyclerView>(R.id.kmk_xizrg_amdmud).layoutManager = layoutManager
        adapter = StyleAdapter()
        findViewById<RecyclerView>(R.id.kmk_xizrg_amdmud).adapter = adapter
        adapter?.setList(styleItems)
        // The lambda's own adapter parameter hides the field, which is why the refresh below goes
        // through this.adapter.
        adapter?.setOnItemClickListener { adapter, view, position ->
            selectedPosition=position
            for(item in styleItems)
            {
                item.isSelected=false
            }
            // The loop has just cleared every flag, so this toggle always ends at true; tapping
            // the marked cell keeps it marked.
            styleItems[position].isSelected=!styleItems[position].isSelected
            // A full refresh rebinds every cell, so the cell that was marked before is redrawn as
            // well.
            this.adapter?.notifyDataSetChanged()
        }

        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.qvn_vkkvamj_paif).setOnClickListener {
            // 展示完整视频
            BrandRepository.showFullVideoAd(this) {
                val intent = Intent()
                // The id is looked up through selectedPosition at the moment the ad callback runs.
                intent.putExtra("selectStyle", styleItems[selectedPosition].id)
                this.setResult(103, intent)
                finish()
            }
        }

    }

    override fun initData() {

    }

}
