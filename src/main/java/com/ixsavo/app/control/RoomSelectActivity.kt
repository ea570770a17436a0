/*
 * Lets the user pick exactly one of four rooms in a two-column grid, and only then moves on to
 * BrandSelectActivity with the incoming "type" extra. The selection is stored in the isSelected
 * flag of each LocationItem held by the adapter. The item click listener rewrites those flags, and
 * the confirm button reads them back to choose between moving on and showing a toast. The back
 * image closes the screen without passing anything on.
 */
package com.ixsavo.app.control

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.helper.StatusBarHelper
import app.ads.helper.ClickBinder
import app.ads.helper.showToast
import com.ixsavo.app.control.LocationItem
import app.ads.helper.BrandRepository
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

class RoomSelectActivity : BaseActivity() {

    private var adapter: ActionAdapter? = null
    private val items = mutableListOf<LocationItem>()

    override fun getLayoutId(): Int {
        return R.layout.fbdhtl_gvtgwik_kufrwx_jholuo
    }

    override fun initStatusBar() {
        BrandRepository.loadBanner(this, findViewById<FrameLayout>(R.id.ljvfk_shhrjy_ebhwf))
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this, findViewById<View>(R.id.lhzw_vnklax_bopbebc_pmytk) as RelativeLayout)
        
        val type = intent.getStringExtra("type")
        
        findViewById<RecyclerView>(R.id.lpmvj_yynlx_jqvl_rbcj).layoutManager =
            GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        adapter = ActionAdapter()
        findViewById<RecyclerView>(R.id.lpmvj_yynlx_jqvl_rbcj).adapter = adapter
        
        // The labels are living room, bedroom, dining room and study, shown two per row in this
        // order.
        items.add(LocationItem(1, "客厅", R.mipmap.grpys_dpsde_yujy_cdchsw))
        items.add(LocationItem(2, "卧室", R.mipmap.grpys_dpsde_vspz_gvtpgng))
        items.add(LocationItem(3, "餐厅", R.mipmap.grpys_dpsde_hqhr_ixikl))
        items.add(LocationItem(4, "书房", R.mipmap.grpys_dpsde_qlvmh_fvaxci))
        
        adapter?.setList(items)

        // Single selection: clear every room, then mark the tapped one
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as LocationItem
            for (l in adapter.data as MutableList<LocationItem>) {
                l.isSelected = false
            }
            item.isSelected = true
            // A full refresh is needed because the previously selected cell can be anywhere in the
            // grid and must redraw as unselected.
            adapter.notifyDataSetChanged()
        }
        
        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener {
            finish()
        }

        ClickBinder.bind(findViewById<TextView>(R.id.gobvc_olmmdzo_jxntj_ccjo), object : ClickBinder.OnClickCallback {
            override fun onClick() {
                // This reads the flags the item listener maintains. When no room has been tapped,
                // any returns false and the toast asks the user to choose the room the device is
                // in.
                if ((adapter?.data as MutableList<LocationItem>).any { l -> l.isSelected }) {
                    val intent = Intent(this@RoomSelectActivity, BrandSelectActivity::class.java)
                    intent.putExtra("type", type)
                    startActivity(intent)
                    finish()
                } else {
                    showToast("请选择设备所在的房间")
                }
            }
        })
    }
}
