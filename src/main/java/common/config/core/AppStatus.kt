/*
 * setAgreed and isAgreed read and write one boolean in PrefStore under the same key.
 */
package common.config.core

import app.common.storage.pref.PrefStore

/** Whether the user agreed to the user agreement and privacy policy. */
object AppStatus {
    private const val KEY_AGREED = "agreement_agreed"

    @JvmStatic
    fun setAgreed(agreed: Boolean) = PrefStore.put(KEY_AGREED, agreed)

    @JvmStatic
    fun isAgreed(): Boolean = PrefStore.getBoolean(KEY_AGREED)
}
