/*
 * Sends feedback through AuthRepository and posts one string to result: the data on success, or
 * the exception's message on error.
 */
package com.support.feedback

import androidx.lifecycle.MutableLiveData
import app.data.repository.account.AuthRepository
import com.client.bean.FeedbackRequest
import com.client.bean.result.ApiResult
import com.vmkkde.odkkdkde.bajkdkdk.BaseViewModel

class FeedbackViewModel(private val repository: AuthRepository) : BaseViewModel() {
    val result = MutableLiveData<String>()

    /**
     * Runs in BaseViewModel's main-thread scope, so result is set on the main thread.
     */
    fun submit(request: FeedbackRequest) = launch {
        when (val r = repository.feedback(request)) {
            is ApiResult.Success -> result.value = r.data
            is ApiResult.Error -> result.value = r.exception.message
        }
    }
}
