/*
 * Runs the app's ad-handling code against locally built ad objects in one Robolectric test and
 * prints what happens instead of asserting. One SlotOwner collects reports from every full-screen,
 * feed and reward listener. One MediationBaseManager supplies the eCPM that every ad object
 * carries. KernelTool.behaviors holds the settings the price reporter reads, so it is set before
 * any callback fires. The bridge object records each bridge call by code and payload, and the
 * sections run in order: callbacks, threshold reporter, bridges, loaders, components, catalog,
 * coroutine and state helpers, and finally EmitExample.run().
 */
package com.welmeno.control.universal.example

import ad.mediation.core.express.FeedAdHolder
import ad.mediation.core.express.FullScreenAdHolder
import ad.mediation.core.express.FeedExpressListener
import ad.mediation.core.express.FullScreenVideoListener
import ad.mediation.core.slot.SlotOwner
import ad.mediation.express.RewardAdHost
import ad.mediation.express.RewardVideoCallback
import ad.report.price.ecpm.PriceReporter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.helper.ThemeSettings
import app.common.storage.pref.PrefStore
import app.sdk.core.client.state.ClientState
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.msdk.api.AdImage
import com.bytedance.msdk.api.ad.nativead.model.NativeAd
import com.bytedance.sdk.gromore.core.loader.nativead.CsjNativeLoader
import com.bytedance.sdk.gromore.core.loader.nativead.MsdkNativeLoader
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.bridge.call.*
import com.bytedance.sdk.openadsdk.core.ContextHolder
import com.bytedance.sdk.openadsdk.core.render.RenderContext
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoTemplateLoader
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.*
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateCatalog
import com.bytedance.sdk.openadsdk.mediation.ad.core.nativead.config.NativeAdConfig
import com.bytedance.sdk.openadsdk.mediation.core.slot.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.core.slot.MediationSlotConfig
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.bytedance.sdk.openadsdk.shared.ad.model.*
import com.javax.core.listener.LuckListener
import com.lorretec.kernel.KernelTool
import com.lorretec.kernel.entr.KernelBehavior
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CoroutineServiceLoader
import unnamed.EmptyMarker
import java.time.Duration

