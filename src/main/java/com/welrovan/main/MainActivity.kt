/*
 * Hosts a four-tab bottom navigation. Each tab container's click handler hides every fragment
 * created so far, resets all tab labels and icons, then adds its own fragment on first use or
 * shows the existing one, all in one transaction. Each container's selected flag records which tab
 * is current, so a repeat tap on the current tab does nothing. Each tab's first click and the
 * activity's first resume each show an interstitial ad once per activity instance, guarded by the
 * boolean fields. initView opens the diary tab and wires the listeners, so it must run before any
 * click.
 */
package com.welrovan.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction

import com.lorretec.kernel.KernelTool
import com.telvevel.countdown.CountdownApp
import com.gyf.immersionbar.ImmersionBar
import com.welmeno.control.universal.R
import com.welmeno.control.universal.ui.charge.ChargingHistoryFragment
import com.welmeno.control.universal.ui.splash.SplashActivityZs
import com.app.ui.callsettings.CallSettingsFragment
import com.brivono.citypicker.base.BaseActivity
import com.welrovan.main.diary.HomeFragment
import com.brivono.citypicker.ui.ServiceMenuFragment
import com.umeng.analytics.MobclickAgent

import app.ads.helper.BrandRepository
import app.util.channel.ChannelName

class MainActivity : BaseActivity() {
    /**
     * Time in milliseconds of the back press that showed the exit toast; starting at 0 means the
     * first press always shows the toast.
     */
    var lastBackPressTime: Long = 0
    /**
     * Tab fragments are created lazily and kept for the life of the activity; null means that
     * tab's fragment has not been created yet.
     */
    var diaryFragment: HomeFragment? = null
    var homeFragment: ServiceMenuFragment? = null
    var chargingHistoryFragment: ChargingHistoryFragment? = null
    var alarmFragment: CallSettingsFragment? = null
    /**
     * Each flag starts true and is cleared on that tab's first click, so its interstitial shows at
     * most once per activity instance; the initial showDiaryTab call does not clear the diary
     * flag.
     */
    var diaryFirstShow: Boolean = true
    var homeFirstShow: Boolean = true
    var discoverFirstShow: Boolean = true
    var alarmFirstShow: Boolean = true
    /**
     * Makes onResume show its interstitial only on the first resume, not after returning from
     * other screens.
     */
    var firstResume = true

    init {
        Handler()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {}

    /**
     * on back pressed
     */
    override fun onBackPressed() {
        // With lastBackPressTime 0, a press at 10000 gives 10000 > 2000, so the toast shows and
        // 10000 is stored; a press at 11500 gives 1500, so the activity finishes.
        val currentTime = System.currentTimeMillis()
        // A gap of exactly 2000 ms is not greater than 2000, so it also finishes.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    /**
     * on destroy
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * on resume
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            // The callback is empty, so nothing extra happens after the ad is dismissed.
            BrandRepository.showInterstitialAd(this) {

            }
        }
    }

