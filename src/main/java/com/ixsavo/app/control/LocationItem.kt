/*
 * Overrides ActionItem's visible to return isSelected, so flipping that flag alone changes
 * visible.
 */
package com.ixsavo.app.control

import common.remote.util.view.ActionItem

/** A location or room of the guided setup; the selected one shows its mark. */
class LocationItem(kind: Int, title: String, iconRes: Int) : ActionItem(kind, title, iconRes) {
    var isSelected: Boolean = false

    override val visible: Boolean get() = isSelected
}
