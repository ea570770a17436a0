/* Stand-in for the partner SDK: records what it is given. */
package com.partner.sdk

import android.content.Context

object PartnerSdk {
    @JvmField val calls = mutableListOf<String>()

    @JvmStatic fun init(context: Context) {
        calls.add("init")
    }

    @JvmStatic fun onTerminate(context: Context) {
        calls.add("terminate")
    }
}
