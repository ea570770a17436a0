package app.data.helper.model

/** A delay in seconds offered by TimeSelectActivity. */
class TimeItem(val time: Int, var isSelected: Boolean)
