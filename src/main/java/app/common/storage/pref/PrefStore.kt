/*
 * Wraps MMKV's default instance in typed put and get calls. Each call fetches that instance
 * afresh, so no local copy has to be kept in step. When a key is absent, the getters return the
 * given default, or null in the case of strings.
 */
package app.common.storage.pref

import com.tencent.mmkv.MMKV

/**
 * The app's one key-value store. Every screen reads and writes its keys here, so a key written on
 * one screen (is_login, login_phone, agreement urls, ...) is seen on every other.
 */
object PrefStore {

    /**
     * MMKV must be initialised before the first call, or defaultMMKV fails.
     */
    private fun store(): MMKV = MMKV.defaultMMKV()

    @JvmStatic
    fun put(key: String, value: Int) {
        store().encode(key, value)
    }

    @JvmStatic
    fun put(key: String, value: Long) {
        store().encode(key, value)
    }

    @JvmStatic
    fun put(key: String, value: Boolean) {
        store().encode(key, value)
    }

    @JvmStatic
    fun put(key: String, value: String?) {
        store().encode(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = store().decodeInt(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = store().decodeLong(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = store().decodeBool(key, defaultValue)

    /**
     * Returns null for a key that was never written.
     */
    @JvmStatic
    fun getString(key: String): String? = store().decodeString(key)

    /** The store itself, for callers that ask for an instance (the About screen). */
    @JvmStatic
    fun getInstance(): PrefStore = this

    /** A stored flag, for callers that read it untyped. */
    fun get(key: String, defaultValue: Boolean): Any = getBoolean(key, defaultValue)
}
