/*
 * Keeps the whole list as one Gson JSON array string under KEY. Each read parses it again, and
 * addItem rewrites it in full.
 */
package common.remote.util.view

import app.common.storage.pref.PrefStore
import com.google.gson.Gson

/**
 * The saved remotes: one record per kind and brand, kept in the app's key-value store so they
 * survive restarts. The remote screens save the device they open; the remote tab lists them.
 */
object ActionItemStore {

    private const val KEY = "remote_items"

    fun getItems(): MutableList<ActionItem> =
        Gson().fromJson(PrefStore.getString(KEY), Array<ActionItem>::class.java)?.toMutableList() ?: mutableListOf()

    /** Saves item unless a record of the same kind and brand is already there. */
    fun addItem(item: ActionItem) {
        val items = getItems()
        // Only kind and brand are compared, so a repeat with a different title is dropped and the
        // first record stays.
        if (items.none { it.kind == item.kind && it.brand == item.brand }) {
            items.add(item)
            PrefStore.put(KEY, Gson().toJson(items))
        }
    }
}
