/*
 * Overwrites the three login keys with a logged-out flag and empty strings instead of removing
 * them.
 */
package common.module.base.session

import app.common.storage.pref.PrefStore

/** Ends the login session: the same keys the logout on the About screen clears. */
object SessionCleaner {

    @JvmStatic
    fun clear() {
        PrefStore.put("is_login", false)
        PrefStore.put("login_token", "")
        PrefStore.put("login_phone", "")
    }
}
