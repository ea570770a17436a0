/*
 * Items that a letter index sorts and groups by their text.
 */
package app.common.helper.dialog

/** An item of a letter-indexed list: the text its index letter is taken from. */
interface IndexableItem {
    fun getItemForIndex(): String
}
