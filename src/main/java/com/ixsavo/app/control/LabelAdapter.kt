/*
 * Binds each string in the list to the title text view of a label row, with no other logic.
 */
package com.ixsavo.app.control

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

class LabelAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.a_layout_label_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_action_title, item)
    }
}
