/*
 * Walks the remote-control features of the diary tab under Robolectric, from the home fragment's
 * entries through the location, room and brand screens to a remote, then checks the saved list.
 * Each test starts from startApp(), which sets KernelTool.kernelAppShow, marks consent agreed,
 * lets the splash hand over and builds MainActivity. Navigation follows intents: a tap records a
 * started intent, and next() takes it, checks its class and builds that activity, so taps and
 * next() calls must pair up in the order the app starts screens. Buttons that respond to touch go
 * through press(), and dialogs are driven through the latest one ShadowDialog recorded. The last
 * tests call pinyin sorting, the letter index and the saved-item store directly.
 */
package com.welmeno.control.universal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.helper.getTvBrands
import app.common.helper.util.PinyinHelper
import app.common.storage.pref.PrefStore
import app.dialog.PinyinComparator
import com.ixsavo.app.control.BrandItem
import com.ixsavo.app.control.BrandPickerActivity
import com.ixsavo.app.control.BrandSelectActivity
import com.ixsavo.app.control.BrandSelectActivity2
import com.ixsavo.app.control.ImageCloseActivity
import com.ixsavo.app.control.LetterSideBar
import com.ixsavo.app.control.LocationTypeActivity
import com.ixsavo.app.control.PinyinSectionAdapter
import com.ixsavo.app.control.RemoteControlActivity
import com.ixsavo.app.control.RemoteSetupActivity
import com.ixsavo.app.control.RoomSelectActivity
import com.javax.core.base.CoreResource
import com.lorretec.kernel.KernelTool
import com.welmeno.control.universal.ui.splash.SplashActivityZs
import com.welrovan.main.MainActivity
import com.welrovan.main.diary.HomeFragment
import common.config.core.AppStatus
import common.remote.util.view.ActionItem
import common.remote.util.view.ActionItemStore
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The remote-control tab: from the diary tab through the setup flows to a saved remote. */
@RunWith(RobolectricTestRunner::class)
class RemoteTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var mainController: ActivityController<MainActivity>
    /**
     * A getter, not a stored value, so every read returns the controller's current activity.
     */
    private val main get() = mainController.get()
    /**
     * The !! fails the test if MainActivity has no diary fragment at the time of reading.
     */
    private val home get() = main.diaryFragment!!

    @Before
    fun startApp() {
        // Set before the splash is built, so no screen is made before the flag holds.
        KernelTool.kernelAppShow = true
        AppStatus.setAgreed(true)
        Robolectric.buildActivity(SplashActivityZs::class.java).setup()
        idle(Duration.ofSeconds(6))
        mainController = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        EventBus.getDefault().unregister(app)
    }

    /**
     * The default is 100 ms rather than zero, so short delays posted after a tap also run.
     */
    private fun idle(duration: Duration = Duration.ofMillis(100)) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** The activity the last tap started, created as the system would. */
    private fun <T : Activity> next(cls: Class<T>): T {
        // Each call consumes one started intent; calling next() with none pending gets null and
        // fails at component!!.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // The extra idle lets work the new screen posts while starting settle before the test
        // touches it.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /**
     * requireView() throws IllegalStateException if the fragment has no view at that moment.
     */
    private fun tapHome(id: Int) = home.requireView().findViewById<View>(id).performClick()

    private fun tapRow(activity: Activity, listId: Int, position: Int) {
        // A row that has not been laid out has no view holder, and !! fails, so only rows already
        // on screen can be tapped.
        activity.findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun press(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)
        // Raw down and up events reach an OnTouchListener, which performClick never calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    private fun tapDialog(id: Int) {
        // If no dialog was shown, getLatestDialog() is null and this throws before any tap.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Every screen here shares this title view, so one helper reads the title of each.
     */
    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.ygvt_ksarle_dvcvzv_fykad).text.toString()

    /** Diary tab → kind entry → 家 → 客厅 → next: the brand list of the guided setup. */
    private fun guidedBrandList(entry: Int): BrandSelectActivity {
        tapHome(entry)
        val location = next(LocationTypeActivity::class.java)
        tapRow(location, R.id.usro_vbtqtz_rkeea_enjsdm, 0)
        // The location screen finishes itself once a row is chosen.
        assertTrue(location.isFinishing)
        val room = next(RoomSelectActivity::class.java)
        tapRow(room, R.id.lpmvj_yynlx_jqvl_rbcj, 0)
        room.findViewById<View>(R.id.gobvc_olmmdzo_jxntj_ccjo).performClick()
        return next(BrandSelectActivity::class.java)
    }

    @Test
    fun guidedTvSetupSavesRemoteThatReopens() {
        tapHome(R.id.home_setup_tv)
        val location = next(LocationTypeActivity::class.java)
        assertEquals("电视", location.intent.getStringExtra("type"))
        tapRow(location, R.id.usro_vbtqtz_rkeea_enjsdm, 0)
        val room = next(RoomSelectActivity::class.java)
        val next = room.findViewById<View>(R.id.gobvc_olmmdzo_jxntj_ccjo)
        next.performClick()
        // With no room chosen, the next button only shows this toast and starts nothing.
        assertEquals("请选择设备所在的房间", ShadowToast.getTextOfLatestToast())
        assertFalse(room.isFinishing)
        val rooms = room.findViewById<RecyclerView>(R.id.lpmvj_yynlx_jqvl_rbcj)
        tapRow(room, R.id.lpmvj_yynlx_jqvl_rbcj, 0)
        // Reads the selection mark of one room row; unselected rows use INVISIBLE, not GONE.
        val mark = { p: Int -> rooms.findViewHolderForAdapterPosition(p)!!.itemView.findViewById<View>(R.id.tv_action_display).visibility }
        assertEquals(View.VISIBLE, mark(0))
        assertEquals(View.INVISIBLE, mark(1))
        next.performClick()
        val brands = next(BrandSelectActivity::class.java)
        assertEquals("电视", brands.intent.getStringExtra("type"))
        tapRow(brands, R.id.nyqe_mngnak_cqmi_ruavq, 0)

        val remote = next(RemoteControlActivity::class.java)
        val counter = Regex("""索尼\((\d+)/(\d+)\)""")
        val (first, total) = counter.matchEntire(title(remote))!!.destructured
        assertEquals("1", first)
        // Any total from 25 to 65 passes, so the check does not pin the exact number of codes.
        assertTrue(total.toInt() in 25..65)
        // Before the power key is matched, other keys only toast the matching hint.
        press(remote, R.id.soa_dvyoqsk_azzbff_slzpxx)
        assertEquals("请点击电源键进行适配", ShadowToast.getTextOfLatestToast())
        press(remote, R.id.qmz_haigtdr_blhm)
        // This dialog button moves to the next code, for example from (1/N) to (2/N), which the
        // title shows.
        tapDialog(R.id.ngx_srxe_lczb)
        assertEquals("索尼(2/$total)", title(remote))
        press(remote, R.id.qmz_haigtdr_blhm)
        // This dialog button confirms the code, and the counter leaves the title.
        tapDialog(R.id.tie_zsfd_qpqqcv)
        assertEquals("索尼", title(remote))
        assertEquals(remote.getColor(R.color.remote_power_on), remote.findViewById<TextView>(R.id.ukttt_whrmx_bqlhpqs).currentTextColor)
        val toasts = ShadowToast.shownToastCount()
        press(remote, R.id.soa_dvyoqsk_azzbff_slzpxx)
        // Once confirmed, the same key shows no toast, so the count is unchanged.
        assertEquals(toasts, ShadowToast.shownToastCount())

        remote.finish()
        // The saved list is checked after MainActivity is paused and resumed.
        mainController.pause().resume()
        idle()
        val saved = home.requireView().findViewById<RecyclerView>(R.id.home_saved)
        // Kind 2 is the number the TV entry stores; the list holds one record for it.
        assertEquals(listOf(2 to "索尼"), (home as HomeFragment).savedAdapter.data.map { it.kind to it.brand })
        saved.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val again = next(RemoteControlActivity::class.java)
        assertEquals("电视", again.intent.getStringExtra("type"))
        // The reopened remote starts again from a numbered code, as the title's open bracket
        // shows.
        assertTrue(title(again).startsWith("索尼("))
    }

    @Test
    fun guidedAirConditionerSetupEndsInItsRemote() {
        val brands = guidedBrandList(R.id.home_setup_ac)
        tapRow(brands, R.id.nyqe_mngnak_cqmi_ruavq, 0)
        // The air-conditioner flow ends in RemoteSetupActivity rather than RemoteControlActivity.
        val remote = next(RemoteSetupActivity::class.java)
        assertTrue(title(remote).startsWith("格力(1/"))
        val seekBar = remote.findViewById<SeekBar>(R.id.caq_lgbola_sxblphy_qzvvo)
        assertFalse(seekBar.isEnabled)
        for (key in listOf(R.id.tnb_cxksw_lsuy, R.id.hmgf_xnlzn_evca_gaupgk, R.id.yxv_qilt_dsjvwv_gjcynz, R.id.vpd_bpni_ywutfup_apsq)) {
            // Clearing the toasts before each press makes sure the hint checked came from that
            // key.
            ShadowToast.reset()
            press(remote, key)
            assertEquals("请点击电源键进行适配", ShadowToast.getTextOfLatestToast())
        }
        press(remote, R.id.qmz_haigtdr_blhm)
        tapDialog(R.id.tie_zsfd_qpqqcv)
        assertEquals("格力", title(remote))
        assertTrue(seekBar.isEnabled)
        // Setting progress to 26 makes the label read 26°, the value shown as is.
        seekBar.progress = 26
        assertEquals("26°", remote.findViewById<TextView>(R.id.ook_kjmx_blinxbs_lninmbo).text.toString())
        ShadowToast.reset()
        press(remote, R.id.tnb_cxksw_lsuy)
        assertEquals(0, ShadowToast.shownToastCount())

        mainController.pause().resume()
        // Kind 1 is the air-conditioner record, saved without pressing any save control.
        assertEquals(listOf(1 to "格力"), (home as HomeFragment).savedAdapter.data.map { it.kind to it.brand })
    }

    @Test
    fun randomBrandAfterAdOpensItsRemote() {
        val brands = guidedBrandList(R.id.home_setup_tv)
        val random = brands.findViewById<View>(R.id.zul_pqdcu_nsarm)
        assertEquals(View.VISIBLE, random.visibility)
        random.performClick()
        tapDialog(R.id.ybp_kcux_fgkjpsu_omjech)
        // The last load recorded by CoreResource is the full-screen video, which the random pick
        // requests before opening a remote.
        assertEquals(KernelTool.KERNEL_LUCK_FULLVIDEO, CoreResource.loads.last())
        val remote = next(RemoteControlActivity::class.java)
        // The brand is only required to come from the TV brand list, since it is picked at random.
        assertTrue(remote.intent.getStringExtra("brand") in getTvBrands())
        assertEquals("电视", remote.intent.getStringExtra("type"))
    }

    @Test
    fun brandPickerSortsJumpsUnlocksOnceAndSearches() {
        tapHome(R.id.home_brands_tv)
        val picker = next(BrandPickerActivity::class.java)
        val list = picker.findViewById<RecyclerView>(R.id.fastack_brand_picker_list_recyclerview)
        val adapter = list.adapter as PinyinSectionAdapter
        val keys = adapter.data.map { PinyinHelper.toSectionKey(it.pinyin) }
        // The section keys never decrease down the list, so each letter's brands are grouped
        // together.
        assertEquals(keys.sorted(), keys)
        assertEquals("步步高", adapter.data[0].name)
        // Adapter positions run one ahead of the data, as position 1 shows the first brand; line
        // up a data index with a row by adding 1.
        val firstRow = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("B", firstRow.findViewById<TextView>(R.id.tv_sha_label).text.toString())

        // the unlock offer shows once; the flag then holds in both screens
        tapRow(picker, R.id.fastack_brand_picker_list_recyclerview, 1)
        tapDialog(R.id.ybp_kcux_fgkjpsu_omjech)
        // Accepting the offer stores the unlock flag before the remote opens.
        assertTrue(PrefStore.getBoolean("unlock"))
        assertEquals("步步高", next(RemoteControlActivity::class.java).intent.getStringExtra("brand"))
        val unlockDialog = ShadowDialog.getLatestDialog()
        tapRow(picker, R.id.fastack_brand_picker_list_recyclerview, 2)
        // The flag stops a second offer, so the latest dialog is still the first one.
        assertSame(unlockDialog, ShadowDialog.getLatestDialog())
        next(RemoteControlActivity::class.java)

        val sideBar = picker.findViewById<LetterSideBar>(R.id.fastack_brand_picker_side_bar)
        val s = LetterSideBar.LETTERS.indexOf("S")
        // Aims at the middle of the letter's band: height × (index + 0.5) / count; for example, a
        // 600 px bar with 30 letters and index 10 gives 210 px.
        val y = sideBar.height * (s + 0.5f) / LetterSideBar.LETTERS.size
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, y, 0))
        idle()
        assertEquals("S", picker.findViewById<TextView>(R.id.fastack_brand_picker_dialog).text.toString())
        val firstS = adapter.getPositionForLetter("S")
        assertEquals("S", keys[firstS])
        // The row for the first S brand is at its data index plus 1, as with the first row above.
        assertEquals(firstS + 1, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        picker.findViewById<View>(R.id.fastack_brand_picker_select_layout).performClick()
        val search = next(BrandSelectActivity2::class.java)
        val results = search.findViewById<RecyclerView>(R.id.nyqe_mngnak_cqmi_ruavq)
        // The query TC matches exactly one brand in the list.
        search.findViewById<EditText>(R.id.msj_dsvme_nhjkmcw_icgpjme).setText("TC")
        idle()
        assertEquals(listOf("TCL"), (results.adapter as com.ixsavo.app.control.BrandAdapter).data)
        // This view stays hidden while there are results.
        assertEquals(View.GONE, search.findViewById<View>(R.id.eiuu_szfjsh_znedxd_bubmx).visibility)
        tapRow(search, R.id.nyqe_mngnak_cqmi_ruavq, 0)
        // The stored flag also holds in the search screen, so no new offer opens.
        assertSame(unlockDialog, ShadowDialog.getLatestDialog())
        assertEquals("TCL", next(RemoteControlActivity::class.java).intent.getStringExtra("brand"))
        search.findViewById<EditText>(R.id.msj_dsvme_nhjkmcw_icgpjme).setText("")
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.eiuu_szfjsh_znedxd_bubmx).visibility)
        // An empty query hides the results and shows the other view again.
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun welcomeThenOptionsChooseTheKindsShown() {
        // The welcome dialog is already up when startApp() finishes.
        val welcome = ShadowDialog.getLatestDialog()
        assertTrue(welcome.isShowing)
        val close = welcome.findViewById<View>(R.id.vud_ghsw_ublsgd_kmunqac)
        assertEquals(View.GONE, close.visibility)
        idle(Duration.ofSeconds(3))
        // The close control appears only after three seconds have run.
        assertEquals(View.VISIBLE, close.visibility)
        tapDialog(R.id.ybp_kcux_fgkjpsu_omjech)
        assertFalse(welcome.isShowing)
        val options = ShadowDialog.getLatestDialog()
        assertNotSame(welcome, options)
        // Ticking only one box leaves just its row visible on the home tab.
        options.findViewById<CheckBox>(R.id.irrp_wnwmt_ajqii).performClick()
        tapDialog(R.id.ybp_kcux_fgkjpsu_omjech)
        assertTrue(PrefStore.getBoolean("机顶盒"))
        val row = { id: Int -> home.requireView().findViewById<View>(id).visibility }
        assertEquals(View.VISIBLE, row(R.id.home_row_box))
        assertEquals(View.GONE, row(R.id.home_row_ac))
        assertEquals(View.GONE, row(R.id.home_row_tv))
    }

    @Test
    fun helpEntryOpensHelpThatCloses() {
        tapHome(R.id.home_help)
        val help = next(ImageCloseActivity::class.java)
        help.findViewById<View>(R.id.agg_fxhrnt_jqhc_lidt).performClick()
        assertTrue(help.isFinishing)
    }

    @Test
    fun pinyinOrderAndSectionKeys() {
        assertEquals("SUONI", PinyinHelper.toPinyin("索尼"))
        assertEquals("S", PinyinHelper.toSectionKey(PinyinHelper.toPinyin("索尼")))
        // A name that starts with a digit gets the # key.
        assertEquals("#", PinyinHelper.toSectionKey(PinyinHelper.toPinyin("9号")))
        val names = listOf("TCL", "9号", "索尼", "海信", "Apple TV", "三星")
        val sorted = names.map { BrandItem().apply { name = it; pinyin = PinyinHelper.toPinyin(it) } }
            .sortedWith(PinyinComparator()).map { it.name }
        // Latin and Chinese names are ordered together by pinyin, and # names come last.
        assertEquals(listOf("Apple TV", "海信", "三星", "索尼", "TCL", "9号"), sorted)
    }

    @Test
    fun letterIndexGivesFirstPositionOfEachSection() {
        // The pinyin is given directly, so no conversion takes part in this test.
        val items = listOf("ANA", "AOKE", "BEI", "#1").map { p -> BrandItem().apply { name = p; pinyin = p } }
        val adapter = PinyinSectionAdapter(items)
        // The index must be built before any getPositionForLetter call.
        adapter.buildIndex()
        assertEquals(0, adapter.getPositionForLetter("A"))
        assertEquals(2, adapter.getPositionForLetter("B"))
        assertEquals(3, adapter.getPositionForLetter("#"))
        // -1 means no item has that letter.
        assertEquals(-1, adapter.getPositionForLetter("C"))
    }

    @Test
    fun savedRemotesKeepOneRecordPerKindAndBrand() {
        ActionItemStore.addItem(ActionItem(2, "电视", R.mipmap.remote_tv, "索尼"))
        ActionItemStore.addItem(ActionItem(2, "电视", R.mipmap.remote_tv, "索尼"))
        ActionItemStore.addItem(ActionItem(1, "空调", R.mipmap.remote_ac, "索尼"))
        ActionItemStore.addItem(ActionItem(2, "电视", R.mipmap.remote_tv, "TCL"))
        // A repeat of the same kind and brand is not added again, the same brand under another
        // kind is kept, and the order of first insertion is kept.
        assertEquals(listOf(2 to "索尼", 1 to "索尼", 2 to "TCL"), ActionItemStore.getItems().map { it.kind to it.brand })
    }
}
