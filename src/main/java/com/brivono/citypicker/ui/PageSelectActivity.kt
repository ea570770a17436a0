/*
 * Shows one of seven informational sub-layouts inside a scrolling page, chosen by the shared
 * companion value pageType. A caller sets pageType before starting the activity. initData then
 * inflates the matching layout and adds it as the scroll view's content.
 */
package com.brivono.citypicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView

import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

import app.ads.helper.ClickBinder
import app.ads.helper.StatusBarHelper

class PageSelectActivity : BaseActivity() {



    override fun getLayoutId(): Int = R.layout.tax_page_select

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById<RelativeLayout>(R.id.rl_page_title))
        StatusBarHelper.setLightStatusBar(this, false)

        ClickBinder.bindClick(findViewById<ImageView>(R.id.iv_page_back), object : ClickBinder.OnClickCallback {
            override fun onClick() {
                finish()
            }
        })
    }

    override fun initData() {
        // NestedScrollView holds at most one direct child, so this add relies on the scroll view
        // being empty in the page layout.
        findViewById<NestedScrollView>(R.id.nsv_page_content)
            .addView(inflateTypeLayout(pageType))
    }

    /**
     * Switch on the selected [pageType] and inflate the corresponding sub-layout.
     */
    fun inflateTypeLayout(type: Int?): View {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val inflater = LayoutInflater.from(this)

        // Values 1 to 7 each map to their own layout; null or any other number falls back to the
        // brackets page.
        val childView: View = when (type) {
            1 -> inflater.inflate(R.layout.tax_page_brackets, null, false)
            2 -> inflater.inflate(R.layout.tax_page_deductions, null, false)
            3 -> inflater.inflate(R.layout.tax_page_insurance, null, false)
            4 -> inflater.inflate(R.layout.tax_page_labor, null, false)
            5 -> inflater.inflate(R.layout.tax_page_royalty, null, false)
            6 -> inflater.inflate(R.layout.tax_page_lease, null, false)
            7 -> inflater.inflate(R.layout.tax_page_incidental, null, false)
            else -> inflater.inflate(R.layout.tax_page_brackets, null, false)
        }
        // Inflating with a null parent drops the layout attributes of the XML root, so
        // match-parent params are set here.
        childView.layoutParams = lp
        return childView
    }

    /**
     * pageType lives in the companion, so every instance shares one value, and that value stays
     * set after this screen closes until it is changed.
     */
    companion object {
        /**
         * Selects which sub-layout [inflateTypeLayout] adds to the page.
         */
        var pageType: Int = 1
    }
}
