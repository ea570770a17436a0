/*
 * Shows one icon for each action item, chosen by its kind: kinds 1, 2 and 3 each map to a fixed
 * mipmap, and any other kind leaves the holder's image as it was.
 */
package com.ixsavo.app.control

import common.remote.util.view.ActionItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

class IconAdapter : BaseQuickAdapter<ActionItem, BaseViewHolder>(R.layout.remote_item_icon) {
    override fun convert(holder: BaseViewHolder, item: ActionItem) {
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
    }
}
