package com.call.ui.screen

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welmeno.control.universal.R

/** The fake incoming call that CountdownApp opens when the countdown runs out. */
class IncomingCallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)
        findViewById<TextView>(R.id.incoming_call_people).text = intent.getStringExtra("people")
        findViewById<TextView>(R.id.incoming_call_number).text = intent.getStringExtra("number")
        findViewById<TextView>(R.id.incoming_call_hang_up).setOnClickListener { finish() }
    }
}
