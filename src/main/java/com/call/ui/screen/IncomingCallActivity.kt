/*
 * Reads the style, people, number, voice and vibration extras once in onCreate. Ringing and
 * vibration start there, and stopAlert ends both, both on hang-up and in onStop. Each alert field
 * stays null when its extra is off, so stopAlert's safe calls then do nothing.
 */
package com.call.ui.screen

import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welmeno.control.universal.R

/**
 * The fake incoming call that CountdownApp opens when the countdown runs out: the chosen style's
 * picture, the caller and the number; it rings and vibrates while shown when asked to.
 */
class IncomingCallActivity : AppCompatActivity() {

    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)
        // The same four pictures StyleSelectActivity offers, by style id 1 to 4.
        val styles = intArrayOf(R.mipmap.call_style_1, R.mipmap.call_style_2, R.mipmap.call_style_3, R.mipmap.call_style_4)
        // Out-of-range ids are clamped: a missing extra gives 1 and the first picture, 0 gives −1
        // and also the first picture, and 9 gives 8 and the fourth picture.
        findViewById<ImageView>(R.id.incoming_call_style).setImageResource(styles[(intent.getIntExtra("style", 1) - 1).coerceIn(0, 3)])
        // A missing extra yields null, which the TextView shows as empty text.
        findViewById<TextView>(R.id.incoming_call_people).text = intent.getStringExtra("people")
        findViewById<TextView>(R.id.incoming_call_number).text = intent.getStringExtra("number")
        findViewById<TextView>(R.id.incoming_call_hang_up).setOnClickListener {
            // Stops the alerts before finishing; onStop later calls stopAlert a second time.
            stopAlert()
            finish()
        }
        if (intent.getBooleanExtra("voice", false)) {
            // getRingtone may return null, hence the safe call before play.
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
            ringtone?.play()
        }
        if (intent.getBooleanExtra("vibration", false)) {
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // One second on, one second off, repeated from index 0 until cancelled.
            val pattern = longArrayOf(0, 1000, 1000)
            // VibrationEffect exists from API 26; older releases take the raw pattern and repeat
            // index.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createWaveform(pattern, 0))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(pattern, 0)
            }
        }
    }

    /** Leaving the screen stops the ringing and the vibration, as hanging up does. */
    override fun onStop() {
        super.onStop()
        stopAlert()
    }

    private fun stopAlert() {
        ringtone?.stop()
        vibrator?.cancel()
    }
}
