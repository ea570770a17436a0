/*
 * Runs a splash screen that settles the user agreement, starts the Umeng SDK and may show a splash
 * ad before opening MainActivity. initView picks a route: straight to showSplashAd, through
 * checkAgreement, or through an OAID lookup and a conflate request. showSplashAd then starts
 * CoreResource initialization. The ad loads only when that has succeeded and the screen is waiting
 * for it; splashReady and shouldWait let these two events arrive in either order. Moves to
 * MainActivity go through startMainActivity, called either from an ad close or from timeoutTask
 * delayed on the shared handler.
 */
package com.welmeno.control.universal.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.lorretec.kernel.KernelTool
import com.lorretec.kernel.callback.WorkCallBack
import com.welmeno.control.universal.R
import com.javax.core.base.CoreResource
import com.javax.core.listener.InitResult
import com.javax.core.listener.LuckListener
import com.welrovan.main.MainActivity
import com.brivono.citypicker.base.BaseActivity
import com.telvevel.countdown.CountdownApp
import common.api.core.ProtocolRequest
import common.config.core.AppStatus
import common.dialog.core.core.core.agreement.AgreementDialog
import app.common.storage.pref.PrefStore
import app.util.channel.ChannelName.getChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivityZs : BaseActivity() {

    /**
     * Set only when onOaidResult's conflate request completes, so waitConflateThenInit does not
     * request it again.
     */
    private var conflateDone = false
    /**
     * Set by the ad's onSuccess; onClose uses it to open MainActivity at once or wait 2 s through
     * timeoutTask.
     */
    private var adLoaded = false
    /**
     * A no-argument Handler binds to the looper of the thread building the activity; every delayed
     * timeout here is posted on it.
     */
    private val handler = Handler()
    /**
     * One shared Runnable, so removeCallbacks can cancel a pending timeout before a shorter one is
     * posted.
     */
    private val timeoutTask = Runnable { startMainActivity() }

    override fun getLayoutId(): Int = R.layout.activity_splash
    /**
     * Set when CoreResource init succeeds; whichever of showSplashAd and markSplashReady runs
     * second calls loadSplash.
     */
    private var splashReady = false
    private var shouldWait = false
    /**
     * Guards startMainActivity, which both ad callbacks and timeoutTask can reach.
     */
    private var firstLaunch = true

    override fun onDestroy() {
        super.onDestroy()
        // Dropping every pending post keeps timeoutTask from starting MainActivity after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed so the splash cannot be left by hand; event!! throws if the event is
        // null.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * index 0 shows the ad in the first container and 1 in the second. Example: without
     * "isNoFirstSplash", closing ad 0 hides its container and loads ad 1, and closing ad 1 ends
     * the splash.
     */
    private fun loadSplash(index: Int = 0) {
        // Cancels the 5 s fallback from showSplashAd so it cannot cut the ad short while it loads
        // or shows.
        handler.removeCallbacks(timeoutTask)
        CoreResource.loadS(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_SPLASH)),
            findViewById(if (index == 0) R.id.nmsw_mpgg_labn_jizl else R.id.awhwl_espie_wlpoige),
            object : LuckListener {
                override fun onSuccess() {
                    // The flag is stored after the second ad succeeds, or after the first on the
                    // "baidu" channel, so later launches skip the second ad.
                    if (index == 1 || getChannel(this@SplashActivityZs) == "baidu") {
                        PrefStore.put("isNoFirstSplash", true)
                    }
                    adLoaded = true
                }

                override fun onClose() {
                    if (!PrefStore.getBoolean("isNoFirstSplash")) {
                        if (index == 0) {
                            findViewById<FrameLayout>(R.id.nmsw_mpgg_labn_jizl).visibility = View.GONE
                            findViewById<FrameLayout>(R.id.awhwl_espie_wlpoige).visibility = View.VISIBLE
                            loadSplash(1)
                        } else {
                            if (adLoaded) {
                                startMainActivity()
                            } else {
                                // Closed without a successful load, so MainActivity opens after 2
                                // s.
                                handler.postDelayed(timeoutTask, 2000L)
                            }
                        }
                    } else {
                        if (adLoaded) {
                            startMainActivity()
                        } else {
                            handler.postDelayed(timeoutTask, 2000L)
                        }
                    }
                }
            }
        )
    }
    private fun initSdk() {
        (CountdownApp.getContext() as CountdownApp).initUmengSdk()
    }

    private fun loadAgreementList() {
        // Runs on an IO scope not tied to the activity, so the request can outlive it; exceptions
        // are swallowed and earlier stored URLs are kept.
        CoroutineScope(Dispatchers.IO).launch {

            try {
                val response = ProtocolRequest(1).build().execute()
                val data = response.data
                if (response.code == 200 && data != null) {
                    data.forEach {
                        // Null entries are skipped; protocol types other than 1, 2, 7 and 8 are
                        // ignored.
                        if (it == null) return@forEach
                        if (it.protocolType == 1) {
                            PrefStore.put(
                                "privacy_agreement",
                                it.protocolUrl
                            )
                        }
                        if (it.protocolType == 2) {
                            PrefStore.put(
                                "user_agreement",
                                it.protocolUrl
                            )
                        }
                        if (it.protocolType == 7) {
                            PrefStore.put(
                                "sdk_list_agreement",
                                it.protocolUrl
                            )
                        }
                        if (it.protocolType == 8) {
                            PrefStore.put(
                                "detailed_list_agreement",
                                it.protocolUrl
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // failures are ignored
            }


        }
    }

    /**
     * Waits for the conflate request only if onOaidResult has not already finished it.
     */
    private fun waitConflateThenInit() {
        if (!conflateDone) {
            KernelTool.requestConflate(object : WorkCallBack() {
                override fun onComplete() {
                    initCoreResource()
                }
            })
        } else {
            initCoreResource()
        }
    }
    fun showSplashAd() {
        waitConflateThenInit()
        findViewById<LottieAnimationView>(R.id.aoj_azbix_wfitsz).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.aoj_azbix_wfitsz).playAnimation()
        probeMarker()
        // Fallback: MainActivity opens after 5 s unless a later step cancels this or posts a
        // shorter delay.
        handler.postDelayed(timeoutTask, 5000L)
        // Initialization already done, so the ad loads now; otherwise markSplashReady loads it
        // later.
        if (splashReady) {
            shouldWait = false
            if (KernelTool.isKernelAppShow()) {
                loadSplash()
            } else {
                handler.removeCallbacks(timeoutTask)
                // Ads are not shown, so the 5 s wait is cut to 2 s.
                handler.postDelayed(timeoutTask, 2000L)
            }
        } else {
            shouldWait = true
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        loadAgreementList()
        if (KernelTool.isKMarker()) {
            KernelTool.setAgree(true)
            AppStatus.setAgreed(true)
            initSdk()
            showSplashAd()
        } else {
            // These three channels go straight to the agreement check without the OAID lookup.
            if (getChannel(this@SplashActivityZs) == "xxlgg"||getChannel(this@SplashActivityZs) == "xiaomisde"||getChannel(this@SplashActivityZs) == "xxl-ssgg") {
                checkAgreement()
            }else{
                KernelTool.getKOaid { onOaidResult(it) }
            }

        }
    }
    private fun onOaidResult(oaid: String?) {
        // A null or empty OAID skips the conflate request; conflateDone stays false, so
        // showSplashAd will request it later.
        if (oaid == null || oaid.isEmpty()) {
            checkAgreement()
        } else {
            KernelTool.requestConflate(object : WorkCallBack() {
                override fun onComplete() {
                    conflateDone = true
                    if (KernelTool.isKMarker()) {
                        KernelTool.setAgree(true)
                        AppStatus.setAgreed(true)
                        initSdk()
                        showSplashAd()
                    } else {
                        checkAgreement()
                    }
                }
            })
        }
    }

    private fun checkAgreement() {
        if (AppStatus.isAgreed()) {
            showSplashAd()
        } else {
            AgreementDialog.show(
                this@SplashActivityZs,
                object : AgreementDialog.OnAgreementListener {
                    override fun onDisagree() {
                        finish()
                    }

                    override fun onAgree() {
                        KernelTool.setAgree(true)
                            AppStatus.setAgreed(true)
                        // On vivo and honor channels, the click report and initSdk run only when
                        // isKernelAppShow is true; other channels always run initSdk.
                        if (getChannel(this@SplashActivityZs).contains("vivo") || getChannel(
                                this@SplashActivityZs
                            ).contains("honor")
                        ) {
                            if (KernelTool.isKernelAppShow()) {
                                if (PrefStore.getBoolean("agreementDialogIsClick")) {
                                    KernelTool.commitAgreementClick()
                                }
                                initSdk()
                            }
                            showSplashAd()
                        } else {
                            if (PrefStore.getBoolean("agreementDialogIsClick")) {
                                KernelTool.commitAgreementClick()
                            }
                            initSdk()
                            showSplashAd()
                        }
                    }
                })
        }
    }

    /**
     * Both the error callback and the no-show branch replace the 5 s fallback with 2 s, so the
     * splash ends sooner when no ad can load.
     */
    private fun initCoreResource() {
        KernelTool.commitHomepage()
        if (KernelTool.isKernelAppShow()) {
            CoreResource.init(
                applicationContext,
                object : InitResult() {
                    override fun error(s: String) {
                        handler.removeCallbacks(timeoutTask)
                        handler.postDelayed(timeoutTask, 2000L)
                    }

                    override fun success() {
                        markSplashReady()
                    }
                }
            )
        } else {
            handler.removeCallbacks(timeoutTask)
            handler.postDelayed(timeoutTask, 2000L)
        }
    }

    private fun probeMarker() {
        KernelTool.isKMarker()
    }

    /**
     * If showSplashAd ran earlier, shouldWait is set and the ad it deferred loads here.
     */
    private fun markSplashReady() {
        splashReady = true
        if (shouldWait) {
            if (KernelTool.isKernelAppShow()) {
                loadSplash()
            } else {
                handler.removeCallbacks(timeoutTask)
                handler.postDelayed(timeoutTask, 2000L)
            }
        }
    }

    fun startMainActivity() {
        // Ensure single emission
        if (firstLaunch) {
            firstLaunch = false
            // This broadcast is sent before MainActivity starts.
            CountdownApp.getContext().sendBroadcast(Intent("clearactivity_action"))
            val intent = Intent(this@SplashActivityZs, MainActivity::class.java)
            // CLEAR_TOP removes activities above an existing MainActivity instance, and finish
            // then drops the splash from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("type", 1)
            startActivity(intent)
            finish()
        }
    }

    override fun initData() {}

}