/**
 * The ad SDK's part (it cannot be had here): creates each listener, reporter, bridge, loader,
 * component and the template catalog as the SDK would, raises their callbacks on input made here,
 * and prints what the app's code did. Run with `mvn -B test -Dtest=AdSdkExample`; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AdSdkExample {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Advances the main looper's virtual clock by ms and runs everything due in that span; idle(0)
     * runs only what is already due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The SDK's bridge: prints each call it gets with its payload slots. */
    private val bridge = object : Bridge {
        override fun <T> call(code: Int, values: ValueSet, type: Class<T>): T? {
            // Reads every slot of the ValueSet as an object for the printout. Returning null means
            // any caller that uses a result gets null.
            println("  bridge $code ${(0 until values.size()).map { values.objectValue(it, Any::class.java) }}")
            return null
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        EventBus.getDefault().unregister(app)
    }

    @Test
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun run() {
        ContextHolder.setContext(app)
        val luck = object : LuckListener {
            override fun onSuccess() = println("  luck onSuccess")
            override fun onClose() = println("  luck onClose")
            override fun onRewardClose(clickCount: Int, ecpm: String) = println("  luck onRewardClose($clickCount, $ecpm)")
            override fun onError() = println("  luck onError")
        }
        // Every holder and host below shares this SlotOwner, so slot.reports at the end lists the
        // events of all of them.
        val slot = SlotOwner(luck)
        val manager = MediationBaseManager(MediationAdEcpmInfo("pangle", "slot-1", "1234"))
        // The threshold section later sets frequency to "2" on this same object, so it runs with
        // the other values kept.
        KernelTool.behaviors = KernelBehavior("30", "10", null, "30-5", "10-1", "10-1", "10-1", "0", "99")

        println("== ad callbacks (eCPM 1234 cents)")
        val fullScreen = FullScreenAdHolder(slot, "interstitial", TTFullScreenVideoAd(manager))
        FullScreenVideoListener(fullScreen).run { onAdShow(); onAdVideoBarClick(); onAdClose() }
        // After show, bar click and close, this reads the click time the holder kept and what
        // mediationAd holds once the ad is closed.
        println("  full screen: clicked at ${fullScreen.eventTime}, ad after close ${fullScreen.mediationAd}")
        val container = FrameLayout(app)
        val feed = FeedAdHolder(slot, "feed", TTFeedAd(manager, TextView(app).apply { text = "feed ad" }), container)
        FeedExpressListener(feed).run { onAdShow(); onAdClick(); onRenderSuccess(null, 320f, 180f, true) }
        // This read assumes onRenderSuccess put the feed ad's view into the container as its first
        // child.
        println("  feed container holds ${(container.getChildAt(0) as TextView).text}")
        // The reward flow runs twice, with and without onVideoComplete, so the slot reports for an
        // earned and an unearned reward can be compared. The onVideoError after close shows
        // whether the host activity finishes.
        for (earned in listOf(true, false)) {
            val host = Robolectric.buildActivity(RewardAdHost::class.java).create().get()
            host.slot = slot; host.adId = "reward"; host.videoAd = TTRewardVideoAd(manager)
            RewardVideoCallback(host).run { onAdShow(); onAdVideoBarClick(); if (earned) onVideoComplete(); onAdClose(); onVideoError() }
            println("  reward host finishing after video error: ${host.isFinishing}")
        }
        slot.reports.forEach { println("  slot $it") }
        // Prints the three counters stored in PrefStore under these keys after all the callbacks.
        println("  reporter counters qp/cp/sp: ${listOf("qppricenew", "cppricenew", "sppricenew").map { PrefStore.getInt(it) }}")

        println("== threshold reporter (type 0, frequency 2, kp 30-5)")
        // The counters are zeroed so the two reports below start from nothing. The commit count is
        // printed right away and again after five virtual seconds, which shows whether a commit
        // waits on a delay.
        listOf("qppricenew", "cppricenew", "sppricenew").forEach { PrefStore.put(it, 0) }
        KernelTool.behaviors!!.frequency = "2"
        PriceReporter.Holder.host.run { reportPrice(1, "35.0"); reportPrice(1, "35.0") }
        println("  commits now ${KernelTool.commits}"); idle(5000); println("  commits after 5 s ${KernelTool.commits}")

        println("== bridges")
        ClickBridge(bridge).sendClickAndShake(ClickInfo(10f, 20f), ShakeInfo(3f))
        AdStatsBridge(bridge).sendEvent(1, "shown"); CacheBridge(bridge).sendEvents(listOf(TemplateItem("row", "1")))
        EventBridge(bridge).sendEvents(listOf(ItemData("a"))); FeedBridge(bridge).sendFinish(); PlayerBridge(bridge).sendConfig(VideoConfig("v.mp4", true))
        // Reaching the next print shows that sendFinish on a null bridge did not throw.
        FeedBridge(null).sendFinish(); println("  a null bridge took the call (empty bridge)")

        println("== loaders")
        val adSlot = MediationAdSlot("code-1", MediationSlotConfig(NativeAdConfig(true)))
        val msdk = MsdkNativeLoader(app, adSlot, AdStatsBridge(bridge)).apply { load() }
        // The listener gets one ad with an image, then null, so both the loaded path and the empty
        // path run. CsjNativeLoader gets an ad with no image.
        msdk.nativeAdLoader.listener.onAdLoaded(listOf(NativeAd(AdImage("a.png", 1, 1), null, false, true, false)))
        msdk.nativeAdLoader.listener.onAdLoaded(null)
        val csj = CsjNativeLoader(app, adSlot, DownloadBridge(bridge)).apply { load() }
        csj.nativeAdLoader.listener.onAdLoaded(listOf(NativeAd(null, null, true, false, false)))

        println("== components")
        val callback = object : RenderCallback {
            override fun onRenderStart(renderType: Int) = println("  render start $renderType")
            override fun onRenderResult(success: Boolean, data: Map<String, Any>) = println("  render result $success $data")
        }
        // The template is published under "row" and "1", the same pair the InteractMaterial below
        // names, before the component looks it up.
        UgenoTemplateLoader.publish("row", "1", TemplateCatalog.rowTemplates[0])
        val express = ExpressInteractComponent(RenderContext(app), false, InteractMaterial("row", "1", JSONObject(), false), callback)
        val box = FrameLayout(app)
        Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(box)
        // renderView runs first with no container, then with the box placed in a set-up activity.
        // The 100 ms idle lets anything it posted run before onShow and before the box's first
        // child is read.
        express.renderView(null, null, false); express.renderView(box, null, false); idle(100); express.listener.onShow()
        println("  express box holds ${box.getChildAt(0).javaClass.simpleName}, visible ${box.getChildAt(0).visibility == View.VISIBLE}")
        PlayableInteractComponent(RenderContext(app), InteractMaterial(null, null, JSONObject(), true), callback).renderView(box, null, false)
        // The playable component renders into the same box, and its child is read after 300 ms.
        idle(300); println("  playable box holds ${box.getChildAt(0).javaClass.simpleName}")

        println("== catalog")
        val catalog = TemplateCatalog()
        // Prints the id inside each template's main_template object for indexes 0 to 13; an index
        // with no template prints null.
        for (i in 0..13) println("  template $i: ${catalog.getTemplate(null, 0, i)?.let { JSONObject(it).getJSONObject("main_template").optString("id") }}")
        // Prints whether type 4 returns the same string as the second row template.
        println("  by type 4 is rowTemplates[1]: ${catalog.getTemplate(4) == TemplateCatalog.rowTemplates[1]}")

        println("== coroutines, state, theme")
        // Builds a dispatcher from the first main-dispatcher factory the service loader finds. The
        // printed line after idle(0) shows whether the dispatched work ran on the main looper.
        val main = CoroutineServiceLoader.loadMainDispatcherFactories().next().createDispatcher(emptyList())
        main.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable { println("  ran on main: ${Looper.myLooper() == Looper.getMainLooper()}") }); idle(0)
        println("  exception handlers: ${CoroutineServiceLoader.loadExceptionHandlers().next().javaClass.simpleName}")
        println("  client state context ${ClientState().apply { context = app }.context === app}, marker ${EmptyMarker()}, theme ${ThemeSettings.getTheme()}")
        println("== app.core.emit")
        EmitExample.run()
    }
}
