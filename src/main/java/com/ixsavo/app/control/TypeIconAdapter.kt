/*
 * Shows an icon for each action item in one of two modes, fixed at construction.
 */
package com.ixsavo.app.control

import common.remote.util.view.ActionItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

/**
 * With type 1 the icon follows the item's kind, as in IconAdapter, and other kinds set no image;
 * any other type, including the default 0, uses the item's own iconRes.
 */
class TypeIconAdapter(val type:Int = 0): BaseQuickAdapter<ActionItem, BaseViewHolder>(R.layout.remote_item_type_icon) {
    override fun convert(holder: BaseViewHolder, item: ActionItem) {
        if (type ==1){
            when (item.kind) {
                1 -> {
                    holder.setImageResource(R.id.imageIcon, R.mipmap.remote)
                }

                2 -> {
                    holder.setImageResource(R.id.imageIcon, R.mipmap.ir)
                }

                3 -> {
                    holder.setImageResource(R.id.imageIcon, R.mipmap.wifi)
                }
            }
        }else{
            holder.setImageResource(R.id.imageIcon, item.iconRes)
        }

    }
}
