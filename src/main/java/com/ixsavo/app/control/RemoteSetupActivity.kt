/*
 * Runs an air-conditioner remote pairing screen. initView reads the brand from the intent, shows
 * it in the title with an attempt counter such as "Brand(1/40)", stores it in ActionItemStore, and
 * wires the back button, the hint area, the fan, mode, swing, sleep and power keys, and a
 * temperature seek bar. Until the user confirms a match, each power press opens a ConfirmDialog:
 * confirming sets isLinked and turns power on, while cancelling advances the counter. Once linked,
 * power presses call togglePower, which turns the controls on or off. The handlers sit in a
 * private companion object and take the activity as a parameter to reach its private state.
 */
package com.ixsavo.app.control

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity

import kotlin.jvm.internal.Ref

import app.ads.helper.showToast
import app.ads.helper.StatusBarHelper
import app.ads.helper.BrandRepository
import common.remote.util.view.ActionItem
import app.dialog.ConfirmDialog
import common.remote.util.view.ActionItemStore

class RemoteSetupActivity : BaseActivity() {

    /**
     * Every key handler reads this to decide whether to prompt the user. Only togglePower changes
     * it.
     */
    private var isPowerOn = false
    /**
     * Only a confirm in the dialog sets this to true. While it is false, the power key opens the
     * dialog instead of toggling power.
     */
    private var isLinked = false

    /**
     * Starts at 0 and changes only through the seek bar listener. The first power-on therefore
     * shows 0° until the bar has been moved.
     */
    private var temperature = 0

    private fun setTemperature(value: Int) { this.temperature = value }
    private fun getTemperature(): Int = temperature

    override fun getLayoutId(): Int = R.layout.remote_ac_setup

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        val root = findViewById<RelativeLayout>(R.id.lhzw_vnklax_bopbebc_pmytk)
        StatusBarHelper.fitStatusBar(this, root)

