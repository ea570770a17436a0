/*
 * Binds ActionItem rows: an icon, a title that is hidden when it equals "add", and a display view
 * shown or hidden by item.visible.
 */
package com.ixsavo.app.control

import common.remote.util.view.ActionItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

class ActionAdapter : BaseQuickAdapter<ActionItem, BaseViewHolder>(R.layout.a_layout_action_dialog_item) {

    override fun convert(holder: BaseViewHolder, item: ActionItem) {
        // Both branches set visibility explicitly because recycled rows keep the state of the item
        // bound before.
        if (item.title == "add")
            holder.setGone(R.id.tv_action_title, true)
        else
            holder.setGone(R.id.tv_action_title, false)
        holder.setImageResource(R.id.iv_action_icon, item.iconRes)
        holder.setText(R.id.tv_action_title, item.title)
        if (item.visible)
            holder.setVisible(R.id.tv_action_display, true)
        else
            holder.setVisible(R.id.tv_action_display, false)
    }
}
