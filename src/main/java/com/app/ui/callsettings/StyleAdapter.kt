/*
 * Binds each StyleItem to an item_call_style row: imageRes as the preview and a mark image picked
 * by isSelected.
 */
package com.app.ui.callsettings

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

import app.data.helper.model.StyleItem

/** One call style: its preview and the same selected/unselected mark as TimeAdapter. */
class StyleAdapter : BaseQuickAdapter<StyleItem, BaseViewHolder>(R.layout.item_call_style, null) {
    /**
     * A changed isSelected shows only once the row is bound again.
     */
    override fun convert(holder: BaseViewHolder, item: StyleItem) {
        holder.setImageResource(R.id.call_style_image, item.imageRes)
        holder.setImageResource(R.id.call_style_mark, if (item.isSelected) R.mipmap.call_mark_selected else R.mipmap.call_mark_normal)
    }
}
