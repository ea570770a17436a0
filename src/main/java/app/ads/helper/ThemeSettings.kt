package app.ads.helper

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.welmeno.control.universal.R
import common.Providers

object ThemeSettings {
    /**
     * Runs once, on first use of ThemeSettings, including getTheme calls.
     */
    init {
        Providers.create { Gson() }
    }

    // Stored theme style resource; falls back to the default style id.
    @JvmStatic
    fun getTheme(): Int {
        return MMKV.defaultMMKV().getInt("theme", R.style.DefaultTheme)
    }
}
