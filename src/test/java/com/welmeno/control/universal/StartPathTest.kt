/*
 * Drives the app from a cold start through the splash screen under Robolectric: the consent
 * dialog's two buttons, the timed hand-over to MainActivity, tab switching, the double back-press
 * exit and the call-settings countdown. Each test builds SplashActivityZs, moves the main looper
 * forward in virtual time, and then reads the next started activity or service from the
 * application's shadow to see where control went. The consent flag in AppStatus is the state the
 * tests share. Tests that want no dialog set it before launching. tearDown stops Koin and
 * unregisters the application from the default EventBus after every test.
 */
package com.welmeno.control.universal

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.brivono.citypicker.ui.ServiceMenuFragment
import com.call.ui.screen.IncomingCallActivity
import com.palksd.norjd.MDKNCNDJLY
import com.telvevel.countdown.CountdownApp
import com.welmeno.control.universal.ui.splash.SplashActivityZs
import com.welrovan.main.MainActivity
import com.welrovan.main.diary.HomeFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    /**
     * A getter, so each read returns the application Robolectric created for the current test
     * rather than one captured earlier.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The default EventBus is a process-wide singleton that outlives each test's application,
        // so the registration is removed here together with the Koin context.
        stopKoin()
        EventBus.getDefault().unregister(app)
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the splash has already shown
     * its dialog or scheduled its hand-over when this returns.
     */
    private fun launchSplash() = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()

    private fun clickDialogButton(id: Int) {
        // Draining the main looper after the click lets work the click posted, such as finishing
        // or starting a service, run before the caller asserts.
        ShadowDialog.getLatestDialog().findViewById<TextView>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Follows the splash's hand-over: the splash's own timeouts run out and MainActivity is started. */
    private fun followToMain(): MainActivity {
        // Six virtual seconds lets the splash's delays expire. Reading nextStartedActivity removes
        // that intent from the shadow's queue, so a second read would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The intent the splash actually sent is used to build MainActivity, so any extras it
        // carries reach the main screen.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun launchAgreeAndSwitchTabs() {
        assertTrue(app is CountdownApp)
        val splash = launchSplash()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Agreeing stores consent and starts MDKNCNDJLY. The service is only checked in the
        // started-service queue; it is not run.
        clickDialogButton(R.id.agreement_agree)
        assertTrue(AppStatus.isAgreed())
        assertEquals(MDKNCNDJLY::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        val main = followToMain()
        assertTrue(splash.isFinishing)
        // By default the diary tab is selected and shows a HomeFragment, while the home tab holds
        // ServiceMenuFragment, so the names do not match the tabs.
        val diaryTab = main.findViewById<LinearLayout>(R.id.qptde_uhebrd_rkjai)
        assertTrue(diaryTab.isSelected)
        assertTrue(main.diaryFragment is HomeFragment && main.diaryFragment!!.isVisible)

        // The diary fragment is hidden rather than removed when the home tab opens, which is why
        // isHidden is checked on the same instance.
        main.findViewById<LinearLayout>(R.id.aajqa_leyzvg_kgkugai_zhijybx).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.homeFragment is ServiceMenuFragment && main.homeFragment!!.isVisible)
        assertTrue(main.diaryFragment!!.isHidden)
        assertFalse(diaryTab.isSelected)
        // Selection is also checked through the two labels' text colours and the resource the icon
        // was created from, so changes to those colour or mipmap resources fail here.
        assertEquals(main.getColor(R.color.tab_text_selected), main.findViewById<TextView>(R.id.dvpj_jvgi_jbfintt_eusrmqv).currentTextColor)
        assertEquals(main.getColor(R.color.tab_text_normal), main.findViewById<TextView>(R.id.pggb_tugpd_qncmxdn).currentTextColor)
        assertEquals(R.mipmap.tab_home_selected, shadowOf(main.findViewById<android.widget.ImageView>(R.id.ygb_rwob_vrjvapo_nyjptn).drawable).createdFromResId)

        // Tapping the current tab again changes nothing.
        val home = main.homeFragment
        // The identity check proves that a second tap on the selected tab neither replaces the
        // fragment nor hides it.
        main.findViewById<LinearLayout>(R.id.aajqa_leyzvg_kgkugai_zhijybx).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.homeFragment === home && home!!.isVisible)
    }

    @Test
    fun disagreeFinishesSplash() {
        val splash = launchSplash()
        // Declining finishes the splash without storing consent. The six-second idle then proves
        // that no delayed start of MainActivity is still pending.
        clickDialogButton(R.id.agreement_disagree)
        assertTrue(splash.isFinishing)
        assertFalse(AppStatus.isAgreed())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun secondLaunchSkipsDialog() {
        // With consent stored beforehand, no dialog is created, and followToMain still finds
        // MainActivity started after the timeout.
        AppStatus.setAgreed(true)
        launchSplash()
        assertNull(ShadowDialog.getLatestDialog())
        followToMain()
    }

    @Test
    @Config(instrumentedPackages = ["com.welrovan.main"]) // MainActivity reads the device clock
    fun twoBackPressesWithinTwoSecondsFinish() {
        AppStatus.setAgreed(true)
        launchSplash()
        val main = followToMain()
        // The first press shows the toast at 0 s. The second press at 2.5 s is outside a
        // two-second window, so nothing finishes. The third press at 4.0 s is 1.5 s after the
        // second and finishes, so the window is measured from the latest press.
        main.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        main.onBackPressed()
        assertFalse(main.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun savingCallSettingsStartsCountdownToCallScreen() {
        AppStatus.setAgreed(true)
        launchSplash()
        val main = followToMain()
        // This opens the call-settings tab and taps save. No start has happened after 4 s, but
        // IncomingCallActivity has started after 5 s, so the countdown ends between those two
        // times.
        main.findViewById<LinearLayout>(R.id.quzk_jwge_gafxy).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<TextView>(R.id.eao_moxcbtb_vxgvhdr_ihzy).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val call = shadowOf(app).nextStartedActivity
        assertEquals(IncomingCallActivity::class.java.name, call.component!!.className)
        // No field was edited, so these extras come from what the settings screen shows at first.
        assertEquals("妈妈", call.getStringExtra("people"))
        assertEquals("13800138000", call.getStringExtra("number"))
    }
}
