/*
 * Drives a remote-control screen for one brand. It reads the brand and device type from the
 * launching intent, records an ActionItem for that brand, and wires each key to a touch handler.
 * Every key except power only swaps press and release artwork, and while powerOn is false it also
 * shows a toast asking the user to tap the power key first. The power key is the only path that
 * changes state: until isLinked is set it opens a ConfirmDialog, where cancel advances the
 * "(index/count)" title and confirm sets isLinked and calls togglePower. index and count live in
 * Ref.IntRef boxes made in initView and passed to onPowerTouch, so the dialog callbacks update the
 * same counter across touches.
 */
package com.ixsavo.app.control

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorretec.kernel.KernelTool
import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

import kotlin.jvm.internal.Ref

import app.ads.helper.StatusBarHelper
import app.ads.helper.showToast
import app.ads.helper.BrandRepository
import common.remote.util.view.ActionItem
import common.remote.util.view.ActionItemStore
import app.dialog.ConfirmDialog

/**
 * getLayoutId supplies R.layout.remote_control, the layout that holds every view id that initView
 * and the touch handlers look up.
 */
class RemoteControlActivity : BaseActivity() {
    // 标记电源状态（默认关闭）
    private var powerOn = false

    // 标记适配是否已确认
    private var isLinked = false

    // 切换电源状态并更新文字颜色
    private fun togglePower() {
        // Both sides of the KernelTool.isKMarker check flip powerOn and pick the same two colors:
        // the first color after switching on, the second after switching off.
        if (KernelTool.isKMarker()) {
            powerOn = !powerOn
            if (powerOn) {
                findViewById<TextView>(R.id.ukttt_whrmx_bqlhpqs).setTextColor(resources.getColor(2131034208))
            } else {
                findViewById<TextView>(R.id.ukttt_whrmx_bqlhpqs).setTextColor(resources.getColor(2131034224))
            }
        } else {
            powerOn = !powerOn
            if (powerOn) {
                findViewById<TextView>(R.id.ukttt_whrmx_bqlhpqs).setTextColor(resources.getColor(2131034208))
            } else {
                findViewById<TextView>(R.id.ukttt_whrmx_bqlhpqs).setTextColor(resources.getColor(2131034224))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.remote_control
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, findViewById<RelativeLayout>(R.id.lhzw_vnklax_bopbebc_pmytk))

        // A missing extra leaves brand null. The title then shows "null", because String?
        // concatenation and toString both render null that way.
        val brand = intent.getStringExtra("brand")
        // 当前序号 / 总数（在触摸回调之间共享）
        val index = Ref.IntRef()
        // Starting at 1 makes the first title read, for brand B and count 40, "B(1/40)". Each
        // dialog cancel raises it by one.
        index.element = 1
        val count = Ref.IntRef()
        // count is drawn once per activity start from BrandRepository.randomInt with bounds 0x19
        // (25) and 0x41 (65). It is shown as the total in the title.
        count.element = BrandRepository.randomInt(0x19, 0x41)
        // This is the only place the counter title is built outside the cancel callback. It uses
        // the same "brand(index/count)" shape, so both places must change together.
        findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad).text = brand + "(" + index.element + "/" + count.element + ")"

        val type = intent.getStringExtra("type")
        // A null type becomes "" through orEmpty, which does not contain 电视, so it takes the
        // set-top box branch. A type such as "液晶电视" takes the TV branch.
        if (type.orEmpty().contains("电视")) {
            var item: ActionItem? = null
            // With a null brand no ActionItem is built and ActionItemStore is left untouched.
            if (brand != null) {
                item = ActionItem(2, "电视", 2131493029, brand)
            }
            if (item != null) {
                // The TV entry uses code 2 with label 电视. The set-top box branch below uses code 3
                // with label 机顶盒.
                ActionItemStore.addItem(item)
            }
        } else {
            var item: ActionItem? = null
            if (brand != null) {
                item = ActionItem(3, "机顶盒", 2131492902, brand)
            }
            if (item != null) {
                ActionItemStore.addItem(item)
            }
        }

        // 关闭页面
        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener {
            onBackClick(it)
        }

        // Each listener returns its handler's result, which is true for every event. Consuming
        // ACTION_DOWN is what makes the view go on receiving the ACTION_UP or ACTION_CANCEL that
        // restores the idle artwork.
        findViewById<ImageView>(R.id.soa_dvyoqsk_azzbff_slzpxx).setOnTouchListener { v, event ->
            onMuteTouch(v, event)
        }

        findViewById<ImageView>(R.id.vjqy_tmkti_ofbgzkt).setOnTouchListener { v, event ->
            onHomeTouch(v, event)
        }

        findViewById<ImageView>(R.id.zwvvi_flztjjw_wrpjk_yjlclc).setOnTouchListener { v, event ->
            onMenuTouch(v, event)
        }

        findViewById<ImageView>(R.id.aqetd_rqzfqh_tbzu_ynyo).setOnTouchListener { v, event ->
            onVolumeUpTouch(v, event)
        }

        findViewById<ImageView>(R.id.rid_cegjyc_ozdnqb_virja).setOnTouchListener { v, event ->
            onVolumeDownTouch(v, event)
        }

        findViewById<RelativeLayout>(R.id.vpj_ihnoitv_kflczj).setOnTouchListener { v, event ->
            onOkTouch(v, event)
        }

        findViewById<ImageView>(R.id.oufxc_enae_saegs_jbyk).setOnTouchListener { v, event ->
            onChannelUpTouch(v, event)
        }

        findViewById<ImageView>(R.id.azm_ilfdz_gjeyb).setOnTouchListener { v, event ->
            onChannelDownTouch(v, event)
        }

        findViewById<ImageView>(R.id.xxn_eyvyams_dyiw).setOnTouchListener { v, event ->
            onUpTouch(v, event)
        }

        findViewById<ImageView>(R.id.rtgf_lntt_fiocs_ekdk).setOnTouchListener { v, event ->
            onDownTouch(v, event)
        }

        findViewById<ImageView>(R.id.phptg_hvjmg_zqjrha).setOnTouchListener { v, event ->
            onLeftTouch(v, event)
        }

        findViewById<ImageView>(R.id.hjdaf_mbrtpge_exmod_ioen).setOnTouchListener { v, event ->
            onRightTouch(v, event)
        }

        findViewById<ImageView>(R.id.swz_pdaoc_jxmjys_jvnebc).setOnTouchListener { v, event ->
            onBackKeyTouch(v, event)
        }

        // The power handler gets the same IntRef boxes used to build the title above, so its
        // cancel callback increments the counter that initView displayed.
        findViewById<ImageView>(R.id.qmz_haigtdr_blhm).setOnTouchListener { v, event ->
            onPowerTouch(index, count, brand, v, event)
        }
    }

