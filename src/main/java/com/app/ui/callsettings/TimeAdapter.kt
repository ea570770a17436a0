/*
 * Binds each TimeItem to an item_call_time row. The row shows the seconds value with the "s后"
 * suffix, and a selected or normal mark icon chosen from isSelected.
 */
package com.app.ui.callsettings

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

import app.data.helper.model.TimeItem

// Item layout resource of a time option
class TimeAdapter :BaseQuickAdapter<TimeItem, BaseViewHolder>(R.layout.item_call_time, null){
    override fun convert(holder: BaseViewHolder, item: TimeItem) {
        // For example, a time of 20 is shown as "20s后".
        holder.setText(R.id.qfd_tvrd_agze,item.time.toString()+"s后")
        // Checked and unchecked icon resources
        if (item.isSelected) {
            holder.setImageResource(R.id.agg_fdms_hcgl_grvo, R.mipmap.call_mark_selected)
        } else {
            holder.setImageResource(R.id.agg_fdms_hcgl_grvo, R.mipmap.call_mark_normal)
        }
    }
}
