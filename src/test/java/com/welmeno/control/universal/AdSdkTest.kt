/*
 * Exercises the ad-side classes by calling their SDK callbacks, bridges and loaders directly under
 * Robolectric, then checking the report lines, stored counters and commit codes they produce.
 * Price tests set KernelTool.behaviors or KernelTool.ttArou to a KernelBehavior built by config
 * and feed prices through PriceReporter; its counters live in PrefStore and its commits collect in
 * KernelTool.commits. Bridge and loader tests pass a Bridge that records each call code and
 * ValueSet, and rendering tests collect RenderCallback events as strings. KernelTool's static
 * state is reset before each test, since static fields carry over between tests in the same
 * process.
 */
package com.welmeno.control.universal

import ad.mediation.core.express.FeedAdHolder
import ad.mediation.core.express.FullScreenAdHolder
import ad.mediation.core.express.FeedExpressListener
import ad.mediation.core.express.FullScreenVideoListener
import ad.mediation.core.slot.SlotOwner
import ad.mediation.express.RewardAdHost
import ad.mediation.express.RewardVideoCallback
import ad.report.price.ecpm.PriceReporter
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.helper.ThemeSettings
import app.common.storage.pref.PrefStore
import bridgekit.api.proto.values.builder.impl.ValueSetBuilder
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.msdk.api.ad.nativead.model.NativeAd
import com.bytedance.sdk.component.adexpress.InteractResponse
import com.bytedance.sdk.gromore.core.loader.nativead.CsjNativeLoader
import com.bytedance.sdk.gromore.core.loader.nativead.MsdkListItem
import com.bytedance.sdk.gromore.core.loader.nativead.MsdkNativeLoader
import com.bytedance.sdk.gromore.core.loader.nativead.MsdkPageItem
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.bridge.call.AdStatsBridge
import com.bytedance.sdk.openadsdk.bridge.call.ClickBridge
import com.bytedance.sdk.openadsdk.bridge.call.DownloadBridge
import com.bytedance.sdk.openadsdk.core.ContextHolder
import com.bytedance.sdk.openadsdk.core.render.RenderContext
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoTemplateLoader
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.ExpressInteractComponent
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractElementListener
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractMaterial
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.PlayableFeedWebView
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.PlayableInteractComponent
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.RenderCallback
import com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressView
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateCatalog
import com.bytedance.sdk.openadsdk.mediation.ad.core.nativead.config.NativeAdConfig
import com.bytedance.sdk.openadsdk.mediation.core.slot.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.core.slot.MediationSlotConfig
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.bytedance.sdk.openadsdk.shared.ad.model.ClickInfo
import com.bytedance.sdk.openadsdk.shared.ad.model.ShakeInfo
import com.javax.core.listener.LuckListener
import com.lorretec.kernel.KernelTool
import com.lorretec.kernel.entr.KernelBehavior
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CoroutineServiceLoader
import java.time.Duration
import java.util.Calendar

