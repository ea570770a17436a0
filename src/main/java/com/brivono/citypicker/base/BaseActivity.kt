/*
 * Every screen built on this holds a broadcast receiver from onCreate to onDestroy, so one
 * clearactivity_action broadcast finishes all open screens at once. The layout is set before any
 * hook runs, so every hook can find views.
 */
package com.brivono.citypicker.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of every screen: sets the layout of getLayoutResId (or getLayoutId), then calls
 * onAttachViews, initStatusBar, init, initView, initData and loadData in that order. Each screen
 * finishes when the "clearactivity_action" broadcast arrives (the splash sends it before it hands
 * over to the main screen).
 */
abstract class BaseActivity : AppCompatActivity() {

    private val clearReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    open fun getLayoutId(): Int = 0

    /**
     * Defaults to getLayoutId, so a screen may override either name.
     */
    open fun getLayoutResId(): Int = getLayoutId()

    open fun onAttachViews() {}

    open fun init(savedInstanceState: Bundle?) {}

    /** Status bar and banner of the screen, once the layout is set. */
    open fun initStatusBar() {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        val filter = IntentFilter("clearactivity_action")
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(clearReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(clearReceiver, filter)
        }
        onAttachViews()
        initStatusBar()
        init(savedInstanceState)
        initView(savedInstanceState)
        initData()
        loadData()
    }

    override fun onDestroy() {
        // Undoes onCreate's registration, so the destroyed screen no longer receives the
        // broadcast.
        unregisterReceiver(clearReceiver)
        super.onDestroy()
    }
}
