/*
 * Binds each string in the list to the text view of a selected-text row layout, nothing more.
 */
package com.ixsavo.app.control

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

class TextAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_selected_text) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_text_tips, item)
    }
}
