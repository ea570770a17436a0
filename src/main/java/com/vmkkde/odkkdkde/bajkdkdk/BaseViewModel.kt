/*
 * Gives view models a coroutine scope through launch and cancels that scope in onCleared.
 */
package com.vmkkde.odkkdkde.bajkdkdk

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * MainScope runs on the main thread with a supervisor job, so one failing coroutine does not
     * cancel the others.
     */
    private val scope = MainScope()

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    override fun onCleared() = scope.cancel()
}