    /**
     * Left empty because all view setup and intent reading happens in initView.
     */
    override fun initData() {}

    fun onBackClick(v: View?) {
        // Ignores v and simply closes the screen.
        finish()
    }

    // 按下时换成按下态资源，抬起或取消时恢复；未开电源时提示
    fun onMuteTouch(v: View?, evt: MotionEvent?): Boolean {
        // A null event gives a null action that matches no branch, so nothing changes and true is
        // still returned. ACTION_MOVE is ignored the same way.
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The toast repeats on every press while the power is off. The pressed image is
                // set whatever powerOn is.
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<ImageView>(R.id.soa_dvyoqsk_azzbff_slzpxx).setImageResource(2131493045)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.soa_dvyoqsk_azzbff_slzpxx).setImageResource(2131492895)
            }
        }
        return true
    }

    /**
     * Same pattern as onMuteTouch, swapping the image of the touched view itself.
     */
    fun onHomeTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<ImageView>(R.id.vjqy_tmkti_ofbgzkt).setImageResource(2131492984)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.vjqy_tmkti_ofbgzkt).setImageResource(2131492991)
            }
        }
        return true
    }

    /**
     * Same pattern as onMuteTouch for the menu key's own image.
     */
    fun onMenuTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<ImageView>(R.id.zwvvi_flztjjw_wrpjk_yjlclc).setImageResource(2131493021)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.zwvvi_flztjjw_wrpjk_yjlclc).setImageResource(2131493007)
            }
        }
        return true
    }

    /**
     * This handler and onVolumeUpTouch restyle the same layout, so two views drive one
     * background.
     */
    fun onVolumeDownTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                // Both volume handlers set the same pressed background, so the layout cannot show
                // which of the two keys is held.
                findViewById<RelativeLayout>(R.id.nqwha_tuer_wqigc).setBackgroundResource(2131492915)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.nqwha_tuer_wqigc).setBackgroundResource(2131493004)
            }
        }
        return true
    }

    fun onVolumeUpTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.nqwha_tuer_wqigc).setBackgroundResource(2131492915)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.nqwha_tuer_wqigc).setBackgroundResource(2131493004)
            }
        }
        return true
    }

    /**
     * Unlike most keys, OK restyles the RelativeLayout its listener is attached to.
     */
    fun onOkTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.vpj_ihnoitv_kflczj).setBackgroundResource(2131492922)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.vpj_ihnoitv_kflczj).setBackgroundResource(2131492877)
            }
        }
        return true
    }

    /**
     * Channel up and onChannelDownTouch both restyle the jvm_pboqob_snmebf layout rather than the
     * touched image.
     */
    fun onChannelUpTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.jvm_pboqob_snmebf).setBackgroundResource(2131492928)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.jvm_pboqob_snmebf).setBackgroundResource(2131493031)
            }
        }
        return true
    }

    fun onChannelDownTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.jvm_pboqob_snmebf).setBackgroundResource(2131492928)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.jvm_pboqob_snmebf).setBackgroundResource(2131493031)
            }
        }
        return true
    }

    /**
     * Up, left, down, right and the back key all restyle the single rkdib_vggtxlx_mjrg layout, not
     * the ImageView that was touched. Releasing any of them restores the shared background.
     */
    fun onUpTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131493035)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131492950)
            }
        }
        return true
    }

    fun onLeftTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131493035)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131492950)
            }
        }
        return true
    }

    fun onDownTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131493035)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131492950)
            }
        }
        return true
    }

    fun onRightTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131493035)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131492950)
            }
        }
        return true
    }

    fun onBackKeyTouch(v: View?, evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!powerOn) showToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131493035)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.rkdib_vggtxlx_mjrg).setBackgroundResource(2131492950)
            }
        }
        return true
    }

    // 未确认适配时弹出确认对话框，否则直接切换电源状态
    fun onPowerTouch(
        index: Ref.IntRef,
        count: Ref.IntRef,
        brand: String?,
        v: View?,
        evt: MotionEvent?
    ): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Every ACTION_DOWN while isLinked is false builds and shows a fresh
                // ConfirmDialog. Nothing here stops a second press from creating another dialog.
                if (!isLinked) {
                    val helper = ConfirmDialog(this)
                    helper.setCallback(object : ConfirmDialog.Callback {
                        // After confirm the title becomes the bare brand and the counter is
                        // dropped. Because the dialog is never shown again, cancel can no longer
                        // rewrite it.
                        override fun onConfirm() {
                            // Once set, isLinked is never cleared by confirm. Every later press
                            // skips the dialog and calls togglePower directly.
                            isLinked = true

                            // 更新标题文本
                            findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad).text = brand.toString()

                            // powerOn is flipped only by togglePower, and that is reachable
                            // only after a confirm. So the first confirm always turns powerOn from
                            // false to true, which silences the toasts in the other button
                            // handlers.
                            togglePower()
                        }

                        // isLinked is already false when the dialog is shown, so the reset only
                        // matters if it was set in between.
                        override fun cancel() {
                            // 重置标志位，并累加序号
                            isLinked = false

                            // The counter is capped at count and never wraps. With count 40, the
                            // 40th cancel leaves the title at "(40/40)", and so does every cancel
                            // after it.
                            if (index.element < count.element) index.element += 1

                            // For example, with index 1 and count 30, the first cancel shows
                            // "B(2/30)".
                            findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad).text =
                            brand.toString() + "(" + index.element + "/" + count.element + ")"
                        }
                    })
                    // The dialog result arrives later through the callback, so this touch returns
                    // before isLinked or powerOn change.
                    helper.show()
                } else {
                    // Once linked, each press flips powerOn. A second press therefore turns it off
                    // again, and the other keys start showing the toast once more.
                    togglePower()
                }
                // The pressed power image is set in both branches, before any dialog answer.
                findViewById<ImageView>(R.id.qmz_haigtdr_blhm).setImageResource(2131492940)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.qmz_haigtdr_blhm).setImageResource(2131493046)
            }
        }
        // Returning true here, as in every handler, keeps the release event coming so the idle
        // power image is restored.
        return true
    }

}
