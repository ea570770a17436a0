/*
 * Binds a month-calendar grid: convert hands each Int to bindDayCell, which either blanks a
 * placeholder cell or writes the day number. In the second case ChargeRecords.isHealthyChargeDay
 * picks one of two text colours and whether the marker image shows. Every branch sets both the
 * text and the marker's visibility.
 */
package com.welmeno.control.universal.ui.charge

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R
import app.charge.common.common.common.common.ChargeRecords

/**
 * Items are day-of-month numbers, with -1 for a blank cell, laid out in a 7-column grid.
 */
class ChargingHistoryAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.mi_item_ks_calendar_grid_cell_mnaofi) {

    override fun convert(h: BaseViewHolder, item: Int) {
        bindDayCell(h, item)
    }

    fun bindDayCell(h: BaseViewHolder, dayOfMonth: Int) {
        // -1 marks an empty cell before the first day of the month; a reused cell loses its day.
        if (dayOfMonth == -1) {
            // The text colour keeps whatever the last bind set, which does not show because the
            // text is empty.
            h.setText(R.id.nvehers, "")
            h.getView<ImageView>(R.id.egalk_crzvu_zhxpk_tixs).visibility = View.INVISIBLE
            return
        }
        h.setText(R.id.nvehers, dayOfMonth.toString())
        // INVISIBLE rather than GONE keeps the marker's space, so every day cell keeps the same
        // layout.
        if (ChargeRecords.isHealthyChargeDay(dayOfMonth)) {
            // The colour has to be set in both branches, or a reused cell would keep the previous
            // day's colour.
            h.setTextColor(R.id.nvehers, context.resources.getColor(R.color.mnfdux_by_phluua))
            h.getView<ImageView>(R.id.egalk_crzvu_zhxpk_tixs).visibility = View.VISIBLE
        } else {
            h.setTextColor(R.id.nvehers, context.resources.getColor(R.color.mnd_jqtkat_dnjpt))
            h.getView<ImageView>(R.id.egalk_crzvu_zhxpk_tixs).visibility = View.INVISIBLE
        }
    }

}
