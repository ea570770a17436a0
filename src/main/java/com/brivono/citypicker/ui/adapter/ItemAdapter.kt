/*
 * Binds each ExpenseItem into a tax_deduction_item row: the name, the amount shown as ¥amount/月,
 * and a mark whose text and selected state both follow isSelected.
 */
package com.brivono.citypicker.ui.adapter

import com.brivono.citypicker.ui.bean.ExpenseItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

/** Rows of the deduction list: name, monthly amount and a mark that tells a chosen row apart. */
class ItemAdapter : BaseQuickAdapter<ExpenseItem, BaseViewHolder>(R.layout.tax_deduction_item, null) {

    override fun convert(holder: BaseViewHolder, item: ExpenseItem) {
        holder.setText(R.id.tax_item_name, item.name)
        holder.setText(R.id.tax_item_amount, "¥" + item.amount + "/月")
        // The view's selected state is set alongside the text, so any selected-state styling the
        // mark has follows the item.
        holder.getView<android.widget.TextView>(R.id.tax_item_mark).isSelected = item.isSelected()
        holder.setText(R.id.tax_item_mark, if (item.isSelected()) "已选" else "未选")
    }
}
