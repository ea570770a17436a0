/*
 * Builds one Retrofit instance that parses bodies with Gson; its base URL comes from api_base_url
 * through CountdownApp.CONTEXT, which must be set first.
 */
package app.network.api.client

import com.telvevel.countdown.CountdownApp
import com.welmeno.control.universal.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Client {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(CountdownApp.CONTEXT.getString(R.string.api_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
