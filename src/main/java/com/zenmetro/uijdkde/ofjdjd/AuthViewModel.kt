/*
 * Requests an SMS code or logs in through AuthRepository on the IO dispatcher, then publishes the
 * ApiResult outcome to LiveData: success data goes to smsCodeLiveData or userLiveData. Error
 * messages from both calls share errorMessageLiveData.
 */
package com.zenmetro.uijdkde.ofjdjd

import androidx.lifecycle.MutableLiveData
import com.client.bean.LoginData
import com.client.bean.result.ApiResult
import com.vmkkde.odkkdkde.bajkdkdk.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.repository.account.AuthRepository

class AuthViewModel(
    private val repository: AuthRepository
) : BaseViewModel() {
    val smsCodeLiveData = MutableLiveData<Any>()
    val userLiveData = MutableLiveData<LoginData>()
    val errorMessageLiveData = MutableLiveData<String>()

    fun login(map: Map<String, Any>, phone: String, code: String) = launch {
        // withContext hands the result back to the launch context before any LiveData is assigned
        // through value.
        when (val result = withContext(Dispatchers.IO) {
            repository.login(map, phone, code)
        }) {
            is ApiResult.Success -> {
                userLiveData.value = result.data
            }
            is ApiResult.Error -> {
                // The exception message may be null, so observers can receive a null string.
                errorMessageLiveData.value = result.exception.message
            }
        }
    }

    fun fetchSms(headers: Map<String, Any>, phone: String, from: String) = launch {
        when (val result = withContext(Dispatchers.IO) {
            repository.getSMS(headers, phone, from)
        }) {
            is ApiResult.Success -> {
                // Null data becomes an empty string, so success always posts a non-null value.
                smsCodeLiveData.value = result.data ?: ""
            }
            is ApiResult.Error -> {
                errorMessageLiveData.value = result.exception.message
            }
        }
    }

}
