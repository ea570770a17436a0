/*
 * Koin dependency definitions. View models are built fresh on each request through factory, while
 * the client, API service and repository are single shared instances.
 */
package app.di.modules

import com.zenmetro.uijdkde.ofjdjd.AuthViewModel
import com.support.feedback.FeedbackViewModel
import org.koin.dsl.module
import app.data.repository.account.AuthRepository
import app.network.api.ApiService
import app.network.api.client.Client

val viewModelModule = module {
    factory { FeedbackViewModel(get()) }
    factory { AuthViewModel(get()) }
}

val dataModule = module {
    single { Client() }
    // get() resolves ApiService's argument from loaded modules, here likely the Client singleton
    // above.
    single { ApiService(get()) }
    single { AuthRepository() }
}

val appModules = listOf(
    viewModelModule,
    dataModule
)
