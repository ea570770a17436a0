/*
 * A one-off Factory ignores modelClass and asks Koin's global container for clazz with the given
 * qualifier and parameters. The provider keeps the result, so Koin is asked only while the
 * activity has none stored.
 */
package support.ext.view.kit.ext.kit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Koin's getViewModel in its class-argument form: the activity's view model of class clazz, made by
 * the app's Koin definition on first use and kept by the activity's ViewModelStore.
 */
fun <T : ViewModel> ComponentActivity.getViewModel(clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        // The cast holds because get is called with clazz.java; GlobalContext.get() throws if Koin
        // has not been started.
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = GlobalContext.get().get<T>(clazz, qualifier, parameters) as VM
    }).get(clazz.java)

/**
 * Koin's reified getViewModel<T>(). Koin 3.5's own resolves through CreationExtras, which the
 * lifecycle 2.2 of this build lacks, so both imports lead here.
 */
inline fun <reified T : ViewModel> ComponentActivity.getViewModel(): T = getViewModel(T::class, null, null)
