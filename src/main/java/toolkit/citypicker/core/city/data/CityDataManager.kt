/*
 * Parses the bundled city CSV into CityBean objects on the first getCityList call, using the
 * application context, and returns that same cached list on every later call.
 */
package toolkit.citypicker.core.city.data

import com.brivono.citypicker.ui.bean.CityBean
import com.telvevel.countdown.CountdownApp
import com.welmeno.control.universal.R

/**
 * The cities and their contribution rates, read once from res/raw/tax_cities.csv: a header line,
 * then one line a city: name and the twelve rates in CityBean's order.
 */
object CityDataManager {

    private val cities: List<CityBean> by lazy {
        CountdownApp.getContext().resources.openRawResource(R.raw.tax_cities).bufferedReader().useLines { lines ->
            lines.drop(1).filter { it.isNotBlank() }.mapIndexed { index, line ->
                val f = line.split(',').map { it.trim() }
                // Ids run from 1 in row order once the header and blank lines are dropped; a row
                // with fewer than thirteen comma-separated fields throws on first access.
                CityBean(index + 1, f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12])
            }.toList()
        }
    }

    fun getCityList(): List<CityBean> = cities
}
