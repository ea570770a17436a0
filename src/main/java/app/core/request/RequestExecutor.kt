/*
 * Runs a suspending API call so that callers get an ApiResult back instead of a thrown Exception.
 */
package app.core.request

import com.client.bean.result.ApiResult

object RequestExecutor {
    // A failed call (no connection, bad answer) becomes an Error instead of an exception.
    suspend fun <T> execute(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try { block() } catch (e: Exception) { ApiResult.Error(e) }
}
