/*
 * Sets up the application process and runs the app-wide countdown timer. Storage and the
 * per-process WebView data directory are set up in every process. Only the process named
 * targetPackage goes on to register for EventBus, start Koin, set up kernel data and analytics,
 * and exclude stub activities from AutoSize. StartEvent loads the countdown fields and starts a
 * one-second message chain on the main looper. Each tick posts a Tick, and at zero it posts
 * TimeUpEvent and opens IncomingCallActivity. Stop, Finished and Paused events remove the pending
 * ticks, and process start and stop hooks post ForegroundEvent or hand a running countdown to
 * BackgroundHelper.
 */
package com.telvevel.countdown

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.lorretec.kernel.KernelTool
import com.lorretec.kernel.entr.KernelSelfData
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.call.ui.screen.IncomingCallActivity
import com.partner.sdk.PartnerSdk
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.properties.Delegates
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import app.ads.helper.startKeepAliveService
import app.common.config.state.AppConfig
import app.core.app.timer.CountdownEvents
import app.core.app.timer.CountdownEvents.FinishedEvent
import app.core.app.timer.CountdownEvents.PauseEvent
import app.core.app.timer.CountdownEvents.PausedEvent
import app.core.app.timer.CountdownEvents.StartEvent
import app.core.app.timer.CountdownEvents.StopEvent
import app.core.app.timer.CountdownEvents.TimeUpEvent
import app.core.app.timer.BackgroundHelper
import app.core.app.timer.CountdownState
import app.core.app.timer.ForegroundEvent
import app.di.modules.appModules
import app.lifecycle.activity.tracker.ActivityRecord
import app.util.channel.ChannelName
import app.common.storage.pref.PrefStore

