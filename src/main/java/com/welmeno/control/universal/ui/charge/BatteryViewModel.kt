/*
 * Registers a receiver for ACTION_BATTERY_CHANGED when the view model is created and unregisters
 * it in onCleared. Every battery intent goes through update, which turns the raw level and scale
 * into a percentage and publishes it to both LiveData objects.
 */
package com.welmeno.control.universal.ui.charge

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Battery level and charging state, from the system's battery broadcast. */
class BatteryViewModel(application: Application) : AndroidViewModel(application) {

    class ChargeState(val isCharging: Boolean, val level: Int)

    class BatteryInfo(val level: Int)

    private val chargeState = MutableLiveData<ChargeState>()
    private val batteryInfo = MutableLiveData<BatteryInfo>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = update(intent)
    }

    init {
        // registerReceiver returns the last sticky battery intent (or null), so observers get a
        // value at once instead of waiting for the next change.
        application.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { update(it) }
    }

    private fun update(intent: Intent) {
        // Example: level 45 on a scale of 50 gives 45 * 100 / 50 = 90; a missing level gives -1 *
        // 100 / 100 = -1.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        // A full battery counts as charging too.
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        chargeState.value = ChargeState(charging, level)
        batteryInfo.value = BatteryInfo(level)
    }

    fun chargeState(): LiveData<ChargeState> = chargeState

    fun batteryInfo(): LiveData<BatteryInfo> = batteryInfo

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
