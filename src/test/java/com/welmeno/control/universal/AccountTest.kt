/*
 * Drives the account screens end to end under Robolectric, against a local BackendServer that
 * listens on the port of the app's configured API base URL. Most tests reach AboutActivity through
 * openAbout, which runs the splash consent flow and the main screen. From there they follow each
 * started Intent with next, which asserts the target class and builds that activity from the same
 * Intent. Background HTTP replies are awaited with waitFor, which alternates running the paused
 * main looper with short real sleeps. The server, Koin and the Application's EventBus registration
 * are torn down after each test so the next one starts fresh.
 */
package com.welmeno.control.universal

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.common.storage.pref.PrefStore
import backend.BackendServer
import com.app.about.AboutActivity
import com.app.about.ContactActivity
import com.app.about.FeedbackActivity
import com.welmeno.control.universal.ui.splash.SplashActivityZs
import com.welrovan.main.MainActivity
import com.zenmetro.uijdkde.ofjdjd.LoginActivity
import common.config.core.AppStatus
import common.dialog.views.UpdateDialog
import common.utils.helper.VersionCompare
import common.web.core.activity.WebActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The account area against the backend stand-in: About from the diary tab, login, feedback, agreements, update, exit. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Started before each test and stopped after it; tests read SMS codes and submitted feedback
     * from it and change its config.
     */
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // Binding to the port parsed from api_base_url is what routes the app's requests to this
        // server.
        server = BackendServer.start(Uri.parse(app.getString(R.string.api_base_url)).port)
    }

    @After
    fun tearDown() {
        server.stop()
        // Koin's global context would otherwise still be running when the next test's Application
        // starts it again.
        stopKoin()
        // The default EventBus is process-wide, so the Application's registration is removed here
        // before another test builds a new Application.
        EventBus.getDefault().unregister(app)
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets background HTTP calls finish (bounded) and runs what they post to the main thread. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline uses wall-clock time because HTTP calls finish on real background threads,
        // which the looper's virtual clock does not drive; after ten seconds the wait fails.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            // The short sleep gives background threads time to post their results before the next
            // idle pass.
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Only the latest toast is compared, so if it already has this text the wait ends at once,
     * even before the action under test has answered.
     */
    private fun waitForToast(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    private fun <T : Activity> next(type: Class<T>): T {
        // nextStartedActivity removes the Intent from the queue, so each started activity can be
        // taken only once; if nothing was started, the component lookup fails with a null-pointer
        // exception.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Building from the captured Intent keeps its extras and data for the new activity.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Splash (the splash stores the server's agreement list) with consent given now or on an earlier
     * launch, main screen, diary tab's settings entry.
     */
    private fun openAbout(agreedBefore: Boolean = false): Pair<MainActivity, AboutActivity> {
        // The stored consent, set first, decides whether the splash shows its agreement dialog at
        // all.
        AppStatus.setAgreed(agreedBefore)
        Robolectric.buildActivity(SplashActivityZs::class.java).setup()
        // Only a launch without earlier consent shows the dialog; clicking agree lets the splash
        // go on and store the agreement list.
        if (!agreedBefore) ShadowDialog.getLatestDialog().findViewById<View>(R.id.agreement_agree).performClick()
        waitFor("agreement list") { PrefStore.getString("detailed_list_agreement") != null }
        // Moves the main looper's clock six seconds so that the splash has started MainActivity
        // before next looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val main = next(MainActivity::class.java)
        main.findViewById<View>(R.id.home_settings).performClick()
        // Returning both activities lets tests check that both finish when the app exits.
        return main to next(AboutActivity::class.java)
    }

    private fun login(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * setText fires any attached TextWatchers, as typing would, but runs no posted work; callers
     * idle separately when needed.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling after each click runs whatever the click posted to the main thread, such as
        // toasts or dialogs.
        idle()
    }

    private fun clickInDialog(id: Int) {
        // Reads from the most recently shown dialog, so it must follow the click that opened the
        // dialog it targets.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    private fun LoginActivity.sendCode(phone: String) {
        type(R.id.rki_lhscspf_awubiw_jzoglsk, phone)
        click(R.id.urlqi_jaukabs_iyie_kjzwo)
    }

    @Test
    fun loginBySmsCodeFromAbout() {
        val (_, about) = openAbout()
        val phoneLabel = about.findViewById<TextView>(R.id.zluk_ocuxzl_iumjqms)
        // With nobody logged in, the label shows the tap-the-avatar-to-log-in prompt.
        assertEquals("点击头像登录", phoneLabel.text.toString())
        about.click(R.id.ugz_glcc_qxlvnhz_ftbveyc)
        // peek leaves the Intent queued for next to consume; the saved request is needed later to
        // hand the login result back to AboutActivity.
        val request = shadowOf(app).peekNextStartedActivity()
        val login = next(LoginActivity::class.java)

        // Eleven digits that are not a mobile number are rejected before any request, with the
        // invalid-number toast.
        login.sendCode("12812345678")
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        login.sendCode("13812345678")
        waitForToast("短信发送成功")
        // Right after a successful send, the button shows a 59-second resend countdown.
        assertEquals("重新获取（59s）", login.findViewById<TextView>(R.id.urlqi_jaukabs_iyie_kjzwo).text.toString())
        // The server hands out the code it generated for this number, so the test never hard-codes
        // it.
        val code = server.codeFor("13812345678")!!

        login.type(R.id.ihyb_uxkgxc_vavaa, code)
        // With a correct code but the agreement box unchecked, login only shows the
        // agreement-required toast.
        login.click(R.id.tqdl_fyzkeu_plbe)
        assertEquals("登录需要同意用户协议", ShadowToast.getTextOfLatestToast())
        // This click ticks the agreement box, so the next attempt reaches the server.
        login.click(R.id.nwgi_bzohrkg_rzdfp_jjjcfp)
        // Picks a code that surely differs from the real one: if the server's code is 1000 the
        // test types 1001, otherwise 1000.
        login.type(R.id.ihyb_uxkgxc_vavaa, if (code == "1000") "1001" else "1000")
        login.click(R.id.tqdl_fyzkeu_plbe)
        waitForToast("验证码错误")
        // A rejected code keeps the login screen open.
        assertFalse(login.isFinishing)

        login.type(R.id.ihyb_uxkgxc_vavaa, code)
        login.click(R.id.tqdl_fyzkeu_plbe)
        waitFor("login") { login.isFinishing }
        // LoginActivity finishes with result code 200 on success.
        assertEquals(200, shadowOf(login).resultCode)
        // Robolectric does not route results between activities, so the saved request and result
        // are delivered to AboutActivity by hand, which then refreshes the label.
        shadowOf(about).receiveResult(request, 200, null)
        // The label masks the middle four digits: 13812345678 shows as 138****5678.
        assertEquals("138****5678", phoneLabel.text.toString())
        val logout = about.findViewById<TextView>(R.id.ikuw_qsvlugo_ihsig)
        assertEquals(View.VISIBLE, logout.visibility)

        // Logging out restores the prompt, hides the logout entry and clears the stored is_login
        // flag.
        about.click(R.id.ikuw_qsvlugo_ihsig)
        assertEquals("点击头像登录", phoneLabel.text.toString())
        assertEquals(View.GONE, logout.visibility)
        assertFalse(PrefStore.getBoolean("is_login"))
    }

    @Test
    fun expiredTokenIsRenewedAndLoginRetried() {
        // Seeds a stale login token; the test passes only if login still succeeds, the stored
        // token is replaced and the phone is saved.
        PrefStore.put("login_token", "stale")
        val login = login()
        login.sendCode("13912345678")
        waitForToast("短信发送成功")
        login.click(R.id.nwgi_bzohrkg_rzdfp_jjjcfp)
        login.type(R.id.ihyb_uxkgxc_vavaa, server.codeFor("13912345678")!!)
        login.click(R.id.tqdl_fyzkeu_plbe)
        waitFor("login") { login.isFinishing }
        assertNotEquals("stale", PrefStore.getString("login_token"))
        assertEquals("13912345678", PrefStore.getString("login_phone"))
    }

    @Test
    fun loginChecksPhoneAndCodeFirst() {
        val login = login()
        // Ticks the agreement box first so that only the phone and code checks decide the outcome.
        login.click(R.id.nwgi_bzohrkg_rzdfp_jjjcfp)
        // 11 digits but not a mobile number
        login.type(R.id.rki_lhscspf_awubiw_jzoglsk, "12812345678")
        login.type(R.id.ihyb_uxkgxc_vavaa, "1234")
        // The button is disabled for this input, yet performClick still runs its click listener,
        // which is how the following toast checks are reached.
        assertFalse(login.findViewById<View>(R.id.tqdl_fyzkeu_plbe).isEnabled)
        login.click(R.id.tqdl_fyzkeu_plbe)
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        login.type(R.id.rki_lhscspf_awubiw_jzoglsk, "13812345678")
        // Once the phone is valid, a two-digit code fails the code check instead.
        login.type(R.id.ihyb_uxkgxc_vavaa, "12")
        login.click(R.id.tqdl_fyzkeu_plbe)
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast())
        login.type(R.id.ihyb_uxkgxc_vavaa, "1234")
        // A valid phone and a four-digit code enable the button.
        assertTrue(login.findViewById<View>(R.id.tqdl_fyzkeu_plbe).isEnabled)
    }

    @Test
    fun feedbackFromAbout() {
        val (_, about) = openAbout()
        about.click(R.id.jksy_qudg_zbmtzit_ccbcjh)
        val feedback = next(FeedbackActivity::class.java)

        // With a contact but no content, submit is refused with the empty-fields toast and nothing
        // is sent.
        feedback.type(R.id.rki_lhscspf_awubiw_jzoglsk, "13812345678")
        feedback.click(R.id.sxpw_imafkpf_gzimo)
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())

        // Selecting this type is what makes the server receive feedbackType 2.
        feedback.findViewById<RadioButton>(R.id.cdji_zyqnol_cxyrjip_ftjm).performClick()
        feedback.type(R.id.wtvun_opnxlq_xzxkbk_ukejt, "空调遥控器无法匹配")
        feedback.click(R.id.sxpw_imafkpf_gzimo)
        waitFor("feedback") { feedback.isFinishing }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // single() also asserts that exactly one feedback reached the server.
        val sent = server.feedbacks.single()
        assertEquals(2, sent.get("feedbackType").asInt)
        assertEquals("空调遥控器无法匹配", sent.get("content").asString)
        assertEquals("13812345678", sent.get("contactInformation").asString)
    }

    @Test
    fun feedbackOtherTypeAndContactDialog() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.findViewById<RadioButton>(R.id.nhg_kgyio_mgjyi_nwyw).performClick()
        // Checking one type button recolors it as selected and sets the other back to the normal
        // color.
        assertEquals(feedback.getColor(R.color.feedback_type_selected), feedback.findViewById<RadioButton>(R.id.nhg_kgyio_mgjyi_nwyw).currentTextColor)
        assertEquals(feedback.getColor(R.color.feedback_type_normal), feedback.findViewById<RadioButton>(R.id.mqij_obrelsg_pbgms_vngvze).currentTextColor)

        // Opens the contact dialog; its copy button puts the service number on the clipboard and
        // confirms with a toast.
        feedback.click(R.id.xkw_brxhytm_hnvumwv_bbpknsl)
        clickInDialog(R.id.contact_dialog_copy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("100200300", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactPageCopiesServiceNumber() {
        val (_, about) = openAbout()
        about.click(R.id.qlhfr_vdkcv_zoxbnx_ijgrs)
        // The contact page copies the same service number as the feedback dialog.
        next(ContactActivity::class.java).click(R.id.contact_copy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("100200300", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun checkUpdateAgainstServerVersion() {
        val (_, about) = openAbout()
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.ixkmd_zedjqu_jkgvnxc).text.toString())
        // The server's version equals the installed 1.0.0, so the check ends with the
        // already-latest toast.
        about.click(R.id.uok_cwng_dsont)
        waitForToast("您已是最新版本")

        // Raising the server's version to 1.0.1 with mustUpdate true makes the next check show a
        // forced update dialog.
        server.setConfig("version_message_info", 1, mapOf("versionId" to "1.0.1", "versionBody" to "修复问题",
            "downloadUrl" to "http://127.0.0.1:8085/download/app.apk", "mustUpdate" to true))
        about.click(R.id.uok_cwng_dsont)
        waitFor("update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 V1.0.1", dialog.findViewById<TextView>(R.id.update_version).text.toString())
        // A forced update hides the later button and makes the dialog non-cancelable.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.update_later).visibility)
        assertFalse(shadowOf(dialog).isCancelable)
        clickInDialog(R.id.update_download)
        // Download starts an activity whose data is the downloadUrl from the config.
        assertEquals("http://127.0.0.1:8085/download/app.apk", shadowOf(app).nextStartedActivity.dataString)
        // The dialog stays showing after download is tapped.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun agreementRowsOpenStoredUrls() {
        val (_, about) = openAbout()
        // the splash stored the server's list by type: 1 privacy, 2 user, 7 SDK list, 8 personal info
        val rows = listOf(R.id.tbv_lnizu_jxchga_avwt to "user", R.id.ixmmn_dnqodq_eolf_gaixk to "privacy",
            R.id.rcco_kdkiu_rxkoam to "sdk", R.id.dkwof_zntgwn_bsidsg_eyoqbxr to "info")
        for ((row, page) in rows) {
            about.click(row)
            val intent = shadowOf(app).nextStartedActivity
            // Each row's URL comes from the list the splash stored, keyed by agreement type, and
            // is passed under WebActivity.EXTRA_URL.
            assertEquals("http://127.0.0.1:8085/page/$page", intent.getStringExtra(WebActivity.EXTRA_URL))
            // Only the privacy page is built, to check that WebActivity shows the title and loads
            // the passed URL into its WebView.
            if (page == "privacy") {
                val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
                assertEquals("隐私协议", web.findViewById<TextView>(R.id.web_title).text.toString())
                assertEquals("http://127.0.0.1:8085/page/privacy", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            }
        }
    }

    @Test
    fun revokeConsentClearsSessionAndExits() {
        // agreedBefore true skips the splash dialog, so consent is already stored when the revoke
        // is made.
        val (main, about) = openAbout(agreedBefore = true)
        // A logged-in session is seeded so the revoke can be seen clearing it.
        PrefStore.put("is_login", true)
        PrefStore.put("login_phone", "13812345678")
        about.click(R.id.jcc_chzpfhe_euoxogp)
        clickInDialog(R.id.qdgbh_csikw_utps)
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // At 2.9 s nothing is cleared yet: consent remains and AboutActivity is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertTrue(AppStatus.isAgreed())
        assertFalse(about.isFinishing)
        // Another 200 ms passes the 3 s mark; consent, the login flag and the phone are then
        // cleared, and both AboutActivity and MainActivity finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(AppStatus.isAgreed())
        assertFalse(PrefStore.getBoolean("is_login"))
        assertEquals("", PrefStore.getString("login_phone"))
        assertTrue(about.isFinishing && main.isFinishing)
    }

    @Test
    fun cancelAccountAfterTwoConfirmations() {
        val (main, about) = openAbout()
        about.click(R.id.fjbtx_fqmm_kdkyayx_zupg)
        // The first confirmation opens a second dialog titled as the final confirmation; only
        // confirming that one cancels the account.
        clickInDialog(R.id.qdgbh_csikw_utps)
        assertEquals("确认注销", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad).text.toString())
        clickInDialog(R.id.qdgbh_csikw_utps)
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // After three seconds consent is withdrawn and both activities finish, as with revoking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(AppStatus.isAgreed())
        assertTrue(about.isFinishing && main.isFinishing)
    }

    @Test
    fun pushSwitchPersists() {
        val (_, about) = openAbout()
        about.findViewById<CheckBox>(R.id.mgb_qswwfq_ykni).performClick()
        // A fresh AboutActivity reads the switch state back from storage, so a checked box shows
        // that the click was persisted.
        val again = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(again.findViewById<CheckBox>(R.id.mgb_qswwfq_ykni).isChecked)
    }

    @Test
    fun versionComparison() {
        assertTrue(VersionCompare.isNewer("1.0.0", "1.0.1"))
        // Parts compare as numbers, so 10 is newer than 9 even though the string 1.10.0 sorts
        // before 1.9.0.
        assertTrue(VersionCompare.isNewer("1.9.0", "1.10.0"))
        // A version with fewer parts is older than one that extends it, so 1.0 is older than
        // 1.0.1.
        assertTrue(VersionCompare.isNewer("1.0", "1.0.1"))
        // Equal and older versions are both reported as not newer.
        assertFalse(VersionCompare.isNewer("1.0.0", "1.0.0"))
        assertFalse(VersionCompare.isNewer("1.2.0", "1.1.9"))
    }
}