/** The ad-SDK-side pieces as the ad SDK drives them (it is the only host they have). */
@RunWith(RobolectricTestRunner::class)
class AdSdkTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The reporter that tests call directly to feed prices and load records.
     */
    private val reporter get() = PriceReporter.Holder.host
    /**
     * Every report line carries this string resource as its second field.
     */
    private val placement get() = app.getString(com.javax.core.R.string.wrdq_bijghyh_atawqj)
    /**
     * Every ad built on this manager carries eCPM info with slot id slot-1 and eCPM string 1234,
     * which appears as 12.3 in report lines and in the luck listener's close call.
     */
    private val manager = MediationBaseManager(MediationAdEcpmInfo("pangle", "slot-1", "1234"))
    /**
     * Records only the reward-close and error callbacks, each as one string, so tests can compare
     * the exact sequence.
     */
    private val luckCalls = mutableListOf<String>()
    private val luck = object : LuckListener {
        override fun onSuccess() {}
        override fun onClose() {}
        override fun onRewardClose(clickCount: Int, ecpm: String) { luckCalls.add("rewardClose $clickCount $ecpm") }
        override fun onError() { luckCalls.add("error") }
    }
    /**
     * Every call made through bridge, in order, as its code and ValueSet.
     */
    private val calls = mutableListOf<Pair<Int, ValueSet>>()
    private val bridge = object : Bridge {
        override fun <T> call(code: Int, values: ValueSet, type: Class<T>): T? {
            calls.add(code to values)
            // Null is the only reply, so code under test never gets a value back from this bridge.
            return null
        }
    }

    /**
     * Advances the main looper's clock by ms and runs everything due by then, which drives delayed
     * commits and delayed renders.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A report config: window 30 min, advInterval 10, the given type, frequency and "price-count" configs. */
    private fun config(type: String, frequency: String, kp: String? = null, cp: String? = null, sumPrice: String? = null,
                       qp: String? = null, sp: String? = null, advInterval: String = "10") =
        KernelBehavior("30", advInterval, sumPrice, kp, qp, cp, sp, type, frequency)

    @Before
    fun setUp() {
        // KernelTool is static, so the behaviors, the ttArou config and the recorded commits are
        // cleared before each test.
        KernelTool.ttArou = null
        KernelTool.behaviors = null
        KernelTool.commits.clear()
        // Gives ContextHolder this test's Application before any ad class is built.
        ContextHolder.setContext(app)
    }

    @After
    fun tearDown() {
        // Koin's global context is stopped so the next test's Application can start it again.
        stopKoin()
        EventBus.getDefault().unregister(app)
    }

    @Test
    fun fullScreenShowReportsEcpmClickStampsCloseReleases() {
        // Type 0 with frequency 99 keeps commits out of this test, while qp 10-1 lets the 12.3
        // show count once.
        KernelTool.behaviors = config("0", "99", qp = "10-1")
        val slot = SlotOwner(luck)
        // eventTime starts at 5 to show that onAdShow resets it to 0.
        val holder = FullScreenAdHolder(slot, "interstitial", TTFullScreenVideoAd(manager)).apply { eventTime = 5 }
        val listener = FullScreenVideoListener(holder)
        listener.onAdShow()
        assertEquals(0L, holder.eventTime)
        // A show line carries the placement, the ad id, the eCPM info's fields and the eCPM 12.3.
        assertEquals("show|$placement|interstitial|pangle|slot-1|12.3|pangle", slot.reports.last())
        // The interstitial's price counts under qppricenew.
        assertEquals(1, PrefStore.getInt("qppricenew"))
        listener.onAdVideoBarClick()
        // A bar click stamps eventTime with a positive time.
        assertTrue(holder.eventTime > 0)
        assertEquals("click|$placement|interstitial", slot.reports.last())
        listener.onAdClose()
        assertEquals("close|$placement|interstitial", slot.reports.last())
        // Closing releases the mediation ad.
        assertNull(holder.mediationAd)
    }

    @Test
    fun feedShowReportsRenderPutsViewInContainerFailReleases() {
        // cp 10-1 makes the feed's 12.3 price count under cppricenew.
        KernelTool.behaviors = config("0", "99", cp = "10-1")
        val slot = SlotOwner(luck)
        val adView = TextView(app)
        // The ad view starts inside another parent, so success has to detach it before adding it.
        val oldParent = FrameLayout(app).apply { addView(adView) }
        val container = FrameLayout(app).apply { addView(View(app)) }
        val holder = FeedAdHolder(slot, "feed", TTFeedAd(manager, adView), container)
        val listener = FeedExpressListener(holder)
        listener.onAdShow()
        assertEquals("show|$placement|feed|pangle|slot-1|12.3|pangle", slot.reports.last())
        assertEquals(1, PrefStore.getInt("cppricenew"))
        // Success moves the ad view out of its old parent into the container and replaces the
        // container's existing child, leaving the ad view as the only child.
        listener.onRenderSuccess(adView, 320f, 180f, true)
        assertEquals(0, oldParent.childCount)
        assertEquals(1, container.childCount)
        assertSame(adView, container.getChildAt(0))
        // A render failure reports the message and drops both the ad and the container.
        listener.onRenderFail(adView, "bad", 3)
        assertEquals("error|$placement|feed|bad", slot.reports.last())
        assertNull(holder.mediationAd)
        assertNull(holder.container)

        // A render without an ad view leaves the container as it was.
        val shown = View(app)
        val kept = FrameLayout(app).apply { addView(shown) }
        FeedExpressListener(FeedAdHolder(slot, "feed", TTFeedAd(manager, null), kept)).onRenderSuccess(null, 320f, 180f, true)
        assertSame(shown, kept.getChildAt(0))
    }

    /**
     * The host is only created, not started, and holds the slot, the ad id reward and a video ad
     * built on manager.
     */
    private fun rewardHost(slot: SlotOwner) = Robolectric.buildActivity(RewardAdHost::class.java).create().get().apply {
        this.slot = slot; adId = "reward"; videoAd = TTRewardVideoAd(manager)
    }

    @Test
    fun rewardCloseTellsLuckListenerAndVideoErrorFinishesHost() {
        // sp 10-1 makes the reward's 12.3 price count under sppricenew.
        KernelTool.behaviors = config("0", "99", sp = "10-1")
        val slot = SlotOwner(luck)
        val earned = RewardVideoCallback(rewardHost(slot))
        earned.onAdShow()
        assertEquals("show|$placement|reward|pangle|slot-1|12.3|pangle", slot.reports.last())
        assertEquals(1, PrefStore.getInt("sppricenew"))
        earned.onAdVideoBarClick()
        // Two bar clicks still reach the close call as a click count of 1.
        earned.onAdVideoBarClick()
        earned.onRewardArrived(true, 0, null)
        earned.onAdClose()
        // Only an earned reward followed by close reaches onRewardClose, with the click count and
        // the eCPM.
        assertEquals(listOf("rewardClose 1 12.3"), luckCalls)

        // Without eCPM info the earned reward still closes, with eCPM 0.
        val noEcpm = RewardVideoCallback(rewardHost(slot).apply { videoAd = TTRewardVideoAd(MediationBaseManager(null)) })
        noEcpm.onRewardArrived(true, 0, null)
        noEcpm.onAdClose()
        assertEquals("rewardClose 0 0", luckCalls.last())

        // A fresh host shown and closed with no reward makes the luck listener hear onError
        // instead.
        val host = rewardHost(slot)
        val unearned = RewardVideoCallback(host)
        unearned.onAdShow()
        unearned.onAdClose()
        assertEquals("error", luckCalls.last())
        // A video error reports the error and finishes the host.
        unearned.onVideoError()
        assertEquals("error|$placement|reward|onVideoError", slot.reports.last())
        assertTrue(host.isFinishing)
    }

    @Test
    fun type0ReportsWhenPassingPricesReachFrequencyAndAgainAfter5s() {
        // Type 0, frequency 2, kp 30-5: prices for slot 1 count only when strictly above 30, and
        // here the count part plays no role.
        KernelTool.behaviors = config("0", "2", kp = "30-5")
        reporter.reportPrice(1, "30.0")
        reporter.reportPrice(1, "35.0")
        assertEquals(emptyList<String>(), KernelTool.commits)
        // The first price equals 30 and does not count; the two 35.0 prices give two passing
        // prices, meeting frequency 2, so 1000 is committed.
        reporter.reportPrice(1, "35.0")
        assertEquals(listOf("1000"), KernelTool.commits)
        // The repeat commit falls due 5 s after the first: nothing at 4.9 s, a second 1000 at 5.0
        // s.
        idle(4900)
        assertEquals(listOf("1000"), KernelTool.commits)
        idle(100)
        assertEquals(listOf("1000", "1000"), KernelTool.commits)
    }

    @Test
    fun type1NeedsLoadRecordsAndEveryConfiguredSlot() {
        // Type 1 with frequency 2 needs two reportRecords calls and, for each configured slot, its
        // count of passing prices: one at slot 1 for kp 30-1 and two at slot 3 for cp 30-2.
        KernelTool.behaviors = config("1", "2", kp = "30-1", cp = "30-2")
        reporter.reportRecords()
        reporter.reportPrice(1, "35.0")
        reporter.reportPrice(3, "35.0")
        reporter.reportPrice(3, "35.0")
        assertEquals(emptyList<String>(), KernelTool.commits)
        // The second reportRecords meets frequency 2; the next price then finds every condition
        // met and commits.
        reporter.reportRecords()
        reporter.reportPrice(1, "35.0")
        assertEquals(listOf("1000"), KernelTool.commits)
    }

    @Test
    fun type1HeldBackUntilEachSlotCountIsMet() {
        // Frequency 1 is met by one reportRecords; the commit waits until slot 3 has its second
        // passing price for cp 30-2.
        KernelTool.behaviors = config("1", "1", kp = "30-1", cp = "30-2")
        reporter.reportRecords()
        reporter.reportPrice(1, "35.0")
        reporter.reportPrice(3, "35.0")
        assertEquals(emptyList<String>(), KernelTool.commits)
        reporter.reportPrice(3, "35.0")
        assertEquals(listOf("1000"), KernelTool.commits)
    }

    @Test
    fun sumPriceReportsOnceTheSumPassesIt() {
        // With sumPrice 50 the running sum decides: 30.0 alone stays below and commits nothing,
        // adding 25.0 makes 55.0 and commits, and kppricenew then reads 0.
        KernelTool.behaviors = config("0", "1", kp = "10-1", sumPrice = "50")
        reporter.reportPrice(1, "30.0")
        assertEquals(emptyList<String>(), KernelTool.commits)
        reporter.reportPrice(2, "25.0")
        assertEquals("55.0", PrefStore.getString("sumPrice"))
        assertEquals(listOf("1000"), KernelTool.commits)
        assertEquals(0, PrefStore.getInt("kppricenew"))
    }

    @Test
    fun arouReports1004ThenOnlyTheNextCalendarDay1005() {
        // Only ttArou is set: the first passing price commits 1004 and sets isLoadEcpmArou, and a
        // second price on the same day commits nothing.
        KernelTool.ttArou = config("0", "1", kp = "30-5")
        reporter.reportPrice(1, "35.0")
        assertEquals(listOf("1004"), KernelTool.commits)
        assertTrue(PrefStore.getBoolean("isLoadEcpmArou"))
        reporter.reportPrice(1, "35.0")
        assertEquals(listOf("1004"), KernelTool.commits)

        // A time the given number of days back, at the given hour on the full hour.
        fun daysAgoAt(days: Int, hour: Int) = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
        }.timeInMillis
        // Two days ago is not the previous calendar day, even at 23:00, so nothing is committed.
        PrefStore.put("ttarou_time", daysAgoAt(2, 23))
        reporter.reportPrice(1, "35.0")
        assertEquals(listOf("1004"), KernelTool.commits)
        // Yesterday at 00:00 commits 1005. At 10:00 today this stored time is 34 hours old, while
        // two days ago at 23:00 is 35 hours old, so the calendar day decides, not the elapsed
        // hours.
        PrefStore.put("ttarou_time", daysAgoAt(1, 0))
        reporter.reportPrice(1, "35.0")
        assertEquals(listOf("1004", "1005"), KernelTool.commits)
    }

    @Test
    fun nothingCountsOutsideTheWindow() {
        // Both paths are configured, but both first-load times are 31 minutes old, past the
        // 30-minute window.
        KernelTool.behaviors = config("0", "1", kp = "30-5")
        KernelTool.ttArou = config("0", "1", kp = "30-5")
        val expired = System.currentTimeMillis() - 31 * 60 * 1000L
        PrefStore.put("firstLoadRequest", expired)
        PrefStore.put("firstLoadRequestArou", expired)
        reporter.reportPrice(1, "35.0")
        reporter.reportRecords()
        assertEquals(emptyList<String>(), KernelTool.commits)
        // No counter moves while the window has expired, neither the interval sums nor the
        // first-load sum.
        assertEquals(0, PrefStore.getInt("dvIntervalCountSum"))
        assertEquals(0, PrefStore.getInt("dvIntervalCountArouSum"))
        assertEquals(0, PrefStore.getInt("firstLoadRequestSum"))
    }

    @Test
    fun advIntervalCapsTheCountedCalls() {
        // advInterval 1 lets only two of the three calls count, so kppricenew stops at 2, below
        // frequency 3, and nothing commits.
        KernelTool.behaviors = config("0", "3", kp = "30-5", advInterval = "1")
        repeat(3) { reporter.reportPrice(1, "35.0") }
        assertEquals(2, PrefStore.getInt("kppricenew"))
        assertEquals(emptyList<String>(), KernelTool.commits)
    }

    @Test
    fun malformedPriceConfigNeverCountsButDoesNotHoldType1Back() {
        // A kp without a count part never counts a price.
        KernelTool.behaviors = config("0", "1", kp = "30")
        reporter.reportPrice(1, "35.0")
        assertEquals(0, PrefStore.getInt("kppricenew"))
        assertEquals(emptyList<String>(), KernelTool.commits)

        // The three-part kp does not hold type 1 back, so the commit needs only the records and cp
        // 30-1 met at slot 3.
        KernelTool.behaviors = config("1", "1", kp = "30-5-1", cp = "30-1")
        reporter.reportRecords()
        reporter.reportPrice(3, "35.0")
        assertEquals(listOf("1000"), KernelTool.commits)
    }

    @Test
    fun bridgesCallWithTheirCodeAndSlotsAndNullFallsBackToEmpty() {
        val click = ClickInfo(1f, 2f)
        val shake = ShakeInfo(3f)
        // Each bridge sends one call with its own code and places its arguments in ValueSet slots
        // in argument order.
        ClickBridge(bridge).sendClickAndShake(click, shake)
        AdStatsBridge(bridge).sendEvent(7, "seven")
        assertEquals(listOf(114105, 153101), calls.map { it.first })
        assertSame(click, calls[0].second.objectValue(0, ClickInfo::class.java))
        assertSame(shake, calls[0].second.objectValue(1, ShakeInfo::class.java))
        assertEquals(7, calls[1].second.intValue(0))
        assertEquals("seven", calls[1].second.stringValue(1))
        // A null Bridge is replaced by ValueSetBuilder.EMPTY_BRIDGE.
        assertSame(ValueSetBuilder.EMPTY_BRIDGE, ClickBridge(null).bridge)
    }

    @Test
    fun loadersTurnAdsIntoItemsAndReportFailures() {
        val config = NativeAdConfig(true)
        val slot = MediationAdSlot("code-1", MediationSlotConfig(config))
        val msdk = MsdkNativeLoader(app, slot, AdStatsBridge(bridge))
        msdk.load()
        assertEquals("code-1", msdk.nativeAdLoader.request.codeId)
        val ad = NativeAd(null, null, true, false, false)
        // A loaded list is delivered as a call whose slot 0 holds MsdkListItem objects; a null
        // list instead sends code 80001 with the message list is null.
        msdk.nativeAdLoader.listener.onAdLoaded(listOf(ad))
        msdk.nativeAdLoader.listener.onAdLoaded(null)
        val items = calls[1].second.objectValue(0, List::class.java)
        val item = items.single() as MsdkListItem
        assertSame(ad, item.nativeAd)
        assertSame(config, item.nativeConfig)
        assertTrue(item.isVideoAd)
        // The recorded codes in order; the call at index 1 carries the item list read above.
        assertEquals(listOf(153101, 153102, 153101), calls.map { it.first })
        assertEquals(80001, calls[2].second.intValue(0))
        assertEquals("list is null", calls[2].second.stringValue(1))

        // CsjNativeLoader delivers through DownloadBridge with its own code and wraps the ads as
        // MsdkPageItem.
        val csj = CsjNativeLoader(app, slot, DownloadBridge(bridge))
        csj.load()
        csj.nativeAdLoader.listener.onAdLoaded(listOf(ad))
        assertEquals(164102, calls.last().first)
        assertTrue(calls.last().second.objectValue(0, List::class.java).single() is MsdkPageItem)
    }

    /**
     * Render events as strings, with data maps sorted by key so the assertions can compare them as
     * text.
     */
    private val results = mutableListOf<String>()
    private val callback = object : RenderCallback {
        override fun onRenderStart(renderType: Int) { results.add("start $renderType") }
        override fun onRenderResult(success: Boolean, data: Map<String, Any>) { results.add("$success ${data.toSortedMap()}") }
    }

    @Test
    fun expressComponentRendersTemplateIntoContainer() {
        // The template is published under the key and version the material names before any
        // render.
        UgenoTemplateLoader.publish("row", "1", TemplateCatalog.rowTemplates[0])
        val component = ExpressInteractComponent(RenderContext(app), false, InteractMaterial("row", "1", JSONObject(), false), callback)
        // Without a container, rendering fails at once with error_code 100 and sends no start
        // event.
        component.renderView(null, null, false)
        assertEquals(listOf("false {error_code=100, render_type=1}"), results)

        val container = FrameLayout(app)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(container)
        component.renderView(container, null, false)
        // The render completes within 100 ms of looper time, after a start event of type 1.
        idle(100)
        assertEquals(listOf("start 1", "true {click_converted=false, render_type=1}"), results.drop(1))
        val view = container.getChildAt(0) as ExpressView
        // The rendered view stays hidden until the listener's onShow.
        assertEquals(View.GONE, view.visibility)
        component.listener.onShow()
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun expressTapRemoveAndRenderFailureReachTheElementListener() {
        val heard = mutableListOf<String>()
        // Builds a component for a template key, with an element listener that records taps and
        // render failures.
        fun component(key: String) = ExpressInteractComponent(RenderContext(app), false, InteractMaterial(key, "1", JSONObject(), false), callback).apply {
            elementListener = object : InteractElementListener {
                override fun onElementInteract(view: View, event: Int, response: InteractResponse) { heard.add("tap $event ${response.elementId}") }
                override fun onRenderFailed(container: ViewGroup) { heard.add("failed") }
            }
        }
        UgenoTemplateLoader.publish("row", "1", TemplateCatalog.rowTemplates[0])
        UgenoTemplateLoader.publish("empty", "1", "{}")
        val container = FrameLayout(app)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(container)
        val shown = component("row")
        shown.renderView(container, null, false)
        idle(100)
        val view = container.getChildAt(0) as ExpressView
        // Tapping the root widget reaches the element listener as event 2 with element id root,
        // and remove() detaches the view from the container.
        view.getRootWidget().performClick()
        view.remove()
        assertEquals(listOf("tap 2 root"), heard)
        assertEquals(0, container.childCount)

        // A template of {} has no main_template, so rendering fails with error_code 102 and the
        // element listener hears onRenderFailed.
        component("empty").renderView(container, null, false)
        idle(100)
        assertEquals(listOf("tap 2 root", "failed"), heard)
        assertEquals("false {error_code=102, error_msg=template has no main_template, render_type=1}", results.last())

        UgenoTemplateLoader.publish("broken", "1", "not json")
        // Unparseable template text fails with error_code 101; only the code is checked, not the
        // message.
        component("broken").renderView(container, null, false)
        idle(100)
        assertEquals("false", results.last().substringBefore(" {"))
        assertTrue(results.last().contains("error_code=101"))
    }

    @Test
    fun playableComponentRendersWebViewAfter200ms() {
        val component = PlayableInteractComponent(RenderContext(app), InteractMaterial(null, null, JSONObject(), true), callback)
        val container = FrameLayout(app)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(container)
        // The start event, render type 0, arrives at once; success and the web view appear only
        // after 200 ms of looper time.
        component.renderView(container, null, false)
        assertEquals(listOf("start 0"), results)
        idle(200)
        assertEquals("true {click_converted=false, render_type=0}", results.last())
        assertTrue(container.getChildAt(0) is PlayableFeedWebView)
        // Mute changes from the listener are passed on to the web view.
        component.listener.onMuteChanged(true)
        assertTrue(component.webView.muted)
    }

    @Test
    fun catalogReturnsEachTemplateByIndexAndByType() {
        val catalog = TemplateCatalog()
        val all = TemplateCatalog.templates + TemplateCatalog.cardTemplates + TemplateCatalog.rowTemplates + TemplateCatalog.liveTemplates
        // Indexes 0 to 12 walk templates, cardTemplates, rowTemplates and liveTemplates in that
        // order; index 13 is past the end and returns null.
        assertEquals(all.toList(), (0 until 13).map { catalog.getTemplate(null, 0, it) })
        assertNull(catalog.getTemplate(null, 0, 13))
        // getTemplate by type maps each type number to one fixed entry, as these four pairs show.
        assertEquals(TemplateCatalog.rowTemplates[2], catalog.getTemplate(2))
        assertEquals(TemplateCatalog.templates[0], catalog.getTemplate(16))
        assertEquals(TemplateCatalog.rowTemplates[1], catalog.getTemplate(4))
        assertEquals(TemplateCatalog.cardTemplates[0], catalog.getTemplate(15))
    }

    @Test
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun serviceLoaderMainDispatcherRunsOnMainLooper() {
        // Creates the main dispatcher from the first factory the loader finds.
        val main = CoroutineServiceLoader.loadMainDispatcherFactories().next().createDispatcher(emptyList())
        var ranOn: Looper? = null
        main.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable { ranOn = Looper.myLooper() })
        // The dispatched block runs only when the main looper is idled, and then on the main
        // looper.
        idle(0)
        assertSame(Looper.getMainLooper(), ranOn)
    }

    @Test
    fun themeIsTheStoredStyleElseTheDefault() {
        // With nothing stored under theme in the default MMKV, DefaultTheme is returned.
        assertEquals(R.style.DefaultTheme, ThemeSettings.getTheme())
        // Storing a style id under theme makes getTheme return that id.
        MMKV.defaultMMKV().encode("theme", R.style.AppTheme)
        assertEquals(R.style.AppTheme, ThemeSettings.getTheme())
    }
}