        // A null brand still reaches the title through the string template, where it reads
        // "null(1/N)". The let below skips storing it.
        val brand = intent.getStringExtra("brand")
        // Shared with the power key handler, which advances the attempt index
        val index = Ref.IntRef()
        index.element = 1
        val count = Ref.IntRef()
        // The total comes from BrandRepository.randomInt(25, 65). If that returns 40, the title
        // starts as "Brand(1/40)".
        count.element = BrandRepository.randomInt(25, 65)
        findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad).text = "$brand(${index.element}/${count.element})"
        brand?.let { ActionItemStore.addItem(ActionItem(1, "空调", 2131493057, it)) }

        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener { onBackClick(this, it) }
        // Each touch handler returns true to consume ACTION_DOWN. That is what lets it also
        // receive ACTION_UP or ACTION_CANCEL and restore the released image.
        findViewById<ImageView>(R.id.tnb_cxksw_lsuy).setOnTouchListener { v, e -> onFanSpeedTouch(this, v, e) }
        findViewById<ImageView>(R.id.hmgf_xnlzn_evca_gaupgk).setOnTouchListener { v, e -> onModeTouch(this, v, e) }
        findViewById<ImageView>(R.id.yxv_qilt_dsjvwv_gjcynz).setOnTouchListener { v, e -> onSwingTouch(this, v, e) }
        findViewById<ImageView>(R.id.vpd_bpni_ywutfup_apsq).setOnTouchListener { v, e -> onSleepTouch(this, v, e) }
        findViewById<ImageView>(R.id.qmz_haigtdr_blhm).setOnTouchListener { v, e -> onPowerTouch(this, index, count, brand, v, e) }

        // The bar stays disabled until togglePower turns power on, so the temperature cannot
        // change while power is off.
        findViewById<SeekBar>(R.id.caq_lgbola_sxblphy_qzvvo).isEnabled = false
        findViewById<SeekBar>(R.id.caq_lgbola_sxblphy_qzvvo).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This reads the bar's progress again instead of using the progress parameter.
                // Both hold the same value at this point.
                this@RemoteSetupActivity.setTemperature(findViewById<SeekBar>(R.id.caq_lgbola_sxblphy_qzvvo).progress)
                findViewById<TextView>(R.id.ook_kjmx_blinxbs_lninmbo).text = "${this@RemoteSetupActivity.getTemperature()}°"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Tapping the hint area only shows the power-key prompt, and only while power is off.
        findViewById<LinearLayout>(R.id.fqyvw_qogaif_zuhuthn_ddfag).setOnClickListener { onHintClick(this, it) }
    }

    // Flips the power state and enables or disables the controls to match
    private fun togglePower() {
        isPowerOn = !isPowerOn
        // The power-on branch shows the stored temperature as text; the power-off branch leaves
        // that text unchanged but hides its panel.
        if (isPowerOn) {
            findViewById<SeekBar>(R.id.caq_lgbola_sxblphy_qzvvo).isEnabled = true
            findViewById<LinearLayout>(R.id.fzy_vjnsch_zsrg_vwykcb).visibility = View.VISIBLE
            findViewById<TextView>(R.id.ook_kjmx_blinxbs_lninmbo).text = "${getTemperature()}°"
            findViewById<TextView>(R.id.efuq_pusspyb_bovuiv).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ltc_ajfrq_ydra).setBackgroundResource(2131492894)
            findViewById<TextView>(R.id.ukttt_whrmx_bqlhpqs).setTextColor(resources.getColor(2131034208))
        } else {
            findViewById<SeekBar>(R.id.caq_lgbola_sxblphy_qzvvo).isEnabled = false
            findViewById<LinearLayout>(R.id.fzy_vjnsch_zsrg_vwykcb).visibility = View.GONE
            findViewById<TextView>(R.id.efuq_pusspyb_bovuiv).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.ltc_ajfrq_ydra).setBackgroundResource(2131493066)
            findViewById<TextView>(R.id.ukttt_whrmx_bqlhpqs).setTextColor(resources.getColor(2131034224))
        }
    }

    /**
     * All setup happens in initView, so this hook is left empty.
     */
    override fun initData() {}

    /**
     * These functions take the activity explicitly, and as members of the same class they can read
     * its private fields and call togglePower.
     */
    private companion object {
        fun onSwingTouch(activity: RemoteSetupActivity, v: View?, e: android.view.MotionEvent?): Boolean {
            // A null event matches no branch, and the handler still returns true. The same pattern
            // holds for each key handler below.
            when (e?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // While power is off this shows a toast asking the user to press the power
                    // key, but the key image still changes.
                    if (!activity.isPowerOn) showToast("请点击电源键进行适配")
                    activity.findViewById<ImageView>(R.id.yxv_qilt_dsjvwv_gjcynz).setImageResource(2131492884)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activity.findViewById<ImageView>(R.id.yxv_qilt_dsjvwv_gjcynz).setImageResource(2131492907)
                }
            }
            return true
        }

        fun onSleepTouch(activity: RemoteSetupActivity, v: View?, e: android.view.MotionEvent?): Boolean {
            when (e?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!activity.isPowerOn) showToast("请点击电源键进行适配")
                    activity.findViewById<ImageView>(R.id.vpd_bpni_ywutfup_apsq).setImageResource(2131492914)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activity.findViewById<ImageView>(R.id.vpd_bpni_ywutfup_apsq).setImageResource(2131492867)
                }
            }
            return true
        }

        fun onPowerTouch(activity: RemoteSetupActivity, index: Ref.IntRef, count: Ref.IntRef, brand: String?, v: View?, e: android.view.MotionEvent?): Boolean {
            when (e?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Before linking, the press only asks the user whether the device responded.
                    // After linking, it toggles power directly.
                    if (!activity.isLinked) {
                        // Ask whether the device responded; on "no" move on to the next attempt
                        val dialog = ConfirmDialog(activity)
                        dialog.setCallback(object : ConfirmDialog.Callback {
                            override fun onConfirm() {
                                // Power is still off at this point, because togglePower has only
                                // ever run after linking. The refreshPower call therefore turns it
                                // on, and the title drops the counter.
                                setLinked(activity, true)
                                activity.findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad).text = "$brand"
                                refreshPower(activity)
                            }
                            override fun cancel() {
                                setLinked(activity, false)
                                // The index stops at count. With a count of 40, further cancels at
                                // 40/40 leave the title unchanged.
                                if (index.element < count.element) index.element += 1
                                activity.findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad).text = "$brand(${index.element}/${count.element})"
                            }
                        })
                        dialog.show()
                    } else {
                        activity.togglePower()
                    }
                    // The pressed image is set on both branches, whether the dialog opened or
                    // power toggled.
                    activity.findViewById<ImageView>(R.id.qmz_haigtdr_blhm).setImageResource(2131492940)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activity.findViewById<ImageView>(R.id.qmz_haigtdr_blhm).setImageResource(2131493046)
                }
            }
            return true
        }

        fun onHintClick(activity: RemoteSetupActivity, v: View?) {
            if (!activity.isPowerOn) showToast("请点击电源键进行适配")
        }

        /**
         * Only the power dialog callbacks call this.
         */
        fun setLinked(activity: RemoteSetupActivity, v: Boolean) { activity.isLinked = v }

        fun onFanSpeedTouch(activity: RemoteSetupActivity, v: View?, e: android.view.MotionEvent?): Boolean {
            when (e?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!activity.isPowerOn) showToast("请点击电源键进行适配")
                    activity.findViewById<ImageView>(R.id.tnb_cxksw_lsuy).setImageResource(2131492865)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activity.findViewById<ImageView>(R.id.tnb_cxksw_lsuy).setImageResource(2131492985)
                }
            }
            return true
        }

        fun onModeTouch(activity: RemoteSetupActivity, v: View?, e: android.view.MotionEvent?): Boolean {
            when (e?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!activity.isPowerOn) showToast("请点击电源键进行适配")
                    activity.findViewById<ImageView>(R.id.hmgf_xnlzn_evca_gaupgk).setImageResource(2131492954)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activity.findViewById<ImageView>(R.id.hmgf_xnlzn_evca_gaupgk).setImageResource(2131492871)
                }
            }
            return true
        }

        fun onBackClick(activity: RemoteSetupActivity, v: View?) {
            // Closing the screen keeps no pairing state, because isLinked and isPowerOn live only
            // in this activity instance.
            activity.finish()
        }

        fun refreshPower(activity: RemoteSetupActivity) {
            // On the confirm path this always turns power on, because power is off whenever the
            // dialog is still showing.
            activity.togglePower()
        }
    }
}
