package com.universal.remote.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/** The list of cities on the city picker. */
class CityListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs)
