/*
 * Exercises the alarm tab's scheduled call, the countdown's service and the charging tab through
 * the real activities under Robolectric. Tests enter through startMain(): it marks consent agreed,
 * lets the splash's timed hand-over run, and builds MainActivity from the intent the splash
 * started. Device state the app reads is put in place before startMain() in each test: the sticky
 * battery broadcast, the ring volume and a playable default ringtone. tearDown() stops Koin,
 * unregisters the application from EventBus and clears KernelTool.kMarker, and
 * chargingEstimateAndFull repeats the first two steps before calling startMain() a second time in
 * one test.
 */
package com.welmeno.control.universal

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.BatteryManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.app.ui.callsettings.StyleSelectActivity
import com.app.ui.callsettings.TimerService
import com.call.ui.screen.IncomingCallActivity
import com.welmeno.control.universal.ui.charge.BatteryViewModel
import com.welmeno.control.universal.ui.splash.SplashActivityZs
import com.welrovan.main.MainActivity
import com.lorretec.kernel.KernelTool
import common.config.core.AppStatus
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The alarm tab's fake incoming call, the countdown's background service, and the charging tab's estimate. */
@RunWith(RobolectricTestRunner::class)
class CallAndChargeTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        EventBus.getDefault().unregister(app)
        // kMarker is shared, class-level state set by the countdown test; clearing it here keeps
        // it from reaching later tests in the same JVM.
        KernelTool.kMarker = false
    }

    /**
     * With the default ZERO, only tasks already due run, and the clock does not move.
     */
    private fun idle(duration: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun startMain(): ActivityController<MainActivity> {
        AppStatus.setAgreed(true)
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup()
        idle(Duration.ofSeconds(6))
        // The splash has finished: the device stops and destroys it.
        splash.pause().stop().destroy()
        // The intent is the one the splash started; it is consumed here, so the queue holds only
        // later starts.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun openTab(main: MainActivity, tab: Int) {
        main.findViewById<LinearLayout>(tab).performClick()
        // idle() runs what the click posted without advancing time.
        idle()
    }

    /** Alarm tab: both switches as given, Save; returns the call screen's intent once the 5 s have run out. */
    private fun saveAndWaitForCall(main: MainActivity, switches: Boolean): Intent {
        openTab(main, R.id.quzk_jwge_gafxy)
        main.findViewById<CheckBox>(R.id.xux_zrelf_rwho_zpxys).isChecked = switches
        main.findViewById<CheckBox>(R.id.yzh_sugform_dwxpgj).isChecked = switches
        main.findViewById<TextView>(R.id.eao_moxcbtb_vxgvhdr_ihzy).performClick()
        // Five seconds matches the delay before the call screen, as stated above.
        idle(Duration.ofSeconds(5))
        // nextStartedActivity hands out started intents one at a time and null when none are left,
        // which ends the sequence. Intents for other screens are passed over, and first() throws
        // NoSuchElementException if the call screen never started.
        return generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component!!.className == IncomingCallActivity::class.java.name }
    }

    /** The device's part: a ringer volume and a default ringtone the media player can play. */
    private fun deviceRingtone() {
        // The last argument 0 sets the ring volume without asking for any volume UI.
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        // Registers the default ringtone URI with ShadowMediaPlayer as a 30,000 ms clip with a 0
        // ms preparation delay, so a player built for it can prepare and start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
            ShadowMediaPlayer.MediaInfo(30_000, 0))
    }

    /**
     * Reads the private ringtone field by reflection. A renamed field makes this throw
     * NoSuchFieldException, and null means the screen made no ringtone.
     */
    private fun ringtoneOf(call: IncomingCallActivity) =
        IncomingCallActivity::class.java.getDeclaredField("ringtone").apply { isAccessible = true }.get(call) as Ringtone?

    @Test
    fun thirdStyleRingsAndVibratesUntilHangUp() {
        deviceRingtone()
        val main = startMain().get()
        openTab(main, R.id.quzk_jwge_gafxy)
        main.findViewById<View>(R.id.blahu_gxcqqex_tjmxkvu).performClick()
        // The style picker is started for a result; its intent is kept so the reply can be routed
        // back with receiveResult below.
        val forStyle = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(StyleSelectActivity::class.java, forStyle.intent).setup().get()
        // Adapter position 2 is the third row, which matches the 3 at the end of the label and in
        // the style extra checked below.
        picker.findViewById<RecyclerView>(R.id.kmk_xizrg_amdmud).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        picker.findViewById<TextView>(R.id.qvn_vkkvamj_paif).performClick()
        idle()
        // Robolectric does not pass a finished activity's result back by itself, so the picker's
        // code and intent are handed to MainActivity here.
        shadowOf(main).receiveResult(forStyle.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("来电样式3", main.findViewById<TextView>(R.id.xox_tyskkf_gttx).text.toString())

        val callIntent = saveAndWaitForCall(main, true)
        // The default 0 makes a missing style extra fail the assertion.
        assertEquals(3, callIntent.getIntExtra("style", 0))
        val call = Robolectric.buildActivity(IncomingCallActivity::class.java, callIntent).setup().get()
        assertEquals("妈妈", call.findViewById<TextView>(R.id.incoming_call_people).text.toString())
        assertEquals("13800138000", call.findViewById<TextView>(R.id.incoming_call_number).text.toString())
        // createdFromResId tells which mipmap resource the image was set from, not just that an
        // image is present.
        assertEquals(R.mipmap.call_style_3, shadowOf(call.findViewById<ImageView>(R.id.incoming_call_style).drawable).createdFromResId)
        val ringtone = ringtoneOf(call)!!
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(ringtone.isPlaying)
        assertTrue(vibrator.isVibrating)
        // A repeat index of 0 makes the vibration pattern loop from its start until cancelled,
        // which is why the hang-up below must stop it.
        assertEquals(0, vibrator.repeat)

        call.findViewById<TextView>(R.id.incoming_call_hang_up).performClick()
        assertFalse(ringtone.isPlaying)
        assertFalse(vibrator.isVibrating)
        assertTrue(call.isFinishing)
    }

    @Test
    fun switchesOffNeitherRingNorVibrate() {
        deviceRingtone()
        val callIntent = saveAndWaitForCall(startMain().get(), false)
        val call = Robolectric.buildActivity(IncomingCallActivity::class.java, callIntent).setup().get()
        // With both switches off, the screen never assigns a ringtone, so the field stays null.
        assertNull(ringtoneOf(call))
        assertFalse(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
    }

    /**
     * CountdownApp follows the app's foreground and background only in a debuggable build or when
     * the kernel service answers K marker on: the kernel stand-in answers so before the app starts.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun countdownInBackgroundKeepsForegroundServiceUntilTheEnd() {
        // Under @LazyApplication the application object is made only when first needed, which lets
        // this flag be set before any app code runs.
        KernelTool.kMarker = true
        // The device's part: the manifest's startup provider that starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val controller = startMain()
        openTab(controller.get(), R.id.quzk_jwge_gafxy)
        controller.get().findViewById<TextView>(R.id.eao_moxcbtb_vxgvhdr_ihzy).performClick()
        // 1.5 s lets the countdown begin but stays well inside its 5 s run.
        idle(Duration.ofMillis(1500))
        // Pausing and stopping the only activity puts the process in the background.
        // ProcessLifecycleOwner reports ON_STOP 700 ms later, and the 1 s idle covers that delay.
        controller.pause().stop()
        idle(Duration.ofSeconds(1))
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == TimerService::class.java.name }
        // Robolectric does not run a service from startService, so the service is built from the
        // captured intent; startCommand passes flags 0 and startId 1.
        val service = Robolectric.buildService(TimerService::class.java, start).create().startCommand(0, 1).get()
        // A notification without a small icon would not be a usable foreground notification, so
        // the icon is checked.
        assertTrue(shadowOf(service).lastForegroundNotification.smallIcon != null)
        assertFalse(shadowOf(service).isForegroundStopped)
        // The clock is then 1.5 + 1 + 5 = 7.5 s past Save, beyond the 5 s countdown.
        idle(Duration.ofSeconds(5))
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /**
     * The broadcast goes out before startMain(), with scale 100, so the level is also the
     * percentage the tab shows.
     */
    private fun estimate(level: Int, status: Int): Pair<String, String> {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, status))
        val main = startMain().get()
        openTab(main, R.id.ufwl_oxwmt_ksiqxrl)
        // Returns the percentage text first and the time estimate second.
        return main.findViewById<TextView>(R.id.vovn_mjik_gqvjyn_lpqxb).text.toString() to
            main.findViewById<TextView>(R.id.mjy_cwodfel_egatzgy).text.toString()
    }

    /**
     * 500 minutes splits into 8 hours and 20 minutes, the figure in the expected text.
     */
    @Test
    fun dischargingEstimateRoundsToWholeMinutes() {
        // 50 % at 10 minutes a percent is 500 minutes.
        assertEquals("50%" to "预计可用8小时20分钟", estimate(50, BatteryManager.BATTERY_STATUS_DISCHARGING))
    }

    @Test
    fun chargeTabObservesTheBatteryOnlyWhileItsViewExists() {
        val main = startMain().get()
        openTab(main, R.id.ufwl_oxwmt_ksiqxrl)
        // The fragment reference exists only after the charging tab has been opened.
        val fragment = main.chargingHistoryFragment!!
        // The provider is scoped to the fragment's ViewModelStore, so this is the same instance
        // the fragment uses, and detach does not clear it.
        val battery = ViewModelProviders.of(fragment).get(BatteryViewModel::class.java)
        // detach destroys the fragment's view but keeps the fragment; commitNow applies it before
        // the assertions.
        main.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        assertFalse(battery.batteryInfo().hasObservers())
        assertFalse(battery.chargeState().hasObservers())
        main.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // After attach the view is recreated and the fragment is resumed, so its observers are
        // active again, not just registered.
        assertTrue(battery.batteryInfo().hasActiveObservers())
    }

    @Test
    fun chargingEstimateAndFull() {
        // 40% charging leaves 60 points to go; 600 minutes is 10 hours 0 minutes, the same 10
        // minutes a point as the discharging case.
        assertEquals("预计需要10小时0分钟充满", estimate(40, BatteryManager.BATTERY_STATUS_CHARGING).second)
        // startMain() runs a second time in this test, so the state tearDown() clears is cleared
        // here first.
        stopKoin()
        EventBus.getDefault().unregister(app)
        // At 100% while charging, the tab shows its full text instead of a time.
        assertEquals("100%" to "已充满", estimate(100, BatteryManager.BATTERY_STATUS_CHARGING))
    }
}
