/*
 * Lists BrandItem names grouped by the section key PinyinHelper derives from each pinyin, showing
 * a label above the first row of each group. convert compares each row with the entry before it in
 * the constructor list items. buildIndex fills indexMap so getPositionForLetter can jump to a
 * group. That lookup gives -1 until buildIndex has run, or when no group has the key.
 */
package com.ixsavo.app.control

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.common.helper.util.PinyinHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.control.universal.R

class PinyinSectionAdapter(val items: List<BrandItem>) :
    BaseQuickAdapter<BrandItem, BaseViewHolder>(R.layout.a_layout_pinyin_name) {
    val indexMap = HashMap<String, Int>()

    fun getPositionForLetter(letter: String): Int {
        return indexMap[letter] ?: -1
    }

    override fun convert(holder: BaseViewHolder, item: BrandItem) {
        val position = holder.layoutPosition
        if (position == 1) {
            // 第一个条目显示分组标签
            holder.getView<TextView>(R.id.tv_sha_label).visibility = View.VISIBLE
            holder.getView<View>(R.id.v_sha_label).visibility = View.VISIBLE
            holder.setText(R.id.tv_sha_label, PinyinHelper.toSectionKey(item.pinyin))
        }

        if (position >= 2) {
            // The bound item is treated as items[position - 1], so items[position - 2] is its
            // predecessor in the list.
            val prevLetter = PinyinHelper.toSectionKey(items[position - 2].pinyin)
            val currentLetter = PinyinHelper.toSectionKey(item.pinyin)

            if (!TextUtils.equals(currentLetter, prevLetter)) {
                holder.getView<TextView>(R.id.tv_sha_label).visibility = View.VISIBLE
                holder.getView<View>(R.id.v_sha_label).visibility = View.VISIBLE
                holder.setText(R.id.tv_sha_label, currentLetter)
            } else {
                holder.getView<TextView>(R.id.tv_sha_label).visibility = View.GONE
                holder.getView<View>(R.id.v_sha_label).visibility = View.GONE
            }
        }
        holder.setText(R.id.tv_sha_brand_name, item.name)
    }

    fun buildIndex() {
        for (i in items.indices) {
            val currentLetter = PinyinHelper.toSectionKey(items[i].pinyin)
            val prevLetter = if (i >= 1)
                PinyinHelper.toSectionKey(items[i - 1].pinyin)
            else
                ""

            if (!TextUtils.equals(currentLetter, prevLetter)) {
                // Stores the index in items where a run of equal keys starts. A key that recurs
                // later is overwritten, so the keys A, A, B, A map A to 3 and B to 2.
                indexMap[currentLetter] = i
            }
        }
    }
}