    /**
     * init view
     */
    override fun initView(savedInstanceState: Bundle?) {
        // When the activity is recreated from saved state, it starts the splash screen in a new,
        // cleared task; the rest of initView still runs on this instance.
        if (savedInstanceState != null) {
            val intent = Intent(
                this,
                SplashActivityZs::class.java
            )
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        val channel = ChannelName.getChannel(this)
        // Partner SDKs start only when the channel contains "huawei" and KernelTool.isKMarker() is
        // true. The cast throws ClassCastException if CONTEXT is not a CountdownApp.
        if (channel.contains("huawei")) {
            if (KernelTool.isKMarker()) {
                val app: CountdownApp =
                    CountdownApp.CONTEXT as CountdownApp
                app.initPartnerSdks()
            }
        }

        val currentTime = System.currentTimeMillis()
        // Makes sure diaryFragment exists before showDiaryTab dereferences it with !!.
        if (diaryFragment == null) {
            diaryFragment = HomeFragment()
        }
        showDiaryTab()

        // Each listener passes this activity to its handler, which reads and writes the fields
        // through that parameter.
        findViewById<LinearLayout>(R.id.qptde_uhebrd_rkjai).setOnClickListener { v -> onDiaryClick(this, v) }
        findViewById<LinearLayout>(R.id.aajqa_leyzvg_kgkugai_zhijybx).setOnClickListener { v -> onHomeClick(this, v) }
        findViewById<LinearLayout>(R.id.ufwl_oxwmt_ksiqxrl).setOnClickListener { v -> onDiscoverClick(this, v) }
        findViewById<LinearLayout>(R.id.quzk_jwge_gafxy).setOnClickListener { v -> onAlarmClick(this, v) }
    }

    /**
     * hide all fragments
     */
    fun hideAllFragments(transaction: FragmentTransaction) {
        // Only fragments that have been created are hidden; a null field means that fragment was
        // never added.
        if (diaryFragment != null) transaction.hide(diaryFragment!!)
        if (homeFragment != null) transaction.hide(homeFragment!!)
        if (chargingHistoryFragment != null) transaction.hide(chargingHistoryFragment!!)
        if (alarmFragment != null) transaction.hide(alarmFragment!!)
    }

    /**
     * reset tabs
     */
    fun resetTabs() {
        // Clearing every container's selected flag undoes the state the handlers check on entry;
        // the clicked handler then sets its own tab's color, icon and flag.
        findViewById<LinearLayout>(R.id.qptde_uhebrd_rkjai).setSelected(false)
        findViewById<LinearLayout>(R.id.aajqa_leyzvg_kgkugai_zhijybx).setSelected(false)
        findViewById<LinearLayout>(R.id.ufwl_oxwmt_ksiqxrl).setSelected(false)
        findViewById<LinearLayout>(R.id.quzk_jwge_gafxy).setSelected(false)
        findViewById<TextView>(R.id.pggb_tugpd_qncmxdn).setTextColor(resources.getColor(2131034230))
        findViewById<TextView>(R.id.dvpj_jvgi_jbfintt_eusrmqv).setTextColor(resources.getColor(2131034230))
        findViewById<TextView>(R.id.smj_lgjozi_gwkap_hrxlld).setTextColor(resources.getColor(2131034230))
        findViewById<TextView>(R.id.ogw_ilije_qbnry_vnuyg).setTextColor(resources.getColor(2131034230))
        findViewById<ImageView>(R.id.mwx_pjyfucg_mwgv).setImageResource(2131492870)
        findViewById<ImageView>(R.id.ygb_rwob_vrjvapo_nyjptn).setImageResource(2131493016)
        findViewById<ImageView>(R.id.gchj_cmwzxh_nhzpffc).setImageResource(2131492929)
        findViewById<ImageView>(R.id.evlhm_miczg_dfohuqt).setImageResource(2131492977)
    }

    /**
     * show diary tab
     */
    fun showDiaryTab() {
        // Dark status bar text is used only for the diary tab; the other three handlers pass
        // false.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val transaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        // This adds rather than shows the fragment, so diaryFragment must be non-null here; the
        // diary container is then marked selected, so a later tap on it returns at once.
        transaction.add(R.id.fragemnt_container, diaryFragment!!)
            .commit()
        findViewById<TextView>(R.id.pggb_tugpd_qncmxdn).setTextColor(resources.getColor(2131034226))
        findViewById<ImageView>(R.id.mwx_pjyfucg_mwgv).setImageResource(2131492947)
        findViewById<LinearLayout>(R.id.qptde_uhebrd_rkjai).setSelected(true)
    }

    /**
     * on diary click
     */
    private fun onDiaryClick(activity: MainActivity, v: View?) {
        // A tap on the already selected tab returns before any ad, analytics event or transaction.
        if (activity.findViewById<LinearLayout>(R.id.qptde_uhebrd_rkjai).isSelected) return
        if (activity.diaryFirstShow) {
            activity.diaryFirstShow = false
            BrandRepository.showInterstitialAd(activity) {

            }
        }
        // All hide, add and show steps go into one transaction and take effect together on the
        // commit at the end.
        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideAllFragments(transaction)
        activity.resetTabs()
        // Each tab logs its own analytics event name: "diary", "home", "faxian" or "alarm".
        MobclickAgent.onEvent(activity, "diary")
        ImmersionBar.with(activity).statusBarDarkFont(true).init()
        // The first visit creates and adds the fragment; later visits show the hidden instance.
        // Fragments are never removed, so their state is kept between switches.
        if (activity.diaryFragment == null) {
            activity.diaryFragment = HomeFragment()
            transaction.add(R.id.fragemnt_container, activity.diaryFragment!!)
        } else {
            transaction.show(activity.diaryFragment!!)
        }
        activity.findViewById<TextView>(R.id.pggb_tugpd_qncmxdn).setTextColor(activity.resources.getColor(2131034226))
        activity.findViewById<ImageView>(R.id.mwx_pjyfucg_mwgv).setImageResource(2131492947)
        activity.findViewById<LinearLayout>(R.id.qptde_uhebrd_rkjai).isSelected = true
        transaction.commit()
    }


    /**
     * on home click (统一入口，首次点击渲染+弹屏，后续直接显示，不重建)
     */
    private fun onHomeClick(activity: MainActivity, v: View?) {
        // Works like onDiaryClick but for the home tab. For example, tapping it while diary is
        // current hides the diary fragment, creates and adds ServiceMenuFragment, and marks the
        // home container selected.
        if (activity.findViewById<LinearLayout>(R.id.aajqa_leyzvg_kgkugai_zhijybx).isSelected) return

        if (activity.homeFirstShow) {
            activity.homeFirstShow = false
            BrandRepository.showInterstitialAd(activity) {

            }
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideAllFragments(transaction)
        activity.resetTabs()
        MobclickAgent.onEvent(activity, "home")
        // Switches the status bar to light text, since this tab sets dark font to false.
        ImmersionBar.with(activity).statusBarDarkFont(false).init()
        if (activity.homeFragment == null) {
            activity.homeFragment = ServiceMenuFragment()
            transaction.add(R.id.fragemnt_container, activity.homeFragment!!)
        } else {
            transaction.show(activity.homeFragment!!)
        }
        activity.findViewById<TextView>(R.id.dvpj_jvgi_jbfintt_eusrmqv).setTextColor(activity.resources.getColor(2131034226))
        activity.findViewById<ImageView>(R.id.ygb_rwob_vrjvapo_nyjptn).setImageResource(2131492875)
        activity.findViewById<LinearLayout>(R.id.aajqa_leyzvg_kgkugai_zhijybx).isSelected = true
        transaction.commit()
    }

    /**
     * on discover click (统一入口，首次点击渲染+弹屏，后续直接显示，不重建)
     */
    private fun onDiscoverClick(activity: MainActivity, v: View?) {
        // Returns early if the discover tab is already current; otherwise it follows the same
        // hide, reset, then add-or-show sequence.
        if (activity.findViewById<LinearLayout>(R.id.ufwl_oxwmt_ksiqxrl).isSelected) return

        if (activity.discoverFirstShow) {
            activity.discoverFirstShow = false
            BrandRepository.showInterstitialAd(activity) {

            }
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideAllFragments(transaction)
        activity.resetTabs()
        MobclickAgent.onEvent(activity, "faxian")
        ImmersionBar.with(activity).statusBarDarkFont(false).init()
        // ChargingHistoryFragment is created here on the first discover click and reused
        // afterwards.
        if (activity.chargingHistoryFragment == null) {
            activity.chargingHistoryFragment = ChargingHistoryFragment()
            transaction.add(R.id.fragemnt_container, activity.chargingHistoryFragment!!)
        } else {
            transaction.show(activity.chargingHistoryFragment!!)
        }
        activity.findViewById<TextView>(R.id.smj_lgjozi_gwkap_hrxlld).setTextColor(
            activity.resources.getColor(2131034226)
        )
        activity.findViewById<ImageView>(R.id.gchj_cmwzxh_nhzpffc).setImageResource(2131493000)
        activity.findViewById<LinearLayout>(R.id.ufwl_oxwmt_ksiqxrl).isSelected = true
        transaction.commit()
    }

    /**
     * on alarm click (统一入口，首次点击渲染+弹屏，后续直接显示，不重建)
     */
    private fun onAlarmClick(activity: MainActivity, v: View?) {
        // Returns early if the alarm tab is already current; otherwise it follows the same
        // sequence with CallSettingsFragment.
        if (activity.findViewById<LinearLayout>(R.id.quzk_jwge_gafxy).isSelected) return

        if (activity.alarmFirstShow) {
            activity.alarmFirstShow = false
            BrandRepository.showInterstitialAd(activity) {

            }
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideAllFragments(transaction)
        activity.resetTabs()
        MobclickAgent.onEvent(activity, "alarm")
        ImmersionBar.with(activity).statusBarDarkFont(false).init()
        if (activity.alarmFragment == null) {
            activity.alarmFragment = CallSettingsFragment()
            transaction.add(R.id.fragemnt_container, activity.alarmFragment!!)
        } else {
            transaction.show(activity.alarmFragment!!)
        }
        activity.findViewById<TextView>(R.id.ogw_ilije_qbnry_vnuyg).setTextColor(
            activity.resources.getColor(2131034226)
        )
        activity.findViewById<ImageView>(R.id.evlhm_miczg_dfohuqt).setImageResource(2131492934)
        activity.findViewById<LinearLayout>(R.id.quzk_jwge_gafxy).isSelected = true
        // The commit comes after the view updates, so the tab styling changes at once while the
        // fragment switch is applied when the transaction runs.
        transaction.commit()
    }
}
