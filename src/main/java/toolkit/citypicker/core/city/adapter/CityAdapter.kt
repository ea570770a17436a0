/*
 * Adapts a list of CityBean into single-TextView rows.
 */
package toolkit.citypicker.core.city.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.brivono.citypicker.ui.bean.CityBean

/** Shows each city's name in a row of the item layout (a TextView). */
class CityAdapter(context: Context, resource: Int, cities: List<CityBean>) :
    ArrayAdapter<CityBean>(context, resource, cities) {

    /**
     * super.getView reuses or inflates the row, so the layout's root must be a TextView; the name
     * then replaces the item's toString text.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = getItem(position)!!.name }
}