class CountdownApp : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * These countdown fields are overwritten by each StartEvent and copied into every Tick,
     * TimeUpEvent and IncomingCallActivity extra; they are read and written only on the main
     * thread, by the handler and the MAIN-mode subscribers.
     */
    private var voice: Boolean = false
    private var remaining:Int = 0
    private var vibration: Boolean = false
    private val targetPackage = "com.welmeno.control.universal"
    private var people: String = ""
    private var number: String = ""
    private var style: Int = 1
    
    companion object {
        /**
         * Set in onCreate before anything else runs; reading it earlier throws
         * IllegalStateException, because of the notNull delegate.
         */
        var CONTEXT: Context by Delegates.notNull()

        fun getContext(): Context = CONTEXT
    }

    override fun onCreate() {
        super.onCreate()

        CONTEXT = applicationContext

        // MMKV is started before the process check, so secondary processes can use it too.
        MMKV.initialize(this)
        if(Build.VERSION.SDK_INT>=28){
            val processName = getProcessName(this)
            // Since API 28, processes that share a WebView data directory conflict, so each
            // non-default process gets its own suffix; this must happen before any WebView is
            // created in that process.
            if(packageName != processName){
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
        // Any process whose name differs from targetPackage stops here, so EventBus, Koin, the
        // timer and analytics exist only in that one process.
        if (!TextUtils.equals(targetPackage, getProcessName(this))) {
            return
        }

        EventBus.getDefault().register(this)

        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@CountdownApp)
            modules(appModules)
        }
        initKernelSelfData()
        // When KernelTool reports the marker, agreement is set automatically, and analytics then
        // start even in release builds.
        if (KernelTool.isKMarker()) {
            KernelTool.setAgree(true)
        }
        if (AppConfig.isDebug() || KernelTool.isKMarker()) {
            initUmengSdk()
        }
        // The listed stub activities are left out of AutoSize screen adaptation.
        AutoSizeConfig.getInstance().externalAdaptManager.apply {
            addCancelAdaptOfActivity(Stub_Activity::class.java)
            addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
            addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
            addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
            addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
            addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
            addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)

        }
    }

    /**
     * Besides starting analytics, this is the only place in the class that registers the activity
     * callbacks and the process lifecycle observer. Without it, onAppForegrounded,
     * onAppBackgrounded and ActivityRecord tracking never run.
     */
    fun initUmengSdk() {
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelName.getChannel(this))
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelName.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true) //支持多进程打点
        // Partner SDKs and the keep-alive service start only when the channel name does not
        // contain the given substring.
        if (!ChannelName.getChannel(this).contains("huawei")) {
            initPartnerSdks()
        }

        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * API 28+ asks the framework directly. Older versions read the first line of
     * /proc/self/cmdline and trim characters with codes up to a space, including NULs, from both
     * ends. Any exception, including a null line, is caught and returns null.
     */
    fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }
        try {
            val file = File("/proc/self/cmdline")
            val reader = BufferedReader(FileReader(file))
            var processName = reader.use { it.readLine() }
            var needTrim = true
            var begin = 0
            var end = processName.length - 1
            // The loop first moves begin past leading blanks and then moves end back past trailing
            // ones, e.g. "  app\0\0" gives begin 2, end 4 and returns "app"; an all-blank line
            // ends with begin past end and yields "".
            while (begin <= end) {
                val char = processName[if (needTrim) begin else end]
                if (char.code <= ' '.code) {
                    if (needTrim) {
                        begin++
                    } else {
                        end--
                    }
                } else {
                    if (needTrim) {
                        needTrim = false
                    } else {
                        break
                    }
                }
            }
            return processName.subSequence(begin, end + 1).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun initPartnerSdks() {
        startKeepAliveService(this)
        PartnerSdk.init(this)
    }

    fun initKernelSelfData() {
        // The channel is saved under "cpt_chl" before KernelTool is set up with the same channel.
        PrefStore.put("cpt_chl", ChannelName.getChannel(this))

        val kernelSelfData = KernelSelfData.target()
        kernelSelfData.appId = "YOUR_KERNEL_APP_ID"
        kernelSelfData.apkChannel = ChannelName.getChannel(this)
        kernelSelfData.realmName = "YOUR_REALM_NAME"
        kernelSelfData.isTest = false
        KernelTool.initSelfData(this, kernelSelfData)
    }
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded.
        androidx.multidex.MultiDex.install(base)
    }

    override fun onTerminate() {
        super.onTerminate()
        PartnerSdk.onTerminate(this)
    }
    /**
     * Runs on the main looper, so ticks never overlap the MAIN-mode event handlers that change the
     * same fields.
     */
    private val timerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100 -> {
                    // Drops any other pending tick, so duplicate StartEvents collapse into a
                    // single one-second chain instead of counting down faster.
                    removeMessages(100)
                    // With remaining 3 from StartEvent, the ticks post Tick(2) and Tick(1), then
                    // TimeUpEvent at 0. One more tick brings it to -1 and returns without
                    // rescheduling, which ends the chain.
                    remaining--
                    if (remaining < 0) {
                        return
                    }
                    if (remaining > 0) {
                        val event = CountdownEvents.Tick(remaining, people, number, voice, vibration, style)
                        EventBus.getDefault().post(event)
                        CountdownState.post(event)
                    } else if (remaining == 0) {
                        // The state is marked idle before TimeUpEvent is published, so observers
                        // of the finish already see idle.
                        CountdownState.setIdle(true)
                        val finishedEvent = TimeUpEvent(
                            remaining = remaining,
                            people = people,
                            number = number,
                            voice = voice,
                            vibration = vibration,
                            style = style
                        )
                        CountdownState.post(finishedEvent)

                        EventBus.getDefault().post(finishedEvent)
                        EventBus.getDefault().post(ForegroundEvent)
                        val intent = Intent(this@CountdownApp, IncomingCallActivity::class.java).apply {
                            // NEW_TASK is required to start an activity from the application
                            // context.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("people", people)
                            putExtra("number", number)
                            putExtra("voice", voice)
                            putExtra("vibration", vibration)
                            putExtra("style", style)
                        }
                        startActivity(intent)

                    }
                    // Rescheduled even at zero, so the next tick drives remaining negative and
                    // stops.
                    sendEmptyMessageDelayed(100, 1000)
                }
            }
        }
    }
    /**
     * This does not clear a pending tick. If one from an earlier run is still queued, it fires
     * first, removes the new one and counts down the new value sooner than one second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StartEvent) {
        LogUtils.e("application timer Start")
        remaining  = event.remaining
        people = event.people
        number = event.number
        voice = event.voice
        vibration = event.vibration
        style = event.style
        timerHandler.sendEmptyMessageDelayed(100, 1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StopEvent) {
        LogUtils.e("application timer Idle")
        CountdownState.post(event)
        // Stops the countdown but keeps remaining and the caller fields; only a new StartEvent
        // restarts it.
        timerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Handled like StopEvent: the event is published through CountdownState and all pending ticks
     * are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinishedEvent) {
        LogUtils.e("application timer Finished")
        CountdownState.post(event)
        timerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The PausedEvent carries the pause request's own remaining and caller fields, not this
     * class's counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PauseEvent) {
        LogUtils.e("application timer Pause")
        // Pausing does not stop the ticks directly. This class also subscribes to PausedEvent,
        // and that handler removes the pending messages.
        EventBus.getDefault().post(PausedEvent(
            remaining = event.remaining,
            people = event.people,
            number = event.number,
            voice = event.voice,
            vibration = event.vibration,
            style = event.style
        ))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PausedEvent) {
        LogUtils.e("application timer Paused")
        CountdownState.post(event)
        timerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The process-wide ON_START fires when the first activity becomes visible. ForegroundEvent is
     * the same signal the timer posts at time-up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
        LogUtils.e("application onAppForegrounded")
        EventBus.getDefault().post(ForegroundEvent)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @RequiresApi(Build.VERSION_CODES.O)
    private fun onAppBackgrounded() {
        LogUtils.e("application onAppBackgrounded")
        // Only hands off to BackgroundHelper while the last event posted through CountdownState is
        // a Tick, meaning a countdown is still running.
        if (CountdownState.getCurrent() is CountdownEvents.Tick) {
            BackgroundHelper.onBackground(this)
        }
        // Background reporting to ActivityRecord happens only under the kernel marker, whether or
        // not a countdown is running.
        if (KernelTool.isKMarker()) {
            ActivityRecord.getInstance().onAppBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}

    /**
     * Resumed and destroyed activities are reported to ActivityRecord, which keeps the app's
     * activity record.
     */
    override fun onActivityResumed(activity: Activity) {
        Log.d("NameAAA", activity::class.java.name)
        ActivityRecord.getInstance().onResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        ActivityRecord.getInstance().onDestroyed(activity)
    }
}
