package common.remote.util.view

import androidx.annotation.DrawableRes

/**
 * A device of the remote screens: its kind (1 air conditioner, 2 TV, 3 set-top box; for a location
 * or room its number), title, icon and brand.
 */
open class ActionItem(val kind: Int, val title: String, @DrawableRes val iconRes: Int, val brand: String = "") {

    /** Whether the item shows its mark. */
    open val visible: Boolean get() = false
}
