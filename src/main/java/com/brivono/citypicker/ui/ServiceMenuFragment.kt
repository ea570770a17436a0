/*
 * Shows a menu screen with a status-bar-fitted header and eight image buttons, each opening a
 * different activity through `ActivityLauncher` with an empty argument array.
 * `setupClickListeners` finds views with `findViewFromCache`, which searches the fragment's
 * current view via `getView()`. For that reason it only works once the view exists, or the casts
 * throw on null. Cached views are dropped in `onDestroyView`, so a recreated view hierarchy is
 * searched fresh instead of reusing views from the old one.
 */
package com.brivono.citypicker.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.welmeno.control.universal.R
import com.universal.remote.base.BaseFragment
import navigation.intents.core.support.ActivityLauncher
import app.ads.helper.ClickBinder
import app.ads.helper.StatusBarHelper

class ServiceMenuFragment : BaseFragment() {
    /**
     * Maps a view id to the view found in the current fragment view, and is emptied when that view
     * is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutResId(): Int {
        return R.layout.tax_service_menu
    }

    override fun setupClickListeners() {
        val parentActivity = requireActivity()
        // The header is padded to sit below the status bar, and then the status bar is switched to
        // its light style.
        val headerView = findViewFromCache(R.id.lhzw_vnklax_bopbebc_pmytk) as RelativeLayout
        StatusBarHelper.fitStatusBar(parentActivity, headerView)

        val statusBarActivity = requireActivity()
        StatusBarHelper.setLightStatusBar(statusBarActivity, true)

        (findViewFromCache(R.id.aosn_xbutbor_jkefb) as AppCompatImageView).let {
            // The activity is fetched at click time, not captured at setup, so the click throws
            // `IllegalStateException` if the fragment is no longer attached.
            ClickBinder.bindClick(it, object : ClickBinder.OnClickCallback {
                override fun onClick() {
                    ActivityLauncher.startActivity(
                        requireActivity(),
                        ServiceDetailActivity::class.java,
                        emptyArray()
                    )
                }
            })
        }
        (findViewFromCache(R.id.edbve_sywlpqp_bydkn_zebeeyf) as AppCompatImageView).let {
            // Same pattern as above, with this button opening `YearEndBonusActivity`.
            ClickBinder.bindClick(it, object : ClickBinder.OnClickCallback {
                override fun onClick() {
                    ActivityLauncher.startActivity(
                        requireActivity(),
                        YearEndBonusActivity::class.java,
                        emptyArray()
                    )
                }
            })
        }
        (findViewFromCache(R.id.cbo_vmaesz_wuydwyy) as AppCompatImageView).let {
            ClickBinder.bindClick(it, object : ClickBinder.OnClickCallback {
                override fun onClick() {
                    ActivityLauncher.startActivity(
                        requireActivity(),
                        LaborRemunerationActivity::class.java,
                        emptyArray()
                    )
                }
            })
        }
        (findViewFromCache(R.id.trlr_zrai_hioa) as AppCompatImageView).let {
            // Each of the eight buttons differs only in its view id and target activity class; to
            // add a menu entry, repeat this block with a new pair.
            ClickBinder.bindClick(it, object : ClickBinder.OnClickCallback {
                override fun onClick() {
                    ActivityLauncher.startActivity(
                        requireActivity(),
                        RemunerationInputActivity::class.java,
                        emptyArray()
                    )
                }
            })
        }
        (findViewFromCache(R.id.xrh_gfpo_wpqjst_qlof) as AppCompatImageView).let {
            ClickBinder.bindClick(it, object : ClickBinder.OnClickCallback {
                override fun onClick() {
                    ActivityLauncher.startActivity(
                        requireActivity(),
                        BusinessInputActivity::class.java,
                        emptyArray()
                    )
                }
            })
        }
        (findViewFromCache(R.id.drh_mnafqur_lkvh) as AppCompatImageView).let {
            ClickBinder.bindClick(it, object : ClickBinder.OnClickCallback {
                override fun onClick() {
                    ActivityLauncher.startActivity(
                        requireActivity(),
                        TaxInputActivity::class.java,
                        emptyArray()
                    )
                }
            })
        }
        (findViewFromCache(R.id.jxfb_qcklqa_qbpuutv) as AppCompatImageView).let {
            ClickBinder.bindClick(it, object : ClickBinder.OnClickCallback {
                override fun onClick() {
                    ActivityLauncher.startActivity(
                        requireActivity(),
                        DividendInputActivity::class.java,
                        emptyArray()
                    )
                }
            })
        }
        (findViewFromCache(R.id.uow_xxquqan_obcvdz) as AppCompatImageView).let {
            // Opens `TaxInputActivity2`, a separate class from the `TaxInputActivity` bound to the
            // earlier button.
            ClickBinder.bindClick(it, object : ClickBinder.OnClickCallback {
                override fun onClick() {
                    ActivityLauncher.startActivity(
                        requireActivity(),
                        TaxInputActivity2::class.java,
                        emptyArray()
                    )
                }
            })
        }
    }

    override fun onLoadData() {
    }

    /**
     * Empties the cache so later lookups search the fragment's view again.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * `super` runs first and then the cache is cleared, so no destroyed view stays referenced
     * after this returns.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Returns a cached view if present, otherwise searches `getView()`. That is null before the
     * view is created and after it is destroyed, so lookups then return null and store nothing.
     */
    fun findViewFromCache(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = getView()?.findViewById<View>(viewId)
            view?.let { viewCache[viewId] = it }
        }
        return view
    }
}
