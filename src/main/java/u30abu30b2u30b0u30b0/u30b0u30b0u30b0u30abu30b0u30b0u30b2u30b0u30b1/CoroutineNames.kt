package u30abu30b2u30b0u30b0.u30b0u30b0u30b0u30abu30b0u30b0u30b2u30b0u30b1

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// kotlinx.coroutines members under the names that the splash calls them by.

object u30b2u30b0u30b1u30b2u30b0u30b0u30b1u30b0u30b2 {
    fun グカカグケケ(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

object u30abu30abu30abu30b0 {
    fun グググカググゲグケ(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

object u30b0u30b2u30abu30abu30b1u30b2 {
    fun グケケケカゲ(): CoroutineDispatcher = Dispatchers.IO
}
