/*
 * Lets the user tick deduction categories, each with a fixed monthly amount, and hands the choices
 * back to the caller. initView builds the non-scrolling list and its adapter. initData fills it
 * from the "itemList" extra or from six built-in entries. Clicks toggle an entry's flag in items,
 * and both the header back icon and the system back key end in finishWithSelection. The same
 * "itemList" key is read on entry and written on exit, so a caller that passes the returned list
 * back in restores the earlier ticks.
 */
package com.brivono.citypicker.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.helper.StatusBarHelper
import app.ads.helper.ClickBinder
import app.ads.helper.BrandRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity
import com.brivono.citypicker.ui.adapter.ItemAdapter
import com.brivono.citypicker.ui.bean.ExpenseItem

class DeductionListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_special
    }

    var adapter: ItemAdapter? = null

    /**
     * Default entries, used only when the incoming list is empty; finishWithSelection adds up the
     * amount of every entry whose flag is set.
     */
    var items: ArrayList<ExpenseItem> = arrayListOf(
        ExpenseItem("子女教育", 1000,false),
        ExpenseItem("继续教育", 400,false),
        ExpenseItem("大病医疗", 0,false),
        ExpenseItem("住房贷款利息", 1000,false),
        ExpenseItem("住房租金", 1500,false),
        ExpenseItem("赡养老人", 2000,false),
    )

    override fun initData(){
        intent?.let {
            val receivedItems = it.getParcelableArrayListExtra<ExpenseItem>("itemList")!!
            if (receivedItems.isNotEmpty()) {
                items = receivedItems
            }
        }
        // The list reaches the screen only if initView has already created the adapter; otherwise
        // the safe call skips it.
        adapter?.setList(items)
        adapter?.setOnItemClickListener { adapter, view, position -> onItemClick(adapter,view,position) }
    }

    fun onBackClicked(view: View){
        finishWithSelection()
    }

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        // 当用户点击某项时，更新其选中状态并刷新列表视图，以准确反映用户选择。
            items[position].setSelected(!items[position].isSelected())
            this.adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        finishWithSelection()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bannerFrameLayout = findViewById<FrameLayout>(R.id.nmsw_mpgg_labn_jizl)
        BrandRepository.loadBanner(this, bannerFrameLayout)
        StatusBarHelper.fitStatusBar(
            this,
            findViewById(R.id.valo_ajeu_pyhzil_frjqwnm)
        )
        StatusBarHelper.setLightStatusBar(this, true)
        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener{
            onBackClicked(it)
        }

        ClickBinder.setOnClickAction(
            mView = findViewById<TextView>(R.id.ysp_iyruqqz_qojdn_glhfh),
        ) {
            startActivity(Intent(this@DeductionListActivity, SpecialNoteActivity::class.java))
        }
        val recyclerView = findViewById<RecyclerView>(R.id.khja_auam_jsjhu_abyjetq)
        // Vertical scrolling is turned off on the list itself.
        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.layoutManager = layoutManager

        adapter = ItemAdapter()
        recyclerView.adapter = adapter
    }

    /**
     * Counts the ticked entries and adds their amounts: ticking the 1000 and 1500 entries returns
     * count 2 and sum 2500, and ticking none returns 0 and 0. The result is always RESULT_OK and
     * also carries the full list with its flags.
     */
    fun finishWithSelection() {
        var count = 0
        var sum = 0
        items.forEach {
            if (it.isSelected()) {
                count ++
                sum += it.getAmount()
            }
        }
        val resultIntent = Intent().apply {
            putExtra("count", count)
            putExtra("sum", sum)
            putParcelableArrayListExtra("itemList", items)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

}
