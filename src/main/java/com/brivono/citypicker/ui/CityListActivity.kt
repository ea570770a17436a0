/*
 * Shows a list of cities and hands the one the user taps back to the calling screen, then closes.
 * `initView` loads `cities` from `CityDataManager` and gives it to a `CityAdapter` on a
 * fast-scroll `CityListView` that has one header row above the cities. A tap on a city sets
 * `RESULT_OK` with the city as the "cityBean" extra and finishes. The header, back button and list
 * are looked up through `findViewFromCache`.
 */
package com.brivono.citypicker.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity
import com.brivono.citypicker.ui.bean.CityBean
import com.universal.remote.ui.widget.CityListView
import toolkit.citypicker.core.city.adapter.CityAdapter
import toolkit.citypicker.core.city.data.CityDataManager
import app.ads.helper.StatusBarHelper
import java.io.Serializable

class CityListActivity : BaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.tax_city_list
    }

    /**
     * Set only in `initView`, and read again by the click listener, so a tap always indexes the
     * same list the adapter shows.
     */
    lateinit var cities: List<CityBean>

    /**
     * Maps a view id to the view already found for it, so repeat lookups skip `findViewById`.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun onAttachViews() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val headerView = findViewFromCache(R.id.lhzw_vnklax_bopbebc_pmytk) as RelativeLayout
        StatusBarHelper.fitStatusBar(this, headerView)

        StatusBarHelper.setLightStatusBar(this, true)

        val titleTextView = findViewFromCache(R.id.ygvt_ksarle_dvcvzv_fykad) as TextView
        titleTextView.text = "所在地"

        val backImageView = findViewFromCache(R.id.agg_fxhrnt_jqhc_lidt) as ImageView
        backImageView.setOnClickListener { onBackClick(this, it) }

        val headerLayout = LayoutInflater.from(this).inflate(R.layout.ddcijg_msiqfe, null)
        val listView = findViewFromCache(R.id.ixhw_gdxpsey_glakviz) as CityListView
        listView.addHeaderView(headerLayout)

        cities = CityDataManager.getCityList()

        val cityAdapter = CityAdapter(this, R.layout.tax_city_item, cities)
        // Same id as the lookup above, so this returns the cached `CityListView` instance rather
        // than searching again.
        val fastScrollListView = findViewFromCache(R.id.ixhw_gdxpsey_glakviz) as CityListView
        fastScrollListView.setFastScrollEnabled(true)
        fastScrollListView.adapter = cityAdapter
        fastScrollListView.onItemClickListener = AdapterView.OnItemClickListener {
                parent, view, position, id ->
            // 第 0 项是列表头部
            if (position == 0) {
                return@OnItemClickListener
            }
            val intent = Intent()
            // The header takes position 0, so list positions are one ahead of `cities`; for
            // example, position 3 maps to `cities[2]`.
            val selectedCity = cities[position - 1]
            intent.putExtra("cityBean", selectedCity as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun onBackClick(activity: Any, view: View) {
        finish()
    }

    /**
     * Returns the cached view if there is one, otherwise searches the activity and caches only a
     * non-null result, so a missing id is searched again on every call; callers cast with `as`, so
     * a null here throws.
     */
    fun findViewFromCache(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            view?.let { viewCache[viewId] = it }
        }
        return view
    }
}
