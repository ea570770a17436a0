/*
 * A screen that shows the battery percentage, an estimate of time to full or time left, and a
 * calendar grid of the current month. Two observers watch the battery-info LiveData from
 * BatteryViewModel. One shows the percentage. The other saves the level to ChargeRecords and
 * rebuilds the month grid on every emission. A separate charge-state observer updates the estimate
 * text and the two fields, and a native ad is placed once when the view is set up.
 */
package com.welmeno.control.universal.ui.charge

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeno.control.universal.R
import com.universal.remote.base.BaseFragment
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt
import app.ads.helper.StatusBarHelper
import app.ads.helper.showNativeAd
import app.charge.common.common.common.common.ChargeRecords

class ChargingHistoryFragment : BaseFragment() {
    private var isCharging: Boolean = false
    /**
     * Holds -1 until the first charge-state emission arrives, and is overwritten on every later
     * one.
     */
    private var batteryLevel: Int = -1

    /**
     * Works in whole minutes, rounded. For example, 1.75 gives 1小时45分钟, 500/60 gives 8小时20分钟,
     * and -1.5 gives -90 minutes, which abs turns into 1小时30分钟.
     */
    private fun formatDuration(timeInHours: Float): String {
        val minutes = (timeInHours * 60).roundToInt()
        return "${abs(minutes / 60)}小时${abs(minutes % 60)}分钟"
    }
    override fun getLayoutId(): Int {
        return R.layout.metbsz_charge_ks_history
    }

    override fun initData() {

    }

    override fun initView() {

        StatusBarHelper.fitStatusBar(requireActivity(), requireView().findViewById<ConstraintLayout>(R.id.lhzw_vnklax_bopbebc_pmytk))

        StatusBarHelper.setLightStatusBar(requireActivity(), true)
        val batteryViewModel = ViewModelProviders.of(this).get(BatteryViewModel::class.java)
        batteryViewModel.chargeState().observe(viewLifecycleOwner) {
            isCharging = it.isCharging
            batteryLevel = it.level
            // Both estimates assume 10 minutes per percent: charging at 70% gives 30 × 10 / 60 =
            // 5.0 hours, shown as 5小时0分钟.
            if (isCharging == true) {
                if (batteryLevel == 100) {
                    requireView().findViewById<TextView>(R.id.mjy_cwodfel_egatzgy).text = "已充满"
                } else {
                    requireView().findViewById<TextView>(R.id.mjy_cwodfel_egatzgy).text =
                        "预计需要${formatDuration((100 -batteryLevel) * 10F / 60)}充满"
                }
            } else {
                // At 100% the text is the same whether or not the phone is charging; otherwise 40%
                // gives 400 / 60 hours, which is 400 minutes or 6小时40分钟.
                if (batteryLevel == 100) {
                    requireView().findViewById<TextView>(R.id.mjy_cwodfel_egatzgy).text = "已充满"
                } else {
                    requireView().findViewById<TextView>(R.id.mjy_cwodfel_egatzgy).text =
                        "预计可用${formatDuration(batteryLevel * 10F / 60)}"
                }
            }
        }

        batteryViewModel.batteryInfo().observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.vovn_mjik_gqvjyn_lpqxb).text = "${it.level}%"
        }
        // Every battery-info update records a sample and builds a new layout manager, adapter and
        // list, so the grid is redrawn from scratch each time.
        batteryViewModel.batteryInfo().observe(viewLifecycleOwner) {
            val level = it.level
            ChargeRecords.recordCharge(System.currentTimeMillis(), level)
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.ghls_jdcjnq_ghud_nilt)
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 7)
            val adapter = ChargingHistoryAdapter()
            recyclerView.adapter = adapter

            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val currentMonth = calendar.get(Calendar.MONTH)
            // Calendar.MONTH counts from zero, hence the +1 in the label.
            requireView().findViewById<TextView>(R.id.hyk_kerwv_dijsua_ppmh).text =
                "${currentMonth + 1}月健康充电${ChargeRecords.healthyChargeDays().size}天"

            val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            // 获取当前月的第一天是星期几
            calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the seven columns start on
            // Sunday.
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

            // 生成日历数据源
            val calendarData = mutableListOf<Int>()

            // 添加空白项
            for (i in 0..dayOfWeek - 1) {
                // Skipping i = 0 leaves dayOfWeek − 1 blanks: a month starting on Wednesday (4)
                // gets -1 for i = 1, 2 and 3, so day 1 falls in the fourth column.
                if (i > 0) {
                    calendarData.add(-1)
                }
            }
            // 添加日期
            for (day in 1..daysInMonth) {
                calendarData.add(day)
            }
            adapter.setList(calendarData)

        }

        requireActivity().showNativeAd(requireView().findViewById<FrameLayout>(R.id.kky_jzgyxev_kxgx_lrqqau))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
