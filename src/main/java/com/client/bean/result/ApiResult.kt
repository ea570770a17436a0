/*
 * Outcome of a call: Success with its data, or Error with its exception.
 */
package com.client.bean.result

sealed class ApiResult<out T> {
    class Success<out T>(val data: T) : ApiResult<T>()
    class Error(val exception: Exception) : ApiResult<Nothing>()
}
