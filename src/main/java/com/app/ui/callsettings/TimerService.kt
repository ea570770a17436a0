/*
 * Keeps a foreground notification up while a timer runs, and stops when any ForegroundEvent is
 * posted on the default EventBus. It registers in onCreate and unregisters in onDestroy, so events
 * reach it only while it exists. On Android O and later, each start command creates a
 * high-importance channel and calls startForeground. On older versions no notification is posted.
 * START_NOT_STICKY means the system does not recreate the service after killing it.
 */
package com.app.ui.callsettings

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import com.welmeno.control.universal.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.core.app.timer.ForegroundEvent

class TimerService : Service() {

    private val eventBus: EventBus = EventBus.getDefault()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    // 启动服务
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //创建系统服务NotificationManager
            val id = (System.currentTimeMillis() %10000).toInt() + 1
            val channelId = "Notifa"
            val channel = NotificationChannel(channelId, "timer_news", NotificationManager.IMPORTANCE_HIGH)
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Repeating this on every start command is allowed, because a channel with an existing
            // id is not created twice.
            nm.createNotificationChannel(channel)

            //和初始化通知栏Notification的build
            val build = NotificationCompat.Builder(application, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.timer_running))
                .build()

            //启动
            startForeground(id, build)

        }
        return START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    /**
     * Any ForegroundEvent, whatever its fields, triggers the stop; it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForegroundEvent) {
        stopService()
    }

    private fun stopService(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification when the service leaves the foreground
            // state.
            stopForeground(true)
            stopSelf()
        } else {
            stopSelf()
        }
    }
}
