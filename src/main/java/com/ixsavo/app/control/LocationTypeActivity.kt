/*
 * Shows four location types in a two-column grid and sends the caller's "type" extra on to
 * RoomSelectActivity as soon as any of them is tapped. The layout, banner container and toolbar
 * come in through the BaseActivity hooks. initView fills the items list before handing it to the
 * adapter, so the grid shows exactly these four entries. Tapping a tile or the back image both
 * close this screen.
 */
package com.ixsavo.app.control

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.helper.StatusBarHelper
import com.ixsavo.app.control.LocationItem
import app.ads.helper.BrandRepository
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

class LocationTypeActivity : BaseActivity() {

    private var adapter: ActionAdapter? = null
    private val items = mutableListOf<LocationItem>()

    override fun getLayoutId(): Int {
        return R.layout.fbitb_qqwaktb_boej_xsbd
    }

    override fun initStatusBar() {
        BrandRepository.loadBanner(this, findViewById<FrameLayout>(R.id.ljvfk_shhrjy_ebhwf))
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this, findViewById<View>(R.id.lhzw_vnklax_bopbebc_pmytk) as RelativeLayout)
        
        // The extra may be null if the launching intent did not carry it; that null is passed on
        // unchanged.
        val type = intent.getStringExtra("type")
        
        findViewById<RecyclerView>(R.id.usro_vbtqtz_rkeea_enjsdm).layoutManager =
            GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        adapter = ActionAdapter()
        findViewById<RecyclerView>(R.id.usro_vbtqtz_rkeea_enjsdm).adapter = adapter
        
        // Ids 1 to 4 carry the labels home, company, school and other; insertion order fixes the
        // grid order, two per row.
        items.add(LocationItem(1, "家", R.mipmap.grpys_dpsde_ywzrelxg_wnxggxar))
        items.add(LocationItem(2, "公司", R.mipmap.grpys_dpsde_gyqg_pcdwwe))
        items.add(LocationItem(3, "学校", R.mipmap.grpys_dpsde_jvqjlyq_cwtirup))
        items.add(LocationItem(4, "其它", R.mipmap.grpys_dpsde_xjtucv_glcko))
        
        adapter?.setList(items)

        // Any location type leads on to the room selection, passing the incoming type along
        adapter?.setOnItemClickListener { _, _, _ ->
            val intent = Intent(this, RoomSelectActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so pressing back on the room
            // screen skips past it.
            finish()
        }
        
        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener {
            finish()
        }
    }
}
