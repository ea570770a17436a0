/*
 * Builds the About screen: login status, the push-notification toggle, the version check and links
 * to feedback, contact and agreement pages. initView wires the ad slot, status bar, back button
 * and login controls; initData then binds the push toggle, version label and row click handlers. A
 * version check runs as a coroutine whose Job is kept, so onDestroy can cancel it. Revoking the
 * agreement or cancelling the account posts the same delayed Runnable on the main-thread Handler.
 * That Runnable calls logoutAndExit, which clears session state and finishes every recorded
 * activity.
 */
package com.app.about

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.welmeno.control.universal.R
import com.brivono.citypicker.base.BaseActivity
import com.zenmetro.uijdkde.ofjdjd.LoginActivity
import com.data.bean.ConfigRequest
import com.umeng.analytics.MobclickAgent
import com.data.bean.ConfigData
import com.data.bean.VersionInfo

import com.google.gson.Gson

import app.lifecycle.activity.tracker.ActivityRecord
import app.ui.dialog.PrivacyRevokeDialog
import app.ui.dialog.CancelDialog
import common.dialog.views.UpdateDialog
import app.ads.helper.isLoggedIn
import app.ads.helper.isNotLoggedInError
import app.ads.helper.maskPhoneNumber
import app.ads.helper.showNativeAd
import app.ads.helper.showToastOnMainThread
import common.module.base.session.SessionCleaner
import common.web.core.activity.WebActivity
import app.network.api.ApiServiceFactory
import common.config.core.AppStatus
import common.utils.helper.AppInfo
import app.util.channel.ChannelName
import app.ads.helper.ClickBinder
import app.ads.helper.StatusBarHelper
import common.utils.helper.NetworkHelper
import app.common.storage.pref.PrefStore
import common.utils.helper.VersionCompare

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.startActivity

class AboutActivity : BaseActivity() {

    /**
     * Holds the most recent version-check coroutine. Each tap replaces the reference, so onDestroy
     * cancels only the latest check.
     */
    private var checkVersionJob: Job? = null
    /**
     * Second-step dialog built with mode 1. It is created lazily in cancelAccount and reused on
     * later taps.
     */
    private var cancelAccountDialog: CancelDialog? = null

    private var updateDialog: UpdateDialog? = null
    /**
     * Created on the first tap and reused afterwards. Its confirm listener is set again on every
     * tap, replacing the previous one.
     */
    private var agreementDialog: PrivacyRevokeDialog? = null
    /**
     * First-step dialog built with mode 0. Confirming it opens the second-step dialog through
     * cancelAccount.
     */
    private var logoutDialog: CancelDialog? = null
    private var pendingJob: Job? = null

    /**
     * This Runnable is what gets posted with a 3000 ms delay on both exit paths. logoutAndExit
     * clears every pending post on mainHandler before it tears down the session.
     */
    private val handler = Runnable { this.logoutAndExit() }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.about_activity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches both places that launch LoginActivity. The view refreshes only
        // when the login screen returns result code 200.
        if (requestCode == 100 && resultCode == 200) {
            updateLoginView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        checkVersionJob?.cancel()
        pendingJob?.cancel()
    }

