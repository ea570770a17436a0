/* Stand-in for the Umeng SDK configuration: records what it is given. */
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmField val calls = mutableListOf<String>()
    @JvmField var processEvent = false

    @JvmStatic fun preInit(context: Context, appKey: String, channel: String) {
        calls.add("preInit:$channel")
    }

    /**
     * Umeng's init starts the SDK; here appKey, deviceType and pushSecret are ignored.
     */
    @JvmStatic fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        calls.add("init:$channel")
    }

    @JvmStatic fun setProcessEvent(enabled: Boolean) {
        processEvent = enabled
    }
}
