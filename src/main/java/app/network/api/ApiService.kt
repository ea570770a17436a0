/*
 * Declares the backend's POST endpoints for Retrofit. Each suspend call returns the decoded reply
 * as an ApiResponse, whose code, message and data the repositories check. invoke builds the
 * service from a Client's Retrofit instance.
 */
package app.network.api

import app.network.api.client.Client
import com.client.bean.FeedbackRequest
import com.client.bean.LoginData
import com.data.bean.ConfigData
import com.data.bean.ConfigRequest
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

class ApiResponse<T>(val code: Int, val message: String?, val data: T)

@JvmSuppressWildcards
interface ApiService {
    @FormUrlEncoded
    @POST("api/login")
    suspend fun login(@Field("phone") phone: String, @Field("code") code: String, @HeaderMap headers: Map<String, Any>): ApiResponse<LoginData>

    @FormUrlEncoded
    @POST("api/sms/send")
    suspend fun sendSms(@HeaderMap headers: Map<String, Any>, @Field("phone") phone: String, @Field("from") from: String): ApiResponse<Any?>

    @POST("api/feedback")
    suspend fun feedback(@Body request: FeedbackRequest): ApiResponse<String>

    @FormUrlEncoded
    @POST("api/token")
    suspend fun fetchToken(@FieldMap map: Map<String, Any>, @Header("deviceId") deviceId: String): ApiResponse<LoginData>

    @POST("api/config")
    suspend fun getConfig(@Body request: ConfigRequest): ApiResponse<ConfigData>

    companion object {
        // Lets callers write ApiService(client).
        operator fun invoke(client: Client): ApiService = client.retrofit.create(ApiService::class.java)
    }
}
