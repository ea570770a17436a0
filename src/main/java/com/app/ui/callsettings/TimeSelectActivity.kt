/*
 * Lists five delays of 5, 10, 20, 30 and 40 seconds in a vertical list that does not scroll, and
 * marks the one equal to the "time" extra. A single tap finishes the choice. It marks the tapped
 * row, puts that row's seconds into "selectTime", sets result code 102 and closes, with no confirm
 * step and no ad. The back image closes the screen without setting a result.
 */
package com.app.ui.callsettings

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

import app.ads.helper.BrandRepository
import app.data.helper.model.TimeItem
import app.ads.helper.StatusBarHelper

class TimeSelectActivity : BaseActivity() {

    private lateinit var timeItems: ArrayList<TimeItem>

    /**
     * Inside the click lambda, a parameter named adapter hides this field, so the refresh uses
     * this.adapter.
     */
    private var adapter: TimeAdapter?=null

    override fun getLayoutId(): Int {
        // Layout resource of the time selection screen
        return R.layout.activity_time_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        BrandRepository.loadBanner(this, findViewById<FrameLayout>(R.id.xvdg_dtnv_rcktn_opwhyzh))
        StatusBarHelper.fitStatusBar(this, findViewById<RelativeLayout>(R.id.qrf_cugm_tjzpaye_zpdgjl))
        StatusBarHelper.setLightStatusBar(this, true)
        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener {
            finish()
        }
        // Any value other than the five options, including the default 0, leaves every row
        // unmarked.
        val selectTime=intent.getIntExtra("time",0)
        timeItems=ArrayList()
        timeItems.add(TimeItem(5,selectTime==5))
        timeItems.add(TimeItem(10,selectTime==10))
        timeItems.add(TimeItem(20,selectTime==20))
        timeItems.add(TimeItem(30,selectTime==30))
        timeItems.add(TimeItem(40,selectTime==40))
        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false  // 禁止垂直滑动
            }
        }
        findViewById<RecyclerView>(R.id.qjr_kjhnv_auldf).layoutManager = layoutManager
        adapter = TimeAdapter()
        findViewById<RecyclerView>(R.id.qjr_kjhnv_auldf).adapter = adapter
        adapter?.setList(timeItems)
        adapter?.setOnItemClickListener { adapter, view, position ->
            for(item in timeItems)
            {
                item.isSelected=false
            }
            // Every flag was cleared just before, so this toggle always sets the tapped row to
            // true.
            timeItems[position].isSelected=!timeItems[position].isSelected
            this.adapter?.notifyDataSetChanged()
            val intent = Intent()
            // The extra holds the seconds value, such as 30, not the row index.
            intent.putExtra("selectTime", timeItems[position].time)
            this.setResult(102, intent)
            finish()
        }

    }

    override fun initData() {

    }

}
