/*
 * Resolves ApiService from Koin on demand; api is a getter, so every read asks Koin again through
 * createService.
 */
package app.network.api

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

// Hands out the ApiService single of the Koin graph (app.di.modules).
class ApiServiceFactory(type: Int) : KoinComponent {
    fun createService(): ApiService = get()

    /** The same service, under the name the login screen reads it by. */
    val api: ApiService get() = createService()
}
