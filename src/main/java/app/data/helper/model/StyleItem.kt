package app.data.helper.model

/** A call style offered by StyleSelectActivity, with its preview image. */
class StyleItem(val id: Int, val imageRes: Int, var isSelected: Boolean)
