/*
 * Drives one scripted walk through the app inside Robolectric and saves what each screen shows.
 * start() brings up the backend on the port read from api_base_url and stops it in finally, even
 * when run() throws. run() works strictly in order. The battery broadcast is sent before any
 * activity exists. After that, each screen is built from the intent the previous one started, and
 * the main looper is advanced by fixed amounts so that delayed work fires before show() captures
 * the result. show() reads only the view tree it is handed.
 */
package com.welmeno.control.universal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The host's part of starting the app (Robolectric stands for the device): launches the manifest's
 * launcher activity, agrees to the consent dialog, follows the hand-over to the main screen, taps
 * each tab, opens the settings (About) from the diary tab, prints the visible texts of each screen and
 * writes a PNG of it to target/screens/. The backend stand-in runs on api_base_url's port meanwhile.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        // The port comes from the same string resource the app uses for its requests, so the
        // server and the app meet on one port.
        val server = BackendServer.start(Uri.parse(app.getString(R.string.api_base_url)).port)
        try { run() } finally { server.stop() }
    }

    private fun run() {
        // The device's battery: a sticky broadcast, as the system keeps one.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 65).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        // The !! fails the run here if the manifest declares no launcher activity for this
        // package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is taken from the launch intent by name, so a different launcher in the
        // manifest needs no change here; setup() takes the activity through create, start, resume
        // and visible.
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        idle(Duration.ofMillis(100))
        show("splash", splash.window.decorView)
        // getLatestDialog() is null when no dialog was shown, and then both the consent capture
        // and the tap are skipped.
        ShadowDialog.getLatestDialog()?.let { dialog ->
            show("consent", dialog.window!!.decorView)
            dialog.findViewById<View>(R.id.agreement_agree).performClick()
        }
        // Six seconds lets the splash's timed hand-over run; nextStartedActivity is null if
        // nothing was started within that time, and the next line then fails on next.component.
        idle(Duration.ofSeconds(6))
        val next = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        idle(Duration.ofMillis(500))
        // Each pair gives a tab's click target and the file name suffix; the loop order decides
        // which tab is left selected.
        val tabs = listOf("diary" to R.id.qptde_uhebrd_rkjai, "home" to R.id.aajqa_leyzvg_kgkugai_zhijybx,
            "discover" to R.id.ufwl_oxwmt_ksiqxrl, "alarm" to R.id.quzk_jwge_gafxy)
        for ((name, id) in tabs) {
            main.findViewById<View>(id).performClick()
            idle(Duration.ofMillis(500))
            show("main-$name", main.window.decorView)
        }
        // The alarm tab is selected after the loop, so the diary tab is reselected before its
        // settings button is tapped.
        main.findViewById<View>(R.id.qptde_uhebrd_rkjai).performClick()
        idle(Duration.ofMillis(500))
        main.findViewById<View>(R.id.home_settings).performClick()
        // The started intent is read straight after the click, without idling, so only work done
        // synchronously in the click handler counts.
        val settings = shadowOf(app).nextStartedActivity
        val about = Robolectric.buildActivity(Class.forName(settings.component!!.className) as Class<Activity>, settings).setup().get()
        idle(Duration.ofMillis(500))
        show("about", about.window.decorView)
    }

    /**
     * idleFor moves the main looper's clock forward by the duration and runs every task due within
     * it, so postDelayed work with a shorter delay fires.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun show(name: String, root: View) {
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // isShown is false when this view or any ancestor is not visible, so a hidden subtree
            // is skipped whole.
            if (!v.isShown) return
            // A TextView whose text is only spaces adds nothing.
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        println("== $name: ${texts.joinToString(" | ")}")
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the root was never
        // laid out; for example, 0×0 becomes a 1×1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test JVM.
        File("target/screens").mkdirs()
        // PNG is lossless, so the quality argument has no effect; use closes the stream even if
        // compress throws.
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
