/*
 * Runs the account calls: feedback, SMS code and login. Each public wrapper sends its request*
 * method through RequestExecutor.execute, so a thrown exception becomes ApiResult.Error. The
 * request* method turns a reply with code 200 into Success, and any other code into an Error
 * holding an IOException with the server message. Every request builds a new ApiService from
 * ApiServiceFactory(1). The request* methods are public too, and when called directly they throw
 * instead of returning Error.
 */
package app.data.repository.account

import com.client.bean.FeedbackRequest
import com.client.bean.LoginData
import com.client.bean.result.ApiResult
import java.io.IOException
import app.core.request.RequestExecutor
import app.network.api.ApiServiceFactory
import app.network.api.ApiService

class AuthRepository {

    /**
     * 反馈
     */
    suspend fun feedback(request: FeedbackRequest): ApiResult<String> {
        return RequestExecutor.execute {
            requestFeedback(request)
        }
    }

    // 反馈
    suspend fun requestFeedback(request: FeedbackRequest): ApiResult<String> {
        val apiService: ApiService = ApiServiceFactory(1).createService()
        val response = apiService.feedback(request)
        // Only code 200 counts as success; any other code becomes an Error wrapping an IOException
        // with the server message.
        if (response.code == 200) {
            // Success keeps response.data exactly as it was decoded.
            return ApiResult.Success(response.data)
        } else
            return ApiResult.Error(IOException("Failed to get feedback${response.message}"))
    }

    /**
     * headers are sent as HTTP headers, and phone and from as form fields.
     */
    suspend fun getSMS(
        headers: Map<String, Any>,
        phone: String,
        from: String
    ): ApiResult<Any> {
        return RequestExecutor.execute {
            requestSMS(headers, phone, from)
        }
    }

    /**
     * map is sent as HTTP headers; requestLogin calls it headers.
     */
    suspend fun login(
        map: Map<String, Any>,
        phone: String,
        code: String
    ): ApiResult<LoginData> {
        return RequestExecutor.execute {
            requestLogin(map, phone, code)
        }
    }

    // 登录
    suspend fun requestLogin(
        headers: Map<String, Any>,
        phone: String,
        code: String
    ): ApiResult<LoginData> {
        val apiService: ApiService = ApiServiceFactory(1).createService()
        // Unlike sendSms, login takes headers last, so keep this argument order in step with
        // ApiService.
        val response = apiService.login(phone, code, headers)
        // A null message still yields the text "null", since the string template prints it.
        if (response.code == 200) {
            return ApiResult.Success(response.data)
        } else
            return ApiResult.Error(IOException("${response.message}"))
    }

    suspend fun requestSMS(
        headers: Map<String, Any>,
        phone: String,
        from: String
    ): ApiResult<Any> {

        val apiService: ApiService = ApiServiceFactory(1).createService()
        // Here headers come first, matching the parameter order of sendSms in ApiService.
        val response = apiService.sendSms(headers, phone, from)
        if (response.code == 200) {
            // A null data on success becomes an empty string, so getSMS never returns Success
            // holding null.
            return ApiResult.Success(response.data ?: "")
        } else
            return ApiResult.Error(IOException("${response.message}"))
    }
}
