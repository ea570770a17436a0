/*
 * Binds brand names into list rows and hides the divider under the last row.
 */
package com.ixsavo.app.control

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

class BrandAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.remote_item_brand) {
    private var brandList: List<String> = mutableListOf()

    /**
     * Must be given the same list that is passed to setList, because convert compares each row's
     * position with this list's size; a different list hides the divider on the wrong row.
     */
    fun setBrandList(brandList: List<String>) {
        this.brandList = brandList
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val pos = holder.layoutPosition
        holder.setText(R.id.textTitle, item)

        // The divider is hidden on the last row
        if (pos == brandList.size - 1) {
            holder.setVisible(R.id.viewLine, false)
        } else {
            holder.setVisible(R.id.viewLine, true)
        }
    }

}
