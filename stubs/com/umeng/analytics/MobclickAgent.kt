/* Stand-in for the Umeng analytics agent: records what it is given. */
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    enum class PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    @JvmField val events = mutableListOf<String>()
    @JvmField var pageMode: PageMode? = null

    @JvmStatic fun onEvent(context: Context, eventId: String) {
        events.add(eventId)
    }

    @JvmStatic fun setPageCollectionMode(mode: PageMode) {
        pageMode = mode
    }
}