    /**
     * Toggles the logout text view and the phone/prompt label from isLoggedIn(). It runs at
     * startup, after a login result and after an in-place logout.
     */
    fun updateLoginView() {
        if (isLoggedIn()) {
            findViewById<TextView>(R.id.ikuw_qsvlugo_ihsig).visibility = View.VISIBLE
            val phone = PrefStore.getString("login_phone")
            // If the user is logged in but no phone is stored, the label keeps whatever text it
            // already had.
            if (!phone.isNullOrEmpty()) {
                findViewById<TextView>(R.id.zluk_ocuxzl_iumjqms).text = maskPhoneNumber(phone)
            }
        } else {
            // Logged-out placeholder that asks the user to tap the avatar to log in.
            findViewById<TextView>(R.id.zluk_ocuxzl_iumjqms).text = "点击头像登录"
            findViewById<TextView>(R.id.ikuw_qsvlugo_ihsig).visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The FrameLayout is handed to showNativeAd as the container for a native ad.
        findViewById<FrameLayout>(R.id.wbkyf_rnsqf_vxfbxs_tvcjb).let {
            showNativeAd(it)
        }

        findViewById<ConstraintLayout>(R.id.lhzw_vnklax_bopbebc_pmytk).let {
            StatusBarHelper.bind(this, it)
        }
        StatusBarHelper.setLightStatusBar(this, false)

        findViewById<ImageView>(R.id.agg_fxhrnt_jqhc_lidt).setOnClickListener { onBackClick(it) }

        findViewById<ConstraintLayout>(R.id.gah_uzjp_xwksjzv_yplu).apply {
            visibility = View.GONE
            // Hidden item; clicks are consumed without any action
            ClickBinder.setOnEventClickListener(this, object : ClickBinder.OnEventClickListener {
                override fun onEventClick() {
                }
            })
        }

        findViewById<TextView>(R.id.bqe_mxoos_ulzm_avpgag).apply {
            paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
            ClickBinder.setOnEventClickListener(this, object : ClickBinder.OnEventClickListener {
                override fun onEventClick() {
                    WebActivity.openUrl(this@AboutActivity, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
                }
            })
        }

        updateLoginView()

        // The same view logs out when logged in and starts login otherwise. Logging out only
        // resets the three login preferences and redraws the view; it does not leave the screen.
        ClickBinder.setOnEventClickListener(findViewById<TextView>(R.id.ikuw_qsvlugo_ihsig), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                if (isLoggedIn()) {
                    PrefStore.put("is_login", false)
                    PrefStore.put("login_token", "")
                    PrefStore.put("login_phone", "")
                    updateLoginView()
                } else {
                    startActivityForResult(Intent(this@AboutActivity, LoginActivity::class.java), 100)
                }
            }
        })

        // Tapping the avatar only does something when logged out; it opens login for result with
        // code 100.
        ClickBinder.setOnEventClickListener(findViewById<ImageView>(R.id.ugz_glcc_qxlvnhz_ftbveyc), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                if (!isLoggedIn()) {
                    startActivityForResult(Intent(this@AboutActivity, LoginActivity::class.java), 100)
                }
            }
        })
    }

    override fun initData() {
        // The stored value is read as a Boolean and defaults to false. It is set before the change
        // listener is attached, so this first assignment is not written back.
        findViewById<CheckBox>(R.id.mgb_qswwfq_ykni)
            .isChecked = PrefStore.getInstance().get("isPush", false) as Boolean
        findViewById<CheckBox>(R.id.mgb_qswwfq_ykni).onCheckedChange { _, isChecked ->
            PrefStore.getInstance().put("isPush", isChecked)
        }

        // Uses the installed package's versionName; for versionName "2.3.1" the label reads
        // "V2.3.1".
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        findViewById<TextView>(R.id.ixkmd_zedjqu_jkgvnxc).text = "V" + packageInfo.versionName

        ClickBinder.setOnEventClickListener(findViewById<ConstraintLayout>(R.id.uok_cwng_dsont), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@AboutActivity, "jcgx")
                val configRequest = ConfigRequest()
                configRequest.appSource = "kdwnykq"
                configRequest.channelName = ChannelName.getChannel(this@AboutActivity)
                configRequest.configKey = "version_message_info"
                // Without a connection no request is made and only the network-failure toast
                // appears.
                if (NetworkHelper.isConnected()) {
                    // The coroutine runs on the main dispatcher, so the dialog and toasts below
                    // are created on the UI thread.
                    checkVersionJob = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            // The request asks for the "version_message_info" config key, tagged
                            // with this channel and the fixed app source. The reply's configValue
                            // is JSON that parses into VersionInfo.
                            val response = ApiServiceFactory(1).createService().getConfig(configRequest)
                            if (response.code == 200 && response.data != null) {
                                val configData: ConfigData = response.data
                                if (!configData.configValue.isNullOrEmpty()) {
                                    // A malformed configValue makes Gson throw. The catch below
                                    // turns that into the check-failed toast.
                                    val version = Gson().fromJson(configData.configValue, VersionInfo::class.java)
                                    // Example: code 200, status 1 and a versionId that
                                    // VersionCompare.isNewer reports as newer than
                                    // AppInfo.versionName() opens the update dialog. If the status
                                    // is anything other than 1, the up-to-date toast is shown
                                    // instead. A missing VersionInfo or versionId ends with no
                                    // message.
                                    if (configData.status == 1) {
                                        if (version == null) return@launch
                                        val versionId = version.versionId ?: return@launch
                                        if (VersionCompare.isNewer(AppInfo.versionName(), versionId)) {
                                            // The body, URL and force-update flag are asserted
                                            // non-null. If any is null, the exception is caught
                                            // below and the user sees the failure toast.
                                            updateDialog = UpdateDialog(
                                                this@AboutActivity,
                                                versionId,
                                                version.versionBody!!,
                                                version.downloadUrl!!,
                                                version.mustUpdate!!
                                            )
                                            updateDialog!!.show()
                                            return@launch
                                        }
                                        showToastOnMainThread("您已是最新版本")
                                        return@launch
                                    }
                                    showToastOnMainThread("您已是最新版本")
                                    return@launch
                                }
                            }
                            // A not-logged-in response ends silently with no toast. Every other
                            // response falls through to the up-to-date message; an exception
                            // shows the failure.
                            if (isNotLoggedInError(response.code, response.message ?: "")) {
                                return@launch
                            }
                            showToastOnMainThread("您已是最新版本")
                        } catch (e: Exception) {
                            showToastOnMainThread("检查更新失败")
                        }
                    }
                } else {
                    showToastOnMainThread("网络连接失败")
                }
            }
        })

        // Each of these rows logs an analytics event under its own key, then opens its target
        // screen.
        ClickBinder.setOnEventClickListener(findViewById<ConstraintLayout>(R.id.jksy_qudg_zbmtzit_ccbcjh), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@AboutActivity, "feedback")
                startActivity<FeedbackActivity>()
            }
        })

        ClickBinder.setOnEventClickListener(findViewById<ConstraintLayout>(R.id.qlhfr_vdkcv_zoxbnx_ijgrs), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@AboutActivity, "contact")
                startActivity<ContactActivity>()
            }
        })

        ClickBinder.setOnEventClickListener(findViewById<ConstraintLayout>(R.id.tbv_lnizu_jxchga_avwt), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@AboutActivity, "user_agreement")
                // WebActivity.open takes an agreement key and a title. The two agreement rows pass
                // 0 as an extra argument, which the SDK-list and info-list rows leave out.
                WebActivity.open(this@AboutActivity, "user_agreement", "用户协议", 0)
            }
        })

        ClickBinder.setOnEventClickListener(findViewById<ConstraintLayout>(R.id.ixmmn_dnqodq_eolf_gaixk), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@AboutActivity, "privacy")
                WebActivity.open(this@AboutActivity, "privacy_agreement", "隐私协议", 0)
            }
        })

        ClickBinder.setOnEventClickListener(findViewById<RelativeLayout>(R.id.rcco_kdkiu_rxkoam), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                WebActivity.open(this@AboutActivity, "sdk_list_agreement", "第三方SDK列表")
            }
        })

        ClickBinder.setOnEventClickListener(findViewById<RelativeLayout>(R.id.dkwof_zntgwn_bsidsg_eyoqbxr), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                WebActivity.open(this@AboutActivity, "detailed_list_agreement", "收集个人信息明示清单")
            }
        })

        ClickBinder.setOnEventClickListener(findViewById<RelativeLayout>(R.id.jcc_chzpfhe_euoxogp), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@AboutActivity, "cxxy")
                // Confirming the revoke shows a toast and schedules logoutAndExit after 3000 ms.
                // The user stays on this screen during that delay.
                if (agreementDialog == null) {
                    agreementDialog = PrivacyRevokeDialog(this@AboutActivity)
                }
                agreementDialog?.setOnConfirmListener(object : PrivacyRevokeDialog.OnConfirmListener {
                    override fun onConfirm() {
                        Toast.makeText(this@AboutActivity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                        mainHandler.postDelayed(handler, 3000L)
                    }
                })
                agreementDialog?.show()
            }
        })

        // Only the row's visibility depends on the channel. The click handler below is still
        // bound, but a hidden row receives no taps.
        if (ChannelName.getChannel(this).contains("vivo")) {
            findViewById<RelativeLayout>(R.id.fjbtx_fqmm_kdkyayx_zupg).visibility = View.GONE
        }

        ClickBinder.setOnEventClickListener(findViewById<RelativeLayout>(R.id.fjbtx_fqmm_kdkyayx_zupg), object : ClickBinder.OnEventClickListener {
            override fun onEventClick() {
                // Account cancellation needs two confirmations: this mode-0 dialog and then the
                // mode-1 dialog in cancelAccount.
                if (logoutDialog == null) {
                    logoutDialog = CancelDialog(this@AboutActivity, 0)
                }
                logoutDialog?.setOnConfirmListener(object : CancelDialog.OnConfirmListener {
                    override fun onConfirm() {
                        cancelAccount()
                    }
                })
                logoutDialog?.show()
            }
        })
    }

    /**
     * Second confirmation step. Confirming shows a toast and schedules the same delayed exit as
     * revoking the agreement.
     */
    fun cancelAccount() {
        if (cancelAccountDialog == null) {
            cancelAccountDialog = CancelDialog(this@AboutActivity, 1)
        }
        cancelAccountDialog?.setOnConfirmListener(object : CancelDialog.OnConfirmListener {
            override fun onConfirm() {
                Toast.makeText(this@AboutActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                mainHandler.postDelayed(handler, 3000L)
            }
        })
        cancelAccountDialog?.show()
    }

    // Runs delayed after the account is cancelled or the agreement revoked, then closes the app
    private fun logoutAndExit() {
        // Removes every pending callback on mainHandler. If both exit paths were confirmed, the
        // second queued exit is dropped, so the teardown runs once.
        mainHandler.removeCallbacksAndMessages(null)
        // Push is switched off and the agreed flag cleared before the session is wiped, so a later
        // launch starts from the not-agreed state.
        PrefStore.getInstance().put("isPush", false)
        AppStatus.setAgreed(false)
        SessionCleaner.clear()
        // Finishes every activity in ActivityRecord's list, which closes the app's UI.
        ActivityRecord.getInstance().finishAll()
    }

    /**
     * The clicked view is ignored; this only finishes the activity.
     */
    private fun onBackClick(view: View) {
        finish()
    }
}
